// Stand-in for the B4A core class anywheresoftware.b4a.Msgbox: modal dialogs. A modal dialog is shown on the
// current activity and the caller waits, taking and dispatching main-thread messages, until it is closed.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static Dialog visible;

	/** Shows the dialog and returns when it has been closed. */
	public static void showModal(Dialog dialog) {
		visible = dialog;
		dialog.show();
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			MessageQueue queue = Looper.myQueue();
			while (dialog.isShowing()) {
				Message m = (Message) next.invoke(queue);
				if (m == null)
					break;
				m.getTarget().dispatchMessage(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			if (visible == dialog)
				visible = null;
		}
	}

	public static void dismiss(boolean onlyModal) {
		if (visible != null) {
			isDismissing = true;
			visible.dismiss();
		}
	}
}

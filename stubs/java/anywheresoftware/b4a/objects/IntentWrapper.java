// Stand-in for the B4A core class anywheresoftware.b4a.objects.IntentWrapper: an android.content.Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public void Initialize(String action, String uri) {
		Intent i = new Intent(action);
		if (uri != null && uri.length() > 0)
			i.setData(Uri.parse(uri));
		setObject(i);
	}

	public void PutExtra(String name, Object value) {
		if (value instanceof Parcelable)
			getObject().putExtra(name, (Parcelable) value);
		else
			getObject().putExtra(name, String.valueOf(value));
	}

	public void SetType(String type) {
		getObject().setDataAndType(getObject().getData(), type);
	}

	public int getFlags() {
		return getObject().getFlags();
	}

	public void setFlags(int flags) {
		getObject().setFlags(flags);
	}

	public void WrapAsIntentChooser(String title) {
		setObject(Intent.createChooser(getObject(), title));
	}
}

// Stand-in for the B4A core class anywheresoftware.b4a.keywords.Common: the language's keywords (dialogs,
// toasts, CallSub, WaitFor/Sleep of resumable subs, numbers and text), done with Android and JDK classes.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;
	public static final File File = new File();
	public static final Bit Bit = new Bit();
	public static final B4AApplication Application = new B4AApplication();
	private static final Random random = new Random();
	private static ProgressDialog progressDialog;

	/** The result of a resumable sub, standing for it as a WaitFor sender. */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
		ba.waitFor(event, rsub, sender);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rsub, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					rsub.resume(ba, null);
				} catch (Exception e) {
					throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
				}
			}
		}, milliseconds);
	}

	public static void ReturnFromResumableSub(final BA.ResumableSub rsub, final Object value) {
		BA.handler.post(new Runnable() {
			public void run() {
				BA.resumeWaiter(null, "complete", rsub, new Object[] {value});
			}
		});
	}

	/** The BA of a module (its class, through its static processBA) or of a class instance. */
	private static BA componentBA(Object component) {
		if (component instanceof B4AClass)
			return ((B4AClass) component).getBA();
		try {
			return (BA) ((Class<?>) component).getField("processBA").get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static void callSubDelayed(final BA ba, final Object component, final String sub, final Object... args) {
		BA.handler.post(new Runnable() {
			public void run() {
				Runnable call = new Runnable() {
					public void run() {
						componentBA(component).raiseEvent2(ba.eventsTarget, false, sub, false, args);
					}
				};
				if (componentBA(component) == null && component instanceof Class
						&& Service.class.isAssignableFrom((Class<?>) component)) {
					ServiceHelper.StarterHelper.keepCall((Class<?>) component, call);
					BA.applicationContext.startService(new Intent(BA.applicationContext, (Class<?>) component));
				} else
					call.run();
			}
		});
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		callSubDelayed(ba, component, sub, arg);
	}

	public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		callSubDelayed(ba, component, sub, arg1, arg2);
	}

	public static Object CallSubNew(BA ba, Object component, String sub) {
		return componentBA(component).raiseEvent2(ba.eventsTarget, false, sub, false);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		return componentBA(component).raiseEvent2(ba.eventsTarget, false, sub, false, arg1, arg2);
	}

	/** A dialog whose button sets result[0] (positive -1, cancel -3, negative -2); "" buttons are not shown. */
	private static AlertDialog dialog(BA ba, CharSequence message, CharSequence title, String positive,
			String cancel, String negative, Bitmap icon, final int[] result) {
		AlertDialog.Builder b = new AlertDialog.Builder(ba.getContext()).setMessage(message).setTitle(title);
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				result[0] = which;
			}
		};
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ba.getContext().getResources(), icon));
		result[0] = DialogInterface.BUTTON_NEUTRAL;
		return b.create();
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel,
			String negative, Bitmap icon, BA ba) {
		int[] result = new int[1];
		Msgbox.showModal(dialog(ba, message, title, positive, cancel, negative, icon, result));
		return result[0];
	}

	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
			String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		final int[] result = new int[1];
		final AlertDialog d = dialog(ba, message, title, positive, cancel, negative,
				icon == null ? null : icon.getObjectOrNull(), result);
		d.setCancelable(cancelable);
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				ba.raiseEvent(d, "msgbox_result", result[0]);
			}
		});
		d.show();
		return d;
	}

	public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogShow2(ba, text, true);
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		progressDialog = new ProgressDialog(ba.getContext());
		progressDialog.setMessage(text);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void StartActivity(BA ba, Object activity) {
		Context c = ba.getContext();
		Intent i = activity instanceof Class ? new Intent(c, (Class<?>) activity) : (Intent) activity;
		if (!(c instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth,
			int maxHeight) throws java.io.IOException {
		InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName);
		try {
			CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
			// Decodes the whole image at full size and ignores maxWidth and maxHeight, unlike B4A,
			// whose LoadBitmapSample subsamples the image so that it comes near those limits.
			bw.setObject(BitmapFactory.decodeStream(in));
			return bw;
		} finally {
			in.close();
		}
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.Initialize();
		l.getObject().addAll(Arrays.asList(array));
		return l;
	}

	public static Object LastException(BA ba) {
		return ba.sharedProcessBA.lastException;
	}

	public static void LogImpl(String id, String message, int color) {
		BA.LogInfo(message);
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * BA.applicationContext.getResources().getDisplayMetrics().density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.getContext().getResources().getDisplayMetrics().widthPixels);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * ba.getContext().getResources().getDisplayMetrics().heightPixels);
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		java.text.NumberFormat nf = java.text.NumberFormat.getInstance(Locale.US);
		nf.setMinimumIntegerDigits(minimumIntegers);
		nf.setMaximumFractionDigits(maximumFractions);
		return nf.format(number);
	}

	/**
	 * The format argument is ignored, so a formatter written in a smart string has no effect here,
	 * unlike B4A, which applies it.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		if (value instanceof Number && ((Number) value).doubleValue() == Math.floor(((Number) value).doubleValue()))
			return String.valueOf(((Number) value).longValue());
		return String.valueOf(value);
	}

	public static String BytesToString(byte[] data, int start, int length, String charset)
			throws java.io.UnsupportedEncodingException {
		return new String(data, start, length, charset);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static double Abs(double value) {
		return Math.abs(value);
	}

	public static double Floor(double value) {
		return Math.floor(value);
	}

	public static long Round(double value) {
		return Math.round(value);
	}

	public static double Power(double base, double exponent) {
		return Math.pow(base, exponent);
	}

	public static double Logarithm(double number, double base) {
		return Math.log(number) / Math.log(base);
	}
}

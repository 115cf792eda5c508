// Stand-in for the B4A core runtime class anywheresoftware.b4a.BA (not served by any registry): a module's
// context. It keeps the module's subs by name, raises events to them (a resumable sub waiting for the event
// takes it first), and knows the process, the current activity and the main-thread handler.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import anywheresoftware.b4a.keywords.Common;

public class BA {
	public static Context applicationContext;
	public static String packageName;
	public static final Locale cul = Locale.US;
	public static Handler handler = new Handler(Looper.getMainLooper());
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

	public final Context context;
	public final BALayout vg;
	public final Object eventsTarget;
	public final String className;
	public Activity activity;
	public Service service;
	public HashMap<String, Method> htSubs;
	public SharedProcessBA sharedProcessBA;
	/** Resumable subs waiting for an event: {ba, event, rsub, sender}. */
	private static final ArrayList<Object[]> waiters = new ArrayList<Object[]>();

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		public Exception lastException;
		IOnActivityResult onActivityResult;
	}

	public interface IterableList {
		int getSize();
		Object Get(int index);
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	/** A process BA (parent null) or an activity or service BA (parent = the process BA). */
	public BA(Context context, BALayout vg, BA parent, String packageName, String className) {
		this.context = context;
		this.vg = vg;
		this.className = className;
		this.eventsTarget = null;
		if (parent == null) {
			BA.packageName = packageName;
			applicationContext = context.getApplicationContext();
			handler = new Handler(Looper.getMainLooper());
			sharedProcessBA = new SharedProcessBA();
		} else {
			sharedProcessBA = parent.sharedProcessBA;
			htSubs = parent.htSubs;
			if (context instanceof Activity)
				activity = (Activity) context;
		}
	}

	/** The BA of a class instance. */
	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = parent.context;
		this.vg = parent.vg;
		this.eventsTarget = eventsTarget;
		this.className = className;
		this.htSubs = htSubs;
		this.sharedProcessBA = parent.sharedProcessBA;
		this.activity = parent.activity;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	/** The activity that is shown now, or null. */
	public Activity getCurrentActivity() {
		if (activity != null && !activity.isFinishing())
			return activity;
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return a == null ? null : a.activity;
	}

	/** The current activity, else this module's own context. */
	public Context getContext() {
		Activity a = getCurrentActivity();
		return a != null ? a : context;
	}

	public BA getActivityBA() {
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return a != null ? a : this;
	}

	public void waitFor(String event, ResumableSub rsub, Object sender) {
		waiters.add(new Object[] {this, event.toLowerCase(cul), rsub, sender});
	}

	/** Resumes the sub that waits for this event from this sender on ba (null: on any BA); false if none waits. */
	public static boolean resumeWaiter(BA ba, String event, Object sender, Object[] params) {
		for (int i = 0; i < waiters.size(); i++) {
			Object[] w = waiters.get(i);
			Object wanted = w[3] instanceof Common.ResumableSubWrapper ? ((Common.ResumableSubWrapper) w[3]).getObject() : w[3];
			if ((ba == null || w[0] == ba) && w[1].equals(event) && (wanted == null || wanted == sender)) {
				waiters.remove(i);
				try {
					((ResumableSub) w[2]).resume((BA) w[0], params);
				} catch (Exception e) {
					throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
				}
				return true;
			}
		}
		return false;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing,
			Object... params) {
		event = event.toLowerCase(cul);
		if (resumeWaiter(this, event, sender, params))
			return null;
		Method m = htSubs == null ? null : htSubs.get(event);
		if (m == null) {
			if (throwErrorIfMissing)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		senderHolder.set(sender);
		try {
			Object target = Modifier.isStatic(m.getModifiers()) ? null : eventsTarget;
			return m.invoke(target, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public Object raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		});
		return null;
	}

	public Object raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
			boolean throwErrorIfMissing, Object[] params) {
		return raiseEventFromUI(sender, event, params);
	}

	public void startActivityForResult(IOnActivityResult callback, Intent intent) {
		sharedProcessBA.onActivityResult = callback;
		getCurrentActivity().startActivityForResult(intent, 1);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult callback = sharedProcessBA.onActivityResult;
		sharedProcessBA.onActivityResult = null;
		if (callback != null)
			callback.ResultArrived(resultCode, data);
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	/** Events are raised whether or not the activity is paused. */
	public void setActivityPaused(boolean paused) {
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	public static String NumberToString(long value) {
		return String.valueOf(value);
	}

	public static String NumberToString(double value) {
		return value == Math.floor(value) && !Double.isInfinite(value) ? String.valueOf((long) value) : String.valueOf(value);
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static long ObjectToLongNumber(Object o) {
		return o instanceof Number ? ((Number) o).longValue() : (long) Double.parseDouble(String.valueOf(o));
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static String TypeToString(Object o, boolean clazz) {
		StringBuilder sb = new StringBuilder("[");
		for (java.lang.reflect.Field f : o.getClass().getFields()) {
			try {
				sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append("=").append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append("]").toString();
	}
}

// Stand-in for the B4A core class anywheresoftware.b4a.objects.ServiceHelper: a service's foreground state,
// and (StarterHelper) the start order: the starter service first, then the activity; calls to a service
// that is not yet running are kept until it has started.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
	}

	public void StartForeground(int id, Notification notification) {
		service.startForeground(id, notification);
	}

	public void StopForeground(int id) {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	public static class StarterHelper {
		private static Runnable waitForStarter;
		private static final HashMap<Class<?>, ArrayList<Runnable>> kept = new HashMap<Class<?>, ArrayList<Runnable>>();

		/** True when the starter service exists; else starts it and runs waitForLayout once it was created. */
		public static boolean startFromActivity(Activity activity, BA ba, Runnable waitForLayout, boolean unused) {
			try {
				Class<?> starter = Class.forName(BA.packageName + ".starter");
				if (starter.getField("processBA").get(null) != null)
					return true;
				waitForStarter = waitForLayout;
				activity.startService(new Intent(activity, starter));
				return false;
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}

		public static boolean startFromServiceCreate(BA ba, boolean isStarter) {
			if (isStarter) {
				if (waitForStarter != null)
					BA.handler.post(waitForStarter);
				waitForStarter = null;
			}
			return true;
		}

		/** Runs the start, then the calls kept for this service. */
		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			handleStart.run();
			ArrayList<Runnable> calls = kept.remove(ba.context.getClass());
			if (calls != null)
				for (Runnable r : calls)
					r.run();
			return true;
		}

		public static void keepCall(Class<?> service, Runnable call) {
			if (!kept.containsKey(service))
				kept.put(service, new ArrayList<Runnable>());
			kept.get(service).add(call);
		}

		public static void addWaitForLayout(Runnable r) {
			BA.handler.post(r);
		}

		public static void removeWaitForLayout() {
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			IntentWrapper iw = new IntentWrapper();
			if (intent != null && intent.hasExtra("b4a_internal_intent"))
				intent = intent.getParcelableExtra("b4a_internal_intent");
			iw.setObject(intent);
			return iw;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> ba) {
			context.startService(intent);
		}
	}
}

// Stand-in for androidx.core.app.ActivityCompat (androidx is not served here).
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
	public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
		return activity.shouldShowRequestPermissionRationale(permission);
	}
}

// Stand-in for the B4A core class anywheresoftware.b4a.keywords.B4AApplication: facts about the app.
package anywheresoftware.b4a.keywords;

import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class B4AApplication {
	public static String getPackageName() {
		return BA.packageName;
	}

	public static String getLabelName() {
		ApplicationInfo info = BA.applicationContext.getApplicationInfo();
		return String.valueOf(BA.applicationContext.getPackageManager().getApplicationLabel(info));
	}

	public static CanvasWrapper.BitmapWrapper getIcon() {
		CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
		bw.setObject(BitmapFactory.decodeResource(BA.applicationContext.getResources(),
				BA.applicationContext.getApplicationInfo().icon));
		return bw;
	}
}

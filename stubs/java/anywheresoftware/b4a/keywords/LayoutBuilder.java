// Stand-in for the B4A core class anywheresoftware.b4a.keywords.LayoutBuilder: what the designer scripts
// (designerscripts.LS_<layout>) call after a layout is loaded.
package anywheresoftware.b4a.keywords;

import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	private static double scaleRate;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<View> vw;

		public ViewWrapperAndAnchor(View view) {
			vw = new ViewWrapper<View>();
			vw.setObject(view);
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** 1 + rate * ((width + height) / ((320 + 430) * density) - 1), from the display. */
	private static double getScale() {
		android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / ((320 + 430) * dm.density) - 1);
	}

	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double scale = getScale();
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<View> vw = v.vw;
			vw.setLeft((int) (vw.getLeft() * scale));
			vw.setTop((int) (vw.getTop() * scale));
			vw.setWidth((int) (vw.getWidth() * scale));
			vw.setHeight((int) (vw.getHeight() * scale));
			if (vw.getObject() instanceof TextView) {
				TextView t = (TextView) vw.getObject();
				t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * scale));
			}
		}
	}
}

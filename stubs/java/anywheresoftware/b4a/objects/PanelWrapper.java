// Stand-in for the B4A core class anywheresoftware.b4a.objects.PanelWrapper: a view group.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public class PanelWrapper extends ViewWrapper<ViewGroup> implements BA.IterableList {
	public int getSize() {
		return getObject().getChildCount();
	}

	public Object Get(int index) {
		return getObject().getChildAt(index);
	}
}

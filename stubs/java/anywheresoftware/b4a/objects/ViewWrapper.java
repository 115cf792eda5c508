// Stand-in for the B4A core class anywheresoftware.b4a.objects.ViewWrapper: the base of the view wrappers.
// Inside a BALayout a view is placed by its layout params; elsewhere by the view's own frame.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	private BALayout.LayoutParams balp() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof BALayout.LayoutParams ? (BALayout.LayoutParams) lp : null;
	}

	public int getLeft() {
		return balp() != null ? balp().left : getObject().getLeft();
	}

	public void setLeft(int left) {
		if (balp() != null) {
			balp().left = left;
			getObject().requestLayout();
		} else
			getObject().offsetLeftAndRight(left - getObject().getLeft());
	}

	public int getTop() {
		return balp() != null ? balp().top : getObject().getTop();
	}

	public void setTop(int top) {
		if (balp() != null) {
			balp().top = top;
			getObject().requestLayout();
		} else
			getObject().offsetTopAndBottom(top - getObject().getTop());
	}

	public int getWidth() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp == null)
			getObject().setLayoutParams(lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		lp.width = width;
		getObject().requestLayout();
	}

	public int getHeight() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp == null)
			getObject().setLayoutParams(lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
		lp.height = height;
		getObject().requestLayout();
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}
}

// Stand-in for the B4A core class anywheresoftware.b4a.objects.drawable.CanvasWrapper (only its bitmap and
// rectangle wrappers are used).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Rect;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
	/**
	 * Holds only a Bitmap in this stub, unlike B4A's BitmapWrapper, which also has members such as
	 * Initialize, Width and Height.
	 */
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}

		public int getLeft() {
			return getObject().left;
		}

		public void setLeft(int left) {
			getObject().left = left;
		}

		public int getTop() {
			return getObject().top;
		}

		public void setTop(int top) {
			getObject().top = top;
		}

		public int getRight() {
			return getObject().right;
		}

		public void setRight(int right) {
			getObject().right = right;
		}

		public int getBottom() {
			return getObject().bottom;
		}

		public void setBottom(int bottom) {
			getObject().bottom = bottom;
		}
	}
}

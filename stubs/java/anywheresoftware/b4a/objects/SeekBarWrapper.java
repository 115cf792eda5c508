// Stand-in for the B4A core class anywheresoftware.b4a.objects.SeekBarWrapper.
package anywheresoftware.b4a.objects;

import android.widget.SeekBar;

public class SeekBarWrapper extends ViewWrapper<SeekBar> {
	public int getValue() {
		return getObject().getProgress();
	}
}

// Stand-in for the B4A core class anywheresoftware.b4a.objects.LabelWrapper: a text view.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.widget.TextView;

public class LabelWrapper extends ViewWrapper<TextView> {
	public String getText() {
		return getObject().getText().toString();
	}

	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}

	public void setTextSize(float size) {
		getObject().setTextSize(size);
	}

	public void setTypeface(Typeface typeface) {
		getObject().setTypeface(typeface);
	}
}

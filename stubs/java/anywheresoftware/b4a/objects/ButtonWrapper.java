// Stand-in for the B4A core class anywheresoftware.b4a.objects.ButtonWrapper.
package anywheresoftware.b4a.objects;

import android.widget.Button;

public class ButtonWrapper extends ViewWrapper<Button> {
}

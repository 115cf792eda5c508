// Stand-in for the B4A core interface anywheresoftware.b4a.B4AActivity, marking an activity module.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}

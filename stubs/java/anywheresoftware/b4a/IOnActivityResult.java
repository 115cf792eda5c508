// Stand-in for the B4A core interface anywheresoftware.b4a.IOnActivityResult: the callback that
// BA.startActivityForResult keeps until the started activity answers.
package anywheresoftware.b4a;

import android.content.Intent;

public interface IOnActivityResult {
	void ResultArrived(int resultCode, Intent data);
}

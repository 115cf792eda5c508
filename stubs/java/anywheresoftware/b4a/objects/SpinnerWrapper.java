// Stand-in for the B4A core class anywheresoftware.b4a.objects.SpinnerWrapper: a drop-down list of strings.
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.objects.collections.List;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	@SuppressWarnings("unchecked")
	private ArrayAdapter<String> adapter() {
		if (getObject().getAdapter() == null)
			getObject().setAdapter(new ArrayAdapter<String>(getObject().getContext(),
					android.R.layout.simple_spinner_item, new java.util.ArrayList<String>()));
		return (ArrayAdapter<String>) getObject().getAdapter();
	}

	public void Clear() {
		adapter().clear();
	}

	public void AddAll(List items) {
		for (Object o : items.getObject())
			adapter().add(String.valueOf(o));
	}

	public int getSelectedIndex() {
		return getObject().getSelectedItemPosition();
	}

	public void setSelectedIndex(int index) {
		getObject().setSelection(index);
	}

	public String getSelectedItem() {
		return String.valueOf(getObject().getSelectedItem());
	}
}

// Stand-in for the B4A core class anywheresoftware.b4a.objects.collections.Map: a map that keeps insertion
// order.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
	public void Initialize() {
		setObject(new LinkedHashMap<Object, Object>());
	}

	public void Put(Object key, Object value) {
		getObject().put(key, value);
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	public boolean ContainsKey(Object key) {
		return getObject().containsKey(key);
	}

	public void Remove(Object key) {
		getObject().remove(key);
	}

	public int getSize() {
		return getObject().size();
	}

	public BA.IterableList Values() {
		final ArrayList<Object> values = new ArrayList<Object>(getObject().values());
		return new BA.IterableList() {
			public int getSize() {
				return values.size();
			}

			public Object Get(int index) {
				return values.get(index);
			}
		};
	}
}

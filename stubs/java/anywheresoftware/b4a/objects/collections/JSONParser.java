// Stand-in for the B4A library class anywheresoftware.b4a.objects.collections.JSONParser: JSON text to Maps
// and Lists (org.json does the parsing).
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Has only NextObject in this stub, unlike B4A's JSONParser, which also has NextArray.
 */
public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	public Map NextObject() throws JSONException {
		return toMap(new JSONObject(text));
	}

	private static Object convert(Object o) throws JSONException {
		if (o instanceof JSONObject)
			return toMap((JSONObject) o).getObject();
		if (o instanceof JSONArray) {
			List l = new List();
			l.Initialize();
			for (int i = 0; i < ((JSONArray) o).length(); i++)
				l.Add(convert(((JSONArray) o).get(i)));
			return l.getObject();
		}
		return o == JSONObject.NULL ? null : o;
	}

	private static Map toMap(JSONObject o) throws JSONException {
		Map m = new Map();
		m.Initialize();
		for (Iterator<String> keys = o.keys(); keys.hasNext();) {
			String k = keys.next();
			m.Put(k, convert(o.get(k)));
		}
		return m;
	}
}

// Stand-in for the B4A core class anywheresoftware.b4a.objects.ActivityWrapper: an activity's root panel.
// LoadLayout inflates res/layout/<name>.xml and binds it: each view with an id x goes into the module's field
// _x and raises its events to the subs x_click, x_itemclick, x_valuechanged; then designerscripts.LS_<name>
// runs when it exists.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA ba, String name) {
		setObject(ba.vg);
	}

	public void reinitializeForShell(BA ba, String name) {
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void Finish() {
		((android.app.Activity) getObject().getContext()).finish();
	}

	public Object LoadLayout(String name, BA ba) throws Exception {
		View root = loadLayout(name, ba, getObject());
		getObject().addView(root, new BALayout.LayoutParams(0, 0, getObject().getWidth(), getObject().getHeight()));
		// Always gives null, unlike B4A, whose LoadLayout returns the layout's LayoutValues.
		return null;
	}

	/** Inflates the layout, binds its views to the module of ba, and runs its designer script. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	static View loadLayout(String name, final BA ba, ViewGroup parent) throws Exception {
		android.content.res.Resources res = parent.getContext().getResources();
		// Looks up an Android XML layout resource, whereas B4A's LoadLayout reads a .bal layout
		// file from the assets.
		int layoutId = res.getIdentifier(name, "layout", BA.packageName);
		View root = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
		Object module = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
		java.util.ArrayList<View> all = new java.util.ArrayList<View>();
		all.add(root);
		for (int i = 0; i < all.size(); i++) {
			View v = all.get(i);
			if (v instanceof ViewGroup && !(v instanceof AdapterView))
				for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++)
					all.add(((ViewGroup) v).getChildAt(c));
			if (v.getId() == View.NO_ID)
				continue;
			final String id = res.getResourceEntryName(v.getId());
			views.put(id, new LayoutBuilder.ViewWrapperAndAnchor(v));
			Field f = null;
			try {
				f = module.getClass().getField("_" + id);
			} catch (NoSuchFieldException e) {
				// a view without a field still raises its events
			}
			if (f != null) {
				AbsObjectWrapper w = (AbsObjectWrapper) f.get(module);
				if (w == null)
					f.set(module, w = (AbsObjectWrapper) f.getType().getDeclaredConstructor().newInstance());
				w.setObject(v);
				if (w instanceof TabStripViewPager)
					((TabStripViewPager) w).bind(ba, id);
			}
			if (ba.subExists(id + "_click"))
				v.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						ba.raiseEvent(view, id + "_click");
					}
				});
			if (v instanceof AdapterView && ba.subExists(id + "_itemclick"))
				((AdapterView<?>) v).setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> p, View view, int position, long rowId) {
						ba.raiseEvent(p, id + "_itemclick", position, p.getItemAtPosition(position));
					}
				});
			if (v instanceof SeekBar && ba.subExists(id + "_valuechanged"))
				((SeekBar) v).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					public void onProgressChanged(SeekBar s, int value, boolean userChanged) {
						ba.raiseEvent(s, id + "_valuechanged", value, userChanged);
					}

					public void onStartTrackingTouch(SeekBar s) {
					}

					public void onStopTrackingTouch(SeekBar s) {
					}
				});
		}
		Class<?> script;
		try {
			script = Class.forName(BA.packageName + ".designerscripts.LS_" + name);
		} catch (ClassNotFoundException e) {
			return root;
		}
		android.util.DisplayMetrics dm = res.getDisplayMetrics();
		int width = parent.getWidth() > 0 ? parent.getWidth() : dm.widthPixels;
		int height = parent.getHeight() > 0 ? parent.getHeight() : dm.heightPixels;
		script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views,
				width, height, dm.density);
		return root;
	}
}

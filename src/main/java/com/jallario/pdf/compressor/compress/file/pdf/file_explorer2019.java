/*
 * Browses the device's folders in a full-screen modal dialog and records the chosen folder and
 * file in _dialog. _initialize stores the start folder, filter, flags and title. The caller then
 * sets the colour and fast-scroll fields and calls _showdialog, which lists _entries for _path,
 * changes _path as folders are tapped, and blocks until the dialog closes. The result is read from
 * _dialog afterwards.
 */
package com.jallario.pdf.compressor.compress.file.pdf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's own file explorer: a modal dialog listing the folders (first, with ".." to go up) and the files
 * of the current folder. A tap on a folder enters it, a tap on a file chooses it; Cancel or Back cancels.
 */
public class file_explorer2019 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/** What the user chose. */
	public static class _dialogresult {
		public boolean IsInitialized;
		public boolean Canceled;
		public String ChosenPath;
		public String ChosenFile;
		public void Initialize() {
			IsInitialized = true;
			// Canceled starts true, so any close that does not pick a file reports a cancel.
			Canceled = true;
			ChosenPath = "";
			ChosenFile = "";
		}
	}
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.jallario.pdf.compressor.compress.file.pdf.file_explorer2019");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public _dialogresult _dialog = null;
public CanvasWrapper.RectWrapper _dialogrect = null;
/**
 * The colours are ARGB ints and stay 0, fully transparent, unless the caller sets them before
 * _showdialog.
 */
public int _colorbackground = 0;
public int _colordivider = 0;
public int _colortext = 0;
public int _colortitle = 0;
public int _colorsubtext = 0;
public int _colorbutton = 0;
public boolean _fastscrollenabled = false;
public String _path = "";
public String _filter = "";
// only folders are listed and chosen
public boolean _foldersonly = false;
// files whose names start with "." are listed too
public boolean _showhidden = false;
// the title; "" shows the current folder
public String _title = "";
public String  _initialize(BA _ba,ActivityWrapper _activity,String _startdir,String _extensionfilter,boolean _onlyfolders,boolean _hiddenfiles,String _dialogtitle) throws Exception{
innerInitialize(_ba);
_dialog = new _dialogresult();
_dialog.Initialize();
_dialogrect = new CanvasWrapper.RectWrapper();
_dialogrect.Initialize(0,0,Common.PerXToCurrent(100.0F,ba),Common.PerYToCurrent(100.0F,ba));
_path = _startdir;
// Both the filter and each file name are lowercased, so ".PDF" matches a filter of ".pdf"; an
// empty filter matches every file.
_filter = _extensionfilter.toLowerCase();
_foldersonly = _onlyfolders;
_showhidden = _hiddenfiles;
_title = _dialogtitle;
return "";
}
// The entries of the current folder: ".." first, then the folders, then the files.
public ArrayList<String> _entries() throws Exception{
ArrayList<String> _folders = new ArrayList<String>();
ArrayList<String> _files = new ArrayList<String>();
// getParent is null only at the filesystem root, so ".." is offered everywhere else.
if (new java.io.File(_path).getParent() != null) _folders.add("..");
List _all = Common.File.ListFiles(_path);
for (int _i = 0; _i < _all.getSize(); _i++) {
String _name = (String) _all.Get(_i);
if (!_showhidden && _name.startsWith(".")) continue;
// Folders get a trailing "/", which is how getView and the click handler tell them from files. For
// example, in a folder holding "a.pdf", "Old" and ".x", with filter ".pdf" and hidden files off,
// the list is "..", "Old/", "a.pdf".
if (Common.File.IsDirectory(_path,_name)) _folders.add(_name + "/");
else if (!_foldersonly && _name.toLowerCase().endsWith(_filter)) _files.add(_name);
}
_folders.addAll(_files);
return _folders;
}
// Shows the dialog and returns when the user has chosen a file or cancelled.
public String  _showdialog() throws Exception{
final Dialog _d = new Dialog(ba.getContext());
final TextView _caption = new TextView(ba.getContext());
final ListView _lv = new ListView(ba.getContext());
final ArrayList<String> _items = new ArrayList<String>();
// simple_list_item_2 has two text views: text1 shows the name, and text2 shows "Folder" or the
// file's formatted size.
final ArrayAdapter<String> _adapter = new ArrayAdapter<String>(ba.getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, _items) {
	@Override
	public View getView(int _position, View _convert, ViewGroup _parent) {
		View _v = super.getView(_position, _convert, _parent);
		String _name = _items.get(_position);
		TextView _sub = (TextView) _v.findViewById(android.R.id.text2);
		((TextView) _v.findViewById(android.R.id.text1)).setTextColor(_colortext);
		_sub.setTextColor(_colorsubtext);
		try {
			_sub.setText(_name.endsWith("/") || _name.equals("..") ? "Folder" : main_2._formatfilesize(Common.File.Size(_path, _name)));
		} catch (Exception e) {
			// getView cannot throw checked exceptions, so a failure reading the size is rethrown
			// unchecked.
			throw new RuntimeException(e);
		}
		return _v;
	}
};
// Refills the same list the adapter holds and tells the adapter to redraw, so the view shows the
// entries of the current _path.
final Runnable _fill = new Runnable() {
	public void run() {
		try {
			_items.clear();
			_items.addAll(_entries());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		_caption.setText(_title.length() > 0 ? _title : _path);
		_adapter.notifyDataSetChanged();
	}
};
_lv.setAdapter(_adapter);
_lv.setBackgroundColor(_colorbackground);
_lv.setDivider(new ColorDrawable(_colordivider));
_lv.setDividerHeight(1);
_lv.setFastScrollEnabled(_fastscrollenabled);
_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	public void onItemClick(AdapterView<?> _parent, View _view, int _position, long _id) {
		String _name = _items.get(_position);
		// Going up or into a folder only changes _path and refills the list; choosing a file
		// stores the result and dismisses the dialog, returning before the refill.
		if (_name.equals("..")) _path = new java.io.File(_path).getParent();
		else if (_name.endsWith("/")) _path = Common.File.Combine(_path, _name.substring(0, _name.length() - 1));
		else {
			_dialog.Canceled = false;
			_dialog.ChosenPath = _path;
			_dialog.ChosenFile = _name;
			_d.dismiss();
			return;
		}
		_fill.run();
	}
});
Button _cancel = new Button(ba.getContext());
_cancel.setText("Cancel");
_cancel.setBackgroundColor(_colorbutton);
_cancel.setOnClickListener(new View.OnClickListener() {
	public void onClick(View _v) {
		// Cancelling leaves _dialog.Canceled true.
		_d.cancel();
	}
});
_caption.setTextColor(_colortitle);
_caption.setBackgroundColor(_colorbackground);
LinearLayout _box = new LinearLayout(ba.getContext());
_box.setOrientation(LinearLayout.VERTICAL);
_box.setBackgroundColor(_colorbackground);
_box.addView(_caption);
// Height 0 with weight 1 lets the list take all the space the caption and button leave.
_box.addView(_lv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
_box.addView(_cancel);
// The list is filled before the dialog shows, so it is populated at first display.
_fill.run();
// Resetting the result before each showing keeps an earlier choice from being reported after
// Cancel or Back.
_dialog.Canceled = true;
_dialog.ChosenFile = "";
// Android requires window features to be requested before setContentView.
_d.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
_d.setContentView(_box);
WindowManager.LayoutParams _lp = _d.getWindow().getAttributes();
// With left and top gravity, x and y are offsets from the top-left corner, so the window covers
// _dialogrect exactly, which is the whole screen by default.
_lp.gravity = Gravity.LEFT | Gravity.TOP;
_lp.x = _dialogrect.getLeft();
_lp.y = _dialogrect.getTop();
_lp.width = _dialogrect.getRight() - _dialogrect.getLeft();
_lp.height = _dialogrect.getBottom() - _dialogrect.getTop();
_d.getWindow().setAttributes(_lp);
Msgbox.showModal(_d);
return "";
}
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}

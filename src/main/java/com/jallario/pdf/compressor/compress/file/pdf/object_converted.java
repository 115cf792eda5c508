/*
 * On initialize, builds a list of maps describing each file in starter._storagedir, skipping
 * folders. It reads the folder only once, so the list does not follow later changes.
 * starter._storagedir must already be set, as starter's service_create does.
 */
package com.jallario.pdf.compressor.compress.file.pdf;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The compressed files: one Map per file in starter._storagedir, with its number in the list (key ""),
 * "filename", "size" and "date" (last modified, ms).
 */
public class object_converted extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.jallario.pdf.compressor.compress.file.pdf.object_converted");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public List _list_file_converted = null;
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
List _names = Common.File.ListFiles(starter._storagedir);
_list_file_converted = new List();
_list_file_converted.Initialize();
for (int _i = 0; _i < _names.getSize(); _i++) {
String _name = (String) _names.Get(_i);
if (Common.File.IsDirectory(starter._storagedir,_name)) continue;
Map _m = new Map();
_m.Initialize();
// The "" key holds a 1-based position: the list's size before adding, plus one, so the third file
// gets 3.
_m.Put("", _list_file_converted.getSize() + 1);
_m.Put("filename", _name);
// "size" holds formatted text rather than the byte count, so it cannot be compared as a number.
_m.Put("size", main_2._formatfilesize(Common.File.Size(starter._storagedir,_name)));
_m.Put("date", Common.File.LastModified(starter._storagedir,_name));
_list_file_converted.Add(_m.getObject());
}
return "";
}
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}

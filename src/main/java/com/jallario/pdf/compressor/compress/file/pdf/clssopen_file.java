/*
 * Builds an intent that asks the system to pick a PDF but does not start it; the caller starts it
 * and reads the chosen content from the result.
 */
package com.jallario.pdf.compressor.compress.file.pdf;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/** Makes the intent of the system's document picker for a PDF file. */
public class clssopen_file extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.jallario.pdf.compressor.compress.file.pdf.clssopen_file");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public String  _initialize(BA _ba) throws Exception{
// Only sets up the BA; the class holds no other state.
innerInitialize(_ba);
return "";
}
public IntentWrapper  _open_file() throws Exception{
IntentWrapper _i = new IntentWrapper();
// GET_CONTENT with the PDF type and the openable category offers only PDF documents that can be
// opened as a stream.
_i.Initialize("android.intent.action.GET_CONTENT","");
_i.SetType("application/pdf");
_i.getObject().addCategory("android.intent.category.OPENABLE");
return _i;
}
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}

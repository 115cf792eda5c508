/*
 * Holds one interstitial ad object that is loaded for a given ad unit and shown only once it has
 * finished loading. _initialize must run before the other subs, because it creates the ad object
 * they use.
 */
package com.jallario.pdf.compressor.compress.file.pdf;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/** The app-open and interstitial ads: set up with an ad unit, shown only when an ad is ready. */
public class adsutils extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.jallario.pdf.compressor.compress.file.pdf.adsutils");
			// htSubs is static, so the sub table is read from the class once and shared by every
			// instance.
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public AdViewWrapper.InterstitialAdWrapper _openad = null;
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_openad = new AdViewWrapper.InterstitialAdWrapper();
return "";
}
public String  _setupopenad(String _unitid,Object _target,String _eventname) throws Exception{
_openad.Initialize(ba,_eventname,_unitid);
_openad.LoadAd(ba);
return "";
}
public String  _show_mobileads_interstitial(int _delay) throws Exception{
// If the ad has not loaded yet, nothing is shown and nothing is retried.
if (_openad.getReady()) { 
_openad.Show(ba);
 };
return "";
}
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}

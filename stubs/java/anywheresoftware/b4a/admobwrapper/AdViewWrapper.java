// Stand-in for the ad service's B4A library (anywheresoftware.b4a.admobwrapper.AdViewWrapper): no ads are
// fetched or shown. A banner is an empty view, an interstitial is never ready, and MobileAds is ready at once.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AdViewWrapper extends AbsObjectWrapper<View> {
	public static final Object SIZE_BANNER = "BANNER";
	public static final Object SIZE_SMART_BANNER = "SMART_BANNER";

	public void Initialize2(BA ba, String eventName, String adUnitId, Object size) {
		setObject(new View(ba.getContext()));
	}

	public void LoadAd() {
	}

	public static class InterstitialAdWrapper {
		public void Initialize(BA ba, String eventName, String adUnitId) {
		}

		public void LoadAd(BA ba) {
		}

		public boolean getReady() {
			return false;
		}

		public void Show(BA ba) {
		}
	}

	public static class MobileAdsWrapper {
		public Object Initialize(BA ba) {
			ba.raiseEventFromUI(this, "mobileads_ready");
			return this;
		}
	}
}

/*
 * Tests the header's buttons and the quality bar's label. choose() finds a header button by its
 * resource name, taps it, checks the dialog's title and visible buttons, taps one and returns the
 * activity started, if any. Per button, the tests check which answer opens a store or browser
 * intent, which shows the feedback toast and which does nothing. The share test reads the chooser
 * intent and its wrapped send intent directly.
 */
package com.jallario.pdf.compressor.compress.file.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The header's buttons (rate, privacy policy, more apps, share app) and the quality bar's label. */
@RunWith(RobolectricTestRunner.class)
public class HeaderActionsTest {
	AppHost host;

	/** Taps the header button, checks the dialog's title and buttons, then taps button `which`. */
	Intent choose(String button, String title, String buttons, int which) throws Exception {
		// Resetting means getTextOfLatestToast returns null unless this tap shows a toast.
		ShadowToast.reset();
		// Looks the id up by its name in the app package, so a test can name the button as a
		// string.
		Button b = (Button) host.activity.findViewById(host.activity.getResources().getIdentifier(button, "id", BA_PACKAGE));
		b.performClick();
		host.idle();
		AlertDialog d = AppHost.latestAlert();
		assertEquals(title, shadowOf(d).getTitle().toString());
		StringBuilder shown = new StringBuilder();
		// The labels are joined in positive, neutral, negative order, each followed by ";",
		// skipping hidden buttons. For example, "Yes;Cancel;" means two visible buttons.
		for (int w : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE})
			if (d.getButton(w).getVisibility() == android.view.View.VISIBLE)
				shown.append(d.getButton(w).getText()).append(";");
		assertEquals(buttons, shown.toString());
		d.getButton(which).performClick();
		host.idle();
		// Null when the answer starts no activity.
		return shadowOf(host.activity).getNextStartedActivity();
	}

	/**
	 * The app's package, used both for resource lookup and as the store id in the expected links.
	 */
	static final String BA_PACKAGE = "com.jallario.pdf.compressor.compress.file.pdf";

	@Test
	public void rateOpensTheStoreOrThanks() throws Exception {
		host = AppHost.start();
		// The positive button ("5 stars") opens the store page for this package.
		Intent store = choose("cmd_rate", "Thank you for using", "5 stars;Cancel;Suggestion;", DialogInterface.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + BA_PACKAGE, store.getDataString());
		// The neutral button ("Cancel") starts nothing and shows no toast.
		assertNull(choose("cmd_rate", "Thank you for using", "5 stars;Cancel;Suggestion;", DialogInterface.BUTTON_NEUTRAL));
		assertNull(ShadowToast.getTextOfLatestToast());
		// The negative button ("Suggestion") starts nothing but shows the feedback toast.
		assertNull(choose("cmd_rate", "Thank you for using", "5 stars;Cancel;Suggestion;", DialogInterface.BUTTON_NEGATIVE));
		assertEquals("Thank you for your feeback", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void policyOpensThePolicyPage() throws Exception {
		host = AppHost.start();
		Intent browser = choose("cmd_policy", "Privacy Policy", "Yes;Cancel;", DialogInterface.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://privacy.example/policy", browser.getDataString());
		assertNull(choose("cmd_policy", "Privacy Policy", "Yes;Cancel;", DialogInterface.BUTTON_NEUTRAL));
	}

	@Test
	public void moreAppsSearchesTheStoreOrThanks() throws Exception {
		host = AppHost.start();
		Intent search = choose("cmd_moreconverter", "More apps", "OK;Cancel;", DialogInterface.BUTTON_POSITIVE);
		assertTrue(search.getDataString(), search.getDataString().startsWith("market://search?q=pub:"));
		// Here the declining button also shows the feedback toast.
		assertNull(choose("cmd_moreconverter", "More apps", "OK;Cancel;", DialogInterface.BUTTON_NEUTRAL));
		assertEquals("Thank you for your feeback", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareAppSendsTheStoreLink() throws Exception {
		host = AppHost.start();
		// No dialog is involved: the tap starts a chooser at once.
		host.activity.findViewById(host.activity.getResources().getIdentifier("cmd_share_app", "id", BA_PACKAGE)).performClick();
		Intent chooser = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share App", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("This is a good app PDF Compressor . Download here: https://play.google.com/store/apps/details?id="
				+ BA_PACKAGE, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void movingTheQualityBarShowsItsValue() throws Exception {
		host = AppHost.start();
		// The label is checked without idling, so it must be updated as the progress is set.
		for (int value : new int[] {30, 90}) {
			main_2.mostCurrent._sb_quality.getObject().setProgress(value);
			assertEquals("Image quality\n(" + value + "%)", main_2.mostCurrent._lbl_picturequa.getText());
		}
	}
}

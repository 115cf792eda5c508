/*
 * Robolectric tests that launch the app through AppHost and check the first screen, then pin down
 * runtime rules the app relies on: routing of an event to a sub that waits for it from one sender,
 * delivery of a delayed call to a service not yet running, and how two designer scripts size and
 * place views. Three tests start the app and read its state through static fields such as
 * main_2.mostCurrent; the designer test builds its own parent and buttons.
 */
package com.jallario.pdf.compressor.compress.file.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import com.jallario.pdf.compressor.compress.file.pdf.designerscripts.LS_layout_selectfile;
import com.jallario.pdf.compressor.compress.file.pdf.designerscripts.LS_loading_bbcode;

/** The start job, and the runtime rules that every job rests on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Joins the items with commas, none after the last: 72 and 144 give "72,144", and an empty
	 * adapter gives an empty string.
	 */
	static String items(SpinnerAdapter a) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < a.getCount(); i++)
			sb.append(a.getItem(i)).append(i < a.getCount() - 1 ? "," : "");
		return sb.toString();
	}

	@Test
	public void startShowsTheMainScreen() throws Exception {
		AppHost host = AppHost.start();
		String screen = AppHost.screenText(host.activity.getWindow().getDecorView());
		// The views appear in order, one per line, so order is checked as well as content; the two
		// chars are compared by code.
		assertTrue(screen, screen.contains("Rate\nPolicy\nMore\nShare\n" + (char) 61897 + " Select File\n"
				+ (char) 61754 + " Compressed\n" + main_2._guidetext + "\nSelect PDF file\n"));
		assertTrue(screen, screen.contains("[144]\n[Gray]\nImage quality\n(75%)"));
		assertEquals("72,144,150,300", items(main_2.mostCurrent._spn_configdpi.getObject().getAdapter()));
		assertEquals("No Change,Gray", items(main_2.mostCurrent._spn_configmode.getObject().getAdapter()));
		// getLatestDialog must not be null or this line throws, so start must have shown a dialog.
		assertFalse("the Loading dialog is gone", ShadowDialog.getLatestDialog().isShowing());
		assertFalse(main_2.mostCurrent._cmd_convert_old.getObject().isShown());
	}

	/** A resumable sub that records what resumed it. */
	static class Waiter extends BA.ResumableSub {
		Object[] result;

		@Override
		public void resume(BA ba, Object[] result) {
			this.result = result;
		}
	}

	@Test
	public void aWaitingSubTakesTheEventFromItsSenderBeforeTheSub() throws Exception {
		AppHost.start();
		TextView label = main_2.mostCurrent._lbl_picturequa.getObject();
		Object sender = new Object();
		Waiter w = new Waiter();
		Common.WaitFor("sb_quality_valuechanged", main_2.processBA, w, sender);
		// Another sender skips the waiter, so the sub runs and shows 10%; the mixed-case name
		// still reaches it.
		main_2.processBA.raiseEvent(new Object(), "SB_Quality_ValueChanged", 10, true);
		assertNull("another sender does not resume it", w.result);
		assertEquals("Image quality\n(10%)", label.getText().toString());
		// The waited-for sender resumes w with the parameters as its result instead of calling the
		// sub.
		main_2.processBA.raiseEvent(sender, "sb_quality_valuechanged", 20, true);
		assertEquals(20, w.result[0]);
		assertEquals("the sub did not run", "Image quality\n(10%)", label.getText().toString());

		Waiter caller = new Waiter();
		Common.ResumableSubWrapper rs = main_2._check_update();
		// Waiting on "complete" from the wrapper is how a caller gets a resumable sub's return
		// value.
		Common.WaitFor("complete", main_2.processBA, caller, rs);
		AppHost host = new AppHost();
		host.waitUntil(() -> caller.result != null);
		assertEquals("the update check (empty URL) ends with ERROR", "ERROR", caller.result[0]);
	}

	@Test
	public void callSubDelayedStartsAServiceThatIsNotRunningAndDeliversTheCall() throws Exception {
		AppHost host = AppHost.start();
		assertNull(uploadservice.processBA);
		uploadservice._uploaddata data = new uploadservice._uploaddata();
		data.Initialize();
		data.url = "http://127.0.0.1:9/up";
		data.Target = main_2.getObject();
		data.thumuc = RuntimeEnvironment.getApplication().getCacheDir().toString();
		data.tenfile = "some.pdf";
		java.nio.file.Files.write(new java.io.File(data.thumuc, data.tenfile).toPath(), new byte[10]);
		Common.CallSubDelayed2(main_2.processBA, uploadservice.getObject(), "UploadFile", data);
		// Idling leaves only a start request for uploadservice; the call itself is still queued.
		host.idle();
		assertEquals(uploadservice.class.getName(),
				shadowOf(host.app).peekNextStartedService().getComponent().getClassName());
		// Once the service is created, the queued call runs and records the job under its url.
		host.runStartedServices();
		assertNotNull(uploadservice.processBA);
		assertTrue("delivered once the service has started", uploadservice._jobmap.ContainsKey(data.url));
	}

	@Test
	public void designerScriptsScaleAndCenterTheViews() {
		BALayout parent = new BALayout(RuntimeEnvironment.getApplication());
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		for (String id : new String[] {"btn_selectfile", "load_circle_progress_inline"}) {
			Button v = new Button(parent.getContext());
			v.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, 20);
			parent.addView(v, new BALayout.LayoutParams(10, 40, 200, 50));
			views.put(id, new LayoutBuilder.ViewWrapperAndAnchor(v));
		}
		android.util.DisplayMetrics dm = parent.getResources().getDisplayMetrics();
		// For example, a 320 by 470 px screen at density 1 gives 1 + 0.3 × (790/750 - 1) ≈ 1.016,
		// so w = 203 and the centred left is 360 - 101 = 259.
		double scale = 1 + 0.3 * ((dm.widthPixels + dm.heightPixels) / (750 * dm.density) - 1);
		int w = (int) (200 * scale);
		LS_layout_selectfile.LS_general(views, 720, 1280, dm.density);
		for (LayoutBuilder.ViewWrapperAndAnchor v : views.values()) {
			assertEquals(w, v.vw.getWidth());
			assertEquals((int) (50 * scale), v.vw.getHeight());
			assertEquals(360 - w / 2, v.vw.getLeft());
		}
		// The second script scales the size, left edge and text of the views again but does not
		// centre them.
		LS_loading_bbcode.LS_general(views, 720, 1280, dm.density);
		View v = views.get("btn_selectfile").vw.getObject();
		assertEquals((int) (w * scale), v.getLayoutParams().width);
		assertEquals("only scaled, not centred", (int) ((360 - w / 2) * scale), views.get("btn_selectfile").vw.getLeft());
		// The text was scaled by both scripts: 20 × 1.016² ≈ 20.6.
		assertEquals(20 * scale * scale, ((Button) v).getTextSize(), 0.5);
	}
}

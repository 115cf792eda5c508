/*
 * Tests main_2._showfiledialog2019_old, which opens the app's own file explorer over external
 * storage. Each test scripts the dialog through AppHost.answerNextDialog, either with a button
 * value or with a callback that reads and clicks rows. The tests check cancelling, folder
 * navigation and ordering, the chosen file's info label, the dialog's position and width, and the
 * refusal of files over 100 MB.
 */
package com.jallario.pdf.compressor.compress.file.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.ListView;

import anywheresoftware.b4a.keywords.Common;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: main_2._showfiledialog2019_old picks a file with the app's own explorer, file_explorer2019. */
@RunWith(RobolectricTestRunner.class)
public class FileExplorerTest {
	final File root = Environment.getExternalStorageDirectory();

	/**
	 * Reads every item of the dialog's ListView as a string, in list order.
	 */
	static ArrayList<String> rows(Dialog d) {
		ListView lv = AppHost.listIn(d.getWindow().getDecorView());
		ArrayList<String> rows = new ArrayList<>();
		for (int i = 0; i < lv.getCount(); i++)
			rows.add(String.valueOf(lv.getItemAtPosition(i)));
		return rows;
	}

	@Test
	public void entersAFolderAndChoosesThePdfOrCancels() throws Exception {
		AppHost host = AppHost.start();
		File pdf = new File(root, "docs/small.pdf");
		pdf.getParentFile().mkdirs();
		try (PDDocument doc = new PDDocument()) {
			doc.addPage(new PDPage());
			doc.save(pdf);
		}
		// An empty a.txt at the root, so the ordering of folders against files can be checked.
		new File(root, "a.txt").createNewFile();
		CharSequence guide = host.activity._lbl_guide_help_old.getText();

		// -99 matches no button, which ends the dialog with a toast and leaves the guide text
		// unchanged.
		AppHost.answerNextDialog(-99);
		main_2._showfiledialog2019_old();
		host.waitUntil(() -> "Please select file to convert".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(guide, host.activity._lbl_guide_help_old.getText());

		ArrayList<ArrayList<String>> seen = new ArrayList<>();
		// Records the root rows, goes into docs/, back out through "..", into docs/ again, records
		// those rows and picks small.pdf.
		AppHost.answerNextDialog(d -> {
			seen.add(rows(d));
			AppHost.clickRows(d, "docs/", "..", "docs/");
			seen.add(rows(d));
			AppHost.clickRows(d, "small.pdf");
		});
		main_2._showfiledialog2019_old();
		host.waitUntil(() -> host.activity._cmd_convert_old.getObject().isShown());
		assertEquals("..", seen.get(0).get(0));
		// Folders, marked by a trailing slash, come before files.
		assertTrue(seen.get(0).indexOf("docs/") < seen.get(0).indexOf("a.txt"));
		assertEquals("[.., small.pdf]", seen.get(1).toString());
		assertEquals("File info: " + root + "/docs/small.pdf\nSize: " + main_2._formatfilesize(pdf.length()),
				host.activity._lbl_guide_help_old.getText().toString());
		// The dialog sits 10 dip from the top and spans the full width less 25 dip on each side.
		WindowManager.LayoutParams lp = ShadowDialog.getLatestDialog().getWindow().getAttributes();
		assertEquals(Common.DipToCurrent(10), lp.y);
		assertEquals(Common.PerXToCurrent(100, host.activity.activityBA) - 2 * Common.DipToCurrent(25), lp.width);
	}

	@Test
	public void refusesAFileOver100MB() throws Exception {
		AppHost host = AppHost.start();
		try (RandomAccessFile big = new RandomAccessFile(new File(root, "big.bin"), "rw")) {
			// One byte over 100 MiB, the smallest size the limit must refuse. setLength makes the
			// file without writing its content.
			big.setLength(100 * 1024 * 1024 + 1);
		}
		AppHost.answerNextDialog(d -> {
			// Queued inside the callback so that the positive answer goes to the alert that opens
			// after the row is clicked.
			AppHost.answerNextDialog(-1);
			AppHost.clickRows(d, "big.bin");
		});
		main_2._showfiledialog2019_old();
		// Waits until an alert has been shown and dismissed, so its title can be read afterwards.
		host.waitUntil(() -> AppHost.latestAlert() != null && !AppHost.latestAlert().isShowing());
		assertEquals("File is too large >100MB", shadowOf(AppHost.latestAlert()).getTitle().toString());
		assertFalse(host.activity._cmd_convert_old.getObject().isShown());
	}
}

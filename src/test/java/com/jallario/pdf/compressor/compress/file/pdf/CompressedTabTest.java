/*
 * Covers the Compressed tab. openTab fills starter._storagedir with PDFs, scrolls the tab host to
 * page 1 and waits for the list to match, and choose taps a row and answers its item menu. The
 * tests check the row text, delete with its confirmation (neutral keeps the file, positive removes
 * it), the empty panel, opening in act_pdfreader with one image per page, sharing through
 * FileProvider, and the URIs fileprovider builds.
 */
package com.jallario.pdf.compressor.compress.file.pdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import anywheresoftware.b4a.objects.IntentWrapper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 5: the Compressed tab lists the compressed files and opens, shares and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class CompressedTabTest {
	/**
	 * Authority under which FileProvider is registered with Robolectric; the share and
	 * fileprovider tests read content through it.
	 */
	static final String AUTHORITY = "com.jallario.pdf.compressor.compress.file.pdf.provider";
	AppHost host;

	/** Starts the app with PDFs of 1, 2, ... pages in the storage folder, and opens the Compressed tab. */
	ListView openTab(String... names) throws Exception {
		host = AppHost.start();
		for (int n = 0; n < names.length; n++)
			try (PDDocument doc = new PDDocument()) {
				// File n gets n + 1 pages, so the first name has 1 page and the second has 2,
				// which the open test relies on.
				for (int p = 0; p <= n; p++)
					doc.addPage(new PDPage());
				doc.save(new File(starter._storagedir, names[n]));
			}
		host.activity._tab_content.ScrollTo(1, true);
		ListView list = host.activity._list_file.getObject();
		host.waitUntil(() -> list.getCount() == names.length);
		// Clears any activity started during startup, so later getNextStartedActivity calls see
		// only what a tap started.
		shadowOf(host.app).clearNextStartedActivities();
		return list;
	}

	/** Taps row `row` and answers the item menu with `item`. */
	void choose(ListView list, int row, String item) throws Exception {
		AppHost.answerNextList(item);
		list.performItemClick(null, row, row);
		host.idle();
	}

	@Test
	public void listsTheFilesAndDeletesThemOneByOne() throws Exception {
		ListView list = openTab("a.pdf", "b.pdf");
		File a = new File(starter._storagedir, "a.pdf");
		// Same pattern as the row text, built from the file's own modification time.
		String when = new SimpleDateFormat("HH:mm:ss - MM/dd/yyyy").format(new Date(a.lastModified()));
		View row = list.getAdapter().getView(0, null, list);
		// A row reads "index. name", a newline, the time, ". Size: " with the formatted size, then
		// a trailing newline.
		assertEquals("1. a.pdf\n" + when + ". Size: " + main_2._formatfilesize(a.length()) + "\n", AppHost.screenText(row));
		assertTrue(AppHost.screenText(list.getAdapter().getView(1, null, list)).startsWith("2. b.pdf\n"));

		// -99 matches no dialog button, and the tap then starts no activity.
		AppHost.answerNextDialog(-99);
		list.performItemClick(null, 0, 0);
		host.idle();
		assertNull(shadowOf(host.app).getNextStartedActivity());
		choose(list, 0, "Delete");
		assertEquals("Do you want to delete file a.pdf ?", shadowOf(AppHost.latestAlert()).getMessage().toString());
		// -3 is BUTTON_NEUTRAL, which closes the confirmation and keeps the file.
		AppHost.latestAlert().getButton(-3).performClick();
		host.idle();
		assertTrue(a.exists());

		choose(list, 0, "Delete");
		// -1 is BUTTON_POSITIVE, which deletes the file and shrinks the list to one row,
		// renumbered from 1.
		AppHost.latestAlert().getButton(-1).performClick();
		host.waitUntil(() -> list.getCount() == 1);
		assertFalse(a.exists());
		assertTrue(AppHost.screenText(list.getAdapter().getView(0, null, list)).startsWith("1. b.pdf\n"));

		choose(list, 0, "Delete");
		AppHost.latestAlert().getButton(-1).performClick();
		// Deleting the last file shows the empty panel and sets the list to GONE.
		host.waitUntil(() -> host.activity._pnl_empty.getObject().getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.getVisibility());
		// The empty panel's button leads back to the converter page with its guide text.
		host.activity._cmd_goconverter.getObject().performClick();
		host.idle();
		assertTrue(host.activity._lbl_guide_help_old.getObject().isShown());
		assertFalse(host.activity._pnl_empty.getObject().isShown());
	}

	@Test
	public void opensTheFileShowingEveryPage() throws Exception {
		ListView list = openTab("one.pdf", "two.pdf");
		// Row 1 is two.pdf, which has two pages, so the reader must show two images.
		choose(list, 1, "Open");
		Intent started = shadowOf(host.app).getNextStartedActivity();
		assertEquals(act_pdfreader.class.getName(), started.getComponent().getClassName());
		act_pdfreader reader = Robolectric.buildActivity(act_pdfreader.class, started).setup().get();
		assertEquals(2, countImages(reader.getWindow().getDecorView()));
	}

	static int countImages(View v) {
		// Counts this view if it is an ImageView, then recurses through every child of a
		// ViewGroup.
		int n = v instanceof ImageView ? 1 : 0;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			n += countImages(((ViewGroup) v).getChildAt(i));
		return n;
	}

	@Test
	public void sharesTheFileThroughTheProvider() throws Exception {
		// Registered before the app starts so that the share intent's URI can be resolved and
		// read.
		Robolectric.setupContentProvider(FileProvider.class, AUTHORITY);
		ListView list = openTab("one.pdf");
		choose(list, 0, "Share");
		host.waitUntil(() -> shadowOf(host.app).peekNextStartedActivity() != null);
		Intent send = shadowOf(host.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("application/pdf", send.getType());
		// Only the read-grant bit is tested; other flags may also be set.
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// Reading the shared URI back must yield the stored file byte for byte.
		try (InputStream in = host.app.getContentResolver().openInputStream(stream)) {
			assertArrayEquals(Files.readAllBytes(new File(starter._storagedir, "one.pdf").toPath()), in.readAllBytes());
		}
	}

	@Test
	public void fileproviderGivesContentUrisForItsFolder() throws Exception {
		Robolectric.setupContentProvider(FileProvider.class, AUTHORITY);
		host = AppHost.start();
		fileprovider fp = starter._fileprovider;
		// 1234 zero bytes under a name with a space, to check both the size column and URI
		// encoding.
		Files.write(new File(fp.directory, "my file.pdf").toPath(), new byte[1234]);
		Uri uri = (Uri) fp.getUri("my file.pdf");
		// The space is percent-encoded as %20, under the files/shared path.
		assertEquals("content://" + AUTHORITY + "/files/shared/my%20file.pdf", uri.toString());
		try (Cursor c = host.app.getContentResolver().query(uri, null, null, null, null)) {
			assertTrue(c.moveToFirst());
			assertEquals("my file.pdf", c.getString(c.getColumnIndex("_display_name")));
			assertEquals(1234, c.getLong(c.getColumnIndex("_size")));
		}

		IntentWrapper in = new IntentWrapper();
		in.Initialize(Intent.ACTION_VIEW, "");
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// setFileData sets the URI as data and adds the read grant to the flags already set.
		fp.setFileData(in, "my file.pdf");
		assertEquals(uri, in.getObject().getData());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, in.getFlags());
	}
}

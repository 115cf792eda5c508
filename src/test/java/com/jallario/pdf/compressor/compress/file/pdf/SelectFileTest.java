/*
 * Covers picking a PDF through the system picker and fileinfo_class's name and size rules. The
 * Documents provider serves files registered by serve(), and pick() taps the select button, checks
 * the ACTION_GET_CONTENT intent and returns a result. The tests check the copy into the cache
 * directory, the info label, the convert button and its tag, a cancelled pick, an unusable name,
 * and each fallback fileinfo_class takes.
 */
package com.jallario.pdf.compressor.compress.file.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4j.object.JavaObject;

/** Selecting a PDF with the system picker, and fileinfo_class's rules for the name and size. */
@RunWith(RobolectricTestRunner.class)
public class SelectFileTest {
	/** The picker's side: serves files by the last path segment, with a display name and data column. */
	public static class Documents extends ContentProvider {
		/**
		 * Maps a document id to {display name, _data, backing file path}. It is static so that
		 * serve() and the provider instance created by Robolectric share it.
		 */
		static final HashMap<String, String[]> rows = new HashMap<>();

		public boolean onCreate() {
			return true;
		}

		/**
		 * Returns one row for a known id, taking its size from the backing file, and an empty
		 * cursor otherwise, which sends callers to their fallbacks.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			String[] row = rows.get(uri.getLastPathSegment());
			MatrixCursor c = new MatrixCursor(new String[] {"_display_name", "_data", "_size"});
			if (row != null)
				c.addRow(new Object[] {row[0], row[1], new File(row[2]).length()});
			return c;
		}

		public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
			return ParcelFileDescriptor.open(new File(rows.get(uri.getLastPathSegment())[2]), ParcelFileDescriptor.MODE_READ_ONLY);
		}

		public String getType(Uri uri) {
			return "application/pdf";
		}

		public Uri insert(Uri uri, ContentValues v) {
			return null;
		}

		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/**
	 * Writes a file of size bytes that starts with the 9-byte "%PDF-1.4" header line and is zero
	 * after it. A size below 9 makes arraycopy throw.
	 */
	static Uri serve(String id, String displayName, String data, int size) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "doc-" + id);
		byte[] pdf = new byte[size];
		System.arraycopy("%PDF-1.4\n".getBytes(), 0, pdf, 0, 9);
		Files.write(f.toPath(), pdf);
		Documents.rows.put(id, new String[] {displayName, data, f.toString()});
		// The id is the URI's last segment, which is how Documents finds the row.
		return Uri.parse("content://picker.documents/document/" + id);
	}

	static void pick(AppHost host, int resultCode, Uri uri) throws Exception {
		main_2.mostCurrent._cmd_old_selectfile.getObject().performClick();
		Intent picker = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		assertEquals("application/pdf", picker.getType());
		// A null uri delivers the result with no data intent, as a cancelled picker does.
		shadowOf(host.activity).receiveResult(picker, resultCode, uri == null ? null : new Intent().setData(uri));
	}

	@Test
	public void pickingAPdfShowsItsNameAndSizeAndTheCompressButton() throws Exception {
		Robolectric.setupContentProvider(Documents.class, "picker.documents");
		AppHost host = AppHost.start();
		String cache = RuntimeEnvironment.getApplication().getCacheDir().toString();
		// Each entry is id, display name and size. The display name also becomes the name of the
		// copy in the cache directory, space included.
		String[][] docs = {{"1", "small.pdf", "3000"}, {"2", "big report.pdf", "2500000"}};
		for (String[] d : docs) {
			pick(host, Activity.RESULT_OK, serve(d[0], d[1], null, Integer.parseInt(d[2])));
			String expected = "File info: " + cache + "/" + d[1] + "\nSize: " + main_2._formatfilesize(Float.parseFloat(d[2]));
			host.waitUntil(() -> main_2.mostCurrent._lbl_guide_help_old.getText().equals(expected));
			// The copy in the cache directory must have the served file's full length.
			assertEquals(Long.parseLong(d[2]), new File(cache, d[1]).length());
			assertTrue(main_2.mostCurrent._cmd_convert_old.getObject().isShown());
			assertFalse(main_2.mostCurrent._cmd_old_selectfile.getObject().isShown());
			java.util.Map<?, ?> tag = (java.util.Map<?, ?>) main_2.mostCurrent._cmd_convert_old.getTag();
			assertEquals(cache, tag.get("thumuc"));
			assertEquals(d[1], tag.get("file"));
		}

		pick(host, Activity.RESULT_CANCELED, null);
		host.waitUntil(() -> "Please select file to convert!".equals(ShadowToast.getTextOfLatestToast()));

		// A display name of "." cannot serve as a file name, and the pick ends with the "Can not
		// select file" alert.
		pick(host, Activity.RESULT_OK, serve("3", ".", null, 100));
		host.waitUntil(() -> AppHost.latestAlert() != null && AppHost.latestAlert().isShowing());
		assertEquals("Can not select file", shadowOf(AppHost.latestAlert()).getTitle().toString());
	}

	/**
	 * Wraps the Uri in a JavaObject, the form fileinfo_class takes.
	 */
	static JavaObject wrap(String uri) {
		return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), Uri.parse(uri));
	}

	@Test
	public void fileInfoReadsTheNameAndSizeWithItsFallbacks() throws Exception {
		Robolectric.setupContentProvider(Documents.class, "picker.documents");
		AppHost.start();
		fileinfo_class info = starter._fileinfo;
		// A row with both a display name and _data: the display name wins, and the size comes from
		// the _size column.
		serve("4", "named.pdf", "/sdcard/data.pdf", 1234);
		assertEquals("named.pdf", info.getDisplayName(wrap("content://picker.documents/document/4")));
		assertEquals(1234, info.getFileSize(wrap("content://picker.documents/document/4")));
		serve("5", null, "/sdcard/from data.pdf", 10);
		assertEquals("the _data column", "/sdcard/from data.pdf", info.getDisplayName(wrap("content://picker.documents/document/5")));
		assertEquals("no row: the last path segment", "6", info.getDisplayName(wrap("content://picker.documents/document/6")));
		assertEquals("not content://: the path's end, %20 decoded", "my file.pdf", info.getDisplayName(wrap("file:///x/my%20file.pdf")));
		assertEquals("ERROR-ERROR", info.getDisplayName(wrap("file:///x/")));
		// Only the number's integer part is used: "2048.9" gives 2048.
		assertEquals("a number at the path's end", 2048, info.getFileSize(wrap("file:///x/2048.9")));
		assertEquals("no number: the fallback size", fileinfo_class.CONTENT_SIZE_INVALID, info.getFileSize(wrap("file:///x/name.pdf")));
	}
}

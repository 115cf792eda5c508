// Stand-in for androidx.core.content.FileProvider (androidx is not served here): gives content://<authority>/
// <root>/<path> URIs for files under the app's storage (roots: files, cache, external), opens them for
// reading, and answers queries with their display name and size.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileProvider extends ContentProvider {
	private static File[] roots(Context c) {
		return new File[] {c.getFilesDir(), c.getCacheDir(), c.getExternalFilesDir(null)};
	}

	private static final String[] NAMES = {"files", "cache", "external"};

	public static Uri getUriForFile(Context context, String authority, File file) throws IOException {
		String path = file.getCanonicalPath();
		File[] roots = roots(context);
		for (int i = 0; i < roots.length; i++) {
			String root = roots[i].getCanonicalPath() + "/";
			if (path.startsWith(root))
				return new Uri.Builder().scheme("content").authority(authority).appendPath(NAMES[i])
						.appendEncodedPath(Uri.encode(path.substring(root.length()), "/")).build();
		}
		throw new IllegalArgumentException("Failed to find configured root that contains " + path);
	}

	private File fileFor(Uri uri) {
		java.util.List<String> segments = uri.getPathSegments();
		File root = roots(getContext())[java.util.Arrays.asList(NAMES).indexOf(segments.get(0))];
		return new File(root, uri.getPath().substring(segments.get(0).length() + 2));
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// Ignores mode and always opens read-only, unlike androidx, which opens the file in the
		// requested mode.
		return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		File f = fileFor(uri);
		// Ignores the projection; androidx returns only the requested name and size columns.
		MatrixCursor c = new MatrixCursor(new String[] {"_display_name", "_size"});
		c.addRow(new Object[] {f.getName(), f.length()});
		return c;
	}

	@Override
	public String getType(Uri uri) {
		String name = fileFor(uri).getName();
		// An unknown extension yields null here; androidx returns application/octet-stream.
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("No external inserts");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		throw new UnsupportedOperationException("No external updates");
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return fileFor(uri).delete() ? 1 : 0;
	}
}

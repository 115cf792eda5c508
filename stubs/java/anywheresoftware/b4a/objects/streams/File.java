// Stand-in for the B4A core class anywheresoftware.b4a.objects.streams.File: files by folder and name. The
// folder getDirAssets() means the app's assets; the folder "ContentDir" means the name is a content:// URI.
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;
import android.os.Environment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.BA;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static String getDirInternalCache() {
		return BA.applicationContext.getCacheDir().toString();
	}

	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().toString();
	}

	public static boolean getExternalWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String Combine(String dir, String fileName) {
		return new java.io.File(dir, fileName).toString();
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public static boolean IsDirectory(String dir, String fileName) {
		return new java.io.File(dir, fileName).isDirectory();
	}

	public static long Size(String dir, String fileName) {
		return new java.io.File(dir, fileName).length();
	}

	public static long LastModified(String dir, String fileName) {
		return new java.io.File(dir, fileName).lastModified();
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	public static anywheresoftware.b4a.objects.collections.List ListFiles(String dir) {
		anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
		l.Initialize();
		String[] names = new java.io.File(dir).list();
		if (names != null) {
			java.util.Arrays.sort(names);
			for (String n : names)
				l.Add(n);
		}
		return l;
	}

	/**
	 * Gives a plain InputStream in this stub, unlike B4A, where File.OpenInput gives an
	 * InputStreamWrapper.
	 */
	public static InputStream OpenInput(String dir, String fileName) throws IOException {
		if (ASSETS.equals(dir))
			return BA.applicationContext.getAssets().open(fileName);
		if ("ContentDir".equals(dir))
			return BA.applicationContext.getContentResolver().openInputStream(Uri.parse(fileName));
		return new FileInputStream(new java.io.File(dir, fileName));
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		try (InputStream in = OpenInput(dirSource, fileSource);
				OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
		}
	}

	/** Copies on a background thread, then raises complete(success) on ba with the returned sender. */
	public static Object CopyAsync(final BA ba, final String dirSource, final String fileSource,
			final String dirTarget, final String fileTarget) {
		final Object sender = new Object();
		new Thread(new Runnable() {
			public void run() {
				boolean success = true;
				try {
					Copy(dirSource, fileSource, dirTarget, fileTarget);
				} catch (Exception e) {
					ba.setLastException(e);
					success = false;
				}
				final boolean result = success;
				BA.handler.post(new Runnable() {
					public void run() {
						ba.raiseEvent(sender, "complete", result);
					}
				});
			}
		}).start();
		return sender;
	}
}

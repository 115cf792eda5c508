// Stand-in for the B4A library class com.rootsoft.rsasyncdownloader.RSAsyncDownloader: downloads a URL into
// Directory/FileName on a thread, raising <event>_started, <event>_update(percent) and <event>_finished(path).
package com.rootsoft.rsasyncdownloader;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import anywheresoftware.b4a.BA;

/**
 * Streams the URL into Directory/FileName on a new thread, raising _update only when the server
 * reports a length; a failure is only logged and raises no event.
 */
public class RSAsyncDownloader {
	private BA ba;
	private String eventName, directory, fileName;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void Download(final String url) {
		final String path = new java.io.File(directory, fileName).toString();
		new Thread(new Runnable() {
			public void run() {
				try {
					ba.raiseEventFromUI(RSAsyncDownloader.this, eventName + "_started");
					HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
					long total = c.getContentLengthLong(), done = 0;
					InputStream in = c.getInputStream();
					OutputStream out = new FileOutputStream(path);
					try {
						byte[] buffer = new byte[8192];
						for (int n; (n = in.read(buffer)) > 0;) {
							out.write(buffer, 0, n);
							done += n;
							if (total > 0)
								ba.raiseEventFromUI(RSAsyncDownloader.this, eventName + "_update", (int) (done * 100 / total));
						}
					} finally {
						in.close();
						out.close();
					}
					ba.raiseEventFromUI(RSAsyncDownloader.this, eventName + "_finished", path);
				} catch (Exception e) {
					BA.LogInfo("Download failed: " + e);
				}
			}
		}).start();
	}
}

// Stand-in for the B4A OkHttp library (anywheresoftware.b4h.okhttp.OkHttpClientWrapper), handing on to
// HttpURLConnection on a background thread. The result is raised on the given BA as
// <event>_responsesuccess(response, taskId) or <event>_responseerror(response, reason, statusCode, taskId).
package anywheresoftware.b4h.okhttp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;

public class OkHttpClientWrapper {
	private String eventName;

	public static class OkHttpRequest {
		String url, method = "GET";
		InputStream body;
		long length = -1;
		int timeout = 30000;
		final LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();

		public void InitializeGet(String url) {
			this.url = url;
		}

		public void InitializePost(String url, InputStream body, long length) {
			this.url = url;
			this.method = "POST";
			this.body = body;
			this.length = length;
		}

		public void InitializePost2(String url, byte[] data) {
			InitializePost(url, new java.io.ByteArrayInputStream(data), data.length);
		}

		public void setTimeout(int timeout) {
			this.timeout = timeout;
		}

		public void SetHeader(String name, String value) {
			headers.put(name, value);
		}

		public void SetContentType(String contentType) {
			headers.put("Content-Type", contentType);
		}
	}

	public static class OkHttpResponse {
		public int StatusCode;
		public byte[] Body;
	}

	public void Initialize(String eventName) {
		this.eventName = eventName;
	}

	public void ExecuteAsync(final BA ba, final OkHttpRequest request, final int taskId) {
		new Thread(new Runnable() {
			public void run() {
				OkHttpResponse response = new OkHttpResponse();
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(request.url).openConnection();
					c.setRequestMethod(request.method);
					c.setConnectTimeout(request.timeout);
					c.setReadTimeout(request.timeout);
					for (java.util.Map.Entry<String, String> h : request.headers.entrySet())
						c.setRequestProperty(h.getKey(), h.getValue());
					if (request.body != null) {
						c.setDoOutput(true);
						c.setFixedLengthStreamingMode(request.length);
						OutputStream out = c.getOutputStream();
						try {
							byte[] buffer = new byte[8192];
							for (int n; (n = request.body.read(buffer)) > 0;)
								out.write(buffer, 0, n);
						} finally {
							request.body.close();
						}
						out.close();
					}
					response.StatusCode = c.getResponseCode();
					InputStream in = response.StatusCode < 300 ? c.getInputStream() : c.getErrorStream();
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					if (in != null) {
						byte[] buffer = new byte[8192];
						for (int n; (n = in.read(buffer)) > 0;)
							bytes.write(buffer, 0, n);
						in.close();
					}
					// This stub reads the whole body into memory and exposes it as a field,
					// whereas the B4A OkHttpResponse hands its body on through methods such as
					// GetAsynchronously.
					response.Body = bytes.toByteArray();
					if (response.StatusCode < 300) {
						ba.raiseEventFromUI(OkHttpClientWrapper.this, eventName + "_responsesuccess", response, taskId);
						return;
					}
					ba.raiseEventFromUI(OkHttpClientWrapper.this, eventName + "_responseerror", response,
							new String(response.Body, "UTF8"), response.StatusCode, taskId);
				} catch (Exception e) {
					ba.raiseEventFromUI(OkHttpClientWrapper.this, eventName + "_responseerror", response, e.toString(),
							-1, taskId);
				}
			}
		}).start();
	}
}

package com.jallario.pdf.compressor.compress.file.pdf;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/**
 * Sends the requests of httpjob and httpjob_uploaddata. A job is sent from the message queue, so headers and timeouts that the
 * caller sets after _download or _poststring still apply; the answer comes back to the job as hc_* events.
 */
public class httputils2service {
public static OkHttpClientWrapper _hc = null;
public static String  _process_globals() throws Exception{
_hc = new OkHttpClientWrapper();
_hc.Initialize("hc");
return "";
}
// The answer is raised on the job's own BA (jobba).
public static String  _submitjob(final BA _jobba,final OkHttpClientWrapper.OkHttpRequest _req) throws Exception{
BA.handler.post(new Runnable() {
	public void run() {
		_hc.ExecuteAsync(_jobba, _req, 0);
	}
});
return "";
}
}

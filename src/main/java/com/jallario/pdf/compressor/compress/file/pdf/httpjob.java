/*
 * Wraps one HTTP request and its outcome. _download or _poststring prepares _req and hands it to
 * httputils2service, whose client raises hc_responsesuccess or hc_responseerror back on this job's
 * BA. Those handlers store the body or the reason and queue JobDone on _target. _initialize must
 * come first, since class_globals creates the request object.
 */
package com.jallario.pdf.compressor.compress.file.pdf;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One HTTP request. When it ends, well or not, JobDone(job) is raised on the target module, with the job
 * as sender, and the job tells _success, _errormessage and _getstring().
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/** A file sent as one part of a multipart request. */
	public static class _multipartfiledata {
		public boolean IsInitialized;
		public String Dir;
		public String FileName;
		public String KeyName;
		public String ContentType;
		public void Initialize() {
			IsInitialized = true;
			Dir = "";
			FileName = "";
			KeyName = "";
			ContentType = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.jallario.pdf.compressor.compress.file.pdf.httpjob");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		// class_globals runs on every initialize and resets all fields, so _initialize sets the
		// name and target only after it.
		ba.raiseEvent2(null, true, "class_globals", false);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public OkHttpClientWrapper.OkHttpRequest _req = null;
public byte[] _response = null;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_target = new Object();
_req = new OkHttpClientWrapper.OkHttpRequest();
_response = new byte[0];
return "";
}
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _download(String _link) throws Exception{
_req.InitializeGet(_link);
httputils2service._submitjob(ba,_req);
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
_req.InitializePost2(_link,_text.getBytes("UTF8"));
httputils2service._submitjob(ba,_req);
return "";
}
public OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
public String  _getstring() throws Exception{
// Decodes the body as UTF-8; before a response arrives, or after _release, the body is empty and
// the result is an empty string.
return Common.BytesToString(_response,0,_response.length,"UTF8");
}
public String  _release() throws Exception{
// Drops the response body so its memory can be freed once the job is finished with.
_response = new byte[0];
return "";
}
public String  _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse _resp,int _taskid) throws Exception{
_response = _resp.Body;
_success = true;
// CallSubDelayed2 queues the call rather than making it now, so JobDone runs after this handler
// has returned.
Common.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
public String  _hc_responseerror(OkHttpClientWrapper.OkHttpResponse _resp,String _reason,int _statuscode,int _taskid) throws Exception{
// On failure only the reason is kept; the status code and any body of the error response are not
// stored.
_errormessage = _reason;
_success = false;
Common.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}

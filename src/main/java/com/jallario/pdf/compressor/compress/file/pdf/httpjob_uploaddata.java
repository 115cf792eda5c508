/*
 * Sends a file as a POST body, either raw through setupUpload or as multipart/form-data through
 * postData, and keeps the answer. The file stream is wrapped by main_2._countinginput, a shared
 * static, before it goes to the request. httputils2service sends the request on this job's BA, so
 * the hc_* handlers below receive the answer and queue JobDone on _target. _initialize must come
 * first.
 */
package com.jallario.pdf.compressor.compress.file.pdf;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Vector;

/**
 * One upload. The file is streamed through main_2's _countinginput, whose count is the upload's progress.
 * When it ends, JobDone(job) is raised on the target module, with the job as sender.
 */
public class httpjob_uploaddata extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.jallario.pdf.compressor.compress.file.pdf.httpjob_uploaddata");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		// class_globals resets every field, including creating a new request object, on each
		// initialize.
		ba.raiseEvent2(null, true, "class_globals", false);
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public String url = "";
public boolean success = false;
public String errorMessage = "";
public Object jobTag = null;
public Object _target = null;
private OkHttpClientWrapper.OkHttpRequest request = null;
private byte[] response = null;
public String  _class_globals() throws Exception{
url = "";
success = false;
errorMessage = "";
jobTag = new Object();
_target = new Object();
request = new OkHttpClientWrapper.OkHttpRequest();
response = new byte[0];
return "";
}
public String  _initialize(BA _ba,String _url,Object _targetmodule) throws Exception{
innerInitialize(_ba);
url = _url;
_target = _targetmodule;
return "";
}
public OkHttpClientWrapper.OkHttpRequest getRequest() {
return request;
}
// The file's own bytes are the request body.
public void setupUpload(String _link,String _dir,String _filename) throws Exception{
main_2._countinginput.Initialize(new FileInputStream(Common.File.Combine(_dir,_filename)));
// The content length is the file size, so the body is sent with a fixed length.
request.InitializePost(_link,main_2._countinginput.getObject(),Common.File.Size(_dir,_filename));
httputils2service._submitjob(ba,request);
}
// A multipart/form-data request: a part for each parameter, then a part for each file.
public void postData(String _link,Map _params,List _files) throws Exception{
// The same boundary separates every part and is named in the Content-Type header, so the two must
// match.
String _boundary = "---------------------------1461124740692";
Vector<InputStream> _parts = new Vector<InputStream>();
StringBuilder _head = new StringBuilder();
long _length = 0;
// Parameters are written into _head before any file header, so they end up in the first file's
// leading bytes or, when there are no files, in the tail.
if (_params.IsInitialized()) {
for (java.util.Map.Entry<Object, Object> _kv : _params.getObject().entrySet()) {
_head.append("--").append(_boundary).append("\r\nContent-Disposition: form-data; name=\"").append(_kv.getKey()).append("\"\r\n\r\n").append(_kv.getValue()).append("\r\n");
}
}
for (int _i = 0; _i < _files.getSize(); _i++) {
httpjob._multipartfiledata _fd = (httpjob._multipartfiledata) _files.Get(_i);
_head.append("--").append(_boundary).append("\r\nContent-Disposition: form-data; name=\"").append(_fd.KeyName).append("\"; filename=\"").append(_fd.FileName).append("\"\r\nContent-Type: ").append(_fd.ContentType).append("\r\n\r\n");
// Each file becomes two streams: its header bytes, then the file itself.
byte[] _bytes = _head.toString().getBytes("UTF8");
_parts.add(new ByteArrayInputStream(_bytes));
// The length sums each header's bytes and its file's size. For example, a 150-byte header and a
// 1000-byte file add 1150; the tail's bytes are added last.
_length += _bytes.length + Common.File.Size(_fd.Dir,_fd.FileName);
main_2._countinginput.Initialize(new FileInputStream(Common.File.Combine(_fd.Dir,_fd.FileName)));
_parts.add(main_2._countinginput.getObject());
// The next chunk starts with CRLF, which ends the file's content before the next boundary line or
// the closing one.
_head = new StringBuilder("\r\n");
}
// The closing boundary carries two extra trailing dashes.
byte[] _tail = (_head + "--" + _boundary + "--\r\n").getBytes("UTF8");
_parts.add(new ByteArrayInputStream(_tail));
_length += _tail.length;
// SequenceInputStream reads the parts one after another, in the order they were added, as a single
// body.
request.InitializePost(_link,new SequenceInputStream(_parts.elements()),_length);
request.SetContentType("multipart/form-data; boundary=" + _boundary);
httputils2service._submitjob(ba,request);
}
public String  _getstring() throws Exception{
return Common.BytesToString(response,0,response.length,"UTF8");
}
public String  _release() throws Exception{
response = new byte[0];
return "";
}
public String  _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse _resp,int _taskid) throws Exception{
response = _resp.Body;
success = true;
Common.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
public String  _hc_responseerror(OkHttpClientWrapper.OkHttpResponse _resp,String _reason,int _statuscode,int _taskid) throws Exception{
errorMessage = _reason;
success = false;
Common.CallSubDelayed2(ba,_target,"JobDone",this);
return "";
}
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}

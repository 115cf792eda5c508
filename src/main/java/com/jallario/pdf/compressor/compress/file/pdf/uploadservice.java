package com.jallario.pdf.compressor.compress.file.pdf;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.randomaccessfile.CountingStreams;

/**
 * Runs uploads as a service, keyed by upload url in _jobmap. While any job is active it holds a
 * foreground notification and a partial wake lock, and the timer reports progress every second.
 */
public class uploadservice extends  Service{
	/**
	 * Target and EventName pick the callbacks: EventName + "_Progress" and EventName + "_Complete"
	 * are called on Target.
	 */
	public static class _uploaddata {
		public boolean IsInitialized;
		public String url;
		public String thumuc;
		public String tenfile;
		public Object Target;
		public String EventName;
		public void Initialize() {
			IsInitialized = true;
			url = "";
			thumuc = "";
			tenfile = "";
			Target = new Object();
			EventName = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
	/**
	 * Total is the file size in bytes at the time the job is queued. It is the denominator passed
	 * with every progress event.
	 */
	public static class _uploadjobtag {
		public boolean IsInitialized;
		public _uploaddata Data;
		public CountingStreams.CountingOutput CountingStream;
		public long Total;
		public void Initialize() {
			IsInitialized = true;
			Data = new _uploaddata();
			CountingStream = new CountingStreams.CountingOutput();
			Total = 0;
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
	static uploadservice mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    @Override public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is built only once per process. A later onCreate reuses it and skips global
        // setup.
        if (processBA == null) {
		processBA = new BA(this, null, null, "com.jallario.pdf.compressor.compress.file.pdf", "com.jallario.pdf.compressor.compress.file.pdf.uploadservice");
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
		try {
            // The main module's process globals are set up by reflection before any sub of this
            // service runs. A failure is rethrown, so the service cannot be created.
            Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main_2");
			c.getMethod("initializeProcessGlobals").invoke(null, new Object[] {});
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
		processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
		_service = new ServiceHelper(this);
		processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.jallario.pdf.compressor.compress.file.pdf.uploadservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
		// When the starter helper refuses here, service_create is raised later by the deferred
		// runnable in onStartCommand, just before the first start.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (uploadservice) Create ***");
            processBA.raiseEvent(null, "service_create");
		}
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Older start path, forwarded with zero flags and startId.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// A true result means the helper runs handleStart itself. Otherwise the start is queued
    	// until layout is ready, and the create event is raised first.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (uploadservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system does not recreate this service after killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	 BA.LogInfo("** Service (uploadservice) Start **");
    	// service_start is raised only if that sub exists. It receives an IntentWrapper only when
    	// it declares a parameter.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (uploadservice) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // The service reference is cleared after service_destroy, so the handler can still use it.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

public static Class<?> getObject() {
		return uploadservice.class;
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
// keys are upload urls, values are the upload jobs
public static anywheresoftware.b4a.objects.collections.Map _jobmap = null;
public static anywheresoftware.b4a.objects.Timer _timer = null;
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _wakestate = null;
public com.jallario.pdf.compressor.compress.file.pdf.main_2 _main_2 = null;
public com.jallario.pdf.compressor.compress.file.pdf.starter _starter = null;
public com.jallario.pdf.compressor.compress.file.pdf.downloadservice _downloadservice = null;
public com.jallario.pdf.compressor.compress.file.pdf.httputils2service_download _httputils2service_download = null;
public com.jallario.pdf.compressor.compress.file.pdf.httputils2service_uploaddata _httputils2service_uploaddata = null;
public com.jallario.pdf.compressor.compress.file.pdf.act_pdfreader _act_pdfreader = null;
public com.jallario.pdf.compressor.compress.file.pdf.httputils2service _httputils2service = null;
/**
 * _id must be the upload url, since that is the map key. An unknown id is ignored. The job stays
 * in the map until _jobdone removes it.
 */
public static String  _cancelupload(String _id) throws Exception{
com.jallario.pdf.compressor.compress.file.pdf.httpjob_uploaddata _job = null;
_uploadjobtag _tag = null;
if (_jobmap.ContainsKey(_id)==Common.False) { 
Common.LogImpl("018350082","Ignoring cancel request.",0);
if (true) return "";
 };
_job = (com.jallario.pdf.compressor.compress.file.pdf.httpjob_uploaddata)(_jobmap.Get(_id));
_tag = (_uploadjobtag) (_job.jobTag);
if (mostCurrent._main_2._countinginput.IsInitialized()) { 
mostCurrent._main_2._countinginput.Close();
 }else {
// invalidate the job's url
_tag.Data.url = "";
 };
return "";
}
public static String  _stopforegroundnotification() throws Exception{
// Id 1 matches the id used in StartForeground. The timer and wake lock are released together with
// the notification.
mostCurrent._service.StopForeground(1);
_timer.setEnabled(Common.False);
_wakestate.ReleasePartialLock();
return "";
}
public static String  _jobdone(com.jallario.pdf.compressor.compress.file.pdf.httpjob_uploaddata _job) throws Exception{
_uploadjobtag _tag = null;
// Removal relies on _job.url equalling the _data.url used as the key when the job was queued.
_jobmap.Remove(_job.url);
_tag = (_uploadjobtag) (_job.jobTag);
// Only the last finishing job leaves the foreground state.
if (_jobmap.getSize()==0) { 
_stopforegroundnotification();
 };
if (_job.success) { 
// A final progress event is queued before _Complete, so the target sees the last count first.
Common.CallSubDelayed3(processBA,_tag.Data.Target,_tag.Data.EventName+"_Progress",mostCurrent._main_2._countinginput.getCount(),_tag.Total);
Common.CallSubDelayed2(processBA,_tag.Data.Target,_tag.Data.EventName+"_Complete",_job);
 }else {
Common.LogImpl("018481162",_job.errorMessage,0);
Common.CallSubDelayed2(processBA,_tag.Data.Target,_tag.Data.EventName+"_Complete",_job);
 };
return "";
}
public static String  _process_globals() throws Exception{
// The map is created here but initialized only in _service_create, which must run before any
// upload.
_jobmap = new anywheresoftware.b4a.objects.collections.Map();
_timer = new anywheresoftware.b4a.objects.Timer();
_wakestate = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
return "";
}
public static String  _service_create() throws Exception{
_jobmap.Initialize();
// raises timer1_tick every second
_timer.Initialize(processBA,"timer1",1000);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _startforegroundnotification(Object _target) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _notification = null;
_notification = new anywheresoftware.b4a.objects.NotificationWrapper();
_notification.Initialize();
_notification.setIcon("icon");
_notification.setVibrate(Common.False);
_notification.setSound(Common.False);
_notification.setLight(Common.False);
_notification.SetInfoNew(processBA,BA.ObjectToCharSequence("Uploading file..."),BA.ObjectToCharSequence(""),_target);
mostCurrent._service.StartForeground(1,_notification.getObject());
// An enabled timer doubles as the flag that the foreground state is active.
_timer.setEnabled(Common.True);
_wakestate.PartialLock(processBA);
return "";
}
public static String  _uploadfile(com.jallario.pdf.compressor.compress.file.pdf.uploadservice._uploaddata _data) throws Exception{
com.jallario.pdf.compressor.compress.file.pdf.httpjob_uploaddata _job = null;
_uploadjobtag _tag = null;
if (_jobmap.ContainsKey(_data.url)) { 
Common.LogImpl("018219010","Ignoring duplicate request.",0);
if (true) return "";
 };
_job = new com.jallario.pdf.compressor.compress.file.pdf.httpjob_uploaddata();
_job._initialize(processBA,_data.url,uploadservice.getObject());
_tag = new _uploadjobtag();
_tag.Initialize();
// The file size is read once, before the upload starts. Later changes to the file are not
// reflected in Total.
_tag.Total = Common.File.Size(_data.thumuc,_data.tenfile);
_tag.Data = _data;
_job.jobTag = _tag;
// The job is stored before the upload is set up, so a repeated url is rejected even while setup
// runs.
_jobmap.Put(_data.url,_job);
_job.setupUpload(_data.url,_data.thumuc,_data.tenfile);
// Only the first job starts the foreground state. Its Target is the one the notification uses.
if (_timer.getEnabled()==Common.False) { 
_startforegroundnotification(_data.Target);};
return "";
}
public static String  _startupload_multipart_pdf(_uploaddata _data) throws Exception{
com.jallario.pdf.compressor.compress.file.pdf.httpjob_uploaddata _job = null;
_uploadjobtag _tag = null;
com.jallario.pdf.compressor.compress.file.pdf.httpjob._multipartfiledata _md = null;
if (_jobmap.ContainsKey(_data.url)) { 
Common.LogImpl("018284546","Ignoring duplicate request.",0);
if (true) return "";
 };
_job = new com.jallario.pdf.compressor.compress.file.pdf.httpjob_uploaddata();
_job._initialize(processBA,_data.url,uploadservice.getObject());
_tag = new _uploadjobtag();
_tag.Initialize();
_tag.Total = Common.File.Size(_data.thumuc,_data.tenfile);
_tag.Data = _data;
_job.jobTag = _tag;
_jobmap.Put(_data.url,_job);
_md = new com.jallario.pdf.compressor.compress.file.pdf.httpjob._multipartfiledata();
_md.Initialize();
_md.KeyName = "file";
_md.Dir = _data.thumuc;
_md.FileName = _data.tenfile;
_md.ContentType = "application/pdf";
_job.postData(starter._server+"/client.php?action=upload",(anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), Common.Null)),Common.ArrayToList(new Object[]{_md}));
// The timeout is in milliseconds: 10,000,000 ms is about 2.8 hours.
_job.getRequest().setTimeout(10000000);
_job.getRequest().SetHeader("Host","tools.pdf24.org");
_job.getRequest().SetHeader("Origin","https://tools.pdf24.org/en/compress-pdf");
_job.getRequest().SetHeader("Referer","https://tools.pdf24.org/en/compress-pdf");
_job.getRequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.100 Safari/537.36");
if (_timer.getEnabled()==Common.False) { 
_startforegroundnotification(_data.Target);};
return "";
}
public static String  _timer1_tick() throws Exception{
anywheresoftware.b4a.BA.IterableList jobs;
int index;
int jobCount;
com.jallario.pdf.compressor.compress.file.pdf.httpjob_uploaddata _job = null;
_uploadjobtag _tag = null;
jobs = _jobmap.Values();
index = 0;
// The count is taken once, so the loop walks a snapshot of the values.
jobCount = jobs.getSize();
for (; index < jobCount;index++){
_job = (com.jallario.pdf.compressor.compress.file.pdf.httpjob_uploaddata)(jobs.Get(index));
_tag = (_uploadjobtag) (_job.jobTag);
// Progress is skipped while main_2's upload stream is not initialized. CallSubNew3 calls the
// target at once, unlike the delayed calls in _jobdone.
if (mostCurrent._main_2._countinginput.IsInitialized()) { 
Common.CallSubNew3(processBA,_tag.Data.Target,_tag.Data.EventName+"_Progress",mostCurrent._main_2._countinginput.getCount(),_tag.Total);};
 }
;
return "";
}
	public static class uploadservice_BR extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (uploadservice) OnReceive **");
			Intent in = new Intent(context, uploadservice.class);
			if (intent != null) {
				// The received intent travels as an extra so the service start can hand it on.
				in.putExtra("b4a_internal_intent", intent);
			}
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}
	}
}

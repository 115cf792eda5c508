/*
 * Runs first in the process and prepares shared state. onCreate builds the process BA, runs
 * main_2's process globals and raises service_create. service_create initializes the file helpers
 * and creates the folder for compressed files. Other modules read _storagedir and _server only
 * after this has run.
 */
package com.jallario.pdf.compressor.compress.file.pdf;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4j.object.JavaObject;

/**
 * The starter service: created before the main activity, it sets up the process globals, the file info and
 * file provider classes, the folder that compressed files are saved in and the compression server's address.
 */
public class starter extends Service {
	static starter mostCurrent;
	public static BA processBA;
	private ServiceHelper _service;
	@Override public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// The process globals and sub table are set up only while processBA is still null, so once
		// per process even if the service is created again.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.jallario.pdf.compressor.compress.file.pdf", "com.jallario.pdf.compressor.compress.file.pdf.starter");
			try {
				// main_2 is reached by name through reflection, and any failure there stops the
				// service with an unchecked exception.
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
		// service_create is raised only when the framework helper says the creation should go on.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
			processBA.setActivityPaused(false);
			BA.LogInfo("*** Service (starter) Create ***");
			processBA.raiseEvent(null, "service_create");
		}
	}
	@Override
	public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				BA.LogInfo("** Service (starter) Start **");
			}});
		// START_NOT_STICKY means that if the system kills the service, it is not restarted until
		// something starts it again.
		return android.app.Service.START_NOT_STICKY;
	}
	public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _runtimepermissions = null;
public static com.jallario.pdf.compressor.compress.file.pdf.fileinfo_class _fileinfo = null;
public static com.jallario.pdf.compressor.compress.file.pdf.fileprovider _fileprovider = null;
public static String _folder_save = "";
public static String _storagedir = "";
// the compression server; the Java system property pdf24.server points it elsewhere
public static String _server = "";
// an id comes back as given
public static String  _decodeid(String _id) throws Exception{
return _id;
}
public static String  _process_globals() throws Exception{
_runtimepermissions = new anywheresoftware.b4a.objects.RuntimePermissions();
_fileinfo = new com.jallario.pdf.compressor.compress.file.pdf.fileinfo_class();
_fileprovider = new com.jallario.pdf.compressor.compress.file.pdf.fileprovider();
_folder_save = "Compressed PDF";
_storagedir = "";
_server = System.getProperty("pdf24.server", "https://filetools1.pdf24.org");
return "";
}
public static String  _service_create() throws Exception{
_fileinfo._initialize(processBA,new JavaObject().InitializeContext(processBA));
_fileprovider._initialize(processBA);
// Below Android 10 (Q), the folder is made under the external storage root; from Q on,
// GetSafeDirDefaultExternal gives a folder in the app's own external storage.
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()<android.os.Build.VERSION_CODES.Q) { 
_storagedir = Common.File.Combine(Common.File.getDirRootExternal(),_folder_save);
 }else {
_storagedir = _runtimepermissions.GetSafeDirDefaultExternal(_folder_save);
 };
// Creates the folder so that object_converted and the saves find it.
Common.File.MakeDir(_storagedir,"");
return "";
}
}

/*
 * Runs the main screen of a PDF compression app on the B4A runtime. The Android lifecycle, key,
 * menu, permission and activity-result callbacks at the top are passed on as named events to the
 * static underscore handlers below. A picked PDF is copied into the internal cache and uploaded
 * through uploadservice. upfile_complete then creates a remote compression job, a one-second timer
 * polls its status, and a downloader saves the result before the list tab is refreshed. Static
 * fields hold the job id, flags and ad state between these steps, and long flows are ResumableSub
 * state machines that return at each wait and continue when the awaited event arrives.
 */
package com.jallario.pdf.compressor.compress.file.pdf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.CountingStreams;
import anywheresoftware.b4j.object.JavaObject;

import com.maximus.id.id;
import com.rootsoft.rsasyncdownloader.RSAsyncDownloader;

import de.donmanfred.ProgressHelperWrapper;
import de.donmanfred.SweetAlertDialogWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main_2  extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. The static
	 * handlers reach every view wrapper through it, so they assume an instance that has already
	 * passed afterFirstLayout.
	 */
	public static main_2 mostCurrent;
	/**
	 * Reset in each onCreate and set by WaitForLayout once the root layout has a width. isFirst
	 * stays true only until the first activity_create of the process has been raised.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	/**
	 * Guards initializeProcessGlobals so the process-wide initializers of all modules run once per
	 * process.
	 */
	private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Cached subExists results for the key handlers, null until the first key event of this
     * instance.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
    /**
     * Key arrays for _xordecodebytes: slots 0 to 2 are filled on the first call and kept, while
     * slot 3 is rewritten on every call.
     */
    private static byte[][] bb;

public anywheresoftware.b4a.keywords.Common __c = null;
public static String _banner_unit_id = "";
public static String _inter_unit_id = "";
public static String _open_unit_id = "";
/**
 * Layout mode, 1 or 2. It chooses which tab index shows the converted-file list (1 for mode 1, 2
 * for mode 2) and whether _chinh_tab widens the tab labels to half the screen.
 */
public static int _chedo_phone;
public clssopen_file _openfilehelper = null;
public JavaObject _activityobject = null;
public static JavaObject _activityresultevent;
/**
 * Set just before the main interstitial is shown, so that the activity_resume that follows it
 * skips the adsutils interstitial; activity_resume clears it again.
 */
public static boolean _interstitialpending;
public static CountingStreams.CountingInput _countinginput;
public static String _guidetext = "";
public static RuntimePermissions _runtimepermissions;
public static String _folder_name = "";
public static String _duoi_file_goc = "";
public static String _duoi_file_xuat = "";
public static String _link_tai_may_chu_1 = "";
public static String _generatedfilename = "";
/**
 * Filled from the jobId field of the create-job response in upfile_complete, and read by every
 * status poll and by the download link.
 */
public static String _job_id = "";
public AdViewWrapper _mybaad = null;
public AdViewWrapper.InterstitialAdWrapper _myiad = null;
public static boolean _adsenabled;
public SweetAlertDialogWrapper _sweet_dialog = null;
/**
 * True from the start of a download until asyncdownloader_finished. Overlapping status polls that
 * all report done check it so only one download starts.
 */
public static boolean _downloadisrunning;
public ProgressHelperWrapper _helper_dialog = null;
public LabelWrapper _title_app = null;
public PanelWrapper _pnl_header = null;
public ListViewWrapper _list_file = null;
/**
 * Fires timer_kiemtra_tick every 1000 ms while enabled. It is enabled after a job is created and
 * disabled when a poll reports done or failed.
 */
public static Timer _timer_kiemtra;
public TabStripViewPager _tab_content = null;
public StringUtils _base64 = null;
public ButtonWrapper _cmd_goconverter = null;
public ButtonWrapper _cmd_old_selectfile = null;
public LabelWrapper _lbl_guide_help_old = null;
public ButtonWrapper _cmd_convert_old = null;
public LabelWrapper _lbl_phantram_old = null;
public SpinnerWrapper _spn_configdpi = null;
public SpinnerWrapper _spn_configmode = null;
public ButtonWrapper _cmd_rate = null;
public ButtonWrapper _cmd_policy = null;
public ButtonWrapper _cmd_moreconverter = null;
public PanelWrapper _pnl_empty = null;
public LabelWrapper _lbl_title_config = null;
public file_explorer2019 _dialog_fileselect = null;
public SeekBarWrapper _sb_quality = null;
public LabelWrapper _lbl_picturequa = null;
public PanelWrapper _pnl_setup = null;
public adsutils _adsutils = null;
public AdViewWrapper _topbannerad = null;
public AdViewWrapper.InterstitialAdWrapper _myiad_main = null;
public starter _starter = null;
public downloadservice _downloadservice = null;
public httputils2service_download _httputils2service_download = null;
public httputils2service_uploaddata _httputils2service_uploaddata = null;
public act_pdfreader _act_pdfreader = null;
public uploadservice _uploadservice = null;
public httputils2service _httputils2service = null;

/**
 * Counts an activity module as visible while its mostCurrent is non-null, which holds from
 * onCreate or onResume until onPause clears it.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main_2.mostCurrent != null);
vis = vis | (act_pdfreader.mostCurrent != null);
return vis;}
 /**
  * The flag is set before the initializers run, so a re-entrant call does nothing. A checked
  * exception from any initializer is rethrown unchecked and leaves the flag set, so there is no
  * second attempt.
  */
 public static void initializeProcessGlobals() {
        if (main_2.processGlobalsRun == false) {
	        main_2.processGlobalsRun = true;
	        try {
		        main_2._process_globals();
starter._process_globals();
downloadservice._process_globals();
httputils2service_download._process_globals();
httputils2service_uploaddata._process_globals();
act_pdfreader._process_globals();
uploadservice._process_globals();
httputils2service._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}

private static void initializeGlobals() {
		// Raises "globals", which runs _globals and creates fresh view and helper wrappers on
		// mostCurrent; afterFirstLayout calls it once for each new activity instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])(null));
	}
/**
 * Raises one activity_permissionresult per permission, pairing the name with whether its grant
 * code equals PERMISSION_GRANTED. Raising from a different thread queues the event instead of
 * running it inside this callback, and the event resumes the WaitFor in Check_EX_STORAGE.
 */
public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
for (int i = 0;i < permissions.length;i++) {
Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
processBA.raiseEventFromDifferentThread(null,null,0,"activity_permissionresult", true, o);
            
}
}

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA and loads the handler table from this
		// class. Later creations instead finish the older instance that onPause stored, so at most
		// one instance stays alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.jallario.pdf.compressor.compress.file.pdf", "com.jallario.pdf.compressor.compress.file.pdf.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Keeps the process context marked paused until afterFirstLayout clears the flag and
        // raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView below, or Android throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the activity context reference until afterFirstLayout publishes the one for this
        // instance, so nothing keeps using the previous instance's context.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted from here only when startFromActivity returns true; the
        // helper is also handed wl.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then pins its layout params to
	 * the measured size and runs afterFirstLayout exactly once. It stops quietly if that already
	 * happened or if no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
               return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout, and only the
        // current one may build the activity context.
        if (this != mostCurrent)
			return;
		// Activity context bound to this layout. It is shared through a weak reference, so
		// process-level code does not keep a finished activity alive.
		activityBA = new BA(this, layout, processBA, "com.jallario.pdf.compressor.compress.file.pdf", "com.jallario.pdf.compressor.compress.file.pdf.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so views created for this instance are numbered from zero
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the creation is also announced as SHELL and CREATE events, and the
        // activity wrapper is re-bound afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.jallario.pdf.compressor.compress.file.pdf.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before instance globals, and both come before activity_create,
        // because the handlers read static fields and mostCurrent wrappers together.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity or finish this one and change mostCurrent. In
		// that case the resume event is not raised for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu through reflection so the menu is rebuilt from items added
        // during activity_create; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
            }
        }
	}
	/**
	 * Collects menu items created by the handlers; onCreateOptionsMenu turns them into real menu
	 * entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists; reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added means no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Each click raises "<eventName>_click", lower-cased with the runtime culture, with
            // the item title as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button becomes activity_actionbarhomeclick and is consumed; every other item goes
    // to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's return value is ignored and true is always returned, so the menu is always shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main_2.class;
	}
    /**
     * The hook comes first, then the activity_keypress handler if one exists. On API 18 and up,
     * BACK is posted and reported as consumed at once, so the handler runs after this callback
     * returns; other keys are handled synchronously and consumed only if the handler says so. With
     * no handler, false lets the default behaviour run.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.keyCode = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return false;
    }
    private class HandleKeyDelayed implements Runnable {
        int keyCode;
        public void run() {
            runDirectly(keyCode);
        }
        /**
         * A null or true result consumes the key. A false result for BACK finishes the activity
         * here, because the posted BACK was already reported as consumed. A false result for any
         * other key falls through.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
    @Override 
	 public boolean onKeyDown(int keyCode, KeyEvent event) { 
        boolean res = onKeyDownHandler(keyCode, event);
        if (res)        
            return true;
        else
		    return super.onKeyDown(keyCode, event);
	}
    /**
     * Same order as key-down without posting: the key is consumed when the hook returns true or
     * when activity_keyup returns null or true.
     */
    private Boolean onKeyUpHandler(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return false;
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean res = onKeyUpHandler(keyCode, event);
        if (res)
            return true;
        else
            return super.onKeyUp(keyCode, event);
    }
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before the first layout there is no activity wrapper, and a replaced instance must not
        // raise pause events for the current one.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Closes open message boxes so they do not outlive the paused activity.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        // activity_pause receives whether the activity is finishing, which the log calls
        // UserClosed.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the pause event is still raised, but the instance stays current and
        // is not marked paused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A backgrounded instance is remembered so that the next onCreate can finish it; a
        // finishing one is not.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting delays the resume event until the system callback has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that activity is still
     * mostCurrent, so a resume queued for a replaced instance is dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA passes the result to the IOnActivityResult proxy that _startfilechooser
		// registered; the hook receives only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Passes WebView file-chooser requests and page-load progress on as events. Returning true
	 * from onShowFileChooser means the callback is answered later, which SendResult does.
	 */
	public static class MyChromeClient extends android.webkit.WebChromeClient{
    @Override
    public boolean onShowFileChooser(android.webkit.WebView webView, android.webkit.ValueCallback<android.net.Uri[]> filePathCallback, android.webkit.WebChromeClient.FileChooserParams fileChooserParams) {
            processBA.raiseEventFromUI(this, "showfile_chooser_2019", filePathCallback, fileChooserParams);
        return true;
      }
    
    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {

        processBA.raiseEventFromUI(this, "percent_load_content", newProgress);
    }    
    
}
public void XuLy_Intent(int resultCode, android.content.Intent data) {
String dir = null;
String fullFileName = null;
try {
if (resultCode == Activity.RESULT_OK && 
data != null) { 
Uri uri = data.getData();
if (uri != null) {
String scheme = uri.getScheme();
if ("file".equals(scheme)) {
fullFileName = uri.getPath();
dir = "";
}
else if ("content".equals(scheme))
{
dir = "ContentDir";
fullFileName = uri.toString();
}
}
} } catch (Exception e) {
    throw new RuntimeException(e);
}
// Raised from a different thread so it is queued and resumes the WaitFor("openfile_result") in
// cmd_old_selectfile_Click, whose result array is (success, dir, name).
if (dir != null && fullFileName != null) {
        
        processBA.raiseEventFromDifferentThread(this, null, 0, "openfile_result", 
                false, new Object[]{true, dir, fullFileName});
    }
    else {
         processBA.raiseEventFromDifferentThread(this, null, 0, "openfile_result", 
                false, new Object[]{false, "", ""});
    }
 }
/**
 * Answers the chooser callback with a single Uri, or with null when the result is null, which the
 * WebView treats as a cancelled choice.
 */
public static void SendResult(android.net.Uri result, android.webkit.ValueCallback<android.net.Uri[]> mFilePathCallback){
    if(result != null){
        mFilePathCallback.onReceiveValue(new Uri[]{result});
    } else {
        mFilePathCallback.onReceiveValue(null);
    }
}
/**
 * Sends the same failure triple as XuLy_Intent, so the waiting picker sub also resumes when the
 * picker is cancelled.
 */
public void Cancel_selectFile(){
    
     processBA.raiseEventFromDifferentThread(this, null, 0, "openfile_result", 
                false, new Object[]{false, "", ""});
    
}

    // Starts the intent through the process BA so that the result comes back as an IOnActivityResult event.
    public static String _startfilechooser(IntentWrapper iw) throws Exception {
        // The event proxy, created with prefix "ion", is stored in _activityresultevent, and its
        // events are handled by _ion_event. The method always returns a blank string.
        JavaObject jo = getProcessBaBridge();
        jo.RunMethod("startActivityForResult", new Object[]{(_activityresultevent = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                jo.CreateEvent(processBA, "anywheresoftware.b4a.IOnActivityResult", "ion", Common.Null))).getObject(), iw.getObject()});
        return "";
    }
    /**
     * Class.toString yields "class " plus the qualified name, and stripping that prefix gives the
     * name InitializeStatic expects before the static processBA field is read reflectively.
     */
    public static JavaObject getProcessBaBridge() throws Exception {
JavaObject jo = new JavaObject();
jo.InitializeStatic(anywheresoftware.b4a.BA.ObjectToString(getObject()).substring("class ".length()));
return jo.GetFieldJO("processBA");
    }

/**
 * Starts the create flow as a resumable sub so it can wait for the update check without blocking
 * the UI thread.
 */
public static void _activity_create(boolean _firsttime) throws Exception {
    ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null, _firsttime);
    rsub.resume(processBA, null);
}
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
    main_2 parent;
    boolean _firsttime;
    String _ok = "";

    public ResumableSub_Activity_Create(main_2 parent, boolean _firsttime) {
        this.parent = parent;
        this._firsttime = _firsttime;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    this.state = -1;
                    // The three ad unit ids must be set here, before _load_fistmyads reads
                    // _banner_unit_id, _inter_unit_id and _open_unit_id.
                    _banner_unit_id = starter._decodeid("");
                    _inter_unit_id = starter._decodeid("");
                    _open_unit_id = starter._decodeid("");
                    // The picker helper and the activity JavaObject must be ready before the
                    // picker flow and ion_event use them.
                    mostCurrent._openfilehelper._initialize(processBA);
                    mostCurrent._activityobject.InitializeContext(processBA);
                    mostCurrent._activity.LoadLayout("main_converter_layout", mostCurrent.activityBA);
                    // Tab index 0 holds the picker and settings, and index 1 the compressed-file
                    // list, which matches _chedo_phone 1 set below.
                    mostCurrent._tab_content.LoadLayout("layout_oldconverter",
                            BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(61897)) + " Select File"));
                    _guidetext = mostCurrent._lbl_guide_help_old.getText();
                    _chedo_phone = 1;
                    mostCurrent._spn_configmode.Clear();
                    mostCurrent._spn_configdpi.Clear();
                    // Index 1 preselects DPI "144". The mode spinner's index 1, "Gray", is what
                    // upfile_complete reads to choose the gray colour model.
                    mostCurrent._spn_configdpi.AddAll(Common.ArrayToList(new String[]{"72", "144", "150", "300"}));
                    mostCurrent._spn_configdpi.setSelectedIndex(1);
                    mostCurrent._spn_configmode.AddAll(Common.ArrayToList(new String[]{"No Change", "Gray"}));
                    mostCurrent._spn_configmode.setSelectedIndex(1);
                    mostCurrent._tab_content.LoadLayout("layout_managefile",
                            BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(61754)) + " Compressed"));
                    mostCurrent._pnl_header.setVisible(true);
                    // The timer starts disabled; _bat_dau_kiem_tra_convert enables it once a
                    // compression job exists.
                    _timer_kiemtra.Initialize(processBA, "timer_kiemtra", 1000L);
                    _chinh_tab();
                    _load_fistmyads();
                    Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence("Loading...."));
                    // The progress dialog stays up until check_update completes, and this sub then
                    // resumes at state 1 with its return value in result[0].
                    Common.WaitFor("complete", processBA, this, _check_update());
                    this.state = 1;
                    return;
                case 1:
                    this.state = -1;
                    // check_update may also complete with a boolean
                    _ok = BA.ObjectToString(result[0]);
                    // The permission flow starts only after check_update has returned; if it
                    // opened the store, it has already called Finish on the activity.
                    _request_permission_app();
                    Common.ProgressDialogHide();
                    break;
                default:
                    break;
            }
        }
    }
}
/**
 * The pause event needs no work here.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// Only the write-storage permission is handled. A denial shows a blocking message and asks again,
// so the prompt repeats for as long as the user keeps denying; a grant is only logged.
if ((_permission).equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
if (_result==anywheresoftware.b4a.keywords.Common.False) {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("App need permission to select and save converted files to your phone"),BA.ObjectToCharSequence("Please allow it"),mostCurrent.activityBA);
_runtimepermissions.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("","",0);
 };
 };
return "";
}
public static String  _activity_resume() throws Exception{
try {
// Shows the adsutils interstitial on each resume when ads are enabled, the helper is initialized
// and no main interstitial was just shown. Exceptions are recorded, not thrown, and the flag is
// always cleared, so only one resume is skipped per main interstitial.
if (_interstitialpending==anywheresoftware.b4a.keywords.Common.False && mostCurrent._adsutils.IsInitialized() && _adsenabled==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._adsutils._show_mobileads_interstitial(0);
 };
 } 
       catch (Exception e3) {
			processBA.setLastException(e3); };
_interstitialpending = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Entry point of the storage-permission flow. _callback names a sub in this module that
 * Check_EX_STORAGE calls after a fresh grant.
 */
public static void  _allow_permissiontostorage(final String _callback) throws Exception{
ResumableSub_Allow_PermissionToStorage rsub = new ResumableSub_Allow_PermissionToStorage(null,_callback);
rsub.resume(processBA, null);
}
public static class ResumableSub_Allow_PermissionToStorage extends BA.ResumableSub {
public ResumableSub_Allow_PermissionToStorage(main_2 parent,String _callback) {
this.parent = parent;
this._callback = _callback;
}
main_2 parent;
String _callback;
int _permissionresult = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
// Each "if (true) break" leaves the switch and loops back to the state just set, and states 3 and
// 4 only pass through. When the permission is already held, the flow jumps to state 8 and ends
// without calling the callback.
this.state = 1;
if (true) break;

case 1:
this.state = 8;
if (anywheresoftware.b4a.keywords.Common.Not(starter._runtimepermissions.Check("android.permission.WRITE_EXTERNAL_STORAGE"))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
// The explanation dialog appears only when the rationale check returns true; the button pressed is
// stored but never branched on.
if (_shouldshowrequestpermission_rationale("android.permission.READ_EXTERNAL_STORAGE")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("App need to save downloaded files on your phone, so please allow to continue!"),BA.ObjectToCharSequence("Allow Permissions"),"Allow","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 7;
this._permissionresult = (Integer) result[0];
if (true) break;

case 7:
this.state = 8;
// Hands off to Check_EX_STORAGE whether or not the explanation was shown.
_check_ex_storage(_callback);
 if (true) break;

case 8:
this.state = -1;
if (true) break;

default:
if (true) break;
                }
            }
        }
}
public static void  _check_ex_storage(final String _callback) throws Exception{
ResumableSub_Check_EX_STORAGE rsub = new ResumableSub_Check_EX_STORAGE(null,_callback);
rsub.resume(processBA, null);
}
public static class ResumableSub_Check_EX_STORAGE extends BA.ResumableSub {
public ResumableSub_Check_EX_STORAGE(main_2 parent,String _callback) {
this.parent = parent;
this._callback = _callback;
}
main_2 parent;
String _callback;
String _permission = "";
boolean _result = false;
int _permissionresult = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// If the permission is already held, the flow goes to state 16 and ends, so only the freshly
// granted path reaches CallSubNew.
this.state = 16;
if (anywheresoftware.b4a.keywords.Common.Not(starter._runtimepermissions.Check("android.permission.WRITE_EXTERNAL_STORAGE"))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Requests the permission and waits for activity_permissionresult from onRequestPermissionsResult;
// result[0] is the permission name and result[1] the granted flag.
starter._runtimepermissions.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 4;
this._permission = (String) result[0];
this._result = (Boolean) result[1];
if (true) break;

case 4:
this.state = 15;
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
// After a denial, a true rationale means the system will still show the request, so the user gets
// an explanation and the whole check restarts. Otherwise the request can no longer be shown, and
// the app settings page is opened instead.
if (_shouldshowrequestpermission_rationale("android.permission.READ_EXTERNAL_STORAGE")) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("You denied access to files! Without this access,app cannot save compressed files!\nPlease allow it again!"),BA.ObjectToCharSequence("Permission denied!"),"Allow","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 18;
return;
case 18:
this.state = 12;
this._permissionresult = (Integer) result[0];
// The restart starts a new ResumableSub rather than looping, so each denial that still has a
// rationale adds one more explanation and one more request.
_check_ex_storage(_callback);
 if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("You denied access to files! Without this access,app cannot save compressed files!\nThese setting can now only be changed in the app setting!\nPlease change your app settings"),BA.ObjectToCharSequence("Permission denied!"),"Allow","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 19;
return;
case 19:
this.state = 12;
this._permissionresult = (Integer) result[0];
_getpermission_setting();
 if (true) break;

case 12:
this.state = 15;
 if (true) break;

case 14:
this.state = 15;
// Invokes the callback by name on this module. For example, "Request_Permission_App" reruns
// _request_permission_app, which now finds the permission held.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,main_2.getObject(),_callback);
 if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = -1;
if (true) break;

default:
if (true) break;
                }
            }
        }
}
/**
 * Runs when the download started in timer_kiemtra_tick completes. Switching to the list tab for
 * the current mode (index 1 in mode 1, otherwise 2) fires tab_content_pageselected, which reloads
 * the list; the flag is then cleared and the rate prompt opens.
 */
public static String  _asyncdownloader_finished(String _atpath) throws Exception{
if (mostCurrent._sweet_dialog.IsInitialized()) { 
mostCurrent._sweet_dialog.dismissWithAnimation();};
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Successfull converting. File are saved on Phone/"+_folder_name),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("","Hien sang tab va xin rate",0);
if (_chedo_phone==1) { 
mostCurrent._tab_content.ScrollTo(1,anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._tab_content.ScrollTo(2,anywheresoftware.b4a.keywords.Common.True);
 };
_downloadisrunning = anywheresoftware.b4a.keywords.Common.False;
_cmd_rate_click();
return "";
}
public static String  _asyncdownloader_started() throws Exception{
return "";
}
public static String  _asyncdownloader_update(int _percent) throws Exception{
// _helper_dialog was obtained from the progress dialog in timer_kiemtra_tick, so this relies on
// that dialog having been set up before the download began.
mostCurrent._helper_dialog.setProgress(_percent);
mostCurrent._sweet_dialog.withContentText(("Saving... "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_percent)+" %"));
return "";
}
public static String  _bat_dau_kiem_tra_convert() throws Exception{
// The timer was initialized in Activity_Create; from now on each tick polls the job status.
_timer_kiemtra.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Returns a wrapper so that Activity_Create's WaitFor("complete") receives the sub's return value:
 * true after opening the store, a blank string normally, and "ERROR" when the request failed.
 */
public static Common.ResumableSubWrapper _check_update() throws Exception {
    ResumableSub_check_update rsub = new ResumableSub_check_update(null);
    rsub.resume(processBA, null);
    return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_check_update extends BA.ResumableSub {
    main_2 parent;
    httpjob _j = null;
    IntentWrapper _market = null;
    String _uri = "";

    public ResumableSub_check_update(main_2 parent) {
        this.parent = parent;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            try {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        (_j = new httpjob())._initialize(processBA, "", getObject());
                        _j._download("");
                        // The jobdone event resumes the sub at state 27, which stores the finished
                        // job and moves on to state 1.
                        Common.WaitFor("jobdone", processBA, this, _j);
                        this.state = 27;
                        return;
                    case 1:
                        this.state = 26;
                        if (_j._success) {
                            this.state = 3;
                        } else {
                            this.state = 25;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        break;
                    // Of these consecutive assignments only the final state 6 takes effect. State
                    // 13 is where the guarded block continues, and catchState 12 sends exceptions
                    // there.
                    case 4:
                        this.state = 13;
                        this.catchState = 12;
                        this.state = 6;
                        break;
                    case 6:
                        this.state = 7;
                        this.catchState = 12;
                        break;
                    case 7:
                        this.state = 10;
                        if (!Regex.Split("\n", _j._getstring())[0].trim().equals("0")) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        this.state = 10;
                        _adsenabled = true;
                        break;
                    case 10:
                        this.state = 13;
                        break;
                    case 12:
                        this.state = 13;
                        this.catchState = 0;
                        break;
                    case 13:
                        this.state = 16;
                        this.catchState = 0;
                        if (Regex.Split("\n", _j._getstring())[1].equals("1")) {
                            this.state = 15;
                        }
                        break;
                    case 15:
                        this.state = 16;
                        Common.Msgbox(BA.ObjectToCharSequence(Regex.Split("\n", _j._getstring())[3]),
                                BA.ObjectToCharSequence("Update app"), mostCurrent.activityBA);
                        _market = new IntentWrapper();
                        _uri = Regex.Split("\n", _j._getstring())[2];
                        _market.Initialize("android.intent.action.VIEW", _uri);
                        Common.StartActivity(processBA, _market.getObject());
                        mostCurrent._activity.Finish();
                        _j._release();
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 16:
                        this.state = 23;
                        if (Regex.Split("\n", _j._getstring())[4].equals("1")) {
                            this.state = 18;
                        }
                        break;
                    case 18:
                        this.state = 19;
                        break;
                    case 19: {
                        this.state = 22;
                        int _answer = Common.Msgbox2(BA.ObjectToCharSequence(Regex.Split("\n", _j._getstring())[5]),
                                BA.ObjectToCharSequence("New good apps"), "", "Cancel", "", (Bitmap) Common.Null,
                                mostCurrent.activityBA);
                        // Msgbox2 is the blocking form and returns the pressed button's
                        // DialogInterface constant.
                        if (_answer == DialogInterface.BUTTON_POSITIVE) {
                            this.state = 21;
                        }
                        break;
                    }
                    case 21:
                        this.state = 22;
                        _market = new IntentWrapper();
                        _uri = Regex.Split("\n", _j._getstring())[6];
                        _market.Initialize("android.intent.action.VIEW", _uri);
                        Common.StartActivity(processBA, _market.getObject());
                        mostCurrent._activity.Finish();
                        _j._release();
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 22:
                        this.state = 23;
                        break;
                    case 23:
                        this.state = 26;
                        _j._release();
                        Common.ReturnFromResumableSub(this, "");
                        return;
                    case 25:
                        this.state = 26;
                        _j._release();
                        Common.ReturnFromResumableSub(this, "ERROR");
                        return;
                    case 26:
                        this.state = -1;
                        break;
                    case 27:
                        this.state = 1;
                        _j = (httpjob) result[0];
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // When catchState is 0 the exception is rethrown. Otherwise execution jumps to the
                // catch state and the exception is stored so LastException can report it.
                if (this.catchState == 0) {
                    throw e;
                }
                this.state = this.catchState;
                processBA.setLastException(e);
            }
        }
    }
}
/**
 * Reaches the private tabStrip and tabsContainer fields reflectively. Every TextView tab gets the
 * FontAwesome typeface at size 15, so the glyph characters at the start of the tab titles render.
 * In mode 1 each tab also gets 50%x width, so two tabs fill the screen.
 */
public static String  _chinh_tab() throws Exception{
JavaObject _tabjo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._tab_content);
JavaObject _tabstrip = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _tabjo.GetField("tabStrip"));
_tabstrip.RunMethod("setShouldExpand", new Object[]{false});
_tabstrip.RunMethod("setScrollOffset", new Object[]{Common.DipToCurrent(10)});
Reflection _reflector = new Reflection();
_reflector.Target = _tabjo.GetField("tabStrip");
BA.IterableList _tabscontainer = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
        _reflector.GetField("tabsContainer"));
int _count = _tabscontainer.getSize();
for (int _i = 0; _i < _count; _i++) {
    ConcreteViewWrapper _v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
            _tabscontainer.Get(_i));
    if (_v.getObjectOrNull() instanceof TextView) {
        if (_chedo_phone == 1) {
            _v.setWidth(Common.PerXToCurrent(50.0F, mostCurrent.activityBA));
        }
        LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                _v.getObject());
        _lbl.setTypeface(TypefaceWrapper.getFONTAWESOME());
        _lbl.setTextSize(15.0F);
    }
}
return "";
}
public static String  _cmd_convert_old_click() throws Exception{
// The convert button and settings panel stay hidden during the upload; they come back on upload
// failure, on job failure or when the download starts.
mostCurrent._cmd_convert_old.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_setup.setVisible(anywheresoftware.b4a.keywords.Common.False);
_upload_file();
return "";
}
public static String _cmd_goconverter_click() throws Exception {
    // Scrolls back to the picker tab at index 0, with animation.
    mostCurrent._tab_content.ScrollTo(0, true);
    return "";
}
public static void  _cmd_moreconverter_click() throws Exception{
// Starts the "more apps" prompt as a resumable sub so it can wait for the dialog's answer.
ResumableSub_cmd_moreconverter_Click rsub = new ResumableSub_cmd_moreconverter_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_cmd_moreconverter_Click extends BA.ResumableSub {
public ResumableSub_cmd_moreconverter_Click(main_2 parent) {
this.parent = parent;
}
main_2 parent;
int _result = 0;
IntentWrapper _market = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Thank you for your using my apps, you can see more my apps on Google Play"),BA.ObjectToCharSequence("More apps"),"OK","Cancel","",B4AApplication.getIcon(),processBA,true);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 1;
this._result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
// The three result checks run in sequence, but the result is a single button constant, so at most
// one branch runs: positive opens the store search, while neutral and negative thank the user and
// may show an interstitial.
if (_result == DialogInterface.BUTTON_POSITIVE) {
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
_market = new IntentWrapper();
_market.Initialize("android.intent.action.VIEW","market://search?q=pub:Sample+Developer");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_market.getObject());
 if (true) break;

case 4:
this.state = 7;
if (_result == DialogInterface.BUTTON_NEUTRAL) {
this.state = 6;
}
if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Thank you for your feeback"),anywheresoftware.b4a.keywords.Common.False);
_show_pop();
 if (true) break;

case 7:
this.state = 10;
if (_result == DialogInterface.BUTTON_NEGATIVE) {
this.state = 9;
}
if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Thank you for your feeback"),anywheresoftware.b4a.keywords.Common.False);
_show_pop();
 if (true) break;

case 10:
this.state = -1;
if (true) break;

default:
if (true) break;
            }
        }
    }
}
public static void  _cmd_old_selectfile_click() throws Exception{
// Starts the picker flow as a resumable sub so it can wait for the picker result and the cache
// copy.
ResumableSub_cmd_old_selectfile_Click rsub = new ResumableSub_cmd_old_selectfile_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_cmd_old_selectfile_Click extends BA.ResumableSub {
public ResumableSub_cmd_old_selectfile_Click(main_2 parent) {
this.parent = parent;
}
main_2 parent;
boolean _success = false;
String _dir = "";
String _fullfilename = "";
ContentResolverWrapper.UriWrapper _uri1 = null;
String _file_name_input = "";
Map _mapluu = null;
Map _mapfilechon = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// Opens the system picker and waits for openfile_result, which comes from XuLy_Intent or
// Cancel_selectFile.
_startfilechooser(mostCurrent._openfilehelper._open_file());
anywheresoftware.b4a.keywords.Common.WaitFor("openfile_result", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 1;
this._success = (Boolean) result[0];
this._dir = (String) result[1];
this._fullfilename = (String) result[2];
if (true) break;

case 1:
this.state = 10;
if (_success) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("",_fullfilename,0);
(_uri1 = new ContentResolverWrapper.UriWrapper()).Parse(_fullfilename);
// The display name is looked up from the parsed URI through starter._fileinfo, and _getfilename
// then cuts it to its last path segment.
_file_name_input = _getfilename(starter._fileinfo.getDisplayName((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _uri1.getObject())));
if (true) break;

case 4:
this.state = 7;
// Rejects "ERROR-ERROR", an empty name, "." and "..". A dot name would make the cache copy target
// the cache folder itself or its parent instead of a file.
if ((_file_name_input).equals("ERROR-ERROR") || _file_name_input.length() == 0 || _file_name_input.equals(".") || _file_name_input.equals("..")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Can not select file. Please try again with other picker"),BA.ObjectToCharSequence("Can not select file"),processBA);
anywheresoftware.b4a.keywords.Common.LogImpl("","",0);
// Returning here ends the sub with the message shown; the buttons and the tag are left unchanged.
return;

case 7:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("","Check them co phai la dinh dang file can ko nua nhe",0);
(_mapluu = new Map()).Initialize();
_mapluu.Put("Dir", _dir);
_mapluu.Put("file_name_input", _file_name_input);
_mapluu.Put("FullFileName", _fullfilename);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading PDF file..."),anywheresoftware.b4a.keywords.Common.False);
// Copies the picked file into the internal cache under its display name; the sub resumes at state
// 12 with the success flag, and the upload later reads this copy.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, File.CopyAsync(processBA,BA.ObjectToString(_mapluu.Get("Dir")),BA.ObjectToString(_mapluu.Get("FullFileName")),File.getDirInternalCache(),BA.ObjectToString(_mapluu.Get("file_name_input"))));
this.state = 12;
return;
case 12:
this.state = 10;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("","Success: "+BA.ObjectToString(_success),0);
anywheresoftware.b4a.keywords.Common.LogImpl("","Hien thi ten file va dung luong",0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// A failed copy reuses the state-6 message and ends the sub there.
if (!_success) { this.state = 6; break; }
mostCurrent._lbl_guide_help_old.setText(BA.ObjectToCharSequence("File info: "+File.getDirInternalCache()+"/"+_file_name_input+"\nSize: "+_formatfilesize(File.Size(File.getDirInternalCache(),_file_name_input))));
(_mapfilechon = new Map()).Initialize();
_mapfilechon.Put("thumuc", File.getDirInternalCache());
_mapfilechon.Put("file", _file_name_input);
// The tag map with "thumuc" and "file" is what _upload_file reads. Swapping the buttons leaves
// only Convert visible until the upload ends.
mostCurrent._cmd_convert_old.setTag(_mapfilechon.getObject());
mostCurrent._cmd_convert_old.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cmd_old_selectfile.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("","",0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please select file to convert!"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 10:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("","tien hanh hien thi duong dan file va chuyen thanh nut converter",0);
if (true) break;

default:
if (true) break;
            }
        }
    }
}
public static void  _cmd_policy_click() throws Exception{
// Starts the privacy prompt as a resumable sub so it can wait for the answer.
ResumableSub_cmd_policy_Click rsub = new ResumableSub_cmd_policy_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_cmd_policy_Click extends BA.ResumableSub {
public ResumableSub_cmd_policy_Click(main_2 parent) {
this.parent = parent;
}
main_2 parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to read privacy policy ?"),BA.ObjectToCharSequence("Privacy Policy"),"Yes","Cancel","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
// The browser opens only for the positive button; Cancel ends the sub.
if (_result == DialogInterface.BUTTON_POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,Phone.PhoneIntents.OpenBrowser("https://privacy.example/policy"));
if (true) break;

case 4:
this.state = -1;
if (true) break;

default:
if (true) break;
            }
        }
    }
}
public static void  _cmd_rate_click() throws Exception{
// Starts the rating prompt as a resumable sub so it can wait for the answer.
ResumableSub_cmd_rate_Click rsub = new ResumableSub_cmd_rate_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_cmd_rate_Click extends BA.ResumableSub {
public ResumableSub_cmd_rate_Click(main_2 parent) {
this.parent = parent;
}
main_2 parent;
int _result = 0;
IntentWrapper _market = null;
String _uri = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Thank you for your using, develop Android apps is my interest! So if you like my apps you can rate it 5 stars or give any suggestion to make it better"),BA.ObjectToCharSequence("Thank you for using"),"5 stars","Cancel","Suggestion",B4AApplication.getIcon(),processBA,true);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 1;
this._result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
// Positive opens this package's store page, built from B4AApplication.getPackageName; neutral only
// calls _show_pop; negative thanks the user and then calls _show_pop.
if (_result == DialogInterface.BUTTON_POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_market = new IntentWrapper();
_uri = "market://details?id="+B4AApplication.getPackageName();
_market.Initialize("android.intent.action.VIEW",_uri);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_market.getObject());
 if (true) break;

case 4:
this.state = 7;
if (_result == DialogInterface.BUTTON_NEUTRAL) {
this.state = 6;
}
if (true) break;

case 6:
this.state = 7;
_show_pop();
 if (true) break;

case 7:
this.state = 10;
if (_result == DialogInterface.BUTTON_NEGATIVE) {
this.state = 9;
}
if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Thank you for your feeback"),anywheresoftware.b4a.keywords.Common.False);
_show_pop();
 if (true) break;

case 10:
this.state = -1;
if (true) break;

default:
if (true) break;
            }
        }
    }
}
/**
 * Wraps a plain-text share intent in a chooser; a failure to start it is recorded, not thrown.
 */
public static String  _cmd_share_app_click() throws Exception{
IntentWrapper _in = null;
_in = new IntentWrapper();
_in.Initialize("android.intent.action.SEND","");
_in.PutExtra("android.intent.extra.TEXT","This is a good app "+B4AApplication.getLabelName()+" . Download here: https://play.google.com/store/apps/details?id="+B4AApplication.getPackageName());
_in.SetType("text/plain");
_in.WrapAsIntentChooser("Share App");
try {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_in.getObject());
 } 
       catch (Exception e6) {
			processBA.setLastException(e6); };
return "";
}
/**
 * Picks the power of 1024 below the size. For example, 1,572,864 bytes gives log base 1024 ≈ 2.06,
 * so the exponent is 2 and the divisor 1,048,576. NumberFormat(1.5, 1, 2) then gives "1.5",
 * followed by _units[2]. Zero bytes returns early, because log of 0 is undefined.
 */
public static String _formatfilesize(float _bytes) throws Exception {
    String[] _units = {"", "", "", "", "", "", "", "", ""};
    if (_bytes == 0.0F) {
        return "0 Bytes";
    }
    double _size = Common.Abs(_bytes);
    int _exponent = (int) Common.Floor(Common.Logarithm(_size, 1024.0));
    double _divisor = Common.Power(1024.0, _exponent);
    return Common.NumberFormat(_size / _divisor, 1, 2) + _units[_exponent];
}
public static String _getfilename(String _path) throws Exception {
    // Returns the text after the last '/': "a/b/c.pdf" gives "c.pdf". A path with no slash gives
    // lastIndexOf -1, then start index 0, so the whole string is returned.
    return _path.substring(_path.lastIndexOf("/") + 1);
}
public static String _getpermission_setting() throws Exception {
    // Opens the system details page for this package; Check_EX_STORAGE uses it once the permission
    // request can no longer be shown.
    IntentWrapper _in = new IntentWrapper();
    _in.Initialize("android.settings.APPLICATION_DETAILS_SETTINGS", "package:" + B4AApplication.getPackageName());
    Common.StartActivity(processBA, _in.getObject());
    return "";
}
public static String  _globals() throws Exception{
// Runs once per activity instance. Besides creating fresh wrappers, it resets _adsenabled to false
// and _chedo_phone to 1, so ads come back only when check_update runs again during
// Activity_Create.
mostCurrent._openfilehelper = new clssopen_file();
mostCurrent._activityobject = new JavaObject();
_guidetext = "";
_link_tai_may_chu_1 = "";
_downloadisrunning = false;
mostCurrent._mybaad = new AdViewWrapper();
mostCurrent._myiad = new AdViewWrapper.InterstitialAdWrapper();
mostCurrent._sweet_dialog = new SweetAlertDialogWrapper();
mostCurrent._helper_dialog = new ProgressHelperWrapper();
mostCurrent._title_app = new LabelWrapper();
mostCurrent._pnl_header = new PanelWrapper();
mostCurrent._list_file = new ListViewWrapper();
mostCurrent._tab_content = new TabStripViewPager();
mostCurrent._dialog_fileselect = new file_explorer2019();
mostCurrent._cmd_rate = new ButtonWrapper();
mostCurrent._cmd_policy = new ButtonWrapper();
mostCurrent._cmd_moreconverter = new ButtonWrapper();
mostCurrent._base64 = new StringUtils();
_adsenabled = false;
_chedo_phone = 1;
mostCurrent._cmd_old_selectfile = new ButtonWrapper();
mostCurrent._lbl_guide_help_old = new LabelWrapper();
mostCurrent._cmd_convert_old = new ButtonWrapper();
mostCurrent._lbl_phantram_old = new LabelWrapper();
mostCurrent._lbl_picturequa = new LabelWrapper();
mostCurrent._sb_quality = new SeekBarWrapper();
mostCurrent._pnl_setup = new PanelWrapper();
mostCurrent._spn_configdpi = new SpinnerWrapper();
mostCurrent._spn_configmode = new SpinnerWrapper();
mostCurrent._lbl_title_config = new LabelWrapper();
mostCurrent._pnl_empty = new PanelWrapper();
mostCurrent._cmd_goconverter = new ButtonWrapper();
mostCurrent._adsutils = new adsutils();
mostCurrent._topbannerad = new AdViewWrapper();
mostCurrent._myiad_main = new AdViewWrapper.InterstitialAdWrapper();
return "";
}
public static String _iad_adclosed() throws Exception {
    // Loads the next interstitial as soon as one closes, so a later Show finds one ready.
    mostCurrent._myiad.LoadAd(mostCurrent.activityBA);
    return "";
}
public static String _iad_receivead() throws Exception {
    Common.LogImpl("", "Received", 0);
    return "";
}
public static String  _jobdone(httpjob _j) throws Exception{
return "";
}
public static void  _list_file_itemclick(int _position,Object _value) throws Exception{
// _value is the map Load_Converted_Files attached to the row, with the keys "filename", "date" and
// "size".
ResumableSub_list_file_ItemClick rsub = new ResumableSub_list_file_ItemClick(null,_position,_value);
rsub.resume(processBA, null);
}
public static class ResumableSub_list_file_ItemClick extends BA.ResumableSub {
public ResumableSub_list_file_ItemClick(main_2 parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
main_2 parent;
int _position;
Object _value;
Map _mapfile_hientai = null;
int _choice = 0;
String[] _chucnang = null;
List _menulist = null;
boolean _success = false;
IntentWrapper _in = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_mapfile_hientai = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), _value);
_chucnang = new String[]{"Open","Share","Delete"};
(_menulist = new List()).Initialize();
_menulist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_chucnang));
// _choice indexes Open, Share and Delete as 0, 1 and 2. Any other value matches no branch, and the
// sub ends at state 26.
_choice = id.InputList1(_menulist,"Menu",mostCurrent.activityBA);
if (true) break;

case 1:
this.state = 10;
if (_choice==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The reader takes the file name through its static _mpdf field, which must be set before
// StartActivity. Returning right after _show_pop ends the sub.
act_pdfreader._mpdf = BA.ObjectToString(_mapfile_hientai.Get("filename"));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,act_pdfreader.getObject());
_show_pop();
return;

case 4:
this.state = 9;
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_in.getObject());
if (true) break;

case 8:
this.state = 9;
this.catchState = 0;
if (true) break;

case 9:
this.state = 10;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 29;
return;

case 10:
this.state = 13;
if (_choice==1) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Please wait...."));
// Copies the file from the storage folder into the FileProvider folder so the shared content URI
// resolves; the sub resumes at state 30 with the copy's success flag.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, File.CopyAsync(processBA,starter._storagedir,BA.ObjectToString(_mapfile_hientai.Get("filename")),starter._fileprovider.directory,BA.ObjectToString(_mapfile_hientai.Get("filename"))));
this.state = 30;
return;

case 13:
this.state = 26;
if (_choice==2) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
// Asks before deleting; the answer is stored at state 33 and tested at state 16.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Do you want to delete file "+BA.ObjectToString(_mapfile_hientai.Get("filename"))+" ?"),BA.ObjectToCharSequence("Delete"),"Yes","Cancel","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 33;
return;

case 16:
this.state = 25;
if (_result == DialogInterface.BUTTON_POSITIVE) {
this.state = 18;
}
if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 24;
this.catchState = 23;
this.state = 21;
if (true) break;

case 21:
this.state = 24;
this.catchState = 23;
// Deletes the file and rebuilds the list; any exception goes to state 23, which only logs it.
File.Delete(starter._storagedir, BA.ObjectToString(_mapfile_hientai.Get("filename")));
_load_converted_files();
if (true) break;

case 23:
this.state = 24;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
if (true) break;

case 24:
this.state = 25;
this.catchState = 0;
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = -1;
if (true) break;

case 27:
this.state = 4;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 28;
return;

case 28:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
(_in = new IntentWrapper()).Initialize("android.intent.action.VIEW","");
starter._fileprovider.setFileData(_in, BA.ObjectToString(_mapfile_hientai.Get("filename")));
_in.SetType("application/pdf");
if (true) break;

case 29:
this.state = 10;
_show_pop();
if (true) break;

case 30:
this.state = 13;
_success = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("","Success: "+BA.ObjectToString(_success),0);
// Sleep(0) gives the message queue one pass before the dialog is hidden and the share intent is
// built at state 31.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 31;
return;

case 31:
this.state = 13;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
(_in = new IntentWrapper()).Initialize("android.intent.action.SEND","");
_in.SetType("application/pdf");
_in.PutExtra("android.intent.extra.STREAM",starter._fileprovider.getUri(BA.ObjectToString(_mapfile_hientai.Get("filename"))));
// Without the read-grant flag, the receiving app could not open the content URI passed in
// EXTRA_STREAM.
_in.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_in.getObject());
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 32;
return;

case 32:
this.state = 13;
_show_pop();
if (true) break;

case 33:
this.state = 16;
_result = (Integer) result[0];
if (true) break;

default:
if (true) break;
            }
            } catch (Exception e) {
                if (this.catchState == 0) {
                    throw e;
                }
                this.state = this.catchState;
                processBA.setLastException(e);
            }
        }
    }
}
/**
 * Handles the IOnActivityResult proxy registered by _startfilechooser: _args[0] is the result code
 * and _args[1] the intent. equals compares the boxed code against RESULT_OK, which is -1.
 */
public static Common.ResumableSubWrapper  _ion_event(String _methodname,Object[] _args) throws Exception{
ResumableSub_ion_Event rsub = new ResumableSub_ion_Event(null,_methodname,_args);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ion_Event extends BA.ResumableSub {
public ResumableSub_ion_Event(main_2 parent,String _methodname,Object[] _args) {
this.parent = parent;
this._methodname = _methodname;
this._args = _args;
}
main_2 parent;
String _methodname;
Object[] _args;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (_args[0].equals(Activity.RESULT_OK)) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// Calls XuLy_Intent on the activity by name through _activityobject, which Activity_Create bound
// to the activity context.
mostCurrent._activityobject.RunMethod("XuLy_Intent", new Object[]{_args[0], _args[1]});
if (true) break;

case 5:
this.state = 6;
mostCurrent._activityobject.RunMethod("Cancel_selectFile", (Object[]) anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.LogImpl("","Canceled",0);
if (true) break;

case 6:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.Null);
return;

default:
if (true) break;
            }
        }
    }
}
// Text between the first occurrence of the start marker and the next end marker.
public static String _substringbetween(String _text, String _start, String _end) throws Exception {
    try {
        // Trace: text "a[x]b" with start "[" and end "]" gives indexOf("[") = 1 and indexOf("]",
        // 1) = 3, so substring(1, 3) is "[x", and removing "[" leaves "x". A missing start marker
        // makes the index -1, substring throws, and the blank result is returned.
        return _text.substring(_text.indexOf(_start), _text.indexOf(_end, _text.indexOf(_start))).replace(_start, "");
    } catch (Exception e) {
        processBA.setLastException(e);
        return "";
    }
}
// Text between the last occurrence of the start marker and the next end marker.
public static String _substringbetweenlast(String _text, String _start, String _end) throws Exception {
    try {
        // Trace: "[a][b]" with start "[" and end "]" gives lastIndexOf 3 and the next "]" at 5, so
        // substring(3, 5) is "[b" and the result is "b". replace removes every copy of the start
        // marker inside the slice.
        return _text.substring(_text.lastIndexOf(_start), _text.indexOf(_end, _text.lastIndexOf(_start))).replace(_start, "");
    } catch (Exception e) {
        processBA.setLastException(e);
        return "";
    }
}
public static String  _load_ads() throws Exception{
// The ad unit ids pass through _return_goc before use. The smart banner is pinned to the bottom at
// 90dip high; for example, a 2000px-tall screen at density 2 puts its top at 2000 − 180 = 1820.
mostCurrent._mybaad.Initialize2(mostCurrent.activityBA,"bieungu",_return_goc(""),AdViewWrapper.SIZE_SMART_BANNER);
int _bannerheight = anywheresoftware.b4a.keywords.Common.DipToCurrent(90);
mostCurrent._activity.AddView(mostCurrent._mybaad.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)-_bannerheight,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),_bannerheight);
mostCurrent._mybaad.LoadAd();
mostCurrent._myiad.Initialize(mostCurrent.activityBA,"",_return_goc(""));
mostCurrent._myiad.LoadAd(mostCurrent.activityBA);
return "";
}
public static void  _load_converted_files() throws Exception{
// Rebuilds the list as a resumable sub so the progress dialog can draw before the work starts.
ResumableSub_Load_Converted_Files rsub = new ResumableSub_Load_Converted_Files(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Load_Converted_Files extends BA.ResumableSub {
public ResumableSub_Load_Converted_Files(main_2 parent) {
this.parent = parent;
}
main_2 parent;
object_converted _filetaive = null;
int _i = 0;
Map _mapday = null;
String _chuoidate = "";
int step11;
int limit11;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 22;
this.catchState = 21;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 21;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading......"));
// Sleep(0) lets the progress dialog appear before object_converted is built and the list is
// filled.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 23;
return;
case 23:
this.state = 4;
(_filetaive = new object_converted())._initialize(processBA);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 24;
return;
case 24:
this.state = 4;
mostCurrent._list_file.Clear();
if (true) break;

case 4:
this.state = 19;
if (_filetaive._list_file_converted.IsInitialized()) { 
this.state = 6;
}else {
this.state = 18;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 16;
if (_filetaive._list_file_converted.getSize()>0) { 
this.state = 9;
}else {
this.state = 15;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.NumberToString(_filetaive._list_file_converted.getSize()),0);
if (true) break;

case 10:
this.state = 13;
this.step11 = 1;
// The loop runs i from 0 to size − 1 in steps of 1: state 25 tests, state 12 runs the body and
// state 26 increments. For a size of 3, i takes 0, 1 and 2.
this.limit11 = _filetaive._list_file_converted.getSize()-1;
_i = 0 ;
this.state = 25;
if (true) break;

case 25:
this.state = 13;
if ((this.step11 > 0 && _i <= this.limit11) || (this.step11 < 0 && _i >= this.limit11)) this.state = 12;
if (true) break;

case 26:
this.state = 25;
_i = _i + this.step11 ;
if (true) break;

case 12:
this.state = 26;
_mapday = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), _filetaive._list_file_converted.Get(_i));
// "date" is read as milliseconds and shown as time, then date; "size" is shown as stored.
_chuoidate = DateTime.Time(BA.ObjectToLongNumber(_mapday.Get("date")))+" - "+DateTime.Date(BA.ObjectToLongNumber(_mapday.Get("date")))+". Size: "+BA.ObjectToString(_mapday.Get("size"));
// The row map is attached as the item value, which list_file_itemclick receives. The icon is
// loaded sampled at 150dip from the assets.
mostCurrent._list_file.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(BA.ObjectToString(_mapday.Get(""))+". "+BA.ObjectToString(_mapday.Get("filename"))),BA.ObjectToCharSequence(_chuoidate),anywheresoftware.b4a.keywords.Common.LoadBitmapSample(File.getDirAssets(),"pdf.png",anywheresoftware.b4a.keywords.Common.DipToCurrent(150),anywheresoftware.b4a.keywords.Common.DipToCurrent(150)).getObject(),_mapday.getObject());
mostCurrent._list_file.getTwoLinesAndBitmap().Label.setTextColor(Colors.Black);
mostCurrent._list_file.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.Cyan);
 if (true) break;

case 13:
this.state = 16;
// A filled list replaces the empty-state panel; states 15 and 18 show the panel when the list is
// empty or was never initialized.
mostCurrent._pnl_empty.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._list_file.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 15:
this.state = 16;
mostCurrent._pnl_empty.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._list_file.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 16:
this.state = 19;
if (true) break;

case 18:
this.state = 19;
mostCurrent._pnl_empty.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._list_file.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 19:
this.state = 22;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

// Any exception only hides the dialog, so the list may be left partly filled.
case 21:
this.state = 22;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 22:
this.state = -1;
this.catchState = 0;
if (true) break;

default:
if (true) break;
            }
            } catch (Exception e) {
                if (this.catchState == 0) {
                    throw e;
                }
                this.state = this.catchState;
                processBA.setLastException(e);
            }
        }
    }
}
public static Common.ResumableSubWrapper  _load_fistmyads() throws Exception{
// Returns a wrapper for any caller that waits on it; Activity_Create calls it without waiting.
ResumableSub_Load_FistMyAds rsub = new ResumableSub_Load_FistMyAds(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Load_FistMyAds extends BA.ResumableSub {
public ResumableSub_Load_FistMyAds(main_2 parent) {
this.parent = parent;
}
main_2 parent;
AdViewWrapper.MobileAdsWrapper _mobileads = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
mostCurrent._adsutils._initialize(processBA);
_mobileads = new AdViewWrapper.MobileAdsWrapper();
// Ads are created only after the mobile ads initialization raises mobileads_ready.
anywheresoftware.b4a.keywords.Common.WaitFor("mobileads_ready", processBA, this, _mobileads.Initialize(processBA));
this.state = 1;
return;
case 1:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("","After MobileAds_Ready",Colors.Magenta);
mostCurrent._myiad_main.Initialize(mostCurrent.activityBA,"",_inter_unit_id);
mostCurrent._myiad_main.LoadAd(mostCurrent.activityBA);
mostCurrent._topbannerad.Initialize2(mostCurrent.activityBA,"",_banner_unit_id,AdViewWrapper.SIZE_BANNER);
// The 320x50dip banner is centred horizontally: x = (100%x − 320dip) / 2, so a 1080px screen at
// density 3 gives (1080 − 960) / 2 = 60. Its top sits 1dip below the header.
mostCurrent._activity.AddView(mostCurrent._topbannerad.getObject(),(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(320))/2,mostCurrent._pnl_header.getTop()+mostCurrent._pnl_header.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(1),anywheresoftware.b4a.keywords.Common.DipToCurrent(320),anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
mostCurrent._topbannerad.LoadAd();
mostCurrent._adsutils._setupopenad(_open_unit_id,getObject(),"");
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, "XONG");
return;

default:
if (true) break;
            }
        }
    }
}
public static void  _main_fads_show() throws Exception{
// Starts the interstitial display as a resumable sub so it can pause after Show.
ResumableSub_Main_FADS_Show rsub = new ResumableSub_Main_FADS_Show(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Main_FADS_Show extends BA.ResumableSub {
public ResumableSub_Main_FADS_Show(main_2 parent) {
this.parent = parent;
}
main_2 parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (mostCurrent._myiad_main.getReady()) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// The flag is set before Show, so the activity_resume that follows closing the ad skips the
// adsutils interstitial. The one-second sleep comes before the reload.
_interstitialpending = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._myiad_main.Show(mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 12;
return;
case 12:
this.state = 6;
if (true) break;

case 5:
this.state = 6;
if (true) break;

case 6:
this.state = 11;
this.catchState = 10;
this.state = 8;
if (true) break;

case 8:
this.state = 11;
this.catchState = 10;
// Loads the next ad whether or not one was shown; failures are caught at state 10 and ignored.
mostCurrent._myiad_main.LoadAd(mostCurrent.activityBA);
if (true) break;

case 10:
this.state = 11;
this.catchState = 0;
if (true) break;

case 11:
this.state = -1;
this.catchState = 0;
if (true) break;

default:
if (true) break;
            }
            } catch (Exception e) {
                if (this.catchState == 0) {
                    throw e;
                }
                this.state = this.catchState;
                processBA.setLastException(e);
            }
        }
    }
}
// Decodes an obfuscated string in place by XOR-ing it with keys taken from the package data and the given seed.
public static String _xordecodebytes(final byte[] _data, final int _n) throws Exception {
    // The work is done in the instance initializer of an anonymous Runnable that is built and
    // discarded; run is empty. Each key array is applied across the whole input, index pos modulo
    // the key length. Because XOR commutes, key order does not matter, and applying the same keys
    // again restores the input. The caller's array is changed in place.
    new Runnable() {
        {
            int _seed = _n / 3 + 143476;
            if (main_2.bb == null) {
                main_2.bb = new byte[4][];
                main_2.bb[0] = BA.packageName.getBytes("UTF8");
                main_2.bb[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName
                        .getBytes("UTF8");
                if (main_2.bb[1].length == 0) {
                    main_2.bb[1] = "".getBytes("UTF8");
                }
                main_2.bb[2] = new byte[]{(byte) BA.applicationContext.getPackageManager()
                        .getPackageInfo(BA.packageName, 0).versionCode};
            }
            // Slot 3 holds the seed as four big-endian bytes. For example, n = 913927 gives 913927
            // / 3 = 304642 with integer division, so the seed is 448118.
            main_2.bb[3] = new byte[]{(byte) (_seed >>> 24), (byte) (_seed >>> 16), (byte) (_seed >>> 8), (byte) _seed};
            for (int _key = 0; _key < 4; _key++) {
                int _pos = 0;
                try {
                    while (_pos < _data.length) {
                        _data[_pos] ^= main_2.bb[_key][_pos % main_2.bb[_key].length];
                        _pos++;
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }

        @Override
        public void run() {}
    };
    return new String(_data, "UTF8");
}
public static String _process_globals() throws Exception {
    // Runs once per process through initializeProcessGlobals. The folder name and the two
    // extension strings are produced by _xordecodebytes with a different seed each.
    _banner_unit_id = "";
    _inter_unit_id = "";
    _open_unit_id = "";
    _interstitialpending = false;
    _activityresultevent = new JavaObject();
    _countinginput = new CountingStreams.CountingInput();
    _runtimepermissions = new RuntimePermissions();
    _folder_name = _xordecodebytes(new byte[]{}, 913927);
    _duoi_file_goc = _xordecodebytes(new byte[]{}, 819321);
    _duoi_file_xuat = _xordecodebytes(new byte[]{}, 299085);
    _generatedfilename = "";
    _job_id = "";
    _timer_kiemtra = new Timer();
    return "";
}
// Random lowercase letters a-z.
public static String _random_chu(int _length) throws Exception {
    StringBuilderWrapper _sb = new StringBuilderWrapper();
    _sb.Initialize();
    for (int _i = 1; _i <= _length; _i++) {
        // Rnd excludes its upper bound, so each character code falls in 97 to 122. A length of 0
        // or less skips the loop and returns an empty string.
        _sb.Append(BA.ObjectToString(Common.Chr(Common.Rnd(97, 123))));
    }
    return _sb.ToString();
}
public static double _random_so(double _min, double _max, int _decimals, boolean _nonzero) throws Exception {
    // Trace for (1, 1000, 0, true): low 1, high 1000, fraction 0, and Rnd(0, 999) gives 0 to 998,
    // so the value lies in 1 to 999. Equal bounds return low at once, and swapped bounds are put
    // in order first. A zero result with _nonzero set draws again recursively.
    double _low = Common.Round(_min);
    double _high = Common.Round(_max);
    double _fraction;
    if (_decimals > 0) {
        double _scale = Common.Power(10.0, _decimals);
        double _randomfraction = Common.Rnd(0, (int) _scale);
        _fraction = _randomfraction / Common.Power(10.0, _decimals);
    } else {
        _fraction = 0.0;
    }
    if (_low == _high) {
        return _low;
    }
    if (_low > _high) {
        double _swap = _low;
        _low = _high;
        _high = _swap;
    }
    double _whole = Common.Rnd(0, (int) (_high - _low));
    double _value = _whole + _low + _fraction;
    if (_value == 0.0 && _nonzero) {
        return _random_so(_low, _high, _decimals, _nonzero);
    }
    return _value;
}
public static String _request_permission_app() throws Exception {
    // Creates the save folder under the external root only below Android 10 (API 29) when the
    // permission is held. Without the permission, it starts the permission flow, which calls this
    // method again by name after a grant.
    if (starter._runtimepermissions.Check("android.permission.WRITE_EXTERNAL_STORAGE")) {
        if (Phone.getSdkVersion() < Build.VERSION_CODES.Q) {
            Common.LogImpl("", "allowed to save", 0);
            File.MakeDir(File.getDirRootExternal(), starter._folder_save);
        }
    } else {
        _allow_permissiontostorage("Request_Permission_App");
    }
    return "";
}
// Base64 decoded twice.
public static String  _return_goc(String _base64string) throws Exception{
// Decodes Base64 twice, reading the middle result as UTF-8 text. _load_ads applies it to the ad
// unit ids, and input that is not valid Base64 fails inside DecodeBase64.
byte[] _buffer64binarystream = mostCurrent._base64.DecodeBase64(_base64string);
String _decodedonce = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer64binarystream,0,_buffer64binarystream.length,"UTF8");
byte[] _originalmessagebytes = mostCurrent._base64.DecodeBase64(_decodedonce);
return anywheresoftware.b4a.keywords.Common.BytesToString(_originalmessagebytes,0,_originalmessagebytes.length,"UTF8");
}
public static String _sb_quality_valuechanged(int _value, boolean _userchanged) throws Exception {
    // For example, a value of 75 shows "Image quality" with "(75%)" on the second line.
    mostCurrent._lbl_picturequa.setText(BA.ObjectToCharSequence("Image quality\n(" + BA.NumberToString(_value) + "%)"));
    return "";
}
public static boolean _shouldshowrequestpermission_rationale(String _permission) throws Exception {
    // Delegates to ActivityCompat.shouldShowRequestPermissionRationale with the context from
    // processBA. The permission flows use its answer to choose between asking again and sending
    // the user to the settings page.
    JavaObject _context = new JavaObject();
    _context.InitializeContext(processBA);
    JavaObject _activitycompat = new JavaObject();
    _activitycompat.InitializeStatic("androidx.core.app.ActivityCompat");
    return BA.ObjectToBoolean(_activitycompat.RunMethod("shouldShowRequestPermissionRationale",
            new Object[]{_context.getObject(), _permission}));
}
public static String  _show_pop() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Cho phep hien quang cao "+BA.ObjectToString(_adsenabled),0);
// Every interstitial request in this module passes through this gate, so nothing shows while
// _adsenabled is false.
if (_adsenabled==anywheresoftware.b4a.keywords.Common.True) { 
_main_fads_show();
 };
return "";
}
public static void  _showfiledialog2019_old() throws Exception{
// Starts the built-in file-browser flow as a resumable sub so the dialog can be sized after a
// short yield.
ResumableSub_showfiledialog2019_old rsub = new ResumableSub_showfiledialog2019_old(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_showfiledialog2019_old extends BA.ResumableSub {
public ResumableSub_showfiledialog2019_old(main_2 parent) {
this.parent = parent;
}
main_2 parent;
String _tmchon = "";
String _tfchon = "";
Map _mapfilechon = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
mostCurrent._dialog_fileselect._initialize(mostCurrent.activityBA,mostCurrent._activity,File.getDirRootExternal(),_duoi_file_goc,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,"");
// Sleep(0) lets the dialog finish initializing before its rectangle and colours are set at state
// 18.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 18;
return;
case 18:
this.state = 1;
mostCurrent._dialog_fileselect._dialogrect.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent(25));
mostCurrent._dialog_fileselect._dialogrect.setRight(anywheresoftware.b4a.keywords.Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - anywheresoftware.b4a.keywords.Common.DipToCurrent(25));
mostCurrent._dialog_fileselect._dialogrect.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent(10));
mostCurrent._dialog_fileselect._dialogrect.setBottom(anywheresoftware.b4a.keywords.Common.PerYToCurrent(95.0F, mostCurrent.activityBA));
mostCurrent._dialog_fileselect._colorbackground = Colors.White;
mostCurrent._dialog_fileselect._colordivider = Colors.RGB(128, 128, 128);
mostCurrent._dialog_fileselect._fastscrollenabled = false;
mostCurrent._dialog_fileselect._colortext = Colors.Black;
mostCurrent._dialog_fileselect._colortitle = Colors.Black;
mostCurrent._dialog_fileselect._colorsubtext = Colors.Gray;
mostCurrent._dialog_fileselect._colorbutton = Colors.White;
mostCurrent._dialog_fileselect._showdialog();
if (true) break;

case 1:
this.state = 17;
// The selection is read right after _showdialog returns. A cancelled dialog or an empty ChosenFile
// shows the "select file" toast instead.
if (!mostCurrent._dialog_fileselect._dialog.Canceled && !mostCurrent._dialog_fileselect._dialog.ChosenFile.equals("")) {
this.state = 3;
}else {
this.state = 16;
}
if (true) break;

case 3:
this.state = 4;
_tmchon = mostCurrent._dialog_fileselect._dialog.ChosenPath;
_tfchon = mostCurrent._dialog_fileselect._dialog.ChosenFile;
anywheresoftware.b4a.keywords.Common.LogImpl("","co the lay thang luon o day",0);
anywheresoftware.b4a.keywords.Common.LogImpl("",_tmchon+"/"+_tfchon,0);
if (true) break;

case 4:
this.state = 9;
// 104857600 bytes is 100 × 1024 × 1024. Larger files only get a message, and the buttons stay as
// they were.
if (File.Size(_tmchon,_tfchon)>104857600L) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Sorry because our server is limit, file size now max is <=100MB\nPlease use other file or split it to convert"),BA.ObjectToCharSequence("File is too large >100MB"),mostCurrent.activityBA);
 if (true) break;

case 8:
this.state = 9;
mostCurrent._lbl_guide_help_old.setText(BA.ObjectToCharSequence("File info: "+_tmchon+"/"+_tfchon+"\nSize: "+_formatfilesize(File.Size(_tmchon,_tfchon))));
(_mapfilechon = new Map()).Initialize();
_mapfilechon.Put("thumuc", _tmchon);
_mapfilechon.Put("file", _tfchon);
mostCurrent._cmd_convert_old.setTag(_mapfilechon.getObject());
mostCurrent._cmd_convert_old.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cmd_old_selectfile.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 9:
this.state = 14;
// An interstitial may follow either outcome once a file has been chosen, if ads are enabled.
if (_adsenabled) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 14;
_show_pop();
 if (true) break;

case 14:
this.state = 17;
if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please select file to convert"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 17:
this.state = -1;
if (true) break;

default:
if (true) break;
    }
      }
}
}

public static String _tab_content_pageselected(int _position) throws Exception {
    // && binds tighter than ||, so the list reloads for page 1 in mode 1 or page 2 in mode 2, the
    // tab that holds the list.
    if (_position == 1 && _chedo_phone == 1 || _position == 2 && _chedo_phone == 2) {
        _load_converted_files();
    }
    return "";
}
public static void  _timer_kiemtra_tick() throws Exception{
// Every tick starts a new sub. With a one-second timer and a two-minute request timeout, several
// polls can be in flight at the same time.
ResumableSub_timer_kiemtra_Tick rsub = new ResumableSub_timer_kiemtra_Tick(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_timer_kiemtra_Tick extends BA.ResumableSub {
public ResumableSub_timer_kiemtra_Tick(main_2 parent) {
this.parent = parent;
}
main_2 parent;
httpjob _j2 = null;
RSAsyncDownloader _asyncdownloader = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_j2 = new httpjob();
_j2._initialize(processBA,"",getObject());
_j2._download(starter._server+"/client.php?action=getStatus&jobId="+_job_id);
// The request sets a two-minute timeout and browser-style headers before the sub waits for
// jobdone, which resumes it at state 21.
_j2._getrequest().setTimeout(2*60*1000);
_j2._getrequest().SetHeader("Host","tools.pdf24.org");
_j2._getrequest().SetHeader("Origin","https://tools.pdf24.org/en/compress-pdf");
_j2._getrequest().SetHeader("Referer","https://tools.pdf24.org/en/compress-pdf");
_j2._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:71.0) Gecko/20100101 Firefox/71.0");
_j2._getrequest().setTimeout(2*60*1000);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (_j2));
this.state = 21;
return;
case 21:
this.state = 1;
_j2 = (httpjob) result[0];
if (true) break;

case 1:
this.state = 20;
if (_j2._success) { 
this.state = 3;
}else {
this.state = 19;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("",_j2._getstring(),0);
if (true) break;

case 4:
this.state = 17;
// The lower-cased body is searched for marker text rather than parsed as JSON. On "failed", the
// timer stops and the picker screen is restored with the saved guide text.
if (_j2._getstring().toLowerCase().contains("\"status\":\"failed\",\"")) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 17;
_timer_kiemtra.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Sorry has an error when converting. May be PDF file is corrupt! Please select other PDF or use with new compressor tab!!"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._lbl_phantram_old.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_guide_help_old.setText(BA.ObjectToCharSequence(_guidetext));
mostCurrent._cmd_convert_old.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cmd_old_selectfile.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl_setup.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 8:
this.state = 9;
if (true) break;

case 9:
this.state = 16;
if (_j2._getstring().toLowerCase().contains("\"status\":\"done\",\"")) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
_timer_kiemtra.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("","Da chuyen doi xong. Tien hanh download ve nao",0);
// On "done", the timer stops and the download link is built from the same server and _job_id.
_link_tai_may_chu_1 = starter._server+"/download.php?jobId="+_job_id;
 if (true) break;

case 12:
this.state = 15;
// A download already in progress means an earlier poll already handled "done", so a later
// overlapping response starts nothing.
if (_downloadisrunning==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
mostCurrent._sweet_dialog.Initialize(mostCurrent.activityBA,"Alert");
mostCurrent._sweet_dialog.setAlertType(mostCurrent._sweet_dialog.getTypeProgress());
// The progress helper taken from this dialog is what asyncdownloader_update updates with each
// percentage.
mostCurrent._helper_dialog = (ProgressHelperWrapper) AbsObjectWrapper.ConvertToWrapper(new ProgressHelperWrapper(), mostCurrent._sweet_dialog.getProgressHelper());
mostCurrent._sweet_dialog.showContentText(anywheresoftware.b4a.keywords.Common.True).showCancelButton(anywheresoftware.b4a.keywords.Common.True).withCancelText("Cancel").withContentText("Starting...").withTitleText("Download").show();
_asyncdownloader = new RSAsyncDownloader();
_asyncdownloader.Initialize(processBA,"AsyncDownloader");
// The name is six random letters, a whole number from 1 to 999 and the current time in
// milliseconds, with _duoi_file_xuat added as the extension below.
_generatedfilename = _random_chu(6)+BA.NumberToString(_random_so(1.0,1000.0,0,anywheresoftware.b4a.keywords.Common.True))+BA.NumberToString(DateTime.getNow());
_asyncdownloader.setFileName(_generatedfilename+_duoi_file_xuat);
_asyncdownloader.setDirectory(starter._storagedir);
// The download goes into starter._storagedir and reports through the AsyncDownloader events; the
// picker UI is reset right away instead of after the download finishes.
_asyncdownloader.Download(_link_tai_may_chu_1);
_downloadisrunning = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._cmd_old_selectfile.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cmd_convert_old.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_setup.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbl_phantram_old.setText(BA.ObjectToCharSequence(""));
mostCurrent._lbl_guide_help_old.setText(BA.ObjectToCharSequence(_guidetext));
 if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 20;
if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = -1;
// Every path ends here, so the poll job is always released. A failed request leaves the timer
// running, and the next tick polls again.
_j2._release();
if (true) break;

default:
if (true) break;
            }
        }
    }
}
public static void  _upfile_complete(final httpjob_uploaddata _job) throws Exception{
// Raised through the "upfile" event name that _upload_file gave uploadservice, once the multipart
// upload job has finished.
ResumableSub_upfile_Complete rsub = new ResumableSub_upfile_Complete(null,_job);
rsub.resume(processBA, null);
}
public static class ResumableSub_upfile_Complete extends BA.ResumableSub {
public ResumableSub_upfile_Complete(main_2 parent,httpjob_uploaddata _job) {
this.parent = parent;
this._job = _job;
}
main_2 parent;
httpjob_uploaddata _job;
String _ndungjsonlistfile = "";
String _ndungjsonpost = "";
httpjob _jcreatejob = null;
JSONParser _parser = null;
Map _root = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 18;
this.catchState = 17;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 17;
// The upload response text is inserted unchanged as the JSON "files" value of the create-job
// request.
_ndungjsonlistfile = _job._getstring();
if (true) break;

case 4:
this.state = 9;
if (mostCurrent._spn_configmode.getSelectedIndex()==1) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
// For example, files ["x"], dpi 144 and quality 75 give
// {"action":"compressPdf","files":["x"],"dpi":144,"imageQuality":75,"mode":"normal","colorModel":"gray"}.
// Any other mode index takes the state-8 body instead.
_ndungjsonpost = "{\"action\":\"compressPdf\",\"files\":"+_ndungjsonlistfile+",\"dpi\":"+mostCurrent._spn_configdpi.getSelectedItem()+",\"imageQuality\":"+BA.NumberToString(mostCurrent._sb_quality.getValue())+",\"mode\":\"normal\",\"colorModel\":\"gray\"}";
 if (true) break;

case 8:
this.state = 9;
_ndungjsonpost = "{\"action\":\"compressPdf\",\"files\":"+_ndungjsonlistfile+",\"dpi\":"+mostCurrent._spn_configdpi.getSelectedItem()+",\"imageQuality\":"+BA.NumberToString(mostCurrent._sb_quality.getValue())+",\"mode\":\"normal\",\"colorModel\":\"\"}";
 if (true) break;

case 9:
this.state = 10;
_jcreatejob = new httpjob();
_jcreatejob._initialize(processBA,"",getObject());
_jcreatejob._poststring(starter._server+"/client.php",_ndungjsonpost);
// 10 × 1000 × 1000 ms is 10,000,000 ms, about 2.8 hours.
_jcreatejob._getrequest().setTimeout(10*1000*1000);
_jcreatejob._getrequest().SetContentType("application/json");
_jcreatejob._getrequest().SetHeader("Accept","*/*");
_jcreatejob._getrequest().SetHeader("Accept-Encoding","gzip, deflate, br");
_jcreatejob._getrequest().SetHeader("Accept-Language","");
_jcreatejob._getrequest().SetHeader("Connection","keep-alive");
_jcreatejob._getrequest().SetHeader("Content-Type","application/json");
_jcreatejob._getrequest().SetHeader("Sec-Fetch-Mode","cors");
_jcreatejob._getrequest().SetHeader("Sec-Fetch-Site","same-site");
_jcreatejob._getrequest().SetHeader("Host","filetools1.pdf24.org");
_jcreatejob._getrequest().SetHeader("Origin","https://tools.pdf24.org");
_jcreatejob._getrequest().SetHeader("Referer","https://tools.pdf24.org/en/compress-pdf");
_jcreatejob._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/79.0.3945.130 Safari/537.36");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (_jcreatejob));
this.state = 19;
return;
case 19:
this.state = 10;
_jcreatejob = (httpjob) result[0];
if (true) break;

case 10:
this.state = 15;
if (_jcreatejob._success) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
_parser = new JSONParser();
_parser.Initialize(_jcreatejob._getstring());
_root = _parser.NextObject();
// jobId from the parsed response becomes the key for every status poll and for the download
// started by the timer.
_job_id = BA.ObjectToString(_root.Get("jobId"));
anywheresoftware.b4a.keywords.Common.LogImpl("","Da tai thanh cong va lay duoc id, tien hanh tiker kiem tra xem da ok chua?",0);
mostCurrent._lbl_phantram_old.setText(BA.ObjectToCharSequence("Compressing PDF......."));
anywheresoftware.b4a.keywords.Common.LogImpl("","Tien hanh check nao",0);
_bat_dau_kiem_tra_convert();
 if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Sorry has an error when upload. Please connect to Internet and try again!"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._lbl_phantram_old.setText(BA.ObjectToCharSequence(""));
mostCurrent._cmd_convert_old.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cmd_old_selectfile.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 15:
this.state = 18;
// Both the upload job and the create-job request are released on the normal path.
_job._release();
_jcreatejob._release();
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
_job._release();
// _jcreatejob is still null if the exception happened before state 9, which is why it is checked
// before release.
if (_jcreatejob != null) _jcreatejob._release();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Sorry has an error when upload. Please connect to Internet and try again!"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
mostCurrent._lbl_phantram_old.setText(BA.ObjectToCharSequence(""));
mostCurrent._cmd_convert_old.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cmd_old_selectfile.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
if (true) break;

default:
if (true) break;
            }
            } catch (Exception e) {
                if (this.catchState == 0) {
                    throw e;
                }
                this.state = this.catchState;
                processBA.setLastException(e);
            }
        }
    }
}
public static String  _upfile_progress(long _bytessent,long _totalsize) throws Exception{
// For example, 512,000 of 1,024,000 bytes gives 50 for the percentage, 500 for the KB sent and
// 1000 for the KB total, each formatted with no decimals.
mostCurrent._lbl_phantram_old.setText(BA.ObjectToCharSequence(("Uploading "+anywheresoftware.b4a.keywords.Common.NumberFormat(((double)(_bytessent)/_totalsize)*100,0,0)+"%-"+anywheresoftware.b4a.keywords.Common.NumberFormat((double)(_bytessent)/1024,0,0)+""+anywheresoftware.b4a.keywords.Common.NumberFormat((double)(_totalsize)/1024,0,0)+"")));
return "";
}
public static String  _upload_file() throws Exception{
Map _mapfileupload = null;
uploadservice._uploaddata _dta = null;
// Reads the tag map set by the picker flow. uploadservice later calls back through the "upfile"
// event name on this module, which is the Target.
_mapfileupload = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), mostCurrent._cmd_convert_old.getTag());
_dta = new uploadservice._uploaddata();
_dta.url = "";
_dta.EventName = "upfile";
_dta.Target = getObject();
_dta.thumuc = BA.ObjectToString(_mapfileupload.Get("thumuc"));
_dta.tenfile = BA.ObjectToString(_mapfileupload.Get("file"));
// CallSubDelayed2 queues the call and runs StartUpload_MultiPart_PDF in uploadservice with _dta
// once that service is ready.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,uploadservice.getObject(),"StartUpload_MultiPart_PDF",_dta);
return "";
}
/**
 * Empty subs matching the names of the events the resumable subs wait on with WaitFor, such as
 * complete, mobileads_ready, msgbox_result and openfile_result.
 */
public static void _complete(String _result) throws Exception {}
public static void _mobileads_ready() throws Exception {}
public static void _msgbox_result(int _result) throws Exception {}
public static void _openfile_result(boolean _success, String _dir, String _fullfilename) throws Exception {}
/**
 * Always returns a blank string and ignores its argument.
 */
public static String _show_result(String _result) throws Exception {
    return "";
}
}

/*
 * Renders every page of the PDF named by _mpdf in starter._storagedir into a full-width bitmap and
 * stacks the bitmaps in a vertical list inside a scroll view. onCreate builds the framework
 * objects and raises activity_create, which runs _activity_create. That sub reaches the activity
 * only through mostCurrent, so mostCurrent is set before the event. _mpdf must hold the file name
 * before the activity starts.
 */
package com.jallario.pdf.compressor.compress.file.pdf;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

/**
 * Shows the compressed file _mpdf (a name in starter._storagedir): every page rendered by PdfRenderer, one
 * picture per page in a scrolling view. Back closes it.
 */
public class act_pdfreader extends AppCompatActivity implements B4AActivity{
	public static act_pdfreader mostCurrent;
	public static BA processBA;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is static, so it is built and its sub table loaded once per process; each new
		// activity instance only gets a new activityBA.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.jallario.pdf.compressor.compress.file.pdf", "com.jallario.pdf.compressor.compress.file.pdf.act_pdfreader");
			processBA.loadHtSubs(this.getClass());
		}
		layout = new BALayout(this);
		setContentView(layout);
		activityBA = new BA(this, layout, processBA, "com.jallario.pdf.compressor.compress.file.pdf", "com.jallario.pdf.compressor.compress.file.pdf.act_pdfreader");
		// A weak reference lets the process-wide BA reach the current activity without keeping a
		// destroyed one alive.
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
		_activity = new ActivityWrapper(activityBA, "activity");
		BA.LogInfo("** Activity (act_pdfreader) Create **");
		processBA.raiseEvent2(null, true, "activity_create", false, true);
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
	}
	@Override
	public void onPause() {
		super.onPause();
		mostCurrent = null;
	}
	public void addMenuItem(B4AMenuItem item) {
	}
	public static Class<?> getObject() {
		return act_pdfreader.class;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static String _mpdf = "";
public static String  _process_globals() throws Exception{
_mpdf = "";
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
ScrollView _scroll = new ScrollView(mostCurrent);
LinearLayout _pages = new LinearLayout(mostCurrent);
_pages.setOrientation(LinearLayout.VERTICAL);
_scroll.addView(_pages);
// The full screen width in pixels, which every page bitmap takes.
int _width = Common.PerXToCurrent(100.0F,mostCurrent.activityBA);
PdfRenderer _renderer = new PdfRenderer(ParcelFileDescriptor.open(new java.io.File(starter._storagedir,_mpdf),ParcelFileDescriptor.MODE_READ_ONLY));
for (int _i = 0; _i < _renderer.getPageCount(); _i++) {
PdfRenderer.Page _page = _renderer.openPage(_i);
// The height keeps the page's aspect ratio: a 612 by 792 page on a 1080 pixel wide screen gives
// 1080 * 792 / 612 = 1397.6, cut to 1397.
Bitmap _bmp = Bitmap.createBitmap(_width,(int) ((double) _width * _page.getHeight() / _page.getWidth()),Bitmap.Config.ARGB_8888);
_page.render(_bmp,null,null,PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
// PdfRenderer allows only one open page at a time, so each page is closed before the next is
// opened.
_page.close();
ImageView _iv = new ImageView(mostCurrent);
_iv.setImageBitmap(_bmp);
_iv.setAdjustViewBounds(true);
_pages.addView(_iv);
}
_renderer.close();
mostCurrent._activity.AddView(_scroll,0,0,_width,Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
return "";
}
}

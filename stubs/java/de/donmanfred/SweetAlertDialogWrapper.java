// Stand-in for the B4A library class de.donmanfred.SweetAlertDialogWrapper: a plain progress dialog with a
// title, a text, a bar and a Cancel button.
package de.donmanfred;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Backs the dialog with a horizontal ProgressDialog capped at 100; setAlertType and
 * showContentText ignore their arguments, and Cancel has no listener.
 */
public class SweetAlertDialogWrapper extends AbsObjectWrapper<ProgressDialog> {
	public void Initialize(BA ba, String eventName) {
		ProgressDialog d = new ProgressDialog(ba.getContext());
		d.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		d.setMax(100);
		setObject(d);
	}

	public int getTypeProgress() {
		return 5;
	}

	public void setAlertType(int type) {
	}

	public SweetAlertDialogWrapper showContentText(boolean show) {
		return this;
	}

	public SweetAlertDialogWrapper showCancelButton(boolean show) {
		getObject().setCancelable(show);
		return this;
	}

	public SweetAlertDialogWrapper withCancelText(String text) {
		getObject().setButton(DialogInterface.BUTTON_NEGATIVE, text, (DialogInterface.OnClickListener) null);
		return this;
	}

	public SweetAlertDialogWrapper withContentText(String text) {
		getObject().setMessage(text);
		return this;
	}

	public SweetAlertDialogWrapper withTitleText(String text) {
		getObject().setTitle(text);
		return this;
	}

	public void show() {
		getObject().show();
	}

	public void dismissWithAnimation() {
		getObject().dismiss();
	}

	public Object getProgressHelper() {
		return getObject();
	}
}

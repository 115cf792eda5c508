// Stand-in for the B4A library class de.donmanfred.ProgressHelperWrapper: the bar of a
// SweetAlertDialogWrapper.
package de.donmanfred;

import android.app.ProgressDialog;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ProgressHelperWrapper extends AbsObjectWrapper<ProgressDialog> {
	public void setProgress(int percent) {
		getObject().setProgress(percent);
	}
}

// Stand-in for the B4A library class com.maximus.id.id: modal input dialogs.
package com.maximus.id;

import android.app.AlertDialog;
import android.content.DialogInterface;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;

public class id {
	/** Shows the items and returns the chosen index, or -3 when cancelled. */
	public static int InputList1(List items, String title, BA ba) {
		final int[] result = {DialogInterface.BUTTON_NEUTRAL};
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = String.valueOf(items.Get(i));
		Msgbox.showModal(new AlertDialog.Builder(ba.getContext()).setTitle(title)
				.setItems(texts, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						result[0] = which;
					}
				}).create());
		return result[0];
	}
}

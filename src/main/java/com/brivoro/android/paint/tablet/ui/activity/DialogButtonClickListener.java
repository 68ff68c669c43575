/*
 * Dialog button listener whose only effect is to dismiss the dialog when built with action 4;
 * actions 0 to 3 and any other value do nothing.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.DialogInterface;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {

	public final int action;

	public DialogButtonClickListener(int action) {
		this.action = action;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (action) {
			case 0:
			case 1:
			case 2:
			case 3:
				break;
			case 4:
				dialog.dismiss();
				break;
			default:
				break;
		}
	}
}

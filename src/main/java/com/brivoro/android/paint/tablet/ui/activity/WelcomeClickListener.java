/*
 * Welcome screen click handler: action 0 closes the screen, 1 opens account creation, and any
 * other value opens login.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Intent;
import android.view.View;

public final class WelcomeClickListener implements View.OnClickListener {

	public final int action;
	public final WelcomeActivity activity;

	public WelcomeClickListener(WelcomeActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0: {
				activity.finish();
				break;
			}
			case 1: {
				Intent intent = new Intent(activity, NewAccountActivity.class);
				// Account creation starts in dialog mode through the dialogMode extra, for result
				// code 560; login below uses code 256 with true as its flag.
				intent.putExtra("dialogMode", true);
				activity.startActivityForResult(intent, 560);
				break;
			}
			default: {
				activity.startActivityForResult(LoginActivity.createIntent(activity, true), 256);
				break;
			}
		}
	}
}

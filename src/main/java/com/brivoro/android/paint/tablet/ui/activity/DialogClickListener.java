/*
 * Reacts to a confirming dialog button in one of two ways chosen by mode. Mode 0 deletes a
 * favorite from the owning activity's list and saves the list; any other mode shows a spinner and
 * starts a background ActivityTask for the timelapse at index.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.SelectionListener;

/**
 * ダイアログボタンリスナ
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
	public final SelectionListener target;
	public final int mode;
	public final int index;
	
	public DialogClickListener(SelectionListener target, int index, int mode) {
		this.mode = mode;
		this.target = target;
		this.index = index;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		// Mode 0 expects a DeleteConfirmListener target. Any other mode expects a
		// SwipeDeleteListener target, or the cast fails.
		switch (mode) {
			case 0:
				DeleteMenuCreator creator = ((DeleteConfirmListener)target).owner;
				// The entry is removed before saving so the stored list no longer holds it, and
				// the view is refreshed last.
				creator.activity.favorites.remove(index);
				creator.activity.saveFavorites(creator.activity.favorites);
				creator.activity.refreshFavorites();
				break;
			default:
				TimelapseListSwipeMenu menu = ((SwipeDeleteListener)target).menu;
				// The progress dialog is stored on the activity so other code there can reach it.
				menu.activity.loadingDialog = new ProgressDialog(menu.activity);
				menu.activity.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				menu.activity.loadingDialog.setMessage(menu.activity.getString(R.string.message_processing));
				menu.activity.loadingDialog.show();
				// The work runs on a new thread, off the UI thread that delivered the click.
				Thread thread = new Thread(new ActivityTask(menu.activity, index, 1));
				thread.start();
				break;
		}
	}
}

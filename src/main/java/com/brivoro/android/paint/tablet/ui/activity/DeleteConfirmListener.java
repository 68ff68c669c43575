/*
 * Asks for confirmation before a favorite is deleted: a selected index is carried into a
 * DialogClickListener in mode 0, and the delete button lets that listener do the removal.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import androidx.appcompat.app.AlertDialog;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.SelectionListener;

/**
 * 選択リスナ
 */
public final class DeleteConfirmListener implements SelectionListener {
	public final DeleteMenuCreator owner;

	public DeleteConfirmListener(DeleteMenuCreator owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemSelected(int trigger) {
		// メッセージを表示
		new AlertDialog.Builder(this.owner.activity)
				.setMessage(R.string.message_agree_delete)
				.setPositiveButton(R.string.delete, new DialogClickListener(this,trigger,0))
				.setNegativeButton(R.string.cancel, null)
				.show();
	}
}

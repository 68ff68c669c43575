/*
 * Receives the result of the app-storage save that PaintModel.save starts in local mode. On
 * success it stores the written file name and save time in the shared PaintInfo and persists them.
 * It then tells the listener either that a finishing save is done or that the file was saved. On
 * failure it forwards the message unchanged.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.MdpSaveTask;

final class BackupCallback implements MdpSaveTask.MdpSaveCallback {

	final PaintModel model;

	/** コンテキスト */
	final Context context;
	
	final boolean isFinishing;
	
	BackupCallback(PaintModel model, Context context, boolean isFinishing) {
		this.model = model;
		this.context = context;
		this.isFinishing = isFinishing;
	}

	@Override
	public void onSuccess(String filename) {

		model.paintInfo.fileName = filename;
		model.paintInfo.lastSaveTime = System.currentTimeMillis();
		model.savePreferences(context);

		if (isFinishing) {
			if (model.listener != null) {
				model.listener.onFinished();
			}
		} else {
			if (model.listener != null) {
				model.listener.onFileSaved(context.getString(R.string.message_file_save_complete));
			}
		}
	}

	@Override
	public void onError(String message) {
		if (model.listener != null) {
			model.listener.onSaveError(message);
		}
	}
	
}

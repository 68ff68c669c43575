/*
 * Receives the result of an external-file save from PaintModel.save. On success it stores the
 * written name and save time in PaintInfo and persists them. The listener then hears that a
 * finishing save is done or gets a saved message, and errors are forwarded unchanged.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.SaveMdpTask;

final class LocalSaveCallback implements SaveMdpTask.SaveListener {

	final PaintModel model;

	/** コンテキスト */
	final Context context;
	
	final boolean isFinishing;
	
	LocalSaveCallback(PaintModel model, Context context, boolean isFinishing) {
		this.model = model;
		this.context = context;
		this.isFinishing = isFinishing;
	}

	@Override
	public void onLocalSaved(String filename) {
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
	public void onLocalSaveError(String message) {
		if (model.listener != null) {
			model.listener.onSaveError(message);
		}
	}
	
}

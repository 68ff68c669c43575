/*
 * Handles the end of a cloud version upload started by PaintModel.save. The new version number and
 * save time go into PaintInfo, are persisted and are pushed to the native artwork info. The
 * listener then hears either that a finishing save is done or a cloud-saved message.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.VersionUploadTask;

import org.apache.commons.lang.StringUtils;

final class CloudSaveCallback implements VersionUploadTask.UploadCallback {

	final PaintModel model;

	/** コンテキスト */
	final Context context;
	
	final boolean isFinishing;
	
	CloudSaveCallback(PaintModel model, Context context, boolean isFinishing) {
		this.model = model;
		this.context = context;
		this.isFinishing = isFinishing;
	}

	@Override
	public void onVersionCreated(Long newVersion) {
		model.paintInfo.version = newVersion;
		model.paintInfo.lastSaveTime = System.currentTimeMillis();
		model.savePreferences(context);

		// Runs after the version is stored, so the native side receives the new number.
		model.updateArtworkInfo();

		if (isFinishing) {
			if (model.listener != null) {
				model.listener.onFinished();
			}
		} else {
			if (model.listener != null) {
				model.listener.onFileSaved(context.getString(R.string.message_file_save_cloud_complete));
			}
		}
	}

	@Override
	public void onError(String message) {
		if (model.listener != null) {
			// A null or empty message is replaced by the generic cannot-save-to-cloud text, so
			// onSaveError never gets an empty reason.
			if (StringUtils.isEmpty(message)) {
				message = context.getString(R.string.message_warning_cannot_save_cloud);
			}
			model.listener.onSaveError(message);
		}
	}

}

/*
 * Handles the upload that turns a newly created illustration into a cloud artwork. On success it
 * takes PaintInfo out of local mode, points it at tmp.mdp with version 1 and a fresh save time,
 * persists it and reports the cloud save; a failure only raises a warning.
 */
package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.VersionUploadTask;

final class CloudUploadCallback implements VersionUploadTask.UploadCallback {
	final IllustrationCreateCallback outer;
	CloudUploadCallback(IllustrationCreateCallback outer) {
		// Reuses the model and context held by the enclosing create callback.
		this.outer = outer;
	}

	@Override
	public void onVersionCreated(Long newVersion) {
		outer.model.paintInfo.setLocalMode(false);
		outer.model.paintInfo.setVersion(1L);
		outer.model.paintInfo.setFileName("tmp.mdp");
		outer.model.paintInfo.setLastSaveTime(System.currentTimeMillis());
		outer.model.savePreferences(outer.context);

		if (outer.model.listener != null) {
			outer.model.listener.onFileSaved(outer.context.getString(R.string.message_file_save_cloud_complete));
		}
	}

	@Override
	public void onError(String message) {
		if (outer.model.listener != null) {
			outer.model.listener.onWarning(message);
		}
	}
}

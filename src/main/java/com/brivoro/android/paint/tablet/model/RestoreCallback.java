/*
 * Completes restoring a session from the backup file. It reloads PaintInfo from the JSON kept by
 * PaintModel.savePreferences and prepares the working file and native artwork info for cloud or
 * local mode. It then persists the state and tells the UI which canvas mode to show.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;

import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.api.OpenMdpTask;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.android.paint.tablet.util.PreferenceUtils;
import com.brivoro.drive.api.json.resources.enums.Permission;

public final class RestoreCallback implements OpenMdpTask.OpenMdpListener {
	/**
	 * APIリクエストの進捗を制御
	 */
	final PaintModel model;

	/** コンテキスト */
	final Context context;

	/**
	 * コンストラクタ
	 * @param model モデル
	 * @param context コンテキスト
	 */
	public RestoreCallback(PaintModel model, Context context) {
		this.model = model;
		this.context = context;
	}

	@Override
	public void onSuccess() {
		String json = PreferenceUtils.getString(context, "pref_last_paint_info", "");
		// The parsed object replaces model.paintInfo entirely, and a stored version of 0 is turned
		// back into null.
		PaintInfo paintInfo = new Gson().fromJson(json, PaintInfo.class);
        model.paintInfo = paintInfo;
		if (model.paintInfo.version != null && model.paintInfo.version.longValue() == 0) {
			model.paintInfo.version = null;
		}
		
		// For cloud artwork, the restored cash.mdp is copied to tmp.mdp in the same folder and
		// becomes the working file; local artwork clears the native artwork info instead.
		if (!model.paintInfo.localMode) {
			// cash.mdpをtmp.mdpとしてコピーします
			String tmpDirectory = context.getFilesDir().toString() + "/tmp/";
			FileUtil.copyFile(tmpDirectory, tmpDirectory, "cash.mdp", "tmp.mdp");
			model.paintInfo.fileName = "tmp.mdp";
			
			model.updateArtworkInfo();

		} else {
			PaintActivity.nClearArtworkInfo();
		}
		
		model.paintInfo.isFileLoad = true;
		// isRestart is cleared and the state persisted before the listener runs.
		model.paintInfo.isRestart = false;
		model.paintInfo.lastSaveTime = System.currentTimeMillis();
		model.savePreferences(context);

		if (model.listener != null) {
			// Readers get onCleared, and every other permission gets onNewCanvas.
			if (!Permission.READER.equals(model.paintInfo.requesterPermission)) {
				model.listener.onNewCanvas();
			} else {

				model.listener.onCleared();
			}
		}
	}
	
	@Override
	public void onFailure() {
		PaintActivity.nClearArtworkInfo();
		model.savePreferences(context);

		if (model.listener != null) {
			model.listener.onRestoreFailed();
		}
	}
	
}

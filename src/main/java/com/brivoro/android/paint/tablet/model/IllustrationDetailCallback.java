/*
 * Handles a detail reply either for IllustrationDetailModel actions or for PaintModel opening an
 * illustration. In paint mode it stores the requester permission, then picks the latest version
 * or, failing that, the applied one. It opens that version's source file, unless
 * PaintModel.isOverLimit returns true for the file size, in which case the version goes to
 * onVersionReady. With no version at all, it starts a blank canvas saved as tmp.mdp and calls
 * onReady. Preferences are saved after each change to paintInfo.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.android.paint.tablet.util.SettingsApplier;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponse;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponseBody;
import com.brivoro.drive.api.json.resources.Version;

/**
 * イラストの詳細情報取得時のコールバックです。属性を設定して表示に反映します。
 */
public final class IllustrationDetailCallback implements ApiRequestTask.TypedResultCallback {

	/**
	 * Built for an IllustrationDetailModel, routes an action result to onActionComplete or
	 * onActionError, so that action outcomes stay separate from detail loading.
	 */
	final IllustrationDetailModel detailModel;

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
	public IllustrationDetailCallback(PaintModel model, Context context) {
		this.detailModel = null;
		this.model = model;
		this.context = context;
	}

	/**
	 * Action mode: model and context stay null, so onSuccess and onError must test detailModel
	 * first.
	 */
	public IllustrationDetailCallback(IllustrationDetailModel model) {
		this.detailModel = model;
		this.model = null;
		this.context = null;
	}

	@Override
	public void onSuccess(Object response) {
		if (detailModel != null) {
			if (detailModel.listener != null) {
				detailModel.listener.onActionComplete();
			}
			return;
		}
		// Paint mode from here on; the reply is read as an IllustrationsDetailResponse.
		IllustrationsDetailResponse illustrationResponse = (IllustrationsDetailResponse) response;
		model.paintInfo.setRequesterPermission(illustrationResponse.getBody().getRequesterPermission());
		model.savePreferences(context);
		IllustrationsDetailResponseBody body = illustrationResponse.getBody();
		Version targetVersion = body.getLatestVersion();

		if (targetVersion == null) {
			targetVersion = body.getAppliedVersion();
		}

		if (targetVersion != null) {
			// バージョンが設定されている場合
			if (model.paintInfo.getVersion() == null || model.paintInfo.getVersion().equals(0L)) {
				model.paintInfo.setVersion(targetVersion.getVersionNumber());
			}

			model.savePreferences(context);

			// The decision on a file past the limit is left to the listener. If no listener is
			// set, nothing happens and the file is not opened.
			if (PaintModel.isOverLimit(targetVersion.getSourceFile().getSize())) {
				if (model.listener != null) {
					model.listener.onVersionReady(targetVersion);
				}
			} else {
				model.openSourceFile(context, targetVersion);
			}
		} else {
			// バージョンが設定されていない場合

			if (!FileUtil.saveTempMdp(context)) {
				// tmp.mdp作成失敗
				Toast.makeText(context, R.string.message_warning_cannot_save_in_device, Toast.LENGTH_LONG).show();
				// Without a tmp.mdp there is nothing to edit, so the flow ends here with
				// onFinished after the toast.
				if (model.listener != null) {
					model.listener.onFinished();
				}
				return;
			}

			// The native engine is set up before preferences and artwork info are applied, and
			// before nNew creates the canvas at paintInfo's size and dpi.
			PaintActivity.setupEngine(1000, 1414, 2);
			SettingsApplier.applyPreferences(context);
			model.updateArtworkInfo();
			PaintActivity.nNew(model.paintInfo.getWidth(), model.paintInfo.getHeight());
			PaintActivity.nSetDpi(model.paintInfo.getDpi());

			// A null version marks the canvas as not yet uploaded. isFileLoad true and the current
			// time as last save mark the load as done.
			model.paintInfo.setVersion(null);
			model.paintInfo.setFileName("tmp.mdp");
			model.paintInfo.setIsFileLoad(true);
			model.paintInfo.setLastSaveTime(System.currentTimeMillis());
			model.savePreferences(context);

			if (model.listener != null) {
				model.listener.onReady();
			}
		}
	}

	@Override
	public void onError(String message) {
		if (detailModel != null) {
			if (detailModel.listener != null) {
				detailModel.listener.onActionError(message);
			}
			return;
		}
		// isFileLoad is still set to true and saved, the same as after a successful load, and the
		// message is passed on as a warning.
		model.paintInfo.setIsFileLoad(true);
		model.savePreferences(context);

		if (model.listener != null) {
			model.listener.onWarning(message);
		}
	}
}

package com.brivoro.android.paint.tablet.model;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.VersionUploadTask;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.drive.api.json.illustrations.create.response.IllustrationsCreateResponse;
import com.brivoro.drive.api.json.resources.enums.Type;

/**
 * イラスト作成時のコールバックです
 */
public final class IllustrationCreateCallback implements ApiRequestTask.TypedResultCallback {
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
	public IllustrationCreateCallback(PaintModel model, Context context) {
		this.model = model;
		this.context = context;
	}

	@Override
	public void onResponse(Object response) {
		// Saves the canvas to files/tmp/tmp.mdp, then uploads it as the first version of the new
		// illustration.
		IllustrationsCreateResponse createResponse = (IllustrationsCreateResponse) response;

		// Stored in the model so isSaveRunning() reports this upload while it runs.
		model.cloudSaveTask = new VersionUploadTask(new CloudUploadCallback(this));

		String filePath = context.getFilesDir().toString() + "/tmp/";
		PaintActivity.nSetTmpFolder(filePath);
		// tmp.mdp must be written before the upload below reads it from filePath.
		PaintActivity.nSaveMDP(filePath + "tmp.mdp");

		// ネイティブにアートワーク情報を設定します
		PaintActivity.nSetArtworkInfo(Type.ILLUSTRATION.toString(), createResponse.getBody().getId().intValue(), createResponse.getBody().getId().intValue(), -1, -1);
		model.paintInfo.artworkId = createResponse.getBody().getId();
		
		// バージョンを作成してアップロードします
		model.cloudSaveTask.execute(context, "tmp.mdp", createResponse.getBody().getId(), null, null, Type.ILLUSTRATION, filePath);
	}

	@Override
	public void onError(String message) {
		// エラー処理-error handling
		if (model.listener != null) {
			model.listener.onWarning(message);
		}
	}
}

/*
 * Handles the detail of the comic item being opened. It stores the requester's permission, then
 * opens the newest available version. When the item has no version, it starts a comic detail
 * request whose ComicDetailCallback builds a blank canvas from the comic defaults.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponse;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponse;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponseBody;
import com.brivoro.drive.api.json.resources.Version;

/**
 * コミックアイテムの詳細情報取得時のコールバックです
 */
public final class ComicItemDetailCallback implements ApiRequestTask.TypedResultCallback {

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
	public ComicItemDetailCallback(PaintModel model, Context context) {
		this.model = model;
		this.context = context;
	}

	@Override
	public void onSuccess(Object response) {
		ComicItemsDetailResponse itemResponse = (ComicItemsDetailResponse) response;
		model.paintInfo.setRequesterPermission(itemResponse.getBody().getRequesterPermission());
		model.savePreferences(context);
		ComicItemsDetailResponseBody body = itemResponse.getBody();
		// The latest version wins; the applied version is used only when no latest version exists.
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


			// Source files above the limit are not opened here; the listener receives the version
			// instead.
			if (PaintModel.isOverLimit(targetVersion.getSourceFile().getSize())) {
				if (model.listener != null) {
					model.listener.onVersionReady(targetVersion);
				}
			} else {
				model.openSourceFile(context, targetVersion);
			}
		} else {
			// バージョン情報が存在しない場合
			
			model.comicDetailTask =
					new ApiRequestTask<ComicsDetailResponse>(ComicsDetailResponse.class, new ComicDetailCallback(model, context, body));
			// The task is kept in model.comicDetailTask, so isAnyTaskRunning sees it. The request
			// goes to the comic under the artwork id, not to the item, and carries an empty JSON
			// body.
			String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/comics/" + model.paintInfo.getArtworkId() + "/";
			String json = ApiRequestFactory.emptyBodyJson();
			model.comicDetailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, url, json);
		}
	}

	@Override
	public void onError(String message) {
		model.paintInfo.setIsFileLoad(true);
		model.savePreferences(context);

		if (model.listener != null) {
			model.listener.onWarning(message);
		}
	}
}

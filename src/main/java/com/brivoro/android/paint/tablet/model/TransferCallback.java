/*
 * Forwards brush transfer results to the model's listener: success messages go out as progress and
 * failures with the file name. Nothing happens when no listener is set.
 */
package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.api.BrushSaveTask;

/**
 * 絵筆データの転送用Taskのコールバックです
 */
public final class TransferCallback implements BrushSaveTask.BrushSaveCallback {
	
	/**
	 * APIリクエストの進捗を制御
	 */
	final PaintModel model;

	/**
	 * コンストラクタ
	 * @param model モデル
	 */
	public TransferCallback(PaintModel model) {
		this.model = model;
	}

	@Override
	public void onSuccess(String message) {
		if (model.listener != null) {
			model.listener.onProgress(message);
		}
	}

	@Override
	public void onError(String filename) {
		if (model.listener != null) {
			model.listener.onTransferError(filename);
		}
	}

}

/*
 * Takes the brush lists fetched by BrushRepository, puts a built-in eraser at the front of the
 * erase list and hands both lists to the model's listener; a fetch error is reported without its
 * message.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.BrushRepository;

import java.util.Collections;
import java.util.List;

/**
 * 絵筆読み込み完了時のコールバックです
 */
public final class BrushLoadCallback implements BrushRepository.BrushFetchCallback {
	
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
	public BrushLoadCallback(PaintModel model, Context context) {
		this.model = model;
		this.context = context;
	}

	@Override
	public void onSuccess(List<Brush> brushes, List<Brush> eraseBrushes) {
		String name = context.getString(R.string.eraser);
		// Adds the eraser to the end of the caller's list, and the reverse below moves it to the
		// front: [a, b] becomes [a, b, eraser] and then [eraser, b, a], so the other erase brushes
		// also end up in reverse order.
		eraseBrushes.add(new Brush(5, true, false, false, 20f,
				0f, 1f, name));
		
		Collections.reverse(eraseBrushes);

		if (model.listener != null) {
			model.listener.onBrushesReady(brushes, eraseBrushes);
		}
	}

	@Override
	public void onError(String message) {
		if (model.listener != null) {
			model.listener.onBrushesError();
		}
	}
}

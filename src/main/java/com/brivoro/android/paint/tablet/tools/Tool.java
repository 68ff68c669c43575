package com.brivoro.android.paint.tablet.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

/**
 * 
 * ツールのインターフェース
 * 
 */
public interface Tool {

	/**
	 * Interface fields are implicitly public static final, so this is a shared constant, not
	 * per-tool state. The tools here pass the literal 1.0f instead.
	 */
	public float press = 1.0f;
	
	/**
	 * 描画状態フラグのクリア
	 * @param bitmap
	 */
	public void clearDrawingFrag(Bitmap bitmap);

	/**
	 * ビットマップへの描画
	 * 
	 * @param bitmap
	 * @param canvas
	 */
	public void draw(Bitmap bitmap, Canvas canvas);

	/**
	 * 点以下の部分を修正できる状態かどうかの取得
	 */
	public boolean canFixPoint();

	/**
	 * 点以下の部分を修正する処理
	 * 
	 * @param bitmap
	 */
	public void fixPoint(Bitmap bitmap);

	/**
	 * 点以下の部分を直前の状態に戻す処理
	 * 
	 * @param canvasView
	 */
	public void undoPoint(CanvasView canvasView);

	/**
	 * タッチダウン時の処理
	 * 
	 * @param bitmap
	 * @param event
	 * @param canvasView
	 */
	public void onTouchDown(Bitmap bitmap, MotionEvent event,
			CanvasView canvasView);

	/**
	 * タッチ移動時の処理
	 * 
	 * @param bitmap
	 * @param event
	 * @param canvasView
	 */
	public void onTouchMove(Bitmap bitmap, MotionEvent event,
			CanvasView canvasView);

	/**
	 * タッチアップ時の処理
	 * 
	 * @param bitmap
	 * @param event
	 * @param canvasView
	 */
	public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView);

	/**
	 * 1つ前に選択されたツールを取得します
	 */
	public ToolType getPreviousToolType();

	/**
	 * 1つ前に選択されたツールをセットします
	 * 
	 * @param previousToolType
	 */
	public void setPreviousToolType(ToolType previousToolType);
}

/*
 * Handles touches and drawing while a text layer is active: down, move and up are forwarded to
 * PaintActivity's touch calls, and the up event decides what a tap does. A tap on the left half of
 * the assist button next to the text area's top-right corner opens text editing, a tap on its
 * right half deletes the layer, and a tap elsewhere creates text at that point in image
 * coordinates. The draw method outlines the active text area and shows the button only when no
 * drag is under way and the multi-touch flag is off.
 */
package com.brivoro.android.paint.tablet.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

/**
 * 
 * テキストツール
 * 
 */
public class TextTool implements Tool {

	/**
	 * True only from a move until the next down or up, so the outline and button are hidden while
	 * dragging.
	 */
	private boolean mOnDrawing;
	private float mStartX = 0.0f;
	private float mStartY = 0.0f;
	private float diffX = 0.0f;
	private float diffY = 0.0f;
	private Paint mPaint;
	private Bitmap mBitmapDelete;
	/**
	 * Set by clearDrawingFrag; the next touch up only clears it and skips the tap handling, after
	 * which the outline shows again.
	 */
	private boolean mMultiTouchEnabled;

	public TextTool(Context context) {
		mBitmapDelete = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_text_assist_button);
		
		mPaint = new Paint();
		// Opaque stroke-only outline, 2 dp converted to pixels by display density (density 2.0
		// gives 4 px).
		mPaint.setColor(0xff81D4FA);
		mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2.0f * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * アクティブレイヤーのテキスト領域を取得します
	 * @return left, top, right, bottom (ビュー座標)
	 */
	private float[] getActiveTextArea() {
		// Both corners are fetched in image space and converted to view coordinates; the result
		// order is left, top, right, bottom.
		int[] xy = PaintActivity.nGetTextOffset();
		float[] viewLeftTop = PaintActivity.nImageToClientView(xy[0], xy[1]);
		xy = PaintActivity.nGetTextOffsetRightBottom();
		float[] viewRightBottom = PaintActivity.nImageToClientView(xy[0], xy[1]);
		return new float[] { viewLeftTop[0], viewLeftTop[1], viewRightBottom[0], viewRightBottom[1] };
	}

	/**
	 * テキスト領域右上の配置編集ボタンの領域を取得します
	 * @return left, top, right, bottom (ビュー座標)
	 */
	private float[] getAssistButtonArea() {
		float[] xy = getActiveTextArea();
		// The button lies outside the area: its left edge is the area's right edge and its bottom
		// is the area's top. For example, right 300, top 100 and a 48x48 bitmap give 300, 52, 348,
		// 100.
		return new float[] { xy[2], xy[1] - mBitmapDelete.getHeight(), xy[2] + mBitmapDelete.getWidth(), xy[1] };
	}

	@Override
	public void clearDrawingFrag(Bitmap bitmap) {
		mOnDrawing = false;
		mMultiTouchEnabled = true;
	}

	public void clearMultiTouchModeFlag() {
		mMultiTouchEnabled = false;
	}

	@Override
	public void draw(Bitmap bitmap, Canvas canvas) {
		// レイヤー種別 4 はテキストレイヤー
		if (4 == PaintActivity
				.nGetLayerType(PaintActivity.nGetActiveLayer())) {
			float xy[] = getActiveTextArea();
			if (!mOnDrawing && !mMultiTouchEnabled) {
				// View rotation comes in radians and is turned into degrees; the outline is
				// rotated the opposite way about the canvas centre, and save/restore keeps that
				// rotation off the button bitmap.
				float angle = (float) (PaintActivity.nGetViewRotate() * 180.0f / Math.PI);
				canvas.save();
				canvas.rotate(-angle, canvas.getWidth()/2f, canvas.getHeight()/2f);
				canvas.drawRect(new RectF(xy[0], xy[1], xy[2], xy[3]), mPaint);
				canvas.restore();
				canvas.drawBitmap(mBitmapDelete, xy[2], xy[1] - mBitmapDelete.getHeight(), null);
			}
		}
	}

	@Override
	public void onTouchDown(Bitmap bitmap, MotionEvent event,
			CanvasView canvasView) {
		float eventX = event.getX();
		float eventY = event.getY();

		// Cleared before the lock check, so even a locked layer gets its outline back.
		mOnDrawing = false;

		if (PaintActivity.isActiveLayerLocked()) {
			return;
		}

		PaintActivity.nClearDirty();
		PaintActivity.nTouchBegin(bitmap, eventX, eventY,
				1.0f);
		canvasView.refreshLayer();

		mStartX = eventX;
		mStartY = eventY;
	}

	@Override
	public void onTouchMove(Bitmap bitmap, MotionEvent event,
			CanvasView canvasView) {
		float eventX = event.getX();
		float eventY = event.getY();

		if (PaintActivity.isActiveLayerLocked()) {
			return;
		}

		mOnDrawing = true;

		diffX = mStartX - eventX;
		diffY = mStartY - eventY;

		PaintActivity.nTouchMove(bitmap, eventX, eventY,
				1.0f);

		canvasView.drawCanvas();
	}

	@Override
	public void onTouchUp(Bitmap bitmap, MotionEvent event,
			CanvasView canvasView) {
		float eventX = event.getX();
		float eventY = event.getY();

		mOnDrawing = false;

		if (PaintActivity.isActiveLayerLocked()) {
			// On a locked layer the flag is still cleared, but there is no touch end and no tap
			// action.
			clearMultiTouchModeFlag();
			return;
		}

		PaintActivity.nTouchEnd(bitmap, eventX, eventY,
				1.0f);
		canvasView.drawCanvas();

		// A tap acts only when the flag was already off before this up event.
		if (mMultiTouchEnabled) {
			clearMultiTouchModeFlag();
		} else {
			if (PaintActivity.nCanAddText((int) eventX, (int) eventY)) {
				float[] rect = getAssistButtonArea();
				// The button is split at its horizontal midpoint, which belongs to the left half;
				// with left 300 and width 48, x in (300, 324] edits and x in (324, 348) deletes.
				if (rect[0] < eventX && eventX <= rect[0] + mBitmapDelete.getWidth() / 2.0f && rect[1] < eventY && eventY < rect[3]) {
					canvasView.editText();
				} else
				if (rect[0] + mBitmapDelete.getWidth() / 2.0f < eventX && eventX < rect[2] && rect[1] < eventY && eventY < rect[3]) {
					PaintActivity.nDeleteLayer();
					canvasView.refreshCanvas();
					canvasView.refreshLayer();
				} else {
					// タップ位置に新規テキストを作成
					float[] xy = PaintActivity.nClientToImageView((int) eventX,
							(int) eventY);
					canvasView.createText(xy[0], xy[1]);
				}
			}
		}
	}

	@Override
	public boolean canFixPoint() {
		// No point fixing or previous-tool tracking here; getPreviousToolType always returns null.
		return false;
	}

	@Override
	public void fixPoint(Bitmap bitmap) {
	}

	@Override
	public void undoPoint(CanvasView canvasView) {
	}

	@Override
	public ToolType getPreviousToolType() {
		return null;
	}

	@Override
	public void setPreviousToolType(ToolType previousToolType) {
	}
}

/*
 * Eyedropper tool: while the finger is down it draws a magnifying loupe of the canvas bitmap
 * around the touch point, ringed with the colour under the finger, and on release it picks that
 * colour and returns to the previous tool. onTouchDown and onTouchMove store the position and
 * bitmap and request a redraw, after which draw calls drawLoupe. getCircleCroppedBitmap turns the
 * square sample into a disc. Colours are read through the native nSpoitColor, which returns red,
 * green and blue at indices 0 to 2.
 */
package com.brivoro.android.paint.tablet.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.PaintUtils;

public class SpoitTool implements Tool {
	private Paint mPaint;
	private float mCurrentX;
	private float mCurrentY;
	private boolean mOnDrawing = false;
	/**
	 * Screen density from the view, used to scale the ring widths.
	 */
	private float mDensity;

	/**
	 * Bitmap from the latest touch event, sampled by drawLoupe.
	 */
	private Bitmap mBitmap;

	// 元のツールに戻す用
	private ToolType mPreviousToolType;

	// コンストラクタ
	public SpoitTool() {
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setAntiAlias(true);
	}

	@Override
	public boolean canFixPoint() {
		return false;
	}

	@Override
	public void fixPoint(Bitmap bitmap, CanvasView canvasView) {
	}

	@Override
	public void undoPoint(CanvasView canvasView) {
	}

	private void drawLoupe(Canvas canvas) {

		int PIC_WIDTH = 128;	// 拡大用のBitmapの幅
		int PIC_HEIGHT = 128;	// 拡大用のBitmapの高さ

		// キャンバス端でのずれを補正した上で、拡大対象のBitmapを取り出す
		int x1 = (int)(mCurrentX - PIC_WIDTH / 2);
		int y1 = (int)(mCurrentY - PIC_HEIGHT / 2);
		int w = PIC_WIDTH;
		int h = PIC_HEIGHT;

		if (x1 + PIC_WIDTH > mBitmap.getWidth()) {
			// 拡大対象がキャンバスの右端からはみ出ている場合
			w = mBitmap.getWidth() - x1;
		} else if (x1 < 0) {
			// 同じく左端からのはみ出し
			w = PIC_WIDTH - Math.abs(x1);
			x1 = 0;
		}
		if (y1 + PIC_HEIGHT > mBitmap.getHeight()) {
			// 拡大対象がキャンバスの下端からはみ出ている場合
			h = mBitmap.getHeight() - y1;
		} else if (y1 < 0) {
			// 同じく上端からのはみ出し
			h = PIC_HEIGHT - Math.abs(y1);
			y1 = 0;
		}
		// A sample lying fully off the bitmap yields no loupe instead of a createBitmap call with
		// an empty size.
		if (w <= 0 || h <= 0) {
			return;
		}
		Bitmap bitmap = getCircleCroppedBitmap(Bitmap.createBitmap(mBitmap, x1, y1, w, h));
		if (bitmap == null) {
			return;
		}

		// 2.5倍に拡大した描画先の位置
		int dstLeft = (int)(mCurrentX - (mCurrentX - x1) * 2.5f);
		int dstRight = (int)(w * 2.5f + dstLeft);
		int dstTop = (int)(mCurrentY - (mCurrentY - y1) * 2.5f);
		int dstBottom = (int)(h * 2.5f + dstTop);

		// With a 128 sample, A is 160 plus 64, that is 224 pixels.
		int A = (int)(PIC_HEIGHT * 2.5f * 0.5f) + 64;

		// 拡大表示の位置を上下にずらす
		if (dstTop - A > PIC_HEIGHT * 1.5) {
			dstTop = dstTop - A;
			dstBottom = dstBottom - A;
		} else {
			dstTop = dstTop + A;
			dstBottom = dstBottom + A;
		}

		Rect rectDst = new Rect(dstLeft, dstTop, dstRight, dstBottom);
		Rect rectSrc = new Rect(0, 0, w, h);
		canvas.drawBitmap(bitmap, rectSrc, rectDst, mPaint);
		// The crosshair and rings are centred on the destination rectangle, with a radius of half
		// its shorter side.
		int px = rectDst.centerX(), py = rectDst.centerY();
		float r = Math.min(rectDst.width(), rectDst.height()) / 2;
		{
			canvas.drawLine(px - r, py, px + r, py, PaintUtils.getPreviewPaintAlpha());
			canvas.drawLine(px, py - r, px, py + r, PaintUtils.getPreviewPaintAlpha());
			// Three strokes of shrinking width, white then black then the sampled colour, leave
			// thin white and black borders around a coloured ring.
			mPaint.setColor(0xffffffff);
			mPaint.setStrokeWidth(mDensity * 12);
			canvas.drawCircle(px, py, r, mPaint);
			mPaint.setColor(0xff000000);
			mPaint.setStrokeWidth(mDensity * 10);
			canvas.drawCircle(px, py, r, mPaint);

			// Samples the native colour at the touch point on every redraw, so the ring follows
			// the finger.
			int[] rgb = PaintActivity.nSpoitColor((int)mCurrentX, (int)mCurrentY);
			mPaint.setColor(Color.rgb(rgb[0], rgb[1], rgb[2]));
			mPaint.setStrokeWidth(mDensity * 8);
			canvas.drawCircle(px, py, r, mPaint);
		}

	}

	private Bitmap getCircleCroppedBitmap(Bitmap bitmap) {
		if (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
			return null;
		}

		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
				.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// Integer division: the disc radius is half the shorter side, rounded down.
		final float roundPx = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
				roundPx, paint);

		// SRC_IN keeps the sample's pixels only where the disc was drawn, making the corners
		// transparent; the disc colour itself never shows.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	@Override
	public void draw(Bitmap bitmap, Canvas canvas) {
		if(!mOnDrawing) {
			return;
		}
		drawLoupe(canvas);
	}

	@Override
	public ToolType getPreviousToolType() {
		return mPreviousToolType;
	}

	@Override
	public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		mDensity = (float)canvasView.getDensity();
		mOnDrawing = true;
		mCurrentX = x;
		mCurrentY = y;
		mBitmap = bitmap;
		canvasView.drawCanvas();
	}

	@Override
	public void onTouchMove(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		mCurrentX = x;
		mCurrentY = y;
		mBitmap = bitmap;
		canvasView.drawCanvas();
	}

	@Override
	public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		// The loupe is cleared before the tool switch and the colour pick.
		mOnDrawing = false;
		canvasView.drawCanvas();

		canvasView.setCurrentTool(mPreviousToolType);

		// The final colour is read at the release point; it becomes the native drawing colour and
		// is passed to the view as a colour int.
		int [] ic = PaintActivity.nSpoitColor((int)x, (int)y);
		PaintActivity.nSetColor(ic[0], ic[1], ic[2]);

		canvasView.finishSpoit(Color.rgb(ic[0], ic[1], ic[2]));
	}

	@Override
	public void setPreviousToolType(ToolType previousToolType) {
		mPreviousToolType = previousToolType;
	}

	@Override
	public void clearDrawingFrag(Bitmap bitmap) {
		mOnDrawing = false;
	}
}

/*
 * Lets the user set up snapping guides by dragging on the canvas, then hands control back to the
 * tool that was active before. The snap mode comes from the native engine through nGetSnapMode on
 * every event. Mode 1 records a line from the drag, modes 3 and 5 move a single centre point, and
 * mode 4 needs two separate drags, one for each line, tracked by mSnapVanishPhase. The touch
 * handlers store the points and push them to the native side through the nSetBrushSnap calls, draw
 * dims the canvas and shows the current guide in red, and setPreviousToolType supplies the tool
 * that onTouchUp switches back to.
 */
package com.brivoro.android.paint.tablet.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

public class SnapSettingTool implements Tool {
	/**
	 * Tool restored once the guide is complete.
	 */
	private ToolType mPreviousToolType;

	// 直線・同心円・楕円用
	private float mSnapParaX, mSnapParaY, mSnapParaX2, mSnapParaY2;
	private float mSnapRadialX, mSnapRadialY;
	private float mSnapEllipseX, mSnapEllipseY;

	// 消失点用
	private int mSnapVanishPhase = 0;
	private float mSnapVanishX, mSnapVanishY, mSnapVanishX2, mSnapVanishY2;
	private float mSnapVanishX3, mSnapVanishY3, mSnapVanishX4, mSnapVanishY4;

	@Override
	public void draw(Bitmap bitmap, Canvas canvas) {
		// Whole-canvas rectangle; a black fill at alpha 0x40 dims everything so the red guide
		// stands out.
		Rect dirty = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());

		Paint z = new Paint();
		z.setColor(0xff000000);
		z.setAlpha(0x40);
		canvas.drawRect(dirty, z);
		
		int Mode = PaintActivity.nGetSnapMode();

		if (Mode == 1) {
			z.setColor(0xffff0000);
			z.setStrokeWidth(5);
			canvas.drawLine(mSnapParaX, mSnapParaY, mSnapParaX2, mSnapParaY2, z);
		}

		if (Mode == 3) {
			z.setColor(0xffff0000);
			canvas.drawCircle(mSnapRadialX, mSnapRadialY, 10.0f, z);
		}

		if (Mode == 5) {
			z.setColor(0xffff0000);
			canvas.drawCircle(mSnapEllipseX, mSnapEllipseY, 10.0f, z);
		}

		if (Mode == 4) {
			z.setColor(0xffff0000);
			z.setStrokeWidth(5);
			// The first line is shown from phase 1 on, the second only while it is drawn in phase
			// 3.
			if (mSnapVanishPhase >= 1) {
				canvas.drawLine(mSnapVanishX, mSnapVanishY, mSnapVanishX2, mSnapVanishY2, z);
			}
			if (mSnapVanishPhase == 3) {
				canvas.drawLine(mSnapVanishX3, mSnapVanishY3, mSnapVanishX4, mSnapVanishY4, z);
			}
		}
	}

	@Override
	public boolean canFixPoint() {
		return false;
	}

	@Override
	public void fixPoint(Bitmap bitmap, CanvasView canvasView) {
	}

	@Override
	public void clearDrawingFrag(Bitmap bitmap) {
	}

	@Override
	public void undoPoint(CanvasView canvasView) {
	}

	@Override
	public ToolType getPreviousToolType() {
		return mPreviousToolType;
	}

	@Override
	public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		int Mode = PaintActivity.nGetSnapMode();

		//Touch Down時初期化
		if (Mode == 1/*直線*/) {
			mSnapParaX = (float)x;
			mSnapParaY = (float)y;
			mSnapParaX2 = (float)x;
			mSnapParaY2 = (float)y;
		}
		if (Mode == 3) {
			PaintActivity.nSetBrushSnapRadial((float)x * 1.0f, (float)y * 1.0f);
			mSnapRadialX = (float)x;
			mSnapRadialY = (float)y;
		}
		if (Mode == 5) {
			PaintActivity.nSetBrushSnapEllipse((float)x * 1.0f, (float)y * 1.0f);
			mSnapEllipseX = (float)x;
			mSnapEllipseY = (float)y;
		}
		if (Mode == 4)//消失点
		{
			// Phase 0 becomes 1 here, so the phase 2 check below then fails and one touch down
			// never advances two phases.
			if (mSnapVanishPhase == 0) {
				mSnapVanishX = (float)x;
				mSnapVanishY = (float)y;
				mSnapVanishX2 = (float)x;
				mSnapVanishY2 = (float)y;
				mSnapVanishPhase = 1;
			}
			if (mSnapVanishPhase == 2) {
				mSnapVanishX3 = (float)x;
				mSnapVanishY3 = (float)y;
				mSnapVanishX4 = (float)x;
				mSnapVanishY4 = (float)y;
				mSnapVanishPhase = 3;
			}
		}
	}

	@Override
	public void onTouchMove(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		int Mode = PaintActivity.nGetSnapMode();

		// The native line is updated on every move, from the fixed start to the current finger
		// position.
		if (Mode == 1) {
			PaintActivity.nSetBrushSnapPara(mSnapParaX * 1.0f, mSnapParaY * 1.0f, (float)x * 1.0f, (float)y * 1.0f);
			mSnapParaX2 = (float)x;
			mSnapParaY2 = (float)y;
		}

		if (Mode == 3) {
			PaintActivity.nSetBrushSnapRadial((float)x * 1.0f, (float)y * 1.0f);
			mSnapRadialX = (float)x;
			mSnapRadialY = (float)y;
		}

		if (Mode == 5) {
			PaintActivity.nSetBrushSnapEllipse((float)x * 1.0f, (float)y * 1.0f);
			mSnapEllipseX = (float)x;
			mSnapEllipseY = (float)y;
		}

		// In phase 3 the end of the second line follows the finger; in any other phase the end of
		// the first line does.
		if (Mode == 4) {
			if (mSnapVanishPhase == 3) {
				mSnapVanishX4 = (float)x;
				mSnapVanishY4 = (float)y;
			}
			else {
				mSnapVanishX2 = (float)x;
				mSnapVanishY2 = (float)y;
			}
		}

		canvasView.drawCanvas();
	}

	@Override
	public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		int Mode = PaintActivity.nGetSnapMode();

		// Every mode but 4 is done after one drag, so the previous tool comes back on the first
		// release.
		if (Mode != 4) {
			canvasView.setCurrentTool(mPreviousToolType);
		}
		else {
			// Example: drag 1 sets phase 1 and its release makes it 2; drag 2 sets phase 3, and
			// its release sends both lines, resets to 0 and restores the previous tool.
			if (mSnapVanishPhase == 1) {
				mSnapVanishPhase = 2;
			}

			if (mSnapVanishPhase == 3) {
				PaintActivity.nSetBrushSnapVanish1(mSnapVanishX * 1.0f, mSnapVanishY * 1.0f, mSnapVanishX2 * 1.0f, mSnapVanishY2 * 1.0f);
				PaintActivity.nSetBrushSnapVanish2(mSnapVanishX3 * 1.0f, mSnapVanishY3 * 1.0f, mSnapVanishX4 * 1.0f, mSnapVanishY4 * 1.0f);
				mSnapVanishPhase = 0;
				canvasView.setCurrentTool(mPreviousToolType);
			}
		}

		canvasView.refreshCanvas();
	}

	@Override
	public void setPreviousToolType(ToolType previousToolType) {
		mPreviousToolType = previousToolType;
	}
}

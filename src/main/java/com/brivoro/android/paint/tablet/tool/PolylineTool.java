/*
 * Collects polyline vertices one tap at a time in image coordinates and commits them to the bitmap
 * through the native brush call in onReset. Touch down hit-tests every stored vertex, the first
 * included, to choose between moving one and adding one. Touch move tracks the cursor, and touch
 * up stores or replaces the vertex. No release ends the line on its own; it is committed only
 * through onReset, which needs two or more vertices. onDraw shows markers, edges and a rubber-band
 * line from the last vertex to the cursor in view coordinates.
 */
package com.brivoro.android.paint.tablet.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.model.FloatPoint;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.PaintUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Polyline - 折れ線ツール
 */
public final class PolylineTool implements Tool {

	/**
	 * 描画点の履歴
	 */
	private List<FloatPoint> points = new ArrayList<FloatPoint>();

	/**
	 * 選択中の点のインデックス
	 */
	private int selectedIndex;

	/**
	 * ドラッグ中かどうか
	 */
	private boolean dragging;

	/**
	 * カーソル位置を保持
	 */
	private float cursorX;
	/**
	 * The cursor is held in image coordinates and converted back to view coordinates for drawing
	 * and hit tests.
	 */
	private float cursorY;

	/**
	 * 描画モードになったとき
	 */
	public PolylineTool() {
		// A new tool holds no vertices, so point mode starts off.
		PaintActivity.nSetPolylinePointMode(false);
	}

	/**
	 * あたり判定を狭くするかどうか
	 */
	public static boolean compactHitArea = false;

	@Override
	public void onTouchDown(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		if (PaintActivity.isActiveLayerTextOrFolder()) {
			return;
		}

		if (PaintActivity.isActiveLayerLocked()) {
			return;
		}

		if (PaintActivity.isActiveLayerHidden()) {
			return;
		}

		this.dragging = true;
		// Touches arrive in view coordinates and are stored in image coordinates.
		float[] xy = PaintActivity.nClientToImageView(x, y);
		cursorX = xy[0];
		cursorY = xy[1];

		if (points.size() <= 0) {
			// 1筆目です
			this.selectedIndex = 0;
			this.pointHit = false;
		} else {
			// 2筆目～です
			double threshold = 24.0 * canvasView.getDensity();

			// The half-width of the square hit area is 24 density units, or 16 in compact mode: at
			// density 1.5 compact gives 24 pixels, so offsets of (20,30) miss because 30 is not
			// under 24.
			if (compactHitArea) {
				threshold = 16.0 * canvasView.getDensity();
			}

			float[] cursor = PaintActivity.nImageToClientView(cursorX, cursorY);

			int index;
			// Starts at 0, so the first vertex can be grabbed and moved like any other. The first
			// match wins.
			for (index = 0; index < points.size(); index++) {
				FloatPoint point = points.get(index);
				float[] pt = PaintActivity.nImageToClientView(point.x, point.y);
				// 一致判定をつける
				if ((Math.abs(cursor[0] - pt[0]) < threshold) && (Math.abs(cursor[1] - pt[1]) < threshold)) {
					this.selectedIndex = index;
					this.pointHit = true;
					break;
				}
			}

			// No hit means the next release appends a new vertex at the end.
			if (index >= points.size()) {
				// どこにも一致しなかった場合
				this.pointHit = false;
				this.selectedIndex = points.size();
			}
		}
		
		canvasView.needsRedraw = true;
	}

	@Override
	public void onTouchMove(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		if (PaintActivity.isActiveLayerTextOrFolder()) {
			return;
		}

		if (PaintActivity.isActiveLayerLocked()) {
			return;
		}

		if (PaintActivity.isActiveLayerHidden()) {
			return;
		}

		float[] xy = PaintActivity.nClientToImageView(x, y);
		cursorX = xy[0];
		cursorY = xy[1];
		canvasView.needsRedraw = true;
	}

	@Override
	public void onTouchUp(Bitmap bitmap, MotionEvent event, CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		if (PaintActivity.isActiveLayerTextOrFolder()) {
			return;
		}

		if (PaintActivity.isActiveLayerLocked()) {
			return;
		}

		if (PaintActivity.isActiveLayerHidden()) {
			return;
		}

		float[] xy = PaintActivity.nClientToImageView(x, y);
		cursorX = xy[0];
		cursorY = xy[1];

		// Dragging stays true after release, which keeps the cursor marker and the rubber band
		// visible.
		this.dragging = true;
		// pointHit from the last touch down decides between appending and replacing; a stale index
		// is ignored.
		if (!pointHit) {
			points.add(new FloatPoint(cursorX, cursorY));
		} else {
			if (selectedIndex < 0 || selectedIndex >= points.size()) {
				return;
			}
			
			points.set(selectedIndex, new FloatPoint(cursorX, cursorY));
		}

		// Tells the native side whether any vertex is stored.
		PaintActivity.nSetPolylinePointMode(this.hasPoints());
	}

	@Override
	public void onDraw(Canvas canvas) {
		float[] cursor = PaintActivity.nImageToClientView(cursorX, cursorY);

		if (points.size() > 0) {
			for (int i = 0; i < points.size(); i++) {
				FloatPoint point = points.get(i);
				float[] pt = PaintActivity.nImageToClientView(point.x, point.y);

				// The grabbed vertex and the edges on both sides of it are drawn at the cursor.
				if (i == selectedIndex) {
					// 選択中の点はカーソル位置に合成する
					FloatPoint newPoint = new FloatPoint(cursorX, cursorY);
					pt = PaintActivity.nImageToClientView(newPoint.x, newPoint.y);
				}

				// Vertex 0 gets a 40-pixel square; each later vertex gets a circle of radius 20
				// and an edge from the vertex before it.
				if (i == 0) {
					// 始点には枠を描く
					canvas.drawRect(pt[0] - 20, pt[1] - 20, pt[0] + 20, pt[1] + 20,
							PaintUtils.getBlackStrokePaint());
					canvas.drawRect(pt[0] - 20, pt[1] - 20, pt[0] + 20, pt[1] + 20,
							PaintUtils.getWhiteStrokePaint());
				} else {
					FloatPoint pt2_ = points.get(i - 1);
					float[] pt2 = PaintActivity.nImageToClientView(pt2_.x, pt2_.y);

					if (i - 1 == selectedIndex) {
						// 選択中の点はカーソル位置に合成する
						pt2 = cursor;
					}

					// 2つ目以降の点には円を描く
					canvas.drawCircle(pt[0], pt[1], 20, PaintUtils.getBlackStrokePaint());
					canvas.drawCircle(pt[0], pt[1], 20, PaintUtils.getWhiteStrokePaint());

					// 直線を描く
					canvas.drawLine(pt2[0], pt2[1], pt[0], pt[1], PaintUtils.getBlackStrokePaint());
					canvas.drawLine(pt2[0], pt2[1], pt[0], pt[1], PaintUtils.getWhiteStrokePaint());
				}
			}
		}

		// True while a vertex is grabbed or after onCancel; the live preview is skipped in both
		// cases.
		if (pointHit) {
			// 点が選択中の場合は、動的プレビューをしない
			return;
		}

		if (dragging) {
			// ドラッグ中の場合は、カーソルに点を描く
			if (selectedIndex == 0) {
				// 始点の場合
				canvas.drawRect(cursor[0] - 20, cursor[1] - 20, cursor[0] + 20, cursor[1] + 20,
						PaintUtils.getBlackStrokePaint());
				canvas.drawRect(cursor[0] - 20, cursor[1] - 20, cursor[0] + 20, cursor[1] + 20,
						PaintUtils.getWhiteStrokePaint());
			} else {
				// 2つ目以降の点の場合
				canvas.drawCircle(cursor[0], cursor[1], 20, PaintUtils.getBlackStrokePaint());
				canvas.drawCircle(cursor[0], cursor[1], 20, PaintUtils.getWhiteStrokePaint());
			}
		}

		// The rubber band runs from the last stored vertex to the cursor.
		if (points.size() > 0 && dragging) {
			// ドラッグ中の場合は、直線を描く
			FloatPoint cur_ = points.get(points.size() - 1);
			float[] cur = PaintActivity.nImageToClientView(cur_.x, cur_.y);

			canvas.drawLine(cur[0], cur[1], cursor[0], cursor[1], PaintUtils.getBlackStrokePaint());
			canvas.drawLine(cur[0], cur[1], cursor[0], cursor[1], PaintUtils.getWhiteStrokePaint());
		}
	}

	@Override
	public void onReset(Bitmap bitmap) {
		// With fewer than two vertices nothing is drawn and the points are kept.
		if (!isBusy()) {
			return;
		}

		if (PaintActivity.isActiveLayerTextOrFolder()) {
			return;
		}

		if (PaintActivity.isActiveLayerLocked()) {
			return;
		}

		if (PaintActivity.isActiveLayerHidden()) {
			return;
		}

		// 線を描く
		double[] x = new double[points.size()];
		double[] y = new double[points.size()];
		for (int i = 0; i < points.size(); i++) {
			FloatPoint point = points.get(i);
			x[i] = point.x;
			y[i] = point.y;

			// The call sits on the last iteration, so both coordinate arrays are complete when
			// passed.
			if (i == points.size() - 1) {
				PaintActivity.nFillBrush(x, y, PaintActivity.nGetPlaneFigure(), bitmap,
						PaintActivity.nGetBrushIriNuki());
			}
		}

		// After the commit, point mode is turned off and the vertices are cleared.
		PaintActivity.nSetPolylinePointMode(false);

		// リセットします
		clearPoints();
	}

	private void clearPoints() {
		points.clear();
		dragging = false;
	}

	/**
	 * Set at touch down when a vertex is grabbed, and set again by onCancel.
	 */
	private boolean pointHit;

	@Override
	public void onCancel(Bitmap bitmap) {
		// Suppresses the live preview and drops any grab, so no point is drawn or stored at the
		// cancelled spot. The points are kept.
		this.pointHit = true;
		this.selectedIndex = points.size();
	}

	@Override
	public void onAttach(CanvasView canvasView) {
		// Re-attaching drops the most recently added vertex, if there is one.
		if (points.size() > 0) {
			points.remove(points.size() - 1);
		}
		// An index equal to the size matches no stored vertex, so nothing is drawn as grabbed.
		this.selectedIndex = points.size();
		this.dragging = false;
		this.pointHit = false;

		PaintActivity.nSetPolylinePointMode(this.hasPoints());
		canvasView.needsRedraw = true;
	}

	@Override
	public boolean isBusy() {
		// Busy from two vertices on, the same minimum onReset needs before it commits.
		return (points.size() >= 2);
	}

	@Override
	public ToolType getToolType() {
		return null;
	}

	@Override
	public void setToolType(ToolType toolType) {

	}

	private boolean hasPoints() {
		return (points.size() > 0);
	}

}

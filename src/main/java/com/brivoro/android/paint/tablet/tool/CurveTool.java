/*
 * Collects tapped control points in image coordinates, previews a smoothed curve through them, and
 * fills that curve with the brush on reset. Touch down converts the touch to image coordinates and
 * hit-tests existing handles in view coordinates. Touch up then either appends a new point or
 * moves the selected one to where the finger lifted. onDraw shows the handles, the curve built
 * from the PaintActivity stroke-point calls, and a cursor marker. onReset passes the points to
 * nFillBrush and clears them, and curve point mode on PaintActivity follows whether any points
 * exist.
 */
package com.brivoro.android.paint.tablet.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.model.FloatPoint;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Curve tool
 */
public final class CurveTool implements Tool {

	/**
	 * Set by touch down and touch up, and cleared by onAttach and by a completed onReset; onDraw
	 * draws the cursor marker only while it is set.
	 */
	private boolean touching;
	/**
	 * Control points in image coordinates, in tap order; index 0 gets a square handle, the others
	 * circles.
	 */
	private List<FloatPoint> points = new ArrayList<>();
	private float cursorX;
	private float cursorY;
	private Path curvePath;
	/**
	 * Index of the point being dragged, or points.size() when the next touch up should append a
	 * new point.
	 */
	private int selectedIndex;
	/**
	 * True when the current touch started on an existing handle; touch up then replaces that point
	 * instead of appending.
	 */
	private boolean hitExisting;
	/**
	 * Static, so every instance shares it; when true the hit tolerance shrinks from 24 to 16
	 * density units.
	 */
	public static boolean curveMode = false;

	/**
	 * Constructor
	 */
	public CurveTool() {
		// A new tool holds no points, so curve point mode starts off.
		PaintActivity.nSetCurvePointMode(false);
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onTouchDown(final Bitmap drawingLayer, final MotionEvent event, final CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		// Folder, text, locked or hidden layers ignore the touch, leaving selection state from the
		// previous touch as it was.
		if (PaintActivity.isActiveLayerFolderOrText()) {
			return;
		}
		if (PaintActivity.isActiveLayerLocked()) {
			return;
		}
		if (PaintActivity.isActiveLayerHidden()) {
			return;
		}

		touching = true;

		// The cursor is kept in image coordinates so stored points stay put when the view is
		// zoomed or panned.
		float[] point = PaintActivity.nClientToImageView(x, y);
		cursorX = point[0];
		cursorY = point[1];

		if (points.size() > 0) {

			// The tolerance is in view pixels: at density 2 it is 48 px, or 32 px in curve mode.
			double closest = 24.0 * canvasView.getDensity();
			if (curveMode) {
				closest = 16.0 * canvasView.getDensity();
			}
			float[] touch = PaintActivity.nImageToClientView(cursorX, cursorY);
			// The first point within tolerance wins, so overlapping handles resolve to the lower
			// index; if none is in range, selectedIndex ends at points.size() and hitExisting is
			// false.
			for (int i = 0; i < points.size(); i++) {
				FloatPoint p = points.get(i);
				float[] v = PaintActivity.nImageToClientView(p.x, p.y);
				// The test is a square box, not a circle: with a 48 px tolerance, a touch 30 px
				// right of and 40 px below a handle still hits it.
				if (Math.abs(touch[0] - v[0]) < closest && Math.abs(touch[1] - v[1]) < closest) {
					selectedIndex = i;
					hitExisting = true;
					break;
				}
				selectedIndex = points.size();
				hitExisting = false;
			}
		} else {
			// With no points the touch will become point 0, which onDraw marks with a square
			// cursor.
			selectedIndex = 0;
			hitExisting = false;
		}

		canvasView.needsRedraw = true;
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onTouchMove(final Bitmap drawingLayer, final MotionEvent event, final CanvasView canvasView) {
		float x = event.getX();
		float y = event.getY();

		if (PaintActivity.isActiveLayerFolderOrText()) {
			return;
		}
		if (PaintActivity.isActiveLayerLocked()) {
			return;
		}
		if (PaintActivity.isActiveLayerHidden()) {
			return;
		}

		float[] point = PaintActivity.nClientToImageView(x, y);
		cursorX = point[0];
		cursorY = point[1];

		canvasView.needsRedraw = true;
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onTouchUp(final Bitmap drawingLayer, final MotionEvent event, final CanvasView canvasView) {

		float x = event.getX();
		float y = event.getY();

		if (PaintActivity.isActiveLayerFolderOrText()) {
			return;
		}
		if (PaintActivity.isActiveLayerLocked()) {
			return;
		}
		if (PaintActivity.isActiveLayerHidden()) {
			return;
		}

		float[] point = PaintActivity.nClientToImageView(x, y);
		cursorX = point[0];
		cursorY = point[1];
		touching = true;

		// The new point goes at the end, matching the selectedIndex of points.size() set on touch
		// down.
		if (!hitExisting) {
			points.add(new FloatPoint(cursorX, cursorY));
		} else {
			// The move is dropped if the index no longer names a point in the list.
			if (selectedIndex < 0 || (selectedIndex >= points.size())) {
				return;
			}
			points.set(selectedIndex, new FloatPoint(cursorX, cursorY));
		}
		// Curve point mode turns on once the first point exists.
		PaintActivity.nSetCurvePointMode(hasPoints());
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onDraw(final Canvas canvas) {
		// The cursor is converted back to view coordinates for the marker drawn at the end.
		float[] cursor = PaintActivity.nImageToClientView(cursorX, cursorY);

		if (points.size() > 0) {

			float[] point;
			for (int i = 0; i < points.size(); i++) {
				FloatPoint p = points.get(i);
				point = PaintActivity.nImageToClientView(p.x, p.y);
				// A handle being dragged is drawn at the cursor instead of its stored position;
				// the stored point changes only on touch up.
				if (i == selectedIndex) {
					p = new FloatPoint(cursorX, cursorY);
					point = PaintActivity.nImageToClientView(p.x, p.y);
				}
				// Handles are 40 px boxes or circles of radius 20 in view pixels, drawn with the
				// black stroke first and the white one on top.
				if (i == 0) {
					canvas.drawRect(point[0] - 20, point[1] - 20, point[0] + 20, point[1] + 20,
							AppUtils.getBlackStrokePaint());
					canvas.drawRect(point[0] - 20, point[1] - 20, point[0] + 20, point[1] + 20,
							AppUtils.getWhiteStrokePaint());
				} else {
					canvas.drawCircle(point[0], point[1], 20, AppUtils.getBlackStrokePaint());
					canvas.drawCircle(point[0], point[1], 20, AppUtils.getWhiteStrokePaint());
				}
			}

		}
		if (points.size() > 0) {

			// The curve is built from the stored points, so dragging a handle reshapes the preview
			// curve only after touch up.
			double[] xCoords = new double[points.size()];
			double[] yCoords = new double[points.size()];
			for (int i = 0; i < points.size(); i++) {
				FloatPoint p = points.get(i);
				xCoords[i] = p.x;
				yCoords[i] = p.y;
			}

			// The returned arrays are treated as image coordinates and converted to view
			// coordinates one segment at a time below.
			double[] centerXCoords = PaintActivity.nGetStrokePointsX(xCoords, yCoords);
			double[] centerYCoords = PaintActivity.nGetStrokePointsY(xCoords, yCoords);

			curvePath = new Path();
			float tempX1 = 0f;
			float tempY1 = 0f;
			// The loop starts at 1 so each step has a previous point; with fewer than two curve
			// points the path stays empty.
			for (int i = 1; i < centerXCoords.length; i++) {

				float[] temp = PaintActivity.nImageToClientView((float) centerXCoords[i], (float) centerYCoords[i]);
				float[] temp2 = PaintActivity.nImageToClientView((float) centerXCoords[i - 1],
						(float) centerYCoords[i - 1]);
				// The path begins at curve point 0, and tempX1/tempY1 then track the last accepted
				// point.
				if (i == 1) {
					tempX1 = temp2[0];
					tempY1 = temp2[1];
					curvePath.moveTo(tempX1, tempY1);
				}
				float x1 = temp[0];
				float y1 = temp[1];

				// Steps under 1 px on both axes are skipped, and the last accepted point stays the
				// reference. Each quadTo bends at the reference and ends halfway to the new point.
				float changeX = Math.abs(x1 - tempX1);
				float changeY = Math.abs(y1 - tempY1);
				// With the reference at (0,0) and a new point at (10,4), quadTo ends at (5,2) and
				// (10,4) becomes the reference; a new point at (0.5,0.8) is skipped.
				if (changeX >= 1f || changeY >= 1f) {
					float endX = x1;
					float endY = y1;
					float x2 = (x1 + tempX1) / 2f;
					float y2 = (y1 + tempY1) / 2f;
					curvePath.quadTo(tempX1, tempY1, x2, y2);
					tempX1 = endX;
					tempY1 = endY;
				}
			}
			// A line finishes the path at the last point.
			if (centerXCoords.length > 1) {
				curvePath.lineTo(tempX1, tempY1);
			}

			Path path = curvePath;
			Paint curvePaint = AppUtils.strokePaint;
			// The shared paints in AppUtils are created on first use and reused afterwards. A 6
			// px black stroke is drawn first, then a 1 px white stroke over the same path.
			if (curvePaint == null) {
				curvePaint = AppUtils.strokePaint = new Paint();
				curvePaint.setStyle(Paint.Style.STROKE);
				curvePaint.setColor(Color.BLACK);
				curvePaint.setStrokeWidth(6f);
				curvePaint.setAntiAlias(true);
				curvePaint.setDither(false);
				curvePaint.setStrokeCap(Paint.Cap.ROUND);
				curvePaint.setStrokeJoin(Paint.Join.ROUND);
			}
			canvas.drawPath(path, curvePaint);

			path = curvePath;
			curvePaint = AppUtils.defaultPaint;
			if (curvePaint == null) {
				curvePaint = AppUtils.defaultPaint = new Paint();
				curvePaint.setStyle(Paint.Style.STROKE);
				curvePaint.setColor(Color.WHITE);
				curvePaint.setStrokeWidth(1f);
				curvePaint.setAntiAlias(true);
				curvePaint.setDither(false);
				curvePaint.setStrokeCap(Paint.Cap.ROUND);
				curvePaint.setStrokeJoin(Paint.Join.ROUND);
			}
			canvas.drawPath(path, curvePaint);

		}
		// While a touch on an existing handle is in progress that handle already follows the
		// cursor, so no extra marker is drawn; onCancel also suppresses it.
		if (hitExisting) {
			return;
		}
		if (touching) {
			// The marker takes the shape the new point will get: a square when it will be point 0,
			// a circle otherwise.
			if (selectedIndex == 0) {
				canvas.drawRect(cursor[0] - 20, cursor[1] - 20, cursor[0] + 20, cursor[1] + 20,
						AppUtils.getBlackStrokePaint());
				canvas.drawRect(cursor[0] - 20, cursor[1] - 20, cursor[0] + 20, cursor[1] + 20,
						AppUtils.getWhiteStrokePaint());
			} else {
				canvas.drawCircle(cursor[0], cursor[1], 20, AppUtils.getBlackStrokePaint());
				canvas.drawCircle(cursor[0], cursor[1], 20, AppUtils.getWhiteStrokePaint());
			}
		}
	}

	private boolean hasPoints() {
		return points.size() > 0;
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void setToolType(final ToolType toolType) {
		// Do nothing
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final ToolType getToolType() {
		return null;
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onCancel(final Bitmap drawingLayer) {
		// Setting hitExisting hides the cursor marker in onDraw until the next touch down
		// recomputes it.
		hitExisting = true;
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onAttach(final CanvasView canvasView) {
		// Attaching removes the most recently added point, then resets the selection so the next
		// tap appends.
		if (points.size() > 0) {
			points.remove(points.size() - 1);
		}
		selectedIndex = points.size();
		touching = false;
		hitExisting = false;
		PaintActivity.nSetCurvePointMode(hasPoints());
		canvasView.needsRedraw = true;
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final void onReset(final Bitmap drawingLayer) {

		// A curve needs at least two points; with fewer, nothing is filled and the points are
		// kept.
		if (points.size() < 2) {
			return;
		}

		if (PaintActivity.isActiveLayerFolderOrText()) {
			return;
		}
		if (PaintActivity.isActiveLayerLocked()) {
			return;
		}
		if (PaintActivity.isActiveLayerHidden()) {
			return;
		}

		double[] xCoords = new double[points.size()];
		double[] yCoords = new double[points.size()];
		// nFillBrush runs once, in the last iteration, after both arrays are fully populated.
		for (int i = 0; i < points.size(); i++) {
			FloatPoint p = points.get(i);
			xCoords[i] = p.x;
			yCoords[i] = p.y;

			if (i == points.size() - 1) {
				PaintActivity.nFillBrush(xCoords, yCoords, PaintActivity.nGetPlaneFigure(), drawingLayer,
						PaintActivity.nGetBrushIriNuki());
			}
		}

		// After filling, curve point mode is turned off and the points are cleared for a new
		// curve; if a layer check above returns early, the points stay for a later reset.
		PaintActivity.nSetCurvePointMode(false);

		points.clear();
		touching = false;
	}

	/**
	 * @{inheritDoc}
	 */
	@Override
	public final boolean isBusy() {
		// Matches the two-point minimum in onReset, so busy means a reset would fill.
		return points.size() >= 2;
	}

}

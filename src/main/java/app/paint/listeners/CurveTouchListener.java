/*
 * Handles touches by kind: kind 0 edits the current tone curve on a BreakingPanel, and any other
 * kind hands the event returned by the target's p call to the view's onTouchEvent. For curves,
 * each event is mapped into the graph's 0 to 255 space. A down grabs the nearest interior control
 * point or inserts a new one, a move drags the grabbed point between its neighbours, and an up
 * ends the drag and pushes R, G and B lookup tables to the native tone preview. The drag index,
 * down point and long-press runnable live on the panel's CurveManager and carry state from one
 * event to the next.
 */
package app.paint.listeners;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.brarorix.sonarpen.SonarPenUtilities;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.BillingPurchaseCallback;
import com.brivoro.android.paint.tablet.ui.widget.BreakingPanel;
import image.curves.Channel;
import image.curves.CurveManager;
import image.curves.ToneCurve;

import java.util.Arrays;
import java.util.HashMap;

public final class CurveTouchListener implements View.OnTouchListener {

	public final int kind;
	public final Object target;

	public CurveTouchListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (kind) {
			case 0:
				float tx = event.getX();
				float ty = event.getY();
				int currentGraphWidth = ((BreakingPanel) target).toneCurveGraph.getGraphContentWidth();
				int currentGraphHeight = ((BreakingPanel) target).toneCurveGraph.getGraphContentHeight();
				float currentGraphContentLeft = ((BreakingPanel) target).toneCurveGraph.getGraphContentLeft();
				float currentGraphContentTop = ((BreakingPanel) target).toneCurveGraph.getGraphContentTop();
				// Graph x grows to the right and y is flipped so the bottom edge is 0. For
				// example, with content width and height of 200, content left and top at 10 and
				// the view at 0,0, a touch at (110, 60) maps to (127, 191). The result is not
				// clamped, so touches outside the graph give values below 0 or above 255.
				final Point point = new Point(
						(int) (((tx - v.getLeft() - currentGraphContentLeft) / currentGraphWidth) * 255),
						(int) ((1 - ((ty - v.getTop() - currentGraphContentTop) / currentGraphHeight)) * 255));
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: {
						CurveManager manager = ((BreakingPanel) target).toneCurveController;
						// The search starts at 65025, which is 255 squared. It compares squared
						// distances, so no square root is needed.
						double minDistance = 65025;
						ToneCurve curve = (ToneCurve) manager.curves.get(manager.currentChannel);
						Point[] points = curve.getPoints();
						int nearestIndex = -1;
						// 両端以外で最も近い点を探す
						for (int i = 0; i < points.length; i++) {
							Point candidate = points[i];
							int candidateX = candidate.x;
							if (candidateX != 0 && candidateX != 255) {
								double dxSquared = Math.pow(point.x - candidateX, 2.0);
								double distance = Math.pow(point.y - candidate.y, 2.0) + dxSquared;
								if (distance < minDistance) {
									minDistance = distance;
									nearestIndex = i;
								}
							}
						}
						// A point counts as grabbed only within a squared distance of 650, about
						// 25 graph units. Points at x 0 and 255 are skipped by the search, so they
						// are never grabbed.
						if (nearestIndex < 0 || !(minDistance <= 650)) {
							// 近くに点がなければx座標順の位置に新しい点を挿入する
							Point clamped = new Point(Math.min(Math.max(0, point.x), 255),
									Math.min(Math.max(0, point.y), 255));
							for (int i = 0; i < points.length; i++) {
								int pointX = points[i].x;
								int clampedX = clamped.x;
								// The new point goes before the first point with a larger x, which
								// keeps the list sorted by x. If the previous point already has
								// that x, nothing is inserted, and if no point has a larger x, the
								// touch is ignored.
								if (pointX > clampedX) {
									if (i > 0 && points[i - 1].x == clampedX) {
										return false;
									}
									curve.points.add(i, clamped);
									curve.edited = true;
									// Setting dragIndex lets the following moves drag the point
									// just inserted.
									manager.dragIndex = i;
									manager.updateGraph();
									return false;
								}
							}
							return false;
						}
						// 既存の点を掴み、長押し判定を開始する
						manager.dragIndex = nearestIndex;
						// Holding still for 1000 ms runs the manager's long-press runnable; moving
						// far enough or lifting the finger cancels it.
						manager.handler.postDelayed(manager.longPressRunnable, 1000L);
						manager.downPoint = point;
						break;
					}

					case MotionEvent.ACTION_MOVE: {
						CurveManager manager = ((BreakingPanel) target).toneCurveController;
						ToneCurve curve = (ToneCurve) manager.curves.get(manager.currentChannel);
						Point[] points = curve.getPoints();
						int dragIndex = manager.dragIndex;
						if (dragIndex >= 0 && dragIndex < points.length) {
							// 一定以上動いたら長押し判定を取り消す
							double dxSquared = Math.pow(point.x - manager.downPoint.x, 2.0);
							// 100 is the square of 10 graph units, measured from the down point.
							if (Math.pow(point.y - manager.downPoint.y, 2.0) + dxSquared > 100.0) {
								manager.handler.removeCallbacks(manager.longPressRunnable);
							}
							Point clamped = new Point(Math.min(Math.max(0, point.x), 255),
									Math.min(Math.max(0, point.y), 255));
							int index = manager.dragIndex;
							// 前後の点を越えない範囲でのみ移動する
							if (index <= 0 || clamped.x > points[index - 1].x) {
								int next = index + 1;
								if (next >= points.length || points[next].x > clamped.x) {
									Point moved = new Point(Math.min(Math.max(0, point.x), 255),
											Math.min(Math.max(0, point.y), 255));
									curve.points.set(index, moved);
									// Editing the common curve replaces the R, G and B curves with
									// its points and marks each of them as not edited.
									if (manager.currentChannel == Channel.COMMON) {
										// 共通カーブの変更をRGB各チャンネルに反映する
										Channel[] channels = {Channel.R, Channel.G, Channel.B};
										for (int i = 0; i < 3; i++) {
											Channel channel = channels[i];
											HashMap curves = manager.curves;
											ToneCurve channelCurve = (ToneCurve) curves.get(channel);
											Point[] commonPoints = curve.getPoints();
											channelCurve.points.clear();
											channelCurve.points.addAll(Arrays.asList(commonPoints));
											((ToneCurve) curves.get(channel)).edited = false;
										}
									}
									manager.updateGraph();
								}
							}
						}
						break;
					}

					case MotionEvent.ACTION_UP: {
						CurveManager manager = ((BreakingPanel) target).toneCurveController;
						manager.handler.removeCallbacks(manager.longPressRunnable);
						// An up always ends the drag, even when the down neither grabbed nor
						// inserted a point.
						manager.dragIndex = -1;
						PaintActivity.nFilterTonePreview(((BreakingPanel) target).toneCurveController.buildLookupTable(Channel.R),
								((BreakingPanel) target).toneCurveController.buildLookupTable(Channel.G),
								((BreakingPanel) target).toneCurveController.buildLookupTable(Channel.B));
						if (((BreakingPanel) target).listener != null) {
							((BillingPurchaseCallback) ((BreakingPanel) target).listener).refreshCanvas();
						}
						break;
					}
					default:
				}

				return false;
			default:
				SonarPenUtilities utilities = (SonarPenUtilities)target;
				MotionEvent e = utilities.p(event);

				return v.onTouchEvent(e);
		}
	}

}

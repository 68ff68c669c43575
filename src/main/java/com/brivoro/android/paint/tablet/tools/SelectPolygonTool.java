/*
 * Builds a polygon selection from taps: the first touch down records a start vertex, each later
 * touch up away from the previous vertex adds one, and a touch up near the start closes the
 * polygon through the native PaintActivity calls. Between taps, draw previews the start circle,
 * the accepted edges and a line out to the current touch, which onTouchMove keeps and snaps to the
 * start point. While the native side reports a selection move, touch events are forwarded to move
 * the selection instead, and the vertex list is dropped. The add and delete select options wrap
 * native calls in shift and control key presses.
 */
package com.brivoro.android.paint.tablet.tools;

import util.LabelJoiner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.enums.ToolType;
import com.brivoro.android.paint.tablet.model.Position;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;
import com.brivoro.android.paint.tablet.util.PaintUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tool to help to create polygon with touch operation
 */
public class SelectPolygonTool implements Tool {

	private static final int CIRCLE_RADIUS = 20;
	/**
	 * Accepted vertices in tap order; index 0 is the start point, used for the start circle and
	 * for snapping. It is emptied when the polygon closes, in clearDrawingFrag, and whenever draw
	 * sees a selection move.
	 */
	private List<Position> positions = new ArrayList<Position>();
	private boolean mOnDrawing;
	/**
	 * End of the preview line: either the raw touch position or the start vertex when it snaps.
	 */
	private float mCurrentY;
	private float mCurrentX;

	@Override
	public void draw(Bitmap bitmap, Canvas canvas) {

		if (PaintActivity.nSelectMoving()) {
			// 選択範囲の移動中は付加ポジションをクリアする
			positions.clear();
			return;
		}

		// 始点を描画
		if (positions.size() != 0) {
			Position position = positions.get(0);
			canvas.drawCircle(position.getX(), position.getY(), CIRCLE_RADIUS, PaintUtils.getPreviewPaint());
		}

		// 確定済みのポジションの接続線を描画
		if (positions.size() > 1) {
			for (int i = 1; i < positions.size(); i++) {
				Position src = positions.get(i - 1);
				Position dest = positions.get(i);
				canvas.drawLine(src.getX(), src.getY(), dest.getX(), dest.getY(), PaintUtils.getPreviewPaint());
			}
		}

		// 未確定ポジションの接続線（タッチ位置までの線）を描画
		if (positions.size() > 0 && mOnDrawing) {
			Position src = (Position) LabelJoiner.getFromEnd(1, positions);
			canvas.drawLine(src.getX(), src.getY(), mCurrentX, mCurrentY, PaintUtils.getPreviewPaint());
		}
	}

	@Override
	public void onTouchDown(Bitmap bitmap, MotionEvent motionEvent, CanvasView view) {

		// タッチ位置取得
		float x = motionEvent.getX();
		float y = motionEvent.getY();

		// 選択オプションによってJNI呼び出しが異なる
		switch (view.getActiveSelectOptionId()) {
		case R.id.radioButton_select_option_add:
			PaintActivity.nKeyDownShift(bitmap);
			break;
		case R.id.radioButton_select_option_delete:
			PaintActivity.nKeyDownControl(bitmap);
			break;
		default:
			break;
		}

		// ポジション取得
		if (positions.isEmpty()) {
			// 最初のポジションを追加
			Position position = new Position(x, y);
			// Only the first down adds a vertex. Later vertices are added in onTouchUp, so one
			// down-up tap adds one point, not two.
			positions.add(position);
		}

		// touch処理
		PaintActivity.nClearDirty();
		PaintActivity.nTouchBegin(bitmap, x, y, 1.0f);

		mOnDrawing = true;
		mCurrentX = x;
		mCurrentY = y;

		view.drawCanvas();
	}

	@Override
	public void onTouchMove(Bitmap bitmap, MotionEvent motionEvent, CanvasView view) {

		// With no start vertex and no selection move there is nothing to preview, and
		// positions.get(0) below would fail on the empty list.
		if (positions.isEmpty() && !PaintActivity.nSelectMoving()) {
			// 始点が未だの場合は何もしない。
			return;
		}

		float x = motionEvent.getX();
		float y = motionEvent.getY();

		if(PaintActivity.nSelectMoving()){
			PaintActivity.nTouchMove(bitmap, x, y, 1.0f);

			view.drawCanvasWithAnts();
		}else{
			// 線表示用にタッチ位置保持
			// 始点と近い場合、density×24pxの範囲でスナップさせる
			double SNAP_RANGE = view.getDensity() * 24.0;
			// Each axis is tested on its own, so the snap zone is a square. Example: density 2.0
			// gives SNAP_RANGE 48; a touch at (130, 210) with the start at (100, 200) differs by
			// 30 and 10, both under 48, so the line ends exactly at (100, 200).
			if (Math.abs(x - positions.get(0).getX()) < SNAP_RANGE
				&& Math.abs(y - positions.get(0).getY()) < SNAP_RANGE)
			{
				mCurrentX = positions.get(0).getX();
				mCurrentY = positions.get(0).getY();
			} else {
				mCurrentX = x;
				mCurrentY = y;
			}

			view.drawCanvasWithAnts();
		}
	}

	@Override
	public void onTouchUp(Bitmap bitmap, MotionEvent motionEvent, CanvasView view) {

		if (positions.isEmpty() && !PaintActivity.nSelectMoving()) {
			// 始点が未だの場合は何もしない。
			return;
		}

		float x = motionEvent.getX();
		float y = motionEvent.getY();

		// true固定
		mOnDrawing = true;

		if (PaintActivity.nSelectMoving()) {
			// ポリゴンタッチ終了する

			// touch処理
			PaintActivity.nTouchEnd(bitmap, x, y, 1.0f);
			PaintActivity.nKeyUpShift(bitmap);
			PaintActivity.nKeyUpControl(bitmap);

			view.drawCanvasWithAnts();
		} else if (!positions.isEmpty()) {

			// ポジション取得
			Position currentPosition = (Position) LabelJoiner.getFromEnd(1, positions);

			double SNAP_RANGE = view.getDensity() * 24.0;
			// The previous-vertex test runs first, so a tap near that point never adds a
			// duplicate. With only the start vertex in the list, both tests compare against the
			// same point, so the polygon cannot close until at least one more vertex exists.
			if (Math.abs(x - currentPosition.getX()) < SNAP_RANGE
				&& Math.abs(y - currentPosition.getY()) < SNAP_RANGE)
			{
				// 現在ポジションとタッチ位置が近い場合は何もしない。
			} else if (Math.abs(x - positions.get(0).getX()) < SNAP_RANGE
				    && Math.abs(y - positions.get(0).getY()) < SNAP_RANGE)
		    {
		    	// 始点とタッチ位置が近い場合はポリゴンタッチ終了する

				// touch処理
				PaintActivity.nTouchEnd(bitmap, x, y, 1.0f);

				// 選択オプションによってJNI呼び出しが異なる
				switch (view.getActiveSelectOptionId()) {
				case R.id.radioButton_select_option_add:
					PaintActivity.nKeyDownShift(bitmap);
					break;
				case R.id.radioButton_select_option_delete:
					PaintActivity.nKeyDownControl(bitmap);
					break;
				default:
					break;
				}

				// ポリゴン追加（ポリゴン選択確定）
				PaintActivity.nFinishPolygon(bitmap);

				// The key pressed for the option just before nFinishPolygon is released here, so
				// it is held only across that call.
				switch (view.getActiveSelectOptionId()) {
				case R.id.radioButton_select_option_add:
					PaintActivity.nKeyUpShift(bitmap);
					break;
				case R.id.radioButton_select_option_delete:
					PaintActivity.nKeyUpControl(bitmap);
					break;
				default:
					break;
				}

				// 次のポリゴン用のポジションをクリア
				positions.clear();
			} else {
				// それ以外の場合はポジションを追加する
				Position position = new Position(x, y);
				// A touch outside both snap zones becomes a new vertex, which draw then joins to
				// the previous one with an edge.
				positions.add(position);

				// touch処理を行う
				PaintActivity.nClearDirty();
				PaintActivity.nTouchBegin(bitmap, x, y, 1.0f);
			}
			view.drawCanvasWithAnts();
		}
	}

	@Override
	public void undoPoint(CanvasView view) {
		// do nothing;
	}

	/**
	 * Both shift and control are released whatever the active option is, so a reset leaves no
	 * modifier pressed.
	 */
	@Override
	public void clearDrawingFrag(Bitmap bitmap) {
		// ポジションと関連するフラグのクリア
		positions.clear();
		PaintActivity.nKeyUpShift(bitmap);
		PaintActivity.nKeyUpControl(bitmap);
	}

	/**
	 * Point-level undo and fixing are not supported: undoPoint and fixPoint do nothing, and this
	 * always reports false.
	 */
	@Override
	public boolean canFixPoint() {
		return false;
	}

	@Override
	public void fixPoint(Bitmap bitmap) {
		// do nothing;
	}

	@Override
	public void setPreviousToolType(ToolType toolType) {
		// do nothing;
	}

	/**
	 * No previous tool type is kept; setPreviousToolType ignores its argument, so this always
	 * returns null.
	 */
	@Override
	public ToolType getPreviousToolType() {
		return null;
	}
}

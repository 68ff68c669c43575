/*
 * Draws buttons behind list rows that are swiped left, using an ItemTouchHelper with dragging
 * turned off. While a row is swiped, onChildDraw asks the subclass's fillButtons for that row's
 * buttons once and caches them by adapter position. It paints them leftward from the row's right
 * edge and scales the row's slide to their total width. When a swipe completes, onSwiped marks the
 * row as open, takes its cached buttons as currentButtons, clears the cache and asks the adapter
 * to redraw the row that was open before.
 */
package com.brivoro.android.paint.tablet.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 左スワイプでアイテムの裏側にボタンを表示するコールバック
 */
public abstract class SwipeRevealCallback extends ItemTouchHelper.SimpleCallback {

	public final RecyclerView recyclerView;
	/**
	 * Adapter position of the row last swiped open, or NO_POSITION when no row is open.
	 */
	public int openPosition = RecyclerView.NO_POSITION;
	public float swipeThreshold = 0.5f;
	/**
	 * Buttons filled for each adapter position during swipes; emptied on every completed swipe.
	 */
	public final HashMap<Integer, List<ItemHolder>> buttonCache;
	public List<ItemHolder> currentButtons;
	public final UniqueIntegerList pendingRefreshQueue;
	public final GestureDetector gestureDetector;

	public SwipeRevealCallback(BaseActivity activity, RecyclerView recyclerView) {
		super(0, ItemTouchHelper.LEFT);

		ListGestureListener gestureListener = new ListGestureListener(this, 0);
		SwipeTouchListener touchListener = new SwipeTouchListener(this);

		this.recyclerView = recyclerView;
		this.currentButtons = new ArrayList<>();
		this.gestureDetector = new GestureDetector(activity, gestureListener);
		this.recyclerView.setOnTouchListener(touchListener);
		this.buttonCache = new HashMap<>();
		this.pendingRefreshQueue = new UniqueIntegerList();

		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(this);
		itemTouchHelper.attachToRecyclerView(recyclerView);
	}

	public abstract void fillButtons(ArrayList<ItemHolder> buffer);

	/**
	 * Drains the queued positions and skips NO_POSITION, so the first swipe, when no row was open,
	 * triggers no adapter update.
	 */
	public final synchronized void flushPendingRefreshes() {
		while (!pendingRefreshQueue.isEmpty()) {
			Integer position = (Integer) pendingRefreshQueue.poll();
			if (position > RecyclerView.NO_POSITION) {
				recyclerView.getAdapter().notifyItemChanged(position);
			}
		}
	}

	@Override
	public final float getSwipeEscapeVelocity(float defaultValue) {
		return defaultValue * 0.1f;
	}

	@Override
	public final float getSwipeVelocityThreshold(float defaultValue) {
		return defaultValue * 5.0f;
	}

	@Override
	public final float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
		return swipeThreshold;
	}

	@Override
	public final boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
		return false;
	}

	@Override
	public final void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
		int pos = viewHolder.getAdapterPosition();

		// The row that was open before is queued so the adapter redraws it closed.
		if (openPosition != pos) {
			pendingRefreshQueue.add(openPosition);
		}

		openPosition = pos;
		// Takes this row's buttons from the cache; with two buttons the threshold below becomes
		// 0.5 * 180 * 2 = 180.
		if (buttonCache.containsKey(openPosition)) {
			currentButtons = buttonCache.get(openPosition);
		} else {
			currentButtons.clear();
		}
		// しきい値は表示中のボタン数に比例する
		swipeThreshold = 0.5f * 180 * currentButtons.size();

		// clear the cache
		buttonCache.clear();

		// Runs after the cache is cleared, notifying the adapter about the previously open row.
		flushPendingRefreshes();
	}

	@Override
	public final void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
		int pos = viewHolder.getAdapterPosition();
		float translationX = dX;
		View itemView = viewHolder.itemView;

		// The holder has no adapter position, so no row is marked open and the method returns
		// without calling super, which leaves the row untranslated.
		if (pos < 0) {
			openPosition = pos;
			return;
		}
		if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
			if (dX < 0) {
				List<ItemHolder> buffer = new ArrayList<>();
				if (!buttonCache.containsKey(pos)) {
					fillButtons((ArrayList<ItemHolder>) buffer);
					buttonCache.put(pos, buffer);
				} else {
					buffer = buttonCache.get(pos);
				}

				// 180はボタンの幅。dXのスワイプ幅をボタン数に合わせて調整
				translationX = buffer.size() * dX * 180 / itemView.getWidth();
				// With two buttons, dX = -540 and a row 1080 wide, translationX is 2 * -540 * 180
				// / 1080 = -180, so each button is 90 wide; a full-width swipe makes each one 180
				// wide.
				float right = itemView.getRight();
				float dButtonWidth = -1 * translationX / buffer.size();
				for (ItemHolder button : buffer) {
					float left = right - dButtonWidth;
					RectF onScreen = new RectF(left, itemView.getTop(), right, itemView.getBottom());
					Paint paint = new Paint();
					// The button's id is used as its fill color.
					paint.setColor(button.id);
					c.drawRect(onScreen, paint);
					Bitmap bitmap = button.bitmap;
					// ボタン領域の中央に画像を描画
					c.drawBitmap(bitmap,
							onScreen.left + (onScreen.width() - bitmap.getWidth()) / 2.0f,
							onScreen.top + (onScreen.height() - bitmap.getHeight()) / 2.0f,
							paint);
					// Records where the button was drawn and which row it belongs to.
					button.bounds = onScreen;
					button.index = pos;
					// The next button is drawn to the left of this one.
					right = left;
				}
			}
		}
		// The row moves by the scaled translationX, not by the raw dX.
		super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive);
	}
}

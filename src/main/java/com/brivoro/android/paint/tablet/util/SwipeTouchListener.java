/*
 * Watches touches on the SwipeRevealCallback's list while a row is open. A down, up or move event
 * outside that row's vertical span closes the row and queues it for refresh; events inside go to
 * the owner's gesture detector. It always returns false, so the view's own touch handling still
 * runs.
 */
package com.brivoro.android.paint.tablet.util;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SwipeTouchListener implements View.OnTouchListener {
    public final SwipeRevealCallback owner;

    public SwipeTouchListener(SwipeRevealCallback swipeRevealCallback) {
        this.owner = swipeRevealCallback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // -1 marks that no row is open, and then touches are ignored.
        if (this.owner.openPosition < 0) {
            return false;
        }
        // Raw coordinates are compared with the row's global visible rect below.
        Point point = new Point((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
        RecyclerView.ViewHolder holder = this.owner.recyclerView.findViewHolderForAdapterPosition(this.owner.openPosition);
        // A row without a bound holder, e.g. one scrolled out of view, is left open and the event
        // is ignored.
        if (holder == null) {
            return false;
        }
        View itemView = holder.itemView;
        Rect rect = new Rect();
        itemView.getGlobalVisibleRect(rect);
        // 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE; other actions such as cancel are
        // ignored.
        if (motionEvent.getAction() != 0 && motionEvent.getAction() != 1 && motionEvent.getAction() != 2) {
            return false;
        }
        // A touch outside the open row closes it
        if (rect.top >= point.y || rect.bottom <= point.y) {
            SwipeRevealCallback swipeRevealCallback = this.owner;
            // The position is queued before it is reset, so the flush refreshes the row that was
            // open: with openPosition 3 the queue gets 3 and openPosition becomes -1. Only y is
            // tested, so a touch beside the row at the same height counts as inside.
            swipeRevealCallback.pendingRefreshQueue.add(Integer.valueOf(swipeRevealCallback.openPosition));
            this.owner.openPosition = -1;
            this.owner.flushPendingRefreshes();
            return false;
        }
        this.owner.gestureDetector.onTouchEvent(motionEvent);
        return false;
    }
}

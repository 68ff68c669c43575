package com.brivoro.android.paint.tablet.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Swipe-left reveal of buttons behind a list row. Subclasses give the buttons of a row in
 * fillButtons; a swiped row stays open at openPosition with its buttons drawn, a tap on a button
 * (ListGestureListener mode 0) calls its SelectionListener with the row position, and a touch
 * outside the open row closes it (SwipeTouchListener).
 */
public abstract class SwipeRevealCallback extends ItemTouchHelper.SimpleCallback {
    /** Width of one revealed button in pixels. */
    public static final int BUTTON_WIDTH = 200;

    public final RecyclerView recyclerView;
    public final GestureDetector gestureDetector;
    /** Row that is open, or -1. */
    public int openPosition = -1;
    /** Buttons of the open row, with their bounds once drawn. */
    public List<ItemHolder> currentButtons = new ArrayList<>();
    /** Rows to redraw closed. */
    public final LinkedList<Integer> pendingRefreshQueue = new LinkedList<>();
    public final Map<Integer, List<ItemHolder>> buttonsByPosition = new HashMap<>();
    public float swipeThreshold = 0.5f;

    @SuppressLint("ClickableViewAccessibility")
    public SwipeRevealCallback(Context context, RecyclerView recyclerView) {
        super(0, ItemTouchHelper.LEFT);
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetector(context, new ListGestureListener(this, 0));
        recyclerView.setOnTouchListener(new SwipeTouchListener(this));
    }

    /** Adds the buttons of one row. */
    public abstract void fillButtons(ArrayList items);

    /** Redraws the rows queued as closed. */
    public final synchronized void flushPendingRefreshes() {
        while (!pendingRefreshQueue.isEmpty()) {
            int position = pendingRefreshQueue.poll();
            if (position >= 0 && recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyItemChanged(position);
            }
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        if (openPosition != position) {
            pendingRefreshQueue.add(openPosition);
        }
        openPosition = position;
        currentButtons = buttonsByPosition.containsKey(position) ? buttonsByPosition.get(position) : new ArrayList<>();
        buttonsByPosition.clear();
        swipeThreshold = 0.5f * currentButtons.size() * BUTTON_WIDTH;
        flushPendingRefreshes();
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return swipeThreshold;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        int position = viewHolder.getAdapterPosition();
        float translationX = dX;
        View itemView = viewHolder.itemView;
        if (position < 0) {
            openPosition = position;
            return;
        }
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            List<ItemHolder> buttons = buttonsByPosition.get(position);
            if (buttons == null) {
                ArrayList items = new ArrayList();
                fillButtons(items);
                buttons = items;
                buttonsByPosition.put(position, buttons);
            }
            translationX = dX * buttons.size() * BUTTON_WIDTH / itemView.getWidth();
            drawButtons(c, itemView, buttons, position, translationX);
        }
        super.onChildDraw(c, recyclerView, viewHolder, translationX, dY, actionState, isCurrentlyActive);
    }

    private void drawButtons(Canvas c, View itemView, List<ItemHolder> buttons, int position, float dX) {
        float right = itemView.getRight();
        float buttonWidth = -1 * dX / buttons.size();
        Paint paint = new Paint();
        for (ItemHolder button : buttons) {
            float left = right - buttonWidth;
            RectF rect = new RectF(left, itemView.getTop(), right, itemView.getBottom());
            paint.setColor(button.id);
            c.drawRect(rect, paint);
            if (button.bitmap != null) {
                c.drawBitmap(button.bitmap, rect.centerX() - button.bitmap.getWidth() / 2f,
                        rect.centerY() - button.bitmap.getHeight() / 2f, null);
            }
            button.bounds = rect;
            button.index = position;
            right = left;
        }
    }
}

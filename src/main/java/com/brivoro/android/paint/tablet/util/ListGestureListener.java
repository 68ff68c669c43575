/*
 * In mode 0, a confirmed single tap is checked against the swipe buttons of a SwipeRevealCallback,
 * and the index of the first button hit goes to that button's listener.
 */
package com.brivoro.android.paint.tablet.util;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.List;

/**
 * Tap listener of SwipeRevealCallback (mode 0); other modes keep the default gesture handling.
 */
public final class ListGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int mode;
    public final Object target;

    public ListGestureListener(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                // getX/getY are view-relative, so each bounds must use the same coordinates; the
                // loop stops at the first hit, so overlapping buttons fire only once.
                for (ItemHolder itemHolder : ((SwipeRevealCallback) this.target).currentButtons) {
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    RectF rectF = itemHolder.bounds;
                    if (rectF != null && rectF.contains(x, y)) {
                        itemHolder.callback.onItemSelected(itemHolder.index);
                        break;
                    }
                }
                // Returns true even when no button was hit, so the tap is always consumed in this
                // mode.
                return true;
            default:
                return super.onSingleTapConfirmed(motionEvent);
        }
    }
}

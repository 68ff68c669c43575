package com.brivoro.android.paint.tablet.util;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mobeta.android.dslv.DragSortListView;

import dragsort.SwipeDragController;
import gesture.GestureHandler;

import java.util.List;

/**
 * One listener for three targets: mode 0 expects a SwipeRevealCallback, mode 1 a
 * SwipeDragController, mode 2 a GestureHandler. Another type fails the cast.
 */
public final class ListGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int mode;
    public final Object target;

    public ListGestureListener(Object obj, int i) {
        super();
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        switch (this.mode) {
            case 2:
                // Mode 2 claims down events only when its settings ask to consume gestures.
                return ((GestureHandler) this.target).settings.consumeGestures;
            default:
                return super.onDown(motionEvent);
        }
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent secondEvent, float f, float f2) {
        switch (this.mode) {
            case 1:
                SwipeDragController controller = (SwipeDragController) this.target;
                if (controller.swipeEnabled && controller.swiping) {
                    // A fling only counts while the item is still within a fifth of the list width
                    int width = controller.listView.getWidth() / 5;
                    // With a list width of 1000 the limit is 200, so a rightward fling counts
                    // while positionX > -200 and a leftward one while positionX < 200.
                    if (f > controller.flingSpeed) {
                        if (controller.positionX > ((float) (-width))) {
                            DragSortListView listView = controller.listView;
                            listView.e0 = true;
                            listView.u(f, true);
                        }
                    } else if (f < (-controller.flingSpeed) && controller.positionX < ((float) width)) {
                        DragSortListView listView = controller.listView;
                        listView.e0 = true;
                        listView.u(f, true);
                    }
                    // The swipe state is cleared after every fling, whether or not it triggered
                    // the list call.
                    controller.swiping = false;
                }
                // Returns false, so the fling is never reported as consumed.
                return false;
            case 2:
                // Mode 2 always reports flings as handled, regardless of the consume setting.
                return true;
            default:
                return super.onFling(motionEvent, secondEvent, f, f2);
        }
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent secondEvent, float f, float f2) {
        switch (this.mode) {
            case 2:
                return ((GestureHandler) this.target).settings.consumeGestures;
            default:
                return super.onScroll(motionEvent, secondEvent, f, f2);
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                // Only the first button whose bounds contain the tap fires; buttons with null
                // bounds are skipped. The tap is reported as handled even when no button is hit.
                for (ItemHolder itemHolder : (List<ItemHolder>) ((SwipeRevealCallback) this.target).currentButtons) {
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    RectF rectF = itemHolder.bounds;
                    if (rectF != null && rectF.contains(x, y)) {
                        itemHolder.callback.onItemSelected(itemHolder.index);
                        break;
                    }
                }
                return true;
            default:
                return super.onSingleTapConfirmed(motionEvent);
        }
    }
}

/*
 * Drags a popup with the finger by comparing each touch event's raw screen position with the
 * previous event's. On a move, the difference is added to a position stored in PaintFragment, and
 * the window is moved there. Mode 0 drives the opaque-rate popup through popupX, popupY and
 * popupWindow. Any other mode drives the touch calibration popup through subPopupX, subPopupY and
 * subPopupWindow. Returning false leaves the event unconsumed.
 */
package app.brush.popup;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brivoro.android.paint.tablet.ui.fragment.FragmentCallback;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.ui.fragment.PaintMenuListener;
import com.brivoro.android.paint.tablet.ui.popup.OpaqueRateSettingPopup;
import com.brivoro.android.paint.tablet.ui.popup.TouchCalibrationPopup;

public final class DragTouchListener implements View.OnTouchListener {
    public float lastX = 0;
    public float lastY = 0;
    public final LinearLayout layout;
    public final int mode;

    public DragTouchListener(LinearLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();

        // ドラッグした分だけポップアップを移動する
        switch (mode) {
            case 0: {
                // Only moves shift the window. A down event just records the start point at the
                // end of the method, so the first move's delta is measured from where the finger
                // landed.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    OpaqueRateListener listener = ((OpaqueRateSettingPopup) layout).listener;
                    if (listener != null) {
                        float diffX = x - lastX;
                        float diffY = y - lastY;
                        PaintMenuListener menuListener = (PaintMenuListener) listener;
                        PaintFragment fragment = menuListener.fragment;
                        // The compound assignment both updates the fragment's float position and
                        // yields it, so fractions add up across moves before truncation. For
                        // example, popupX 100.0 plus a 3.6 drag stores 103.6 and places the window
                        // at 103.
                        float popupX = fragment.popupX += diffX;
                        float popupY = fragment.popupY += diffY;
                        PopupWindow popupWindow = fragment.popupWindow;
                        popupWindow.update((int) popupX, (int) popupY, popupWindow.getWidth(), menuListener.fragment.popupWindow.getHeight());
                    }
                }
                break;
            }
            default:
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    TouchCalibrationListener listener = ((TouchCalibrationPopup) layout).listener;
                    if (listener != null) {
                        float diffX = x - lastX;
                        float diffY = y - lastY;
                        // Here the listener reaches PaintMenuListener through
                        // FragmentCallback.target; in mode 0 the listener itself is the
                        // PaintMenuListener.
                        PaintMenuListener menuListener = (PaintMenuListener) ((FragmentCallback) listener).target;
                        PaintFragment fragment = menuListener.fragment;
                        float popupX = fragment.subPopupX += diffX;
                        float popupY = fragment.subPopupY += diffY;
                        PopupWindow popupWindow = fragment.subPopupWindow;
                        popupWindow.update((int) popupX, (int) popupY, popupWindow.getWidth(), menuListener.fragment.subPopupWindow.getHeight());
                    }
                }
        }

        // Stored after every event, so each delta is measured from the event just before it.
        lastX = x;
        lastY = y;

        return false;
    }
}

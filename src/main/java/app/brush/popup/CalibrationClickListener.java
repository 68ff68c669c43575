/*
 * Handles clicks on the touch calibration popup's buttons, with the action code choosing the
 * behaviour. Code 0 dismisses the fragment's sub popup. Codes 1 and 2 lower and raise offsetY by
 * 5, and codes 3 and 4 do the same for offsetX. Any other code resets both offsets to 0. Each
 * offset change is clamped to -100..100 and then reported through
 * TouchCalibrationPopup.notifyOffsetChanged.
 */
package app.brush.popup;

import android.view.View;

import com.brivoro.android.paint.tablet.ui.fragment.FragmentCallback;
import com.brivoro.android.paint.tablet.ui.fragment.PaintMenuListener;
import com.brivoro.android.paint.tablet.ui.popup.TouchCalibrationPopup;

public final class CalibrationClickListener implements View.OnClickListener {
    public final TouchCalibrationPopup popup;
    public final int action;

    public CalibrationClickListener(TouchCalibrationPopup popup, int action) {
        this.action = action;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                TouchCalibrationListener listener = popup.listener;
                if (listener != null) {
                    // This expects the listener to be a FragmentCallback whose target is a
                    // PaintMenuListener; otherwise the casts throw.
                    PaintMenuListener menuListener = (PaintMenuListener) ((FragmentCallback) listener).target;
                    menuListener.fragment.subPopupWindow.dismiss();
                    // Set to null after dismissing, so the fragment no longer refers to the closed
                    // window.
                    menuListener.fragment.subPopupWindow = null;
                }
                break;
            }
            case 1:
                // For example, offsetY -98 minus 5 is -103, which is clamped to -100.
                popup.offsetY = Math.max(popup.offsetY - 5, -100);
                TouchCalibrationPopup.notifyOffsetChanged(popup);
                break;
            case 2:
                popup.offsetY = Math.min(popup.offsetY + 5, 100);
                TouchCalibrationPopup.notifyOffsetChanged(popup);
                break;
            case 3:
                popup.offsetX = Math.max(popup.offsetX - 5, -100);
                TouchCalibrationPopup.notifyOffsetChanged(popup);
                break;
            case 4:
                popup.offsetX = Math.min(popup.offsetX + 5, 100);
                TouchCalibrationPopup.notifyOffsetChanged(popup);
                break;
            default:
                popup.offsetX = 0;
                popup.offsetY = 0;
                TouchCalibrationPopup.notifyOffsetChanged(popup);
                break;
        }
    }
}

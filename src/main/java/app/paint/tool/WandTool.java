/*
 * Feeds each touch gesture on the canvas view into PaintActivity's static n-calls, with the
 * constructor's mode choosing the variant. Every gesture runs nClearDirty and nTouchBegin on down,
 * nTouchMove on each move and nTouchEnd on up, all at the event's raw view coordinates with a
 * fixed 1.0F last argument. Mode 1 can open a color picker when the touch hits a setting, and mode
 * 2 refreshes the layer palette while a move is active. Any other mode wraps the gesture in a
 * Shift or Control key press chosen from the active wand option. The only field the class has is
 * mode.
 */
package app.paint.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.dialog.ColorPickerDialog;
import com.brivoro.android.paint.tablet.ui.fragment.PaintMenuListener2;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

import app.paint.listeners.CanvasEventListener;
import com.brivoro.android.paint.tablet.enums.ToolType;

public final class WandTool implements PaintTool {
    /**
     * Fixed at construction; 0, 1 and 2 select explicit branches, and every other value takes the
     * default branch in each handler.
     */
    public final int mode;

    public WandTool(int mode) {
        this.mode = mode;
    }

    @Override
    public void onTouchDown(Bitmap bitmap, MotionEvent event, @NonNull final CanvasView view) {
        switch (mode) {
            case 0: {
                float x = event.getX();
                float y = event.getY();
                // In every branch nClearDirty comes right before nTouchBegin.
                PaintActivity.nClearDirty();
                PaintActivity.nTouchBegin(bitmap, x, y, 1.0F);
                return;
            }
            case 1: {
                float x = event.getX();
                float y = event.getY();
                PaintActivity.nClearDirty();
                PaintActivity.nTouchBegin(bitmap, x, y, 1.0F);
                // The setting hit test runs after nTouchBegin, at the same raw coordinates,
                // against the active layer.
                if (PaintActivity.nIsSettingClicked(x, y, PaintActivity.nGetActiveLayer())) {
                    int materialColor = PaintActivity.nGetMaterialColor();
                    int materialWidth = PaintActivity.nGetMaterialWidth();
                    CanvasEventListener listener = view.listener;
                    if (listener != null) {
                        PaintMenuListener2 menuListener = (PaintMenuListener2) listener;
                        ColorPickerDialog dialog = new ColorPickerDialog();
                        // The dialog opens with no color listener and is seeded through its
                        // arguments Bundle, with the material color under "color" and the width
                        // under "material_width".
                        dialog.colorListener = null;
                        Bundle bundle = new Bundle();
                        bundle.putInt("color", materialColor);
                        bundle.putInt("material_width", materialWidth);
                        dialog.setArguments(bundle);
                        // The dialog is shown through the fragment held by the listener; with no
                        // listener nothing opens.
                        menuListener.fragment.showDialog(dialog);
                    }
                }
                // Set whether or not a dialog opened, so every mode 1 touch-down asks for a
                // redraw.
                view.needsRedraw = true;
                return;
            }
            case 2: {
                float x = event.getX();
                float y = event.getY();
                PaintActivity.nClearDirty();
                PaintActivity.nTouchBegin(bitmap, x, y, 1.0F);
                // Checked only after nTouchBegin; unlike mode 1, this branch sets no redraw flag
                // on touch-down.
                if (PaintActivity.nGetMoveActive()) {
                    ((PaintMenuListener2) view.listener).refreshLayerPalette();
                }
                return;
            }
            default: {
                float x = event.getX();
                float y = event.getY();
                // the selected wand option holds a modifier key while touching
                switch (view.getActiveWandOptionId()) {
                    case R.id.radioButton_wand_option_add:
                        PaintActivity.nKeyDownShift(bitmap);
                        break;
                    case R.id.radioButton_wand_option_delete:
                        PaintActivity.nKeyDownControl(bitmap);
                        break;
                    default:
                        break;
                }
                // The modifier key goes down before nClearDirty and nTouchBegin, so the gesture
                // begins with the key already held.
                PaintActivity.nClearDirty();
                PaintActivity.nTouchBegin(bitmap, x, y, 1.0F);
                return;
            }
        }
    }

    @Override
    public void onTouchMove(Bitmap bitmap, MotionEvent event, @NonNull final CanvasView view) {
        switch (mode) {
            case 0:
                PaintActivity.nTouchMove(bitmap, event.getX(), event.getY(), 1.0F);
                view.needsRedraw = true;
                return;
            case 1:
                PaintActivity.nTouchMove(bitmap, event.getX(), event.getY(), 1.0F);
                view.needsRedraw = true;
                return;
            case 2:
                PaintActivity.nTouchMove(bitmap, event.getX(), event.getY(), 1.0F);
                view.needsRedraw = true;
                return;
            default: {
                float x = event.getX();
                float y = event.getY();
                // In the default mode, each move calls nSelectMoving first and then moves the
                // touch.
                PaintActivity.nSelectMoving();
                PaintActivity.nTouchMove(bitmap, x, y, 1.0F);
                view.needsRedraw = true;
                return;
            }
        }
    }

    @Override
    public void onTouchUp(Bitmap bitmap, MotionEvent event, @NonNull final CanvasView view) {
        switch (mode) {
            case 0:
                // Mode 0 only flags a redraw; the other modes repaint the canvas instead.
                PaintActivity.nTouchEnd(bitmap, event.getX(), event.getY(), 1.0F);
                view.needsRedraw = true;
                return;
            case 1:
                PaintActivity.nTouchEnd(bitmap, event.getX(), event.getY(), 1.0F);
                view.paintCanvas();
                return;
            case 2:
                PaintActivity.nTouchEnd(bitmap, event.getX(), event.getY(), 1.0F);
                view.paintCanvas();
                return;
            default:
                PaintActivity.nTouchEnd(bitmap, event.getX(), event.getY(), 1.0F);
                view.paintCanvas();
                // The key-up comes after nTouchEnd and the repaint, mirroring the key-down that
                // came before nTouchBegin; the option is read again here, not stored from
                // touch-down.
                switch (view.getActiveWandOptionId()) {
                    case R.id.radioButton_wand_option_add:
                        PaintActivity.nKeyUpShift(bitmap);
                        break;
                    case R.id.radioButton_wand_option_delete:
                        PaintActivity.nKeyUpControl(bitmap);
                        break;
                    default:
                        break;
                }
                return;
        }
    }

    @Override
    public void onCommit(Bitmap bitmap, @NonNull final CanvasView view) {
    }

    @Override
    public void onCancel(Bitmap bitmap) {
        // Modes 0 to 2 press no key, so cancel does nothing for them; the default mode releases
        // both Shift and Control because the tool keeps no record of which one it pressed.
        switch (mode) {
            case 0:
            case 1:
            case 2:
                break;
            default:
                PaintActivity.nKeyUpShift(bitmap);
                PaintActivity.nKeyUpControl(bitmap);
                break;
        }
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void onDetach(@NonNull final CanvasView view) {
    }

    @Override
    public void setAction(ToolType action) {
    }

    @Override
    public ToolType getAction() {
        return null;
    }

    @Override
    public boolean isExclusive() {
        return false;
    }
}

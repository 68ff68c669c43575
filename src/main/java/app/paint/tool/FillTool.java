/*
 * In mode 0, asks the user for a message when a touch ends, tied to the touched spot on the image.
 * The touch point is mapped to image coordinates and scaled to fractions of the image size. Those
 * fractions go, with an EditText, to a LayerNameConfirmListener on the dialog's send button.
 * Touch-down, move, commit, cancel, draw and detach do nothing, and any mode other than 0 ignores
 * touch-up as well.
 */
package app.paint.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.LayerNameConfirmListener;
import com.brivoro.android.paint.tablet.ui.fragment.PaintMenuListener2;
import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

import app.paint.listeners.CanvasEventListener;
import annotation.AnnotationsRepository;
import com.brivoro.android.paint.tablet.enums.ToolType;

public final class FillTool implements PaintTool {
    /**
     * Fixed at construction; only 0 has behaviour, any other value makes onTouchUp return at once.
     */
    public final int mode;
    /**
     * Written by setAction and returned by getAction; nothing else in this class reads it.
     */
    public ToolType action;

    public FillTool(int mode) {
        this.mode = mode;
    }

    @Override
    public void onTouchDown(Bitmap bitmap, MotionEvent event, @NonNull final CanvasView view) {
    }

    @Override
    public void onTouchMove(Bitmap bitmap, MotionEvent event, @NonNull final CanvasView view) {
    }

    @Override
    public void onTouchUp(Bitmap bitmap, MotionEvent event, @NonNull final CanvasView view) {
        switch (mode) {
            case 0: {
                // show AlertDialog to input a message at the touched image position
                float[] point = PaintActivity.nClientToImage(event.getX(), event.getY());
                // point holds the image-space x then y, converted from the event's view
                // coordinates.
                float x = point[0];
                float y = point[1];
                CanvasEventListener listener = view.listener;
                // With no listener, or while the comment repository is not ready or busy, the tap is silently
                // ignored.
                if (listener != null) {
                    // The canvas listener must be a PaintMenuListener2, or this cast throws
                    // ClassCastException.
                    PaintMenuListener2 menuListener = (PaintMenuListener2) listener;
                    AnnotationsRepository session = AnnotationsRepository.instance;
                    if (session.ready && !session.isBusy()) {
                        // Coordinates become fractions of the image size: for an image 2000 wide,
                        // a tap at image x 500 gives relativeX 0.25, and likewise for y with
                        // nHeight.
                        float relativeX = x / PaintActivity.nWidth();
                        float relativeY = y / PaintActivity.nHeight();
                        Fragment fragment = menuListener.fragment;
                        // One EditText instance serves as the dialog's input view and is also
                        // passed to the send listener, which gets the typed text through it.
                        EditText text = new EditText(fragment.getActivity());
                        // The cancel button has a null listener, so it only dismisses the dialog;
                        // all three strings are read from the application's resources.
                        new AlertDialog.Builder(fragment.getActivity())
                                .setMessage(fragment.getActivity().getApplicationContext().getResources()
                                        .getString(com.brivoro.android.paint.tablet.R.string.message_input_message))
                                .setView(text)
                                .setPositiveButton(fragment.getActivity().getApplicationContext().getResources()
                                        .getString(com.brivoro.android.paint.tablet.R.string.send),
                                        new LayerNameConfirmListener(menuListener, relativeX, relativeY, text))
                                .setNegativeButton(fragment.getActivity().getApplicationContext().getResources()
                                        .getString(R.string.cancel), null).show();
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onCommit(Bitmap bitmap, @NonNull final CanvasView view) {
    }

    @Override
    public void onCancel(Bitmap bitmap) {
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void onDetach(@NonNull final CanvasView view) {
    }

    @Override
    public void setAction(ToolType action) {
        this.action = action;
    }

    @Override
    public ToolType getAction() {
        return action;
    }

    @Override
    public boolean isExclusive() {
        // Returns false, the same answer WandTool gives.
        return false;
    }

}

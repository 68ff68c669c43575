/*
 * Floating popup for adjusting a touch offset with up, down, left, right and reset buttons and a
 * preview drawing view. Each of those buttons and the close button gets a CalibrationClickListener
 * carrying its own code, and the drag button gets a DragTouchListener. The offset is kept in
 * offsetX and offsetY. notifyOffsetChanged refreshes the label and the preview from these fields
 * and passes the pair to the listener so it can be saved. Detaching releases the view bindings and
 * drops the listener.
 */
package com.brivoro.android.paint.tablet.ui.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.fragment.FragmentCallback;
import com.brivoro.android.paint.tablet.ui.widget.TouchCalibrationDrawingView;

import app.brush.popup.CalibrationClickListener;
import app.brush.popup.DragTouchListener;
import app.brush.popup.TouchCalibrationListener;

import java.util.Locale;

/**
 * Touch calibration popup
 */
public class TouchCalibrationPopup extends LinearLayout {
    /**
     * Released and set to null on detach, so that unbind runs at most once.
     */
    public Unbinder unbinder;
    public TouchCalibrationListener listener;

    /**
     * Close button
     */
    @BindView(R.id.buttonClose)
    ImageButton mButtonClose;

    /**
     * Drag button
     */
    @BindView(R.id.buttonDrag)
    ImageButton mButtonDrag;

    /**
     * Drawing view for touch calibration
     */
    @BindView(R.id.viewTouchCalibrationDrawing)
    TouchCalibrationDrawingView mDrawingView;

    /**
     * Drawing offset
     */
    @BindView(R.id.textOffset)
    TextView mTextOffset;

    /**
     * Button for calibration (Up)
     */
    @BindView(R.id.buttonCalibrationUp)
    ImageButton mButtonCalibrationUp;

    /**
     * Button for calibration (Down)
     */
    @BindView(R.id.buttonCalibrationDown)
    ImageButton mButtonCalibrationDown;

    /**
     * Button for calibration (Left)
     */
    @BindView(R.id.buttonCalibrationLeft)
    ImageButton mButtonCalibrationLeft;

    /**
     * Button for calibration (Right)
     */
    @BindView(R.id.buttonCalibrationRight)
    ImageButton mButtonCalibrationRight;

    /**
     * Button for calibration (Reset)
     */
    @BindView(R.id.buttonReset)
    Button mButtonReset;

    /**
     * Public offset, starting at (0, 0). No method in this class writes it, and it is read by
     * updateOffsetDisplay and notifyOffsetChanged.
     */
    public float offsetX = 0;
    public float offsetY = 0;

    /**
     * Constructor
     * @param context Context
     * @param attributeSet attributeSet
     */
    public TouchCalibrationPopup(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Constructor
     * @param context Context
     * @param attributeSet attributeSet
     * @param defStyleAttr defStyleAttr
     */
    public TouchCalibrationPopup(Context context, AttributeSet attributeSet,
                               int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        View view = View.inflate(getContext(), R.layout.layout_popup_touch_calibration, this);
        unbinder = ButterKnife.bind(this, view);

        // One listener type serves all six buttons, and the code tells it which button fired:
        // close uses 0, up to right use 1 to 4, and reset uses 5.
        mButtonClose.setOnClickListener(new CalibrationClickListener(this, 0));
        mButtonDrag.setOnTouchListener(new DragTouchListener(this, 1));
        mButtonCalibrationUp.setOnClickListener(new CalibrationClickListener(this, 1));
        mButtonCalibrationDown.setOnClickListener(new CalibrationClickListener(this, 2));
        mButtonCalibrationLeft.setOnClickListener(new CalibrationClickListener(this, 3));
        mButtonCalibrationRight.setOnClickListener(new CalibrationClickListener(this, 4));
        mButtonReset.setOnClickListener(new CalibrationClickListener(this, 5));
    }

    /**
     * Static, so callers pass the popup explicitly. The display always updates. Saving happens
     * only when a listener is set, and that listener must also be a FragmentCallback, or the cast
     * throws ClassCastException.
     */
    public static void notifyOffsetChanged(TouchCalibrationPopup popup) {
        popup.updateOffsetDisplay();
        TouchCalibrationListener listener = popup.listener;
        if (listener != null) {
            ((FragmentCallback) listener).saveTouchOffset(popup.offsetX, popup.offsetY);
        }
    }

    /**
     * The label shows whole numbers formatted with Locale.US regardless of the device locale. The
     * preview gets the offset divided by 100, so an offset of (150, -20) shows "(150, -20)" and
     * sets 1.5 and -0.2.
     */
    public final void updateOffsetDisplay() {
        mTextOffset.setText(String.format(Locale.US, "(%.0f, %.0f)", offsetX, offsetY));
        mDrawingView.setOffsetX(offsetX / 100);
        mDrawingView.setOffsetY(offsetY / 100);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Guards against a second detach, since unbinding twice throws.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // With the listener cleared, later calls to notifyOffsetChanged only update the display
        // and save nothing.
        listener = null;
    }

    public void setListener(TouchCalibrationListener listener) {
        this.listener = listener;
    }
}

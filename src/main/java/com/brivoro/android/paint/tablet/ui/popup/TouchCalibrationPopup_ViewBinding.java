/*
 * ButterKnife binding for the calibration popup. The constructor looks up nine views by id and
 * assigns them to the popup's fields, and unbind clears the same nine fields. The popup creates
 * this binding through ButterKnife.bind in its constructor and unbinds it when detached. target is
 * held until unbind, which clears it before touching any field.
 */
package com.brivoro.android.paint.tablet.ui.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.TouchCalibrationDrawingView;

public class TouchCalibrationPopup_ViewBinding implements Unbinder {
  public TouchCalibrationPopup target;

  @UiThread
  public TouchCalibrationPopup_ViewBinding(TouchCalibrationPopup target, View source) {
    this.target = target;

    target.mButtonClose = Utils.findRequiredViewAsType(source, R.id.buttonClose, "field 'mButtonClose'", ImageButton.class);
    target.mButtonDrag = Utils.findRequiredViewAsType(source, R.id.buttonDrag, "field 'mButtonDrag'", ImageButton.class);
    // The layout must hold a TouchCalibrationDrawingView under this id. Any other type fails here
    // at bind time rather than later, when updateOffsetDisplay calls setOffsetX.
    target.mDrawingView = Utils.findRequiredViewAsType(source, R.id.viewTouchCalibrationDrawing, "field 'mDrawingView'", TouchCalibrationDrawingView.class);
    target.mTextOffset = Utils.findRequiredViewAsType(source, R.id.textOffset, "field 'mTextOffset'", TextView.class);
    target.mButtonCalibrationUp = Utils.findRequiredViewAsType(source, R.id.buttonCalibrationUp, "field 'mButtonCalibrationUp'", ImageButton.class);
    target.mButtonCalibrationDown = Utils.findRequiredViewAsType(source, R.id.buttonCalibrationDown, "field 'mButtonCalibrationDown'", ImageButton.class);
    target.mButtonCalibrationLeft = Utils.findRequiredViewAsType(source, R.id.buttonCalibrationLeft, "field 'mButtonCalibrationLeft'", ImageButton.class);
    target.mButtonCalibrationRight = Utils.findRequiredViewAsType(source, R.id.buttonCalibrationRight, "field 'mButtonCalibrationRight'", ImageButton.class);
    target.mButtonReset = Utils.findRequiredViewAsType(source, R.id.buttonReset, "field 'mButtonReset'", Button.class);
  }

  @Override
  public final void unbind() {
    TouchCalibrationPopup target = this.target;
    // Because target is cleared first, a second call throws here instead of nulling the fields of
    // a popup that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here must match the fields assigned in the constructor, or a released
    // popup keeps holding views after unbind.
    target.mButtonClose = null;
    target.mButtonDrag = null;
    target.mDrawingView = null;
    target.mTextOffset = null;
    target.mButtonCalibrationUp = null;
    target.mButtonCalibrationDown = null;
    target.mButtonCalibrationLeft = null;
    target.mButtonCalibrationRight = null;
    target.mButtonReset = null;
  }
}

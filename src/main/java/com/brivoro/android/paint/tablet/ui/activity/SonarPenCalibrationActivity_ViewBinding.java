/*
 * Binds the five views of the SonarPen calibration layout to SonarPenCalibrationActivity's fields
 * by resource id, and clears them again in unbind. Each lookup throws if the view is absent or of
 * the wrong type. unbind nulls target first, so calling it twice throws IllegalStateException.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.CalibrateView;

public class SonarPenCalibrationActivity_ViewBinding implements Unbinder {
  public SonarPenCalibrationActivity target;

  @UiThread
  public SonarPenCalibrationActivity_ViewBinding(SonarPenCalibrationActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The calibration view is cast to the app's CalibrateView, so the layout must use that class
    // at this id.
    target.mCalibrationView = Utils.findRequiredViewAsType(source, R.id.view_calibration, "field 'mCalibrationView'", CalibrateView.class);
    target.mViewAnimator = Utils.findRequiredViewAsType(source, R.id.viewanimator, "field 'mViewAnimator'", ViewAnimator.class);
    target.mButtonFinishCalibration = Utils.findRequiredViewAsType(source, R.id.button_finish_calibration, "field 'mButtonFinishCalibration'", Button.class);
    target.mStatusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'mStatusText'", TextView.class);
  }

  @Override
  public final void unbind() {
    SonarPenCalibrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    // After this, the activity's onSeek skips its pressure check, because it tests
    // mCalibrationView for null.
    target.mCalibrationView = null;
    target.mViewAnimator = null;
    target.mButtonFinishCalibration = null;
    target.mStatusText = null;
  }
}

/*
 * Binds CreateNewCanvasActivity's toolbar, size buttons, canvas size labels, warning text, ad
 * frame and timelapse checkbox to views in the given root, and clears them on unbind. Each lookup
 * is required and typed, so a layout that lacks one of these ids or holds a different view class
 * fails in the constructor. After unbind the activity's fields are null and must not be touched.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BannerAdFrameLayout;

public class CreateNewCanvasActivity_ViewBinding implements Unbinder {
  public CreateNewCanvasActivity target;

  @UiThread
  public CreateNewCanvasActivity_ViewBinding(CreateNewCanvasActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mButtonCanvasSizeEdit = Utils.findRequiredViewAsType(source, R.id.buttonCanvasSizeEdit, "field 'mButtonCanvasSizeEdit'", Button.class);
    target.mTextCanvasWidth = Utils.findRequiredViewAsType(source, R.id.textCanvasWidth, "field 'mTextCanvasWidth'", TextView.class);
    target.mTextCanvasHeight = Utils.findRequiredViewAsType(source, R.id.textCanvasHeight, "field 'mTextCanvasHeight'", TextView.class);
    target.mTextCanvasDpi = Utils.findRequiredViewAsType(source, R.id.textCanvasDpi, "field 'mTextCanvasDpi'", TextView.class);
    target.mButtonBaseComplete = Utils.findRequiredViewAsType(source, R.id.buttonBaseComplete, "field 'mButtonBaseComplete'", Button.class);
    target.mTextPixelSize = Utils.findRequiredViewAsType(source, R.id.textPixelSize, "field 'mTextPixelSize'", TextView.class);
    target.mTextWarnCanvasSize = Utils.findRequiredViewAsType(source, R.id.textWarnCanvasSize, "field 'mTextWarnCanvasSize'", TextView.class);
    // The ad frame is bound as BannerAdFrameLayout, so the layout must use that class for this id
    // or the type check fails.
    target.mAdFrame = Utils.findRequiredViewAsType(source, R.id.adViewBottom, "field 'mAdFrame'", BannerAdFrameLayout.class);
    target.mChkEnableTimelapse = Utils.findRequiredViewAsType(source, R.id.chkEnableTimelapse, "field 'mChkEnableTimelapse'", CheckBox.class);
  }

  @Override
  public final void unbind() {
    CreateNewCanvasActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mButtonCanvasSizeEdit = null;
    target.mTextCanvasWidth = null;
    target.mTextCanvasHeight = null;
    target.mTextCanvasDpi = null;
    target.mButtonBaseComplete = null;
    target.mTextPixelSize = null;
    target.mTextWarnCanvasSize = null;
    target.mAdFrame = null;
    target.mChkEnableTimelapse = null;
  }
}

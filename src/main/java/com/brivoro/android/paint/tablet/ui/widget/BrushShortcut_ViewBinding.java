/*
 * Fills and clears BrushShortcut's view fields. The constructor looks up each view by id inside
 * source and casts it, and unbind nulls the same fields. A binding can be unbound only once.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class BrushShortcut_ViewBinding implements Unbinder {
  public BrushShortcut target;

  @UiThread
  public BrushShortcut_ViewBinding(BrushShortcut target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when an id is missing
    // from source or its view has another type, so a layout that drops one of these ids fails at
    // binding time.
    target.mImageButtonCloseBrushShortcut = Utils.findRequiredViewAsType(source, R.id.imageButtonCloseBrushShortcut, "field 'mImageButtonCloseBrushShortcut'", ImageButton.class);
    target.mSmartColorPicker = Utils.findRequiredViewAsType(source, R.id.smartColorPicker, "field 'mSmartColorPicker'", SmartColorPicker.class);
    target.mCircleSeekBarBrushWidth = Utils.findRequiredViewAsType(source, R.id.circleSeekBar_brush_width, "field 'mCircleSeekBarBrushWidth'", CircleSeekBar.class);
    target.mCircleSeekBarBrushOpaque = Utils.findRequiredViewAsType(source, R.id.circleSeekBar_brush_opaque, "field 'mCircleSeekBarBrushOpaque'", CircleSeekBar.class);
    target.mLinearLayoutBrushShortcutContainer = Utils.findRequiredViewAsType(source, R.id.linearLayout_brush_shortcut_container, "field 'mLinearLayoutBrushShortcutContainer'", LinearLayout.class);
    target.mViewHsvColor = Utils.findRequiredView(source, R.id.view_hsv_color, "field 'mViewHsvColor'");
    target.mFrameLayoutHsvColor = Utils.findRequiredViewAsType(source, R.id.frameLayout_hsv_color, "field 'mFrameLayoutHsvColor'", FrameLayout.class);
  }

  @Override
  public final void unbind() {
    BrushShortcut target = this.target;
    // A second unbind throws instead of doing nothing. target is cleared before the fields, so the
    // binding no longer holds the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageButtonCloseBrushShortcut = null;
    target.mSmartColorPicker = null;
    target.mCircleSeekBarBrushWidth = null;
    target.mCircleSeekBarBrushOpaque = null;
    target.mLinearLayoutBrushShortcutContainer = null;
    target.mViewHsvColor = null;
    target.mFrameLayoutHsvColor = null;
  }
}

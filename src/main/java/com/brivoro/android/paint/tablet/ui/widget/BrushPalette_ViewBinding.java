/*
 * Fills BrushPalette's bound view fields from a source view and clears them again on unbind. Each
 * lookup goes through the required-view helper, which throws when an id is missing or has another
 * type and names the field in the message. The palette reference is cleared first in unbind, so a
 * second unbind call throws instead of running twice.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class BrushPalette_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses it to tell whether
   * bindings are still in place.
   */
  public BrushPalette brushPalette;

  /**
   * Must run on the UI thread, after the layout holding every listed id has been inflated into
   * source.
   */
  @UiThread
  public BrushPalette_ViewBinding(BrushPalette brushPalette, View source) {
    this.brushPalette = brushPalette;
    brushPalette.mCircleColorPickerView = Utils.findRequiredViewAsType(source, R.id.circleColorPickerView, "field 'mCircleColorPickerView'", NoSelfDetachCircleColorPickerView.class);
    brushPalette.mImageButtonAddColor = Utils.findRequiredViewAsType(source, R.id.imageButtonAddColor, "field 'mImageButtonAddColor'", CustomImageButton.class);
    brushPalette.mImageButtonRemoveColor = Utils.findRequiredViewAsType(source, R.id.imageButtonRemoveColor, "field 'mImageButtonRemoveColor'", CustomImageButton.class);
    brushPalette.mGridViewFavoriteColors = Utils.findRequiredViewAsType(source, R.id.gridViewFavoriteColors, "field 'mGridViewFavoriteColors'", GridView.class);
    brushPalette.mImageButtonRgb = Utils.findRequiredViewAsType(source, R.id.imageButtonRgb, "field 'mImageButtonRgb'", ImageButton.class);
    brushPalette.mImageViewColorBackground = Utils.findRequiredViewAsType(source, R.id.imageViewColorBackground, "field 'mImageViewColorBackground'", ImageView.class);
    brushPalette.mImageViewColorForeground = Utils.findRequiredViewAsType(source, R.id.imageViewColorForeground, "field 'mImageViewColorForeground'", ImageView.class);
    brushPalette.mFrameLayoutColorSelector = Utils.findRequiredViewAsType(source, R.id.frameLayoutColorSelector, "field 'mFrameLayoutColorSelector'", FrameLayout.class);
    brushPalette.mFrameLayoutCheckerPattern = Utils.findRequiredViewAsType(source, R.id.frameLayoutCheckerPattern, "field 'mFrameLayoutCheckerPattern'", FrameLayout.class);
    brushPalette.mSeekBarAlpha = Utils.findRequiredViewAsType(source, R.id.seekBarAlpha, "field 'mSeekBarAlpha'", BrivoroSeekBar.class);
    brushPalette.mSeekBarWidth = Utils.findRequiredViewAsType(source, R.id.seekBarWidth, "field 'mSeekBarWidth'", BrivoroSeekBar.class);
    brushPalette.mViewAnimatorBrushes = Utils.findRequiredViewAsType(source, R.id.viewAnimatorBrushes, "field 'mViewAnimatorBrushes'", ViewAnimator.class);
    brushPalette.mImageButtonColorCircle = Utils.findRequiredViewAsType(source, R.id.imageButtonColorCircle, "field 'mImageButtonColorCircle'", ImageButton.class);
    brushPalette.mImageButtonColorPalette = Utils.findRequiredViewAsType(source, R.id.imageButtonColorPalette, "field 'mImageButtonColorPalette'", ImageButton.class);
    brushPalette.mViewAnimatorColorMode = Utils.findRequiredViewAsType(source, R.id.viewAnimatorColorMode, "field 'mViewAnimatorColorMode'", ViewAnimator.class);
    brushPalette.mImageButtonPaletteChange = Utils.findRequiredViewAsType(source, R.id.imageButtonPaletteChange, "field 'mImageButtonPaletteChange'", ImageButton.class);
    brushPalette.mTextPaletteTitle = Utils.findRequiredViewAsType(source, R.id.textPaletteTitle, "field 'mTextPaletteTitle'", TextView.class);
    brushPalette.mViewAnimatorNavigation = Utils.findRequiredViewAsType(source, R.id.view_animator_navigation, "field 'mViewAnimatorNavigation'", ViewAnimator.class);
  }

  @Override
  public final void unbind() {
    BrushPalette target = brushPalette;
    // Guards against a second unbind, since the reference is cleared on the very next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    brushPalette = null;

    target.mCircleColorPickerView = null;
    target.mImageButtonAddColor = null;
    target.mImageButtonRemoveColor = null;
    target.mGridViewFavoriteColors = null;
    target.mImageButtonRgb = null;
    target.mImageViewColorBackground = null;
    target.mImageViewColorForeground = null;
    target.mFrameLayoutColorSelector = null;
    target.mFrameLayoutCheckerPattern = null;
    target.mSeekBarAlpha = null;
    target.mSeekBarWidth = null;
    target.mViewAnimatorBrushes = null;
    target.mImageButtonColorCircle = null;
    target.mImageButtonColorPalette = null;
    target.mViewAnimatorColorMode = null;
    target.mImageButtonPaletteChange = null;
    target.mTextPaletteTitle = null;
    target.mViewAnimatorNavigation = null;
  }
}

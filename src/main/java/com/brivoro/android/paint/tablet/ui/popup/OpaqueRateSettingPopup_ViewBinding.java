/*
 * ButterKnife binding that fills the popup's four view fields from the inflated layout and clears
 * them again on unbind. Its only state is target, and a null target marks the binding as already
 * used.
 */
package com.brivoro.android.paint.tablet.ui.popup;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class OpaqueRateSettingPopup_ViewBinding implements Unbinder {
  public OpaqueRateSettingPopup target;

  @UiThread
  public OpaqueRateSettingPopup_ViewBinding(OpaqueRateSettingPopup target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout and
    // the field types must stay in step.
    target.mButtonClose = Utils.findRequiredViewAsType(source, R.id.buttonClose, "field 'mButtonClose'", ImageButton.class);
    target.mButtonDrag = Utils.findRequiredViewAsType(source, R.id.buttonDrag, "field 'mButtonDrag'", ImageButton.class);
    target.mSeekBarOpaqueRate = Utils.findRequiredViewAsType(source, R.id.seekBarOpaqueRate, "field 'mSeekBarOpaqueRate'", SeekBar.class);
    target.mTextOpaqueRate = Utils.findRequiredViewAsType(source, R.id.textOpaqueRate, "field 'mTextOpaqueRate'", TextView.class);
  }

  @Override
  public final void unbind() {
    OpaqueRateSettingPopup target = this.target;
    // A second unbind throws here, which is why the popup sets its Unbinder to null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonClose = null;
    target.mButtonDrag = null;
    target.mSeekBarOpaqueRate = null;
    target.mTextOpaqueRate = null;
  }
}

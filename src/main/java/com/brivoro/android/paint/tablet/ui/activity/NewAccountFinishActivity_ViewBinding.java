/*
 * Binds the five view fields of NotificationFinishActivity's sibling screen,
 * NewAccountFinishActivity, from a source view and clears them on unbind. The close and
 * information buttons are typed as TextView, so the layout views only need to be a TextView or a
 * subclass of it.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class NewAccountFinishActivity_ViewBinding implements Unbinder {
  public NewAccountFinishActivity target;

  @UiThread
  public NewAccountFinishActivity_ViewBinding(NewAccountFinishActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view cannot be cast. A
    // layout that lacks any of these five views therefore fails at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'mTextEmail'", TextView.class);
    target.mButtonClose = Utils.findRequiredViewAsType(source, R.id.button_close, "field 'mButtonClose'", TextView.class);
    target.mButtonInformation1 = Utils.findRequiredViewAsType(source, R.id.button_information1, "field 'mButtonInformation1'", TextView.class);
    target.mButtonInformation2 = Utils.findRequiredViewAsType(source, R.id.button_information2, "field 'mButtonInformation2'", TextView.class);
  }

  @Override
  public final void unbind() {
    NewAccountFinishActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTextEmail = null;
    target.mButtonClose = null;
    target.mButtonInformation1 = null;
    target.mButtonInformation2 = null;
  }
}

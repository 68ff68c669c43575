/*
 * Binds six views from a layout root onto fields of a WelcomeActivity and later clears them. The
 * constructor looks up each view by resource id and casts it to the expected widget type. The
 * unbind method nulls the same fields and may run only once per binding.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.brivoro.android.paint.tablet.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error if the id is absent or the view has another type; the quoted
    // text is used only in that error message.
    target.newAccountButton = Utils.findRequiredViewAsType(source, R.id.button_new_account, "field 'mButtonNewAccount'", Button.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.button_login, "field 'mButtonLogin'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'mImageLogo'", ImageView.class);
    target.mAdViewBottom = Utils.findRequiredViewAsType(source, R.id.adViewBottom, "field 'mAdViewBottom'", AdView.class);
    target.mHeaderSpace = Utils.findRequiredViewAsType(source, R.id.header_space, "field 'mHeaderSpace'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind call lands here and throws, because the first call cleared the stored
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to these views once it is unbound.
    target.newAccountButton = null;
    target.loginButton = null;
    target.toolbar = null;
    target.mImageLogo = null;
    target.mAdViewBottom = null;
    target.mHeaderSpace = null;
  }
}

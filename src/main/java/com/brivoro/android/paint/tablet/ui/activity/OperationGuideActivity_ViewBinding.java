/*
 * Binder that ButterKnife.bind creates for OperationGuideActivity. The constructor fills the
 * activity's three view fields from the given root view, and unbind sets them back to null; unbind
 * works only once.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.MdbnWebView;

public class OperationGuideActivity_ViewBinding implements Unbinder {
  public OperationGuideActivity target;

  @UiThread
  public OperationGuideActivity_ViewBinding(OperationGuideActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the layout or the view is not of the stated class;
    // the quoted field name appears in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", MdbnWebView.class);
    target.mBottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'mBottomNavigation'", BottomNavigationView.class);
  }

  @Override
  public final void unbind() {
    OperationGuideActivity target = this.target;
    // Because target is cleared before the fields, a second unbind fails here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
    target.mBottomNavigation = null;
  }
}

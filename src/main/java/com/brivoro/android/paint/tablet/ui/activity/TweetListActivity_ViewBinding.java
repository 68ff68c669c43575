/*
 * Connects the tweet list screen's views to its fields and releases them again. The constructor
 * and unbind cover the same five fields, and unbind may run only once per instance.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.GridViewWithHeaderAndFooter;

public class TweetListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which marks the bindings as cleared.
   */
  private TweetListActivity target;

  @UiThread
  public TweetListActivity_ViewBinding(TweetListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'mViewAnimator'", ViewAnimator.class);
    // The grid is looked up as the header-and-footer grid type, which the activity relies on for
    // addFooterView.
    target.mGridViewWorks = Utils.findRequiredViewAsType(source, R.id.gridViewWorks, "field 'mGridViewWorks'", GridViewWithHeaderAndFooter.class);
    target.mButtonNetworkError = Utils.findRequiredViewAsType(source, R.id.button_network_error, "field 'mButtonNetworkError'", Button.class);
    target.mImageButtonFloating = Utils.findRequiredViewAsType(source, R.id.imageButtonFloating, "field 'mImageButtonFloating'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken and the member nulled first, so a second unbind throws rather than
    // clearing the fields twice.
    TweetListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewAnimator = null;
    target.mGridViewWorks = null;
    target.mButtonNetworkError = null;
    target.mImageButtonFloating = null;
  }
}

/*
 * Connects ContestsActivity's view fields to views in an inflated layout and later releases them.
 * The constructor looks up each required view by id and checks it against the field's type, so a
 * missing or mismatched view fails at bind time rather than later. unbind nulls every field and
 * the stored target, and a second call throws because the target is already null.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class ContestsActivity_ViewBinding implements Unbinder {
  public ContestsActivity target;

  @UiThread
  public ContestsActivity_ViewBinding(ContestsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'mViewAnimator'", ViewAnimator.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mListContests = Utils.findRequiredViewAsType(source, R.id.listContests, "field 'mListContests'", GridView.class);
    target.mButtonNetworkError = Utils.findRequiredViewAsType(source, R.id.button_network_error, "field 'mButtonNetworkError'", Button.class);
  }

  @Override
  public final void unbind() {
    ContestsActivity target = this.target;
    // Guards against unbinding twice: target is cleared on the first call, so any later call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewAnimator = null;
    target.mSwipeRefreshLayout = null;
    target.mListContests = null;
    target.mButtonNetworkError = null;
  }
}

/*
 * Fills the seven view fields of FollowActivity from a source view and clears them again on
 * unbind. The constructor looks each view up by resource id and type, and fails at once, naming
 * the field, when one is missing or of the wrong class.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowActivity_ViewBinding implements Unbinder {
  public FollowActivity target;

  /**
   * Must run on the UI thread and after the layout is inflated, since every view is looked up
   * inside source.
   */
  @UiThread
  public FollowActivity_ViewBinding(FollowActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'mViewAnimator'", ViewAnimator.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mListViewFollow = Utils.findRequiredViewAsType(source, R.id.listViewFollow, "field 'mListViewFollow'", ListView.class);
    target.mButtonNetworkError = Utils.findRequiredViewAsType(source, R.id.button_network_error, "field 'mButtonNetworkError'", Button.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", CircleImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
  }

  @Override
  public final void unbind() {
    FollowActivity target = this.target;
    // unbind works once only: the target is nulled, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewAnimator = null;
    target.mSwipeRefreshLayout = null;
    target.mListViewFollow = null;
    target.mButtonNetworkError = null;
    target.mUserIcon = null;
    target.mTextTitle = null;
  }
}

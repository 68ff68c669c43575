/*
 * Wires the activity's view fields to views in a layout and later clears them. The constructor
 * looks up each required view in the given source view by resource id and stores it, typed, in the
 * matching activity field. unbind then sets every one of those fields back to null and drops the
 * link to the activity. Calls must follow that order: bind once, then unbind at most once, because
 * a second unbind throws.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brivoro.android.paint.tablet.R;

public class ContentCommentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how unbind tells that
   * bindings were already cleared.
   */
  private ContentCommentActivity activity;

  @UiThread
  public ContentCommentActivity_ViewBinding(ContentCommentActivity activity, View source) {
    this.activity = activity;

    // Each lookup finds the view by id under source and casts it to the given class; the quoted
    // field name goes into the error raised when the view is absent or of another type, so a
    // layout lacking any of these ids fails here.
    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    activity.mViewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'mViewAnimator'", ViewAnimator.class);
    activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    activity.mListViewContentComment = Utils.findRequiredViewAsType(source, R.id.listViewContentComment, "field 'mListViewContentComment'", ListView.class);
    activity.mLayoutStamp = Utils.findRequiredViewAsType(source, R.id.layoutStamp, "field 'mLayoutStamp'", RelativeLayout.class);
    activity.mImageViewStamp = Utils.findRequiredViewAsType(source, R.id.imageViewStamp, "field 'mImageViewStamp'", ImageView.class);
    activity.mEditTextComment = Utils.findRequiredViewAsType(source, R.id.editTextComment, "field 'mEditTextComment'", EditText.class);
    activity.mImageViewSend = Utils.findRequiredViewAsType(source, R.id.imageViewSend, "field 'mImageViewSend'", ImageView.class);
    activity.mButtonNetworkError = Utils.findRequiredViewAsType(source, R.id.button_network_error, "field 'mButtonNetworkError'", Button.class);
    activity.mViewAnimatorCategory = Utils.findRequiredViewAsType(source, R.id.viewAnimatorCategory, "field 'mViewAnimatorCategory'", ViewAnimator.class);
    activity.mStampTabs = Utils.findRequiredViewAsType(source, R.id.tabsStamp, "field 'mStampTabs'", TabLayout.class);
    activity.mViewPagerStamps = Utils.findRequiredViewAsType(source, R.id.viewPagerStamps, "field 'mViewPagerStamps'", ViewPager.class);
    activity.imageBackGround = Utils.findRequiredViewAsType(source, R.id.image_back_ground, "field 'imageBackGround'", ImageView.class);
    activity.mButtonToWeb = Utils.findRequiredViewAsType(source, R.id.buttonToWeb, "field 'mButtonToWeb'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local before nulling the field lets the clearing below still reach the
    // activity, while any later call finds null and throws.
    ContentCommentActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling every bound field keeps the activity from holding references to views after unbind.
    activity.mToolbar = null;
    activity.mViewAnimator = null;
    activity.mSwipeRefreshLayout = null;
    activity.mListViewContentComment = null;
    activity.mLayoutStamp = null;
    activity.mImageViewStamp = null;
    activity.mEditTextComment = null;
    activity.mImageViewSend = null;
    activity.mButtonNetworkError = null;
    activity.mViewAnimatorCategory = null;
    activity.mStampTabs = null;
    activity.mViewPagerStamps = null;
    activity.imageBackGround = null;
    activity.mButtonToWeb = null;
  }
}

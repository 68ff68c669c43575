/*
 * Binds the five views of the tweet pager layout to the activity's fields, and clears them again
 * on unbind. Each lookup requires the view to exist in the source view with the expected type;
 * otherwise it throws.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.HackyViewPager;

public class TweetPagerActivity_ViewBinding implements Unbinder {
  public TweetPagerActivity target;

  @UiThread
  public TweetPagerActivity_ViewBinding(TweetPagerActivity target, View source) {
    this.target = target;

    // Lookups follow the field order, so the first view that is missing or has the wrong type
    // stops the binding with an exception.
    target.mHackyViewPager = Utils.findRequiredViewAsType(source, R.id.hackyViewPager, "field 'mHackyViewPager'", HackyViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'mTextViewName'", TextView.class);
    target.mTextViewComment = Utils.findRequiredViewAsType(source, R.id.textViewComment, "field 'mTextViewComment'", TextView.class);
    target.mLinearLayoutBottomMenu = Utils.findRequiredViewAsType(source, R.id.linearLayoutBottomMenu, "field 'mLinearLayoutBottomMenu'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    TweetPagerActivity target = this.target;
    // target is cleared before the fields. A repeated unbind therefore throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHackyViewPager = null;
    target.mToolbar = null;
    target.mTextViewName = null;
    target.mTextViewComment = null;
    target.mLinearLayoutBottomMenu = null;
  }
}

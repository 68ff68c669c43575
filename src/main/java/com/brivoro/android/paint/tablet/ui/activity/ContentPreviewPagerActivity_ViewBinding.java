/*
 * Binds the five views of ContentPreviewPagerActivity into its fields; unbind sets them back to
 * null.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.HackyViewPager;

public class ContentPreviewPagerActivity_ViewBinding implements Unbinder {
  public ContentPreviewPagerActivity target;

  @UiThread
  public ContentPreviewPagerActivity_ViewBinding(ContentPreviewPagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type, so a layout change fails here.
    target.mHackyViewPager = Utils.findRequiredViewAsType(source, R.id.hackyViewPager, "field 'mHackyViewPager'", HackyViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'mTextViewName'", TextView.class);
    target.mTextViewUpdateAt = Utils.findRequiredViewAsType(source, R.id.textViewUpdateAt, "field 'mTextViewUpdateAt'", TextView.class);
    target.mTextViewPage = Utils.findRequiredViewAsType(source, R.id.textViewPage, "field 'mTextViewPage'", TextView.class);
  }

  @Override
  public final void unbind() {
    ContentPreviewPagerActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so later calls see that the bindings are gone.
    this.target = null;

    target.mHackyViewPager = null;
    target.mToolbar = null;
    target.mTextViewName = null;
    target.mTextViewUpdateAt = null;
    target.mTextViewPage = null;
  }
}

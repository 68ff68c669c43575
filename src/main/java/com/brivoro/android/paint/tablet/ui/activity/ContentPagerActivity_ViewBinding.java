/*
 * Binds sixteen views from an inflated layout into fields of a ContentPagerActivity and later
 * releases them. All lookups happen at once in the constructor, so every id must exist under
 * source. unbind nulls the same sixteen fields and the target reference, after which the binding
 * cannot be reused. Subclasses that override unbind must call this implementation, as @CallSuper
 * marks.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.HackyViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContentPagerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings have already been
   * cleared.
   */
  private ContentPagerActivity target;

  @UiThread
  public ContentPagerActivity_ViewBinding(ContentPagerActivity target, View source) {
    this.target = target;

    // Each typed lookup fails with an exception naming the quoted field if the id is absent under
    // source or the view is not of the requested class. For example, it fails if hackyViewPager is
    // not a HackyViewPager.
    target.mHackyViewPager = Utils.findRequiredViewAsType(source, R.id.hackyViewPager, "field 'mHackyViewPager'", HackyViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'mTextViewName'", TextView.class);
    target.mTextViewComment = Utils.findRequiredViewAsType(source, R.id.textViewComment, "field 'mTextViewComment'", TextView.class);
    target.mTextCommentCount = Utils.findRequiredViewAsType(source, R.id.text_comment_count, "field 'mTextCommentCount'", TextView.class);
    target.mImageViewComment = Utils.findRequiredViewAsType(source, R.id.imageViewComment, "field 'mImageViewComment'", ImageView.class);
    target.mImageViewTag = Utils.findRequiredViewAsType(source, R.id.imageViewTag, "field 'mImageViewTag'", ImageView.class);
    target.mImageViewShare = Utils.findRequiredViewAsType(source, R.id.imageViewShare, "field 'mImageViewShare'", ImageView.class);
    target.mToggleButtonStar = Utils.findRequiredViewAsType(source, R.id.toggleButtonStar, "field 'mToggleButtonStar'", ToggleButton.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", CircleImageView.class);
    target.mImageViewMore = Utils.findRequiredViewAsType(source, R.id.imageViewMore, "field 'mImageViewMore'", ImageView.class);
    target.mImageViewBrowser = Utils.findRequiredViewAsType(source, R.id.imageViewBrowser, "field 'mImageViewBrowser'", ImageView.class);
    target.mAreaFooter = Utils.findRequiredViewAsType(source, R.id.area_footer, "field 'mAreaFooter'", LinearLayout.class);
    target.mAdViewBottom = Utils.findRequiredViewAsType(source, R.id.adViewBottom, "field 'mAdViewBottom'", AdView.class);
    // The two edge views use the untyped lookup, so any View satisfies them; only their presence
    // is checked.
    target.mLeftEdge = Utils.findRequiredView(source, R.id.viewLeftEdge, "field 'mLeftEdge'");
    target.mRightEdge = Utils.findRequiredView(source, R.id.viewRightEdge, "field 'mRightEdge'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled first. As a result, a second unbind
    // throws IllegalStateException instead of clearing the fields twice.
    ContentPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity stops referencing these views, and code that reads these fields
    // afterwards gets null.
    target.mHackyViewPager = null;
    target.mToolbar = null;
    target.mTextViewName = null;
    target.mTextViewComment = null;
    target.mTextCommentCount = null;
    target.mImageViewComment = null;
    target.mImageViewTag = null;
    target.mImageViewShare = null;
    target.mToggleButtonStar = null;
    target.mUserIcon = null;
    target.mImageViewMore = null;
    target.mImageViewBrowser = null;
    target.mAreaFooter = null;
    target.mAdViewBottom = null;
    target.mLeftEdge = null;
    target.mRightEdge = null;
  }
}

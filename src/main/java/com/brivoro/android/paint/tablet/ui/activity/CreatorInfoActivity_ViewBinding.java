/*
 * Binds twenty views of the creator profile screen onto fields of a CreatorInfoActivity, then
 * clears them again. The constructor looks up each view by its resource id inside the given source
 * view and writes it into the matching field of the target. unbind nulls those same fields and
 * forgets the target. The two steps are meant to run once each, in that order: a second unbind
 * throws, because the first call has already cleared the target reference.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.brivoro.android.paint.tablet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreatorInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how unbind
   * detects a repeated call.
   */
  public CreatorInfoActivity target;

  /**
   * Runs on the UI thread because it walks the view hierarchy. Every lookup uses
   * findRequiredViewAsType, so a missing id or a view of the wrong class fails here, with the
   * quoted field name in the message, rather than leaving a null field for later code to trip
   * over.
   */
  @UiThread
  public CreatorInfoActivity_ViewBinding(CreatorInfoActivity target, View source) {
    this.target = target;

    target.mImageHeader = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'mImageHeader'", ImageView.class);
    target.mImageUserIcon = Utils.findRequiredViewAsType(source, R.id.image_user_icon, "field 'mImageUserIcon'", CircleImageView.class);
    target.mTextUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'mTextUserName'", TextView.class);
    target.mTextUserId = Utils.findRequiredViewAsType(source, R.id.text_user_id, "field 'mTextUserId'", TextView.class);
    target.mTextCurPlanName = Utils.findRequiredViewAsType(source, R.id.text_current_plan_name, "field 'mTextCurPlanName'", TextView.class);
    target.mTextCurPlanWillSoonExpire = Utils.findRequiredViewAsType(source, R.id.text_current_plan_will_soon_expire, "field 'mTextCurPlanWillSoonExpire'", TextView.class);
    target.mTextProfile = Utils.findRequiredViewAsType(source, R.id.text_profile, "field 'mTextProfile'", TextView.class);
    target.mGridViewWorks = Utils.findRequiredViewAsType(source, R.id.gridViewWorks, "field 'mGridViewWorks'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mLayoutFollow = Utils.findRequiredViewAsType(source, R.id.layout_follow, "field 'mLayoutFollow'", FrameLayout.class);
    target.mTextFollow = Utils.findRequiredViewAsType(source, R.id.text_follow, "field 'mTextFollow'", TextView.class);
    target.mLayoutFollower = Utils.findRequiredViewAsType(source, R.id.layout_follower, "field 'mLayoutFollower'", FrameLayout.class);
    target.mTextFollower = Utils.findRequiredViewAsType(source, R.id.text_follower, "field 'mTextFollower'", TextView.class);
    target.mButtonAddFollow = Utils.findRequiredViewAsType(source, R.id.button_add_follow, "field 'mButtonAddFollow'", Button.class);
    target.mButtonRemoveFollow = Utils.findRequiredViewAsType(source, R.id.button_remove_follow, "field 'mButtonRemoveFollow'", Button.class);
    // The toolbar icon and name are views separate from image_user_icon and text_user_name, so
    // each pair is bound and cleared on its own.
    target.mToolbarUserIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_user_icon, "field 'mToolbarUserIcon'", CircleImageView.class);
    target.mToolbarUserName = Utils.findRequiredViewAsType(source, R.id.toolbar_user_name, "field 'mToolbarUserName'", TextView.class);
    target.mButtonPublishSetting = Utils.findRequiredViewAsType(source, R.id.button_publish_setting, "field 'mButtonPublishSetting'", Button.class);
  }

  /**
   * Nulls every field set in the constructor so the activity no longer holds these views. The
   * target is copied to a local first because this.target is cleared before the fields are reset.
   */
  @Override
  public final void unbind() {
    CreatorInfoActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageHeader = null;
    target.mImageUserIcon = null;
    target.mTextUserName = null;
    target.mTextUserId = null;
    target.mTextCurPlanName = null;
    target.mTextCurPlanWillSoonExpire = null;
    target.mTextProfile = null;
    target.mGridViewWorks = null;
    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.mLayoutFollow = null;
    target.mTextFollow = null;
    target.mLayoutFollower = null;
    target.mTextFollower = null;
    target.mButtonAddFollow = null;
    target.mButtonRemoveFollow = null;
    target.mToolbarUserIcon = null;
    target.mToolbarUserName = null;
    target.mButtonPublishSetting = null;
  }
}

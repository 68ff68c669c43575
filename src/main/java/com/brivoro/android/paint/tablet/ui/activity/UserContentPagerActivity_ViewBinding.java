/*
 * Connects the activity's annotated view fields to the views in its layout and releases them
 * again. The constructor looks up each id under the given source view and stores the result on the
 * target. unbind nulls those same fields once, after which the binding can't be used again.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.HackyViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserContentPagerActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields were filled; null once unbind has run.
     */
    public UserContentPagerActivity target;

    @UiThread
    public UserContentPagerActivity_ViewBinding(UserContentPagerActivity target, View source) {
        this.target = target;

        target.mHackyViewPager = Utils.findRequiredViewAsType(source, R.id.hackyViewPager, "field 'mHackyViewPager'", HackyViewPager.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'mTextViewName'", TextView.class);
        target.mTextViewComment = Utils.findRequiredViewAsType(source, R.id.textViewComment, "field 'mTextViewComment'", TextView.class);
        target.mTextCommentCount = Utils.findRequiredViewAsType(source, R.id.text_comment_count, "field 'mTextCommentCount'", TextView.class);
        target.mImageViewComment = Utils.findRequiredViewAsType(source, R.id.imageViewComment, "field 'mImageViewComment'", ImageView.class);
        target.mImageViewShare = Utils.findRequiredViewAsType(source, R.id.imageViewShare, "field 'mImageViewShare'", ImageView.class);
        target.mToggleButtonStar = Utils.findRequiredViewAsType(source, R.id.toggleButtonStar, "field 'mToggleButtonStar'", ToggleButton.class);
        target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", CircleImageView.class);
        target.mImageViewMore = Utils.findRequiredViewAsType(source, R.id.imageViewMore, "field 'mImageViewMore'", ImageView.class);
        target.mImageViewBrowser = Utils.findRequiredViewAsType(source, R.id.imageViewBrowser, "field 'mImageViewBrowser'", ImageView.class);
        target.mAreaFooter = Utils.findRequiredViewAsType(source, R.id.area_footer, "field 'mAreaFooter'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        UserContentPagerActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields marks the binding as used; nulling the fields below
        // then lets the activity drop its view references.
        this.target = null;

        target.mHackyViewPager = null;
        target.mToolbar = null;
        target.mTextViewName = null;
        target.mTextViewComment = null;
        target.mTextCommentCount = null;
        target.mImageViewComment = null;
        target.mImageViewShare = null;
        target.mToggleButtonStar = null;
        target.mUserIcon = null;
        target.mImageViewMore = null;
        target.mImageViewBrowser = null;
        target.mAreaFooter = null;
    }
}

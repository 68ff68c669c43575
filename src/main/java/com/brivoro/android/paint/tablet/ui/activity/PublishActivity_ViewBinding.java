/*
 * Connects the publish screen's views to its fields and later releases them. The constructor finds
 * each view by id under the given source view and stores it on the target. unbind clears the same
 * fields, so the two lists must be kept in step whenever a field is added or removed. unbind may
 * run at most once per instance, and a second call throws.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs. A null value marks the bindings as already cleared, which is how
   * unbind detects a repeat call.
   */
  private PublishActivity target;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type under source, or the call fails. The quoted
    // field name only labels that failure, so it should match the field being assigned.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextViewStepMessage = Utils.findRequiredViewAsType(source, R.id.textViewStepMessage, "field 'mTextViewStepMessage'", TextView.class);
    target.mViewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'mViewAnimator'", ViewAnimator.class);
    target.mButtonDeviceGallery = Utils.findRequiredViewAsType(source, R.id.buttonDeviceGallery, "field 'mButtonDeviceGallery'", Button.class);
    target.mGridviewWorks = Utils.findRequiredViewAsType(source, R.id.gridviewWorks, "field 'mGridviewWorks'", GridView.class);
    target.mGridviewCloudWorks = Utils.findRequiredViewAsType(source, R.id.gridviewCloudWorks, "field 'mGridviewCloudWorks'", GridView.class);
    target.mEditTextTitle = Utils.findRequiredViewAsType(source, R.id.editTextTitle, "field 'mEditTextTitle'", EditText.class);
    target.mButtonPublish = Utils.findRequiredViewAsType(source, R.id.buttonPublish, "field 'mButtonPublish'", Button.class);
    target.mButtonBrivoroWeb = Utils.findRequiredViewAsType(source, R.id.buttonBrivoroWeb, "field 'mButtonBrivoroWeb'", Button.class);
    target.mTextViewErrorMessage = Utils.findRequiredViewAsType(source, R.id.textViewErrorMessage, "field 'mTextViewErrorMessage'", TextView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'mTextViewTitle'", TextView.class);
    target.mImagePreview = Utils.findRequiredViewAsType(source, R.id.image_preview, "field 'mImagePreview'", ImageView.class);
    target.mLayoutThumbnailFrame = Utils.findRequiredViewAsType(source, R.id.layout_thumbnail_frame, "field 'mLayoutThumbnailFrame'", FrameLayout.class);
    target.mButtonCreators = Utils.findRequiredViewAsType(source, R.id.buttonCreators, "field 'mButtonCreators'", Button.class);
    target.mButtonOnlineIllust = Utils.findRequiredViewAsType(source, R.id.buttonOnlineIllust, "field 'mButtonOnlineIllust'", Button.class);
    target.mButtonOnlineComic = Utils.findRequiredViewAsType(source, R.id.buttonOnlineComic, "field 'mButtonOnlineComic'", Button.class);
    target.mTextViewPublishErrorMessage = Utils.findRequiredViewAsType(source, R.id.textViewPublishErrorMessage, "field 'mTextViewPublishErrorMessage'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the member is nulled before the fields are cleared, so a
    // repeat call reaches the null check and throws instead of clearing again.
    PublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference stops the activity from keeping the bound views reachable after
    // unbinding.
    target.mToolbar = null;
    target.mTextViewStepMessage = null;
    target.mViewAnimator = null;
    target.mButtonDeviceGallery = null;
    target.mGridviewWorks = null;
    target.mGridviewCloudWorks = null;
    target.mEditTextTitle = null;
    target.mButtonPublish = null;
    target.mButtonBrivoroWeb = null;
    target.mTextViewErrorMessage = null;
    target.mTextViewTitle = null;
    target.mImagePreview = null;
    target.mLayoutThumbnailFrame = null;
    target.mButtonCreators = null;
    target.mButtonOnlineIllust = null;
    target.mButtonOnlineComic = null;
    target.mTextViewPublishErrorMessage = null;
  }
}

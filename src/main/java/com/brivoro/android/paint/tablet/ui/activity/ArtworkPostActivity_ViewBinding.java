/*
 * Binds an ArtworkPostActivity to the views of its layout and later releases them, implementing
 * Butter Knife's Unbinder. The constructor looks up each id under the source view and writes the
 * cast view straight into a field of the activity, so those fields must be reachable from this
 * package. unbind then sets every one of those fields back to null and drops its own reference to
 * the activity. unbind works only once; a second call finds no target and throws.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.ShueishaBannerView;

/**
 * Every field set in the constructor is cleared in unbind, so a view field added to one method
 * must be added to the other too.
 */
public class ArtworkPostActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind and is null afterwards, which is how unbind
   * detects a repeated call.
   */
  public ArtworkPostActivity target;

  @UiThread
  public ArtworkPostActivity_ViewBinding(ArtworkPostActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, naming the quoted field, when the id is
    // absent under source or the view is not of the requested class, so one missing view stops the
    // rest from being bound.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Each post button is requested as Button, so a view of any Button subclass in the layout
    // passes the cast, while another widget type fails it.
    target.mButtonPostBrivoro = Utils.findRequiredViewAsType(source, R.id.button_post_brivoro, "field 'mButtonPostBrivoro'", Button.class);
    target.mButtonPostBrivoroComic = Utils.findRequiredViewAsType(source, R.id.button_post_brivoro_comic, "field 'mButtonPostBrivoroComic'", Button.class);
    target.mButtonPostTwitter = Utils.findRequiredViewAsType(source, R.id.button_post_twitter, "field 'mButtonPostTwitter'", Button.class);
    target.mButtonPostLine = Utils.findRequiredViewAsType(source, R.id.button_post_line, "field 'mButtonPostLine'", Button.class);
    target.mButtonPostFacebook = Utils.findRequiredViewAsType(source, R.id.button_post_facebook, "field 'mButtonPostFacebook'", Button.class);
    target.mButtonPostOther = Utils.findRequiredViewAsType(source, R.id.button_post_other, "field 'mButtonPostOther'", Button.class);
    target.mButtonPostShueisha = Utils.findRequiredViewAsType(source, R.id.button_post_shueisha, "field 'mButtonPostShueisha'", Button.class);
    target.mImageArtwork = Utils.findRequiredViewAsType(source, R.id.image_artwork, "field 'mImageArtwork'", ImageView.class);
    target.mFrameImage = Utils.findRequiredViewAsType(source, R.id.frame_image, "field 'mFrameImage'", FrameLayout.class);
    // These two are requested as ImageButton, so changing their widget type in the layout would
    // make binding throw.
    target.mButtonImageDelete = Utils.findRequiredViewAsType(source, R.id.button_image_delete, "field 'mButtonImageDelete'", ImageButton.class);
    target.mButtonImagePreview = Utils.findRequiredViewAsType(source, R.id.button_image_preview, "field 'mButtonImagePreview'", ImageButton.class);
    target.mButtonDetail = Utils.findRequiredViewAsType(source, R.id.button_detail, "field 'mButtonDetail'", Button.class);
    target.mButtonPost = Utils.findRequiredViewAsType(source, R.id.button_post, "field 'mButtonPost'", Button.class);
    target.mViewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'mViewAnimator'", ViewAnimator.class);
    target.mTextMassageChoseContent = Utils.findRequiredViewAsType(source, R.id.text_massage_chose_content, "field 'mTextMassageChoseContent'", TextView.class);
    // The completion animation is a LottieAnimationView; binding only stores the reference and
    // starts nothing.
    target.mCompleteAnimationView = Utils.findRequiredViewAsType(source, R.id.complete_animation_view, "field 'mCompleteAnimationView'", LottieAnimationView.class);
    target.mAreaCompleteMessage = Utils.findRequiredViewAsType(source, R.id.area_complete_message, "field 'mAreaCompleteMessage'", LinearLayout.class);
    target.mButtonClose = Utils.findRequiredViewAsType(source, R.id.button_close, "field 'mButtonClose'", Button.class);
    // Title, description and tag input are bound as EditText, so the activity can read and change
    // their text through that type.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", EditText.class);
    target.mTextDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'mTextDescription'", EditText.class);
    target.mAreaContentDetail = Utils.findRequiredViewAsType(source, R.id.area_content_detail, "field 'mAreaContentDetail'", LinearLayout.class);
    target.mTextAddTag = Utils.findRequiredViewAsType(source, R.id.text_add_tag, "field 'mTextAddTag'", EditText.class);
    target.mButtonAddTag = Utils.findRequiredViewAsType(source, R.id.button_add_tag, "field 'mButtonAddTag'", ImageButton.class);
    // The list is only located here; no adapter or layout manager is set by this class.
    target.mListTag = Utils.findRequiredViewAsType(source, R.id.list_tag, "field 'mListTag'", RecyclerView.class);
    target.mMessageNote = Utils.findRequiredViewAsType(source, R.id.message_note, "field 'mMessageNote'", TextView.class);
    target.mMessageDetail = Utils.findRequiredViewAsType(source, R.id.message_detail, "field 'mMessageDetail'", TextView.class);
    // findRequiredView takes no type, so any view is accepted and the field receives it as a plain
    // View.
    target.mBorderDetail = Utils.findRequiredView(source, R.id.border_detail, "field 'mBorderDetail'");
    target.mSpinnerFileType = Utils.findRequiredViewAsType(source, R.id.spinner_file_type, "field 'mSpinnerFileType'", Spinner.class);
    target.mAreaExportType = Utils.findRequiredViewAsType(source, R.id.area_export_type, "field 'mAreaExportType'", LinearLayout.class);
    target.mMessageFinish = Utils.findRequiredViewAsType(source, R.id.message_finish, "field 'mMessageFinish'", TextView.class);
    target.mMessageLaunchApp = Utils.findRequiredViewAsType(source, R.id.message_launch_app, "field 'mMessageLaunchApp'", TextView.class);
    target.mImageBrivoroLogo = Utils.findRequiredViewAsType(source, R.id.image_brivoro_logo, "field 'mImageBrivoroLogo'", ImageView.class);
    target.mTextGuidelinePost = Utils.findRequiredViewAsType(source, R.id.text_guideline_post, "field 'mTextGuidelinePost'", TextView.class);
    // The banner is a custom view from the app's widget package, cast to its own class.
    target.mShueishaBanner = Utils.findRequiredViewAsType(source, R.id.shueishaBanner, "field 'mShueishaBanner'", ShueishaBannerView.class);
    // The rating group and its three radio buttons are bound separately, so the activity can read
    // the checked id from the group and also refer to each button directly.
    target.mRadioGroupRating = Utils.findRequiredViewAsType(source, R.id.radio_group_rating, "field 'mRadioGroupRating'", RadioGroup.class);
    target.mRadioNonAdult = Utils.findRequiredViewAsType(source, R.id.radio_non_adult, "field 'mRadioNonAdult'", RadioButton.class);
    target.mRadioSemiAdult = Utils.findRequiredViewAsType(source, R.id.radio_semi_adult, "field 'mRadioSemiAdult'", RadioButton.class);
    target.mRadioAdult = Utils.findRequiredViewAsType(source, R.id.radio_adult, "field 'mRadioAdult'", RadioButton.class);
    // These last two are required as well; a layout without them throws whether or not the
    // activity uses them.
    target.mImageContestBanner = Utils.findRequiredViewAsType(source, R.id.imageContestBanner, "field 'mImageContestBanner'", ImageView.class);
    target.mTextContestTitle = Utils.findRequiredViewAsType(source, R.id.textContestTitle, "field 'mTextContestTitle'", TextView.class);
  }

  @Override
  public final void unbind() {
    ArtworkPostActivity target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the clearing below after the binder's own
    // reference is dropped.
    this.target = null;

    // After these assignments, activity code that touches a bound view gets a
    // NullPointerException.
    target.mToolbar = null;
    target.mButtonPostBrivoro = null;
    target.mButtonPostBrivoroComic = null;
    target.mButtonPostTwitter = null;
    target.mButtonPostLine = null;
    target.mButtonPostFacebook = null;
    target.mButtonPostOther = null;
    target.mButtonPostShueisha = null;
    target.mImageArtwork = null;
    target.mFrameImage = null;
    target.mButtonImageDelete = null;
    target.mButtonImagePreview = null;
    target.mButtonDetail = null;
    target.mButtonPost = null;
    target.mViewAnimator = null;
    target.mTextMassageChoseContent = null;
    target.mCompleteAnimationView = null;
    target.mAreaCompleteMessage = null;
    target.mButtonClose = null;
    target.mTextTitle = null;
    target.mTextDescription = null;
    target.mAreaContentDetail = null;
    target.mTextAddTag = null;
    target.mButtonAddTag = null;
    target.mListTag = null;
    target.mMessageNote = null;
    target.mMessageDetail = null;
    target.mBorderDetail = null;
    target.mSpinnerFileType = null;
    target.mAreaExportType = null;
    target.mMessageFinish = null;
    target.mMessageLaunchApp = null;
    target.mImageBrivoroLogo = null;
    target.mTextGuidelinePost = null;
    target.mShueishaBanner = null;
    target.mRadioGroupRating = null;
    target.mRadioNonAdult = null;
    target.mRadioSemiAdult = null;
    target.mRadioAdult = null;
    target.mImageContestBanner = null;
    target.mTextContestTitle = null;
  }
}

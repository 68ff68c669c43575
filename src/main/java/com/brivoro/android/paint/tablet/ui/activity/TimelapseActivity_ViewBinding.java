/*
 * Binds the nine views of the timelapse layout to TimelapseActivity's fields and clears them in
 * unbind. The constructor looks up each view by resource id under source and casts it to the
 * field's type; a missing or mismatched view makes ButterKnife's helper throw. unbind reads and
 * nulls target before clearing, so a second call throws IllegalStateException.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class TimelapseActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  public TimelapseActivity target;

  @UiThread
  public TimelapseActivity_ViewBinding(TimelapseActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.timelapseSeekBar, "field 'mSeekBar'", SeekBar.class);
    target.mButtonMakeVideo = Utils.findRequiredViewAsType(source, R.id.timelapseMakeVideo, "field 'mButtonMakeVideo'", Button.class);
    target.mTextPos = Utils.findRequiredViewAsType(source, R.id.timelapsePos, "field 'mTextPos'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.timelapseImage, "field 'mImageView'", ImageView.class);
    target.mTextNumOfImages = Utils.findRequiredViewAsType(source, R.id.timelapseNumOfImages, "field 'mTextNumOfImages'", TextView.class);
    target.mButtonRun = Utils.findRequiredViewAsType(source, R.id.timelapseRun, "field 'mButtonRun'", ImageButton.class);
    target.mButtonPause = Utils.findRequiredViewAsType(source, R.id.timelapsePause, "field 'mButtonPause'", ImageButton.class);
    // The pause layout is bound as a ConstraintLayout, so the view at this id must be one.
    target.mPauseLayout = Utils.findRequiredViewAsType(source, R.id.timelapsePauseLayout, "field 'mPauseLayout'", ConstraintLayout.class);
  }

  @Override
  public final void unbind() {
    TimelapseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all nine fields set in the constructor, leaving the activity with no references to the
    // layout's views.
    target.mToolbar = null;
    target.mSeekBar = null;
    target.mButtonMakeVideo = null;
    target.mTextPos = null;
    target.mImageView = null;
    target.mTextNumOfImages = null;
    target.mButtonRun = null;
    target.mButtonPause = null;
    target.mPauseLayout = null;
  }
}

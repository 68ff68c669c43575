/*
 * Binds the four annotated views of UrlSchemeActivity by id into its fields, and clears those
 * fields again when unbound. The activity calls the binding from onCreate and calls unbind from
 * onDestroy.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class UrlSchemeActivity_ViewBinding implements Unbinder {
  public UrlSchemeActivity target;

  /**
   * Each lookup fails with an exception if the view is missing or of the wrong type, so the layout
   * must contain all four ids.
   */
  @UiThread
  public UrlSchemeActivity_ViewBinding(UrlSchemeActivity target, View source) {
    this.target = target;

    target.mProgressLoading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'mProgressLoading'", ProgressBar.class);
    target.mTextMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'mTextMessage'", TextView.class);
    target.mTextDownloadItem = Utils.findRequiredViewAsType(source, R.id.text_download_item, "field 'mTextDownloadItem'", TextView.class);
    target.mButtonClose = Utils.findRequiredViewAsType(source, R.id.buttonClose, "field 'mButtonClose'", Button.class);
  }

  @Override
  public final void unbind() {
    UrlSchemeActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call throws instead
    // of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressLoading = null;
    target.mTextMessage = null;
    target.mTextDownloadItem = null;
    target.mButtonClose = null;
  }
}

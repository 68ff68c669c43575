/*
 * Binds CloudStorageFragment's @BindView fields to views and releases them again, as the binder
 * ButterKnife.bind finds by the _ViewBinding class name. The constructor assigns every field from
 * the inflated view at once. unbind clears the same fields, and it can run only once per binding.
 * The fragment keeps this object as its unbinder and calls unbind from onDestroyView, so the
 * fields are valid only between onCreateView and that call.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class CloudStorageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first so a second call can be detected.
   */
  public CloudStorageFragment target;

  @UiThread
  public CloudStorageFragment_ViewBinding(CloudStorageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and the quoted field name goes into that error message. Each id here must match the
    // fragment's @BindView annotation for the same field.
    target.mListViewFile = Utils.findRequiredViewAsType(source, R.id.listViewComic, "field 'mListViewFile'", ListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mViewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'mViewAnimator'", ViewAnimator.class);
    target.mButtonNetworkError = Utils.findRequiredViewAsType(source, R.id.button_network_error, "field 'mButtonNetworkError'", Button.class);
    target.mButtonNoItem = Utils.findRequiredViewAsType(source, R.id.button_no_item, "field 'mButtonNoItem'", Button.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spin_team_list, "field 'mSpinner'", Spinner.class);
    target.mDirectoryBar = Utils.findRequiredViewAsType(source, R.id.layout_directory, "field 'mDirectoryBar'", LinearLayout.class);
    target.mButtonParentDirectory = Utils.findRequiredViewAsType(source, R.id.button_parent_directory, "field 'mButtonParentDirectory'", ImageButton.class);
    target.mTextDirectoryPath = Utils.findRequiredViewAsType(source, R.id.text_directory, "field 'mTextDirectoryPath'", TextView.class);
    target.mButtonCloudSettings = Utils.findRequiredViewAsType(source, R.id.button_cloud_settings, "field 'mButtonCloudSettings'", ImageButton.class);
    target.mButtonUnlockPay = Utils.findRequiredViewAsType(source, R.id.button_unlock_pay, "field 'mButtonUnlockPay'", Button.class);
    target.mButtonUnlockReward = Utils.findRequiredViewAsType(source, R.id.button_unlock_reward, "field 'mButtonUnlockReward'", Button.class);
    target.mTextFunctionDescription = Utils.findRequiredViewAsType(source, R.id.text_function_description, "field 'mTextFunctionDescription'", TextView.class);
    target.mTextPromptTitle = Utils.findRequiredViewAsType(source, R.id.text_prompt_title, "field 'mTextPromptTitle'", TextView.class);
    target.mTextMessage1 = Utils.findRequiredViewAsType(source, R.id.text_message_1, "field 'mTextMessage1'", TextView.class);
    target.mTextMessage2 = Utils.findRequiredViewAsType(source, R.id.text_message_2, "field 'mTextMessage2'", TextView.class);
    target.mTextViewMessageNoItem = Utils.findRequiredViewAsType(source, R.id.textView_message_no_item, "field 'mTextViewMessageNoItem'", TextView.class);
  }

  @Override
  public final void unbind() {
    CloudStorageFragment target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the destroyed view hierarchy, so any
    // later use of these fields by the fragment fails with NullPointerException.
    target.mListViewFile = null;
    target.mSwipeRefreshLayout = null;
    target.mViewAnimator = null;
    target.mButtonNetworkError = null;
    target.mButtonNoItem = null;
    target.mSpinner = null;
    target.mDirectoryBar = null;
    target.mButtonParentDirectory = null;
    target.mTextDirectoryPath = null;
    target.mButtonCloudSettings = null;
    target.mButtonUnlockPay = null;
    target.mButtonUnlockReward = null;
    target.mTextFunctionDescription = null;
    target.mTextPromptTitle = null;
    target.mTextMessage1 = null;
    target.mTextMessage2 = null;
    target.mTextViewMessageNoItem = null;
  }
}

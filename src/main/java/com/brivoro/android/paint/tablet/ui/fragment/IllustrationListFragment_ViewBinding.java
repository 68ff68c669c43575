/*
 * Connects the views of the illustration list layout to the fragment's fields. The constructor
 * looks up each id in the inflated view, checks its type and assigns it to the matching field, and
 * it fails if a view is missing or has the wrong class. unbind reverses this by nulling every
 * field. It can run only once per binding, because it also drops the reference to the fragment.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class IllustrationListFragment_ViewBinding implements Unbinder {
  public IllustrationListFragment target;

  @UiThread
  public IllustrationListFragment_ViewBinding(IllustrationListFragment target, View source) {
    this.target = target;

    // The string names the field, so a failed lookup reports which binding broke.
    target.mListViewIllustration = Utils.findRequiredViewAsType(source, R.id.listViewIllustration, "field 'mListViewIllustration'", ListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mViewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'mViewAnimator'", ViewAnimator.class);
    target.mButtonNetworkError = Utils.findRequiredViewAsType(source, R.id.button_network_error, "field 'mButtonNetworkError'", Button.class);
    target.mButtonNoItem = Utils.findRequiredViewAsType(source, R.id.button_no_item, "field 'mButtonNoItem'", Button.class);
    target.mButtonLogin = Utils.findRequiredViewAsType(source, R.id.button_login, "field 'mButtonLogin'", Button.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spin_team_list, "field 'mSpinner'", Spinner.class);
    target.buttonAboutCloud = Utils.findRequiredViewAsType(source, R.id.text_button_about_cloud, "field 'buttonAboutCloud'", Button.class);
    target.buttonSignup = Utils.findRequiredViewAsType(source, R.id.text_button_signup, "field 'buttonSignup'", Button.class);
  }

  @Override
  public void unbind() {
    IllustrationListFragment target = this.target;
    // A second unbind throws instead of silently passing, because target was cleared the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the fragment reference first means the binding no longer holds on to the fragment
    // once it is unbound.
    this.target = null;

    target.mListViewIllustration = null;
    target.mSwipeRefreshLayout = null;
    target.mViewAnimator = null;
    target.mButtonNetworkError = null;
    target.mButtonNoItem = null;
    target.mButtonLogin = null;
    target.mSpinner = null;
    target.buttonAboutCloud = null;
    target.buttonSignup = null;
  }
}

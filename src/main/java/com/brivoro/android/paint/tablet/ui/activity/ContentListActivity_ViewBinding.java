/*
 * Wires a ContentListActivity's view fields to views in an inflated layout and later clears them.
 * The constructor looks up each required view by id under the given root and stores it in the
 * activity. unbind nulls the same fields and drops the activity reference, so each binding can be
 * unbound only once.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.GridViewWithHeaderAndFooter;

public class ContentListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private ContentListActivity target;

  @UiThread
  public ContentListActivity_ViewBinding(ContentListActivity target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // field name goes into the error raised when a view is missing or of the wrong type, so a
    // layout lacking one of these ids fails here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'mViewAnimator'", ViewAnimator.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mGridViewWorks = Utils.findRequiredViewAsType(source, R.id.gridViewWorks, "field 'mGridViewWorks'", GridViewWithHeaderAndFooter.class);
    target.mButtonNetworkError = Utils.findRequiredViewAsType(source, R.id.button_network_error, "field 'mButtonNetworkError'", Button.class);
    target.mAdviewBannerFooter = Utils.findRequiredViewAsType(source, R.id.adview_banner_footer, "field 'mAdviewBannerFooter'", AdView.class);
    target.mImageBrivoroLogo = Utils.findRequiredViewAsType(source, R.id.image_brivoro_logo, "field 'mImageBrivoroLogo'", ImageView.class);
    target.mTextSearchInfo = Utils.findRequiredViewAsType(source, R.id.text_search_info, "field 'mTextSearchInfo'", TextView.class);
    target.mTextErrorDescription = Utils.findRequiredViewAsType(source, R.id.text_error_description, "field 'mTextErrorDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before the views are released, so a repeated call finds null and
    // throws.
    ContentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views, and any later use of them
    // sees null.
    target.mToolbar = null;
    target.mViewAnimator = null;
    target.mSwipeRefreshLayout = null;
    target.mGridViewWorks = null;
    target.mButtonNetworkError = null;
    target.mAdviewBannerFooter = null;
    target.mImageBrivoroLogo = null;
    target.mTextSearchInfo = null;
    target.mTextErrorDescription = null;
  }
}

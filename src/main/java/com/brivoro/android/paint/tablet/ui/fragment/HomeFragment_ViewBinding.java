/*
 * Binds HomeFragment's eleven view fields from the view given to ButterKnife.bind in onCreateView,
 * and nulls them all in unbind, which onDestroyView triggers through the stored Unbinder. Each
 * field must be found with its exact type, so fragment_home must hold all eleven ids with matching
 * view classes.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BannerAdFrameLayout;
import com.brivoro.android.paint.tablet.ui.widget.ObservableScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // Kept so unbind can reach the fragment; a null target means the fields are already cleared.
    this.target = target;

    // Every lookup throws when the id is absent or the view has another class, so one missing view
    // fails the whole bind.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImageUserIcon = Utils.findRequiredViewAsType(source, R.id.image_user_icon, "field 'mImageUserIcon'", CircleImageView.class);
    target.mButtonAnnounce = Utils.findRequiredViewAsType(source, R.id.button_announce, "field 'mButtonAnnounce'", ImageButton.class);
    target.mObservableScrollView = Utils.findRequiredViewAsType(source, R.id.observableScrollView, "field 'mObservableScrollView'", ObservableScrollView.class);
    target.mImageAppLogo = Utils.findRequiredViewAsType(source, R.id.image_app_logo, "field 'mImageAppLogo'", ImageView.class);
    target.mTxtRestrictedMode = Utils.findRequiredViewAsType(source, R.id.textRestrictedMode, "field 'mTxtRestrictedMode'", TextView.class);
    target.mLayoutUserInfo = Utils.findRequiredViewAsType(source, R.id.layout_user_info, "field 'mLayoutUserInfo'", LinearLayout.class);
    target.mLayoutAdFreeMessage = Utils.findRequiredViewAsType(source, R.id.layoutAdFreeMessage, "field 'mLayoutAdFreeMessage'", LinearLayout.class);
    target.mTextAdFreeMessageLink = Utils.findRequiredViewAsType(source, R.id.textAdFreeMessageLink, "field 'mTextAdFreeMessageLink'", TextView.class);
    // getBannerAdFrame returns this field, so after unbind that method gives null.
    target.mBannerFrame = Utils.findRequiredViewAsType(source, R.id.adViewBottom, "field 'mBannerFrame'", BannerAdFrameLayout.class);
    target.mBannerFrameBackground = Utils.findRequiredViewAsType(source, R.id.adViewBottomBackground, "field 'mBannerFrameBackground'", FrameLayout.class);
  }

  @Override
  public final void unbind() {
    HomeFragment target = this.target;
    // The first call clears target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, loadAnnounce, updateAnnounceIcon and onStart find mButtonAnnounce
    // or mBannerFrame null and skip the work that needs them.
    target.mToolbar = null;
    target.mImageUserIcon = null;
    target.mButtonAnnounce = null;
    target.mObservableScrollView = null;
    target.mImageAppLogo = null;
    target.mTxtRestrictedMode = null;
    target.mLayoutUserInfo = null;
    target.mLayoutAdFreeMessage = null;
    target.mTextAdFreeMessageLink = null;
    target.mBannerFrame = null;
    target.mBannerFrameBackground = null;
  }
}

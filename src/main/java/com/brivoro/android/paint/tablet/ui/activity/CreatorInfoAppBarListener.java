/*
 * Shows the small toolbar icon and the white toolbar name only after the app bar has collapsed far
 * enough.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.graphics.Color;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public final class CreatorInfoAppBarListener implements AppBarLayout.OnOffsetChangedListener {

    public final CreatorInfoActivity activity;

    public CreatorInfoAppBarListener(CreatorInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        CreatorInfoActivity activity = this.activity;
        // True when the visible height falls below twice the toolbar's minimum height. For
        // example, height 600, minimum 112 and offset -400 give 200 < 224, so the value is true.
        boolean isHidden = verticalOffset + activity.mCollapsingToolbarLayout.getHeight() < 2 * ViewCompat.getMinimumHeight(activity.mCollapsingToolbarLayout);
        activity.mToolbarUserIcon.setVisibility(isHidden ? View.VISIBLE : View.GONE);
        // 0x00FFFFFF has zero alpha, so the name becomes invisible without any change to the
        // layout.
        activity.mToolbarUserName.setTextColor(isHidden ? Color.WHITE : 0x00FFFFFF);
    }
}

/*
 * Switches the visible page of SkillUpWebViewActivity when a tab is selected: every page is hidden
 * first, then the one whose tab label matches is shown. Reselecting or unselecting a tab does
 * nothing.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.brivoro.android.paint.tablet.R;

public final class SkillUpTabListener implements TabLayout.OnTabSelectedListener {

    public final SkillUpWebViewActivity activity;

    public SkillUpTabListener(SkillUpWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        SkillUpWebViewActivity activity = this.activity;
        // Hiding all six pages first leaves exactly one of them visible after the match below.
        activity.mWebViewHowToUse.setVisibility(View.GONE);
        activity.mWebViewHome.setVisibility(View.GONE);
        activity.mWebViewNew.setVisibility(View.GONE);
        activity.mWebViewFeature.setVisibility(View.GONE);
        activity.mWebViewSearch.setVisibility(View.GONE);
        activity.mLayoutFavorite.setVisibility(View.GONE);

        // Tabs are matched by their localized label text, so a label that matches none of these
        // strings falls through to the home page.
        if (TextUtils.equals(tab.getText(), activity.getString(R.string.skill_up_webview_tab_new))) {
            activity.mWebViewNew.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(tab.getText(), activity.getString(R.string.skill_up_webview_tab_feature))) {
            activity.mWebViewFeature.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(tab.getText(), activity.getString(R.string.skill_up_webview_tab_search))) {
            activity.mWebViewSearch.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(tab.getText(), activity.getString(R.string.skill_up_webview_tab_favorite))) {
            // refreshFavorites runs before the favorite layout is shown, and it also runs before
            // the how-to-use page is shown.
            activity.refreshFavorites();
            activity.mLayoutFavorite.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(tab.getText(), activity.getString(R.string.skill_up_webview_tab_how_to_use))) {
            activity.refreshFavorites();
            activity.mWebViewHowToUse.setVisibility(View.VISIBLE);
        } else {
            // default is HOME
            activity.mWebViewHome.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}

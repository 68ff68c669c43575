package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.brivoro.android.paint.tablet.api.ApiAuthHelper;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.android.paint.tablet.ui.activity.CreatorInfoActivity;
import com.brivoro.android.paint.tablet.ui.activity.MainActivity;
import com.brivoro.android.paint.tablet.ui.activity.WelcomeActivity;

/**
 * Clicks on the home header, picked by index: 0 toolbar navigation and 1 logo open the drawer,
 * 2 avatar opens the user's own creator page (or the login hub when logged out), 3 the ad-free
 * link opens the premium plan screen.
 */
public final class HomeToolbarClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    public final int index;

    public HomeToolbarClickListener(HomeFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (!(fragment.getActivity() instanceof MainActivity)) {
            return;
        }
        MainActivity activity = (MainActivity) fragment.getActivity();
        switch (index) {
            case 0:
            case 1:
                if (activity.drawerLayout != null && activity.drawerView != null) {
                    activity.drawerLayout.openDrawer(activity.drawerView);
                }
                break;
            case 2:
                if (ApiAuthHelper.isLoggedIn(activity) && fragment.userId != null) {
                    activity.startActivity(CreatorInfoActivity.createIntent(activity, fragment.userId, true));
                } else {
                    activity.startActivityForResult(new Intent(activity, WelcomeActivity.class), 256);
                }
                break;
            default:
                activity.startActivity(BillingActivity2.createIntent(activity));
                break;
        }
    }
}

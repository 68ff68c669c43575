package com.brivoro.android.paint.tablet.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.fragment.HomeFragment;
import com.brivoro.android.paint.tablet.util.AppUtils;

/**
 * "Yes" of the logout confirmation: forgets the login token (stored and in memory) and tells the
 * user. Kind 1 is the home screen's drawer, whose login entry and user views are refreshed.
 */
public final class LogoutConfirmListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final int kind;

    public LogoutConfirmListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ログアウト: トークンを破棄する
        AppUtils.setStringPref(activity.getApplicationContext(), "token", "");
        BrivoroPaintApp.setToken("");
        Toast.makeText(activity.getApplicationContext(), R.string.message_complete_logout, Toast.LENGTH_LONG).show();

        if (kind == 1) {
            MainActivity mainActivity = (MainActivity) activity;
            if (mainActivity.navigationDrawerFragment != null) {
                mainActivity.navigationDrawerFragment.rebuildDrawerItems();
            }
            HomeFragment homeFragment = (HomeFragment) mainActivity.getSupportFragmentManager()
                    .findFragmentById(R.id.container);
            if (homeFragment != null) {
                homeFragment.resetUserIcon();
                homeFragment.updateUserViews();
            }
        }
    }
}

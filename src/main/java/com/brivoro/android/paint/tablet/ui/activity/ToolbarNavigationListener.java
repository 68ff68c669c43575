package com.brivoro.android.paint.tablet.ui.activity;

import android.app.Activity;
import android.view.View;

/**
 * Navigation (up) button of the toolbars of the app's plain screens. The kind tells the screens
 * apart: the web view asks before it closes, as its Back key does; every other screen closes.
 */
public final class ToolbarNavigationListener implements View.OnClickListener {

    public final Activity activity;
    public final int kind;

    public ToolbarNavigationListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 11) {
            ((WebViewActivity) activity).showExitDialog();
            return;
        }
        activity.finish();
    }
}

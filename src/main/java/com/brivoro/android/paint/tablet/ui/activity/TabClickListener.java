package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;

/**
 * Clicks of the tabbed web view: 0 the toolbar's navigation button, which asks before closing as
 * the Back key does; 1 and 2 the two tab headers, which highlight the tab and load its page.
 */
public final class TabClickListener implements View.OnClickListener {

    public final HeaderTabWebViewActivity activity;
    public final int kind;

    public TabClickListener(HeaderTabWebViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.showExitDialog();
            return;
        }
        activity.updateTabColors(view.getId());
        activity.loadTabUrl(activity.getApplicationContext(), view.getId());
    }
}

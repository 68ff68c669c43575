package com.brivoro.android.paint.tablet.ui.activity;

import androidx.lifecycle.Observer;

import com.brivoro.android.paint.tablet.util.AppUtils;

import app.paint.AdFeature;

/**
 * Watches the library page's rewarded ad. Kind 0 (reward earned) records the watch time, which
 * frees downloads of this page for 10 minutes, and starts the download; kind 1 (closed without the
 * reward) only redraws the download button, which still asks for the ad.
 */
public final class PageDetailAdObserver implements Observer {
    public final MdbnLibraryPageDetailActivity activity;
    public final int kind;

    public PageDetailAdObserver(MdbnLibraryPageDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        // Events of other placements are not for this screen.
        if (value != AdFeature.LIBRARY_DOWNLOAD || activity.page == null) {
            return;
        }
        switch (kind) {
            case 0:
                AppUtils.setLongPref(System.currentTimeMillis(), "MdbnLibraryWatchVideoAdAt_" + activity.page.getId(), activity);
                activity.refreshViews();
                activity.startDownload();
                break;
            default:
                activity.refreshViews();
                break;
        }
    }
}

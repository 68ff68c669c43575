/*
 * Reacts to AdFeature values delivered to the library page detail screen. With id 0,
 * LIBRARY_DOWNLOAD records the current time under a key tied to the page id and redraws the views.
 * Any other id shows a cannot-get-data toast.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.paint.AdFeature;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AppUtils;

public final class PageDetailObserver implements Observer {
    public final int id;
    public final MdbnLibraryPageDetailActivity activity;

    public PageDetailObserver(MdbnLibraryPageDetailActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        MdbnLibraryPageDetailActivity mdbnLibraryPageDetailActivity = this.activity;
        // The cast runs before the switch, so obj must be an AdFeature or null for every id.
        AdFeature adFeature = (AdFeature) obj;
        switch (this.id) {
            case 0:
                if (adFeature == AdFeature.LIBRARY_DOWNLOAD) {
                    AppUtils.setLongPref(System.currentTimeMillis(), "MdbnLibraryWatchVideoAdAt_" + mdbnLibraryPageDetailActivity.page.getId(), mdbnLibraryPageDetailActivity);
                    mdbnLibraryPageDetailActivity.refreshViews();
                    return;
                } else {
                    return;
                }
            default:
                Toast.makeText(mdbnLibraryPageDetailActivity.getApplicationContext(), R.string.message_cannot_get_data, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}

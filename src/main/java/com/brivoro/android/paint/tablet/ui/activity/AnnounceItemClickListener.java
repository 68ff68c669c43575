/*
 * Handles a tap on an announcement row: it opens the tapped announcement's detail page, reports
 * that page to analytics and refreshes the list adapter. It then recomputes the home screen's
 * announcement icon from the stored set of read ids. The tap position indexes `announces`, while
 * the unread check scans `announceList`. Both lists, the adapter and the context are supplied by
 * whoever builds the listener.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.announce.Announce;
import com.brivoro.android.paint.tablet.ui.fragment.HomeFragment;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;

import app.adapter.ContentListAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AnnounceItemClickListener implements AdapterView.OnItemClickListener {

    public final MainActivity mainActivity;
    public final ArrayList announces;
    public final Context context;
    public final ContentListAdapter adapter;
    public final List announceList;

    public AnnounceItemClickListener(MainActivity mainActivity, ArrayList announces, Context context,
                              ContentListAdapter adapter, List announceList) {
        this.mainActivity = mainActivity;
        this.announces = announces;
        this.context = context;
        this.adapter = adapter;
        this.announceList = announceList;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The position indexes `announces`. A null entry at that position skips everything below,
        // including the icon update.
        Announce announce = (Announce) announces.get(position);
        if (null != announce) {
            AnalyticsTracker.trackWebPage(17, announce.openDetailPage(context));
            adapter.notifyDataSetChanged();
            Context applicationContext = BrivoroPaintApp.appContext;
            Set<String> hashSet = new HashSet<>();
            // When no set has been stored yet, the empty default is returned, so every scanned
            // announcement counts as unread and the icon is turned on if `announceList` is not
            // empty.
            Set<String> stringSet = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                    .getStringSet("pref_announce_readed_ids", hashSet);
            // The fragment in the container must be a HomeFragment or absent. With no fragment
            // present, only the analytics, page opening and adapter refresh happen.
            HomeFragment homeFragment = (HomeFragment) mainActivity.getSupportFragmentManager()
                    .findFragmentById(R.id.container);
            if (null != homeFragment) {
                boolean isFound = false;
                // The icon is switched off first and switched back on only if an unread entry is
                // found, so it ends up matching the scan result.
                homeFragment.updateAnnounceIcon(false);
                // Only the first ten entries are checked. For example, with twelve announcements
                // where only the eleventh is unread, the loop ends at count 10 without a match and
                // the icon stays off. With three entries, all read, the loop breaks at count 3.
                for (int count = 0; count < 10; count++) {
                    List list = announceList;
                    if (count >= list.size()) {
                        break;
                    }
                    if (!stringSet.contains(((Announce) list.get(count)).getId())) {
                        isFound = true;
                        break;
                    }
                }
                if (isFound) {
                    homeFragment.updateAnnounceIcon(true);
                }
            }
        }
    }
}

package com.brivoro.android.paint.tablet.ui.fragment;

import android.preference.PreferenceManager;
import android.view.View;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.api.ApiError;
import com.brivoro.android.paint.tablet.api.ResultCallback;
import com.brivoro.android.paint.tablet.model.announce.Announce;
import com.brivoro.android.paint.tablet.model.announce.AnnounceListResponse;
import com.brivoro.android.paint.tablet.ui.activity.MainActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Result of the home screen's announcement request (kind 3): keeps the list for the announce
 * button, shows the button with the unread mark when one of the first ten is unread, and hands
 * the list on to the announcement popup (FragmentCallback). A failure ends the "announce" start
 * step so the start gate is not held.
 */
public final class LoginStateListener implements ResultCallback {

    public final HomeFragment fragment;
    public final int kind;

    public LoginStateListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        List<Announce> list = ((AnnounceListResponse) result).getBody().getAnnounces();
        fragment.items = list;
        if (fragment.mButtonAnnounce == null || fragment.getActivity() == null) {
            return;
        }
        fragment.mButtonAnnounce.setVisibility(View.VISIBLE);
        Set<String> readed = PreferenceManager.getDefaultSharedPreferences(BrivoroPaintApp.appContext)
                .getStringSet("pref_announce_readed_ids", new HashSet<String>());
        boolean unread = false;
        for (int i = 0; i < 10 && i < list.size(); i++) {
            if (!readed.contains(list.get(i).getId())) {
                unread = true;
                break;
            }
        }
        fragment.updateAnnounceIcon(unread);
        new FragmentCallback(fragment, kind).onAnnouncesLoaded(list);
    }

    @Override
    public void onFailure(ApiError error) {
        if (fragment.callbacks instanceof MainActivity) {
            ((MainActivity) fragment.callbacks).removePendingKey("announce");
        }
    }
}

package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.ui.activity.AnnounceListActivity;

/**
 * The home announce button: opens the announcement list with the announcements last loaded by
 * {@link HomeFragment#loadAnnounce()}, passed as JSON in the "ANNOUNCES" extra.
 */
public final class AnnounceButtonClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public AnnounceButtonClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() == null || fragment.items == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), AnnounceListActivity.class);
        intent.putExtra("ANNOUNCES", new Gson().toJson(fragment.items));
        fragment.startActivity(intent);
        fragment.updateAnnounceIcon(false);
    }
}

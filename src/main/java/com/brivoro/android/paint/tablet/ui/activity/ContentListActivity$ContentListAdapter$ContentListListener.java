/*
 * Declares two click callbacks, each receiving the id of the tapped item.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;

/**
 * ContentListAdapterからContentListActivityへのコールバックです
 */
public interface ContentListActivity$ContentListAdapter$ContentListListener {

    void onItemClicked(String id);

    /**
     * Unlike onItemClicked, this also receives the clicked View.
     */
    void onMoreButtonClicked(View view, String id);
}

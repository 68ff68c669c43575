package com.brivoro.android.paint.tablet.ui.activity;

/**
 * Listener
 */
public interface CreatorInfoActivity$ContentListAdapter$ContentListListener {
    /**
     * リストのアイテムをタップした際の動作
     *
     * @param contentId コンテントID
     */
    void onItemClicked(String contentId);
}

/*
 * Declares three row callbacks, each receiving the adapter position of the row concerned.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

public interface BrushListFragment$BrushListViewHolder$Listener {

    void onCopyClick(int position);

    void onItemClick(int position);

    void onPremiumClick(int position);
}

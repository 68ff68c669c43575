/*
 * Feeds walkthrough pages to a pager, one page per WalkthroughItem, with every page getting the
 * type given at construction.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import androidx.legacy.app.FragmentPagerAdapter;

import com.brivoro.android.paint.tablet.model.WalkthroughItem;
import com.brivoro.android.paint.tablet.ui.fragment.WalkthroughFragment;

import java.util.List;

public class WalkthroughPagerAdapter extends FragmentPagerAdapter {
    private List<WalkthroughItem> mItems;
    private int type;

    public WalkthroughPagerAdapter(FragmentManager fragmentManager, List<WalkthroughItem> items, int type) {
        super(fragmentManager);
        this.mItems = items;
        this.type = type;
    }

    @Override
    public int getCount() {
        // Reads the list held by reference, so the page count follows that list's current size.
        return mItems.size();
    }

    @Override
    public Fragment getItem(int i) {

        WalkthroughItem item;
        item = mItems.get(i);

        // Builds a fresh fragment from the item's fields. FragmentPagerAdapter calls this only
        // when no fragment exists yet for the position.
        return WalkthroughFragment.newInstance(
                item.getId(),
                item.getMessage(),
                item.isRewardTarget(),
                type
        );
    }

}

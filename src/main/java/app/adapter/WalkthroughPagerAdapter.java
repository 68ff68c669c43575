/*
 * Supplies ViewPager2 with one WalkthroughFragment per item, built on demand from the item's image
 * id, text and default-image flag plus the adapter-wide type. The page count follows the list's
 * size at each call.
 */
package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brivoro.android.paint.tablet.model.WalkthroughItem;
import com.brivoro.android.paint.tablet.ui.activity.BaseActivity;

import app.ui.WalkthroughFragment;

import java.util.ArrayList;

/**
 * ViewPager2のためのFragmentStateAdapter実装
 */
public final class WalkthroughPagerAdapter extends FragmentStateAdapter {
    public final ArrayList<WalkthroughItem> items;
    public final int itemType;

    public WalkthroughPagerAdapter(BaseActivity activity, ArrayList<WalkthroughItem> items, int type) {
        super(activity);
        this.items = items;
        this.itemType = type;
    }

    @Override
    public Fragment createFragment(int position) {
        // Values go in as fragment arguments rather than fields, so they survive when the state
        // adapter recreates the fragment.
        WalkthroughItem item = this.items.get(position);
        int imageResId = item.imageResId;
        Fragment fragment = new app.ui.WalkthroughFragment();
        Bundle args = new Bundle();
        args.putInt("resource_id", imageResId);
        args.putString("message", item.text);
        // isDefaultImage is stored under the is_reward_target key.
        args.putBoolean("is_reward_target", item.isDefaultImage);
        args.putInt("type", itemType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}

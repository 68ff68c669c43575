/*
 * Supplies the two pages of a brush-list ViewPager2, each a new BrushListFragment configured
 * through its arguments.
 */
package app.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Pages of brush lists.
 */
public final class PagerAdapter2 extends FragmentStateAdapter {

    // Passed to each page as "is_brush"
    public final boolean isBrush;

    public PagerAdapter2(FragmentManager fragmentManager, Lifecycle lifecycle, boolean isBrush) {
        super(fragmentManager, lifecycle);
        this.isBrush = isBrush;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        // Page 0 is the normal list and page 1 the other, so is_normal is true only for position
        // 0.
        boolean isNormal = position == 0;

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_brush", isBrush);
        bundle.putBoolean("is_normal", isNormal);
        // FragmentStateAdapter needs a new fragment on each call, and passing settings as
        // arguments lets the page rebuild them after recreation.
        Fragment fragment = new BrushListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return 2;
    }
}

/*
 * Shows a two-tab pager of artwork lists, comics first and illustrations second, under a toolbar
 * with its own menu. onCreateView builds the adapter, its pages and matching tab titles, then
 * stores the adapter and pager in fields. onMenuClicked reads the current tab from those fields to
 * route add and refresh actions, so it needs onCreateView to have run first.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.brivoro.android.paint.tablet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品一覧画面のFragment（漫画・イラストのタブを持つ）
 */
public class ArtworkListFragment extends Fragment {

    /**
     * Assigned in onCreateView only after the pages and titles are set; null before that.
     */
    ArtworkPagerAdapter mPagerAdapter;

    ViewPager mViewPager;

    public static Fragment newInstance() {
        Fragment fragment = new ArtworkListFragment();
        return fragment;
    }

    public ArtworkListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_artwork_list, container, false);

        // Setup toolbar
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));
        toolbar.inflateMenu(R.menu.toolbar_artwork_list);
        toolbar.setOnMenuItemClickListener(new ToolbarMenuItemClickListener(ArtworkListFragment.this));


        // Pager
        FragmentManager fManager = getFragmentManager();
        Context context = getActivity();
        // This local shadows the field of the same name until it is copied into the field below.
        ArtworkPagerAdapter mPagerAdapter = new ArtworkPagerAdapter(
                fManager);

        // The order of the pages fixes the tab positions: index 0 is the comic list and index 1 is
        // the illustration list. The casts in onMenuClicked depend on this order.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new ComicListFragment());
        fragments.add(new IllustrationListFragment());

        mPagerAdapter.setFragments(fragments);

        // Titles are added in the same order as the pages so that each tab label matches its page.
        List<String> titles = new ArrayList<String>();
        titles.add(context.getResources().getString(R.string.type_manga));
        titles.add(context.getResources().getString(R.string.type_illust));

        mPagerAdapter.setTitles(titles);

        this.mPagerAdapter = mPagerAdapter;
        mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

        mViewPager.setAdapter(mPagerAdapter);

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
        tabs.setTabBackground(R.drawable.bg_simple_button);
        tabs.setTextColor(getResources().getColor(android.R.color.white));
        tabs.setViewPager(mViewPager);

        // Returns View.
        return rootView;
    }

    /**
     * Each id and position pair is checked on its own, so any other id or position does nothing.
     * For example, refresh at position 1 casts page 1 to IllustrationListFragment and calls its
     * onRefreshClick.
     */
    final void onMenuClicked(int id) {
        int position = mViewPager.getCurrentItem();
        if (id == R.id.action_add && position == 0) {
            ComicListFragment fragment = (ComicListFragment) mPagerAdapter.getItem(position);
            fragment.onAddMenuClick();
        }
        if (id == R.id.action_add && position == 1) {
            // On the illustration tab, add opens a popup of choices instead of calling the page.
            showAddingMenu();
        }
        if (id == R.id.action_refresh && position == 0) {
            ComicListFragment fragment = (ComicListFragment) mPagerAdapter.getItem(position);
            fragment.onRefreshClick();
        }
        if (id == R.id.action_refresh && position == 1) {
            IllustrationListFragment fragment = (IllustrationListFragment) mPagerAdapter.getItem(position);
            fragment.onRefreshClick();
        }
    }

    /**
     * Anchors the popup to the add item's view in this fragment's layout.
     */
    private void showAddingMenu() {
        View menuItemView = getView().findViewById(R.id.action_add);
        PopupMenu popup = new PopupMenu(getActivity(), menuItemView);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_add_illustration, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener(new AddingMenuItemClickListener(this));
    }
}

/*
 * Shows three MaterialGroupListFragment pages (tile, tone and item at positions 0, 1 and 2) in a
 * ViewPager2, with tab titles set through TabLayoutMediator. Group selections travel from a page
 * through the pager adapter's listener to onGroupSelected here, then on to the
 * MaterialGroupTabFragmentListener. A floating button opens a popup menu handled by
 * PopupMenuItemClickListener. The pager's own state saving is turned off, so the current page is
 * saved and restored by hand under "currentItem", and the root view consumes touches.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.OfficialMaterialGroup;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.ArrayList;

/**
 * <p>素材の選択UI</p>
 * <p>{@link MaterialGroupListFragment} をタブ分表示する。</p>
 */
public class MaterialGroupTabFragment extends Fragment
        implements MaterialGroupListFragment.MaterialGroupListFragmentListener {
    static final String TAG = MaterialGroupTabFragment.class.getSimpleName();

    /**
     * Page positions shared by applyTabTitle and getCurrentType. They must match the order in
     * which the fragments are added below.
     */
    private static final int POSITION_TILE = 0;
    private static final int POSITION_TONE = 1;
    private static final int POSITION_ITEM = 2;

    private TabLayout mTabLayout;
    private ViewPager2 mViewPager;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_material_group_tab, container, false);
        // Returning true consumes touches that no child handles, so they stop at this root view.
        rootView.setOnTouchListener(MaterialGroupTabFragment::handleTouch);

        mTabLayout = rootView.findViewById(R.id.material_group_tab_layout);
        mViewPager = rootView.findViewById(R.id.material_group_tab_viewpager);

        // 状態の保存は無効にする。
        mViewPager.setSaveEnabled(false);

        // ViewPagerのセットアップ
        mPagerAdapter = new MaterialGroupPagerAdapter(requireActivity());
        // Fragments are added in tile, tone, item order to match the POSITION constants.
        mPagerAdapter.fragments = new ArrayList<>();
        MaterialGroupListFragment tile = MaterialGroupListFragment.newInstance(MaterialType.TILE);
        MaterialGroupListFragment tone = MaterialGroupListFragment.newInstance(MaterialType.TONE);
        MaterialGroupListFragment item = MaterialGroupListFragment.newInstance(MaterialType.ITEM);
        mPagerAdapter.fragments.add(tile);
        mPagerAdapter.fragments.add(tone);
        mPagerAdapter.fragments.add(item);
        // This listener is cleared again in onDestroyView.
        mPagerAdapter.setListener(this);

        mViewPager.setAdapter(mPagerAdapter);

        // The mediator calls applyTabTitle for each tab position to set its text.
        new TabLayoutMediator(mTabLayout, mViewPager,
                MaterialGroupTabFragment::applyTabTitle).attach();

        mViewPager.registerOnPageChangeCallback(new PageChangeCallback(this));

        View fab = rootView.findViewById(R.id.material_add_button);
        fab.setOnClickListener(this::showPopupMenu);

        return rootView;
    }

    private static boolean handleTouch(View v, MotionEvent event) {
        // タッチイベントを消費する。
        return true;
    }



    /**
     * Positions outside 0 to 2 leave the tab text unset.
     */
    private static void applyTabTitle(TabLayout.Tab tab, int position) {
        switch (position) {
            case POSITION_TILE:
                tab.setText(R.string.tile);
                break;

            case POSITION_TONE:
                tab.setText(R.string.tone);
                break;

            case POSITION_ITEM:
                tab.setText(R.string.item);
                break;
        }
    }

    MaterialGroupPagerAdapter mPagerAdapter;

    private void showPopupMenu(View view) {
        PopupMenu popup = new PopupMenu(getContext(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_material_palette, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenuItemClickListener(this));
        popup.show();
    }

    /**
     * 現在表示されているタブに対応するタイプを返す。nullの場合は未定義を意味する。
     * @return 現在表示されているタブに対応するタイプ。nullの場合は未定義を意味する。
     */
    @Nullable
    public MaterialType getCurrentType() {
        // Any position other than 0, 1 or 2 returns null.
        switch (mViewPager.getCurrentItem()) {
            case POSITION_TILE:
                return MaterialType.TILE;

            case POSITION_TONE:
                return MaterialType.TONE;

            case POSITION_ITEM:
                return MaterialType.ITEM;

            default:
                return null;
        }
    }

    public static MaterialGroupTabFragment newInstance() {
        MaterialGroupTabFragment instance = new MaterialGroupTabFragment();
        return instance;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mViewPager != null) {
            // The page index is saved by hand because setSaveEnabled(false) stops the ViewPager2
            // from saving it.
            outState.putInt("currentItem", mViewPager.getCurrentItem());
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null && mViewPager != null) {
            // A missing "currentItem" key reads as 0, which selects the tile page.
            mViewPager.setCurrentItem(savedInstanceState.getInt("currentItem"));
        }
    }

    public void refresh() {
        if (mViewPager != null) {
            MaterialGroupPagerAdapter adapter = mPagerAdapter;
            int item = mViewPager.getCurrentItem();
            // Pager positions index the fragments list directly, so only the page on screen is
            // refreshed.
            MaterialGroupListFragment fragment = (MaterialGroupListFragment) adapter.fragments.get(item);
            if (fragment != null) {
                fragment.refresh();
            }
        }
    }

    @Override
    public void onGroupSelected(MaterialType type, OfficialMaterialGroup group) {
        // Selections are dropped while no listener is set.
        if (mListener != null) {
            mListener.onGroupSelected(type, group);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPagerAdapter != null) {
            // Clears the pager adapter's listener, the counterpart of setListener in onCreateView.
            mPagerAdapter.setListener(null);
        }
    }

    MaterialGroupTabFragmentListener mListener;
    /**
     * Receives group selections forwarded from the pages.
     */
    public void setListener(MaterialGroupTabFragmentListener listener) {
        mListener = listener;
    }

    public interface MaterialGroupTabFragmentListener {
        void onGroupSelected(MaterialType type, OfficialMaterialGroup group);
        /**
         * 「カメラから追加」ボタンが押された際に呼び出される
         */
        void onAddByCamera();

        /**
         * 「ファイルから追加」ボタンが押された際に呼び出される
         */
        void onAddByFile();
    }
}

/*
 * Hosts three material download pages in a ViewPager with tabs, a density spinner and a download
 * button. Each page's MaterialDownloadListFragment is found in the fragment manager by the tag
 * "android:switcher:" + pager id + ":" + index, and pages that are not found are skipped. Through
 * these lookups it gathers the checked MaterialItems, reloads every page with a dpi taken from the
 * spinner, and sums the checked counts into the button label.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.MaterialItem;

import java.util.ArrayList;

public class MaterialDownloadPagerFragment extends Fragment {

    private MaterialDownloadPagerAdapter mAdapter;
    private TabLayout mTabs;
    private Spinner mSpinnerDpi;
    private Button mButton;

    public MaterialDownloadPagerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_material_download, container, false);

        // ツールバー
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new ImageTaskCallback(this, 3));

        // densityのプルダウン
        mSpinnerDpi = (Spinner) rootView.findViewById(R.id.menu_size);
        mSpinnerDpi.setOnItemSelectedListener(new DpiSelectedListener(this));

        Context applicationContext = getActivity().getApplicationContext();
        // The adapter uses getFragmentManager(), the same manager the tag lookups below search.
        mAdapter = new MaterialDownloadPagerAdapter(getFragmentManager());
        // Page titles are filled before the adapter is set on the pager and linked to the tabs.
        mAdapter.titles = new ArrayList<>();
        mAdapter.titles.add(applicationContext.getString(R.string.tile));
        mAdapter.titles.add(applicationContext.getString(R.string.tone));
        mAdapter.titles.add(applicationContext.getString(R.string.item));

        // ページャ
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        // With three pages, a limit of 2 keeps both other pages alive from any current page, so
        // the tag lookups can find all three.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(mAdapter);
        mTabs = (TabLayout) rootView.findViewById(R.id.tabs);
        mTabs.setupWithViewPager(viewPager);
        mTabs.addOnTabSelectedListener(new TabSelectedListener());

        // ダウンロードボタン
        mButton = (Button) rootView.findViewById(R.id.button_download);
        mButton.setOnClickListener(new DownloadClickListener(this));

        // Runs before any page has been looked up with a checked item, so the count is normally 0
        // and the button starts disabled.
        updateButtonStateAndText();

        return rootView;
    }

    /**
     * Concatenates each found page's checked items in page order. Pages not found add nothing.
     */
    final ArrayList<MaterialItem> getMaterialItems() {
        ArrayList<MaterialItem> ret = new ArrayList<>();

        for(int i = 0; i < mAdapter.getCount(); i++) {
            MaterialDownloadListFragment f =
                    (MaterialDownloadListFragment) getFragmentManager().findFragmentByTag(
                            "android:switcher:" + R.id.viewPager + ":" + i);
            if (f != null) {
                ret.addAll(f.getMaterialItems());
            }
        }

        return ret;
    }

    final void updateFragments() {
        for(int i = 0; i < mAdapter.getCount(); i++) {
            MaterialDownloadListFragment f =
                    (MaterialDownloadListFragment) getFragmentManager().findFragmentByTag(
                            "android:switcher:" + R.id.viewPager + ":" + i);
            if (f != null) {
                // Spinner position 0 maps to 350; any other position maps to 600.
                f.update(mSpinnerDpi.getSelectedItemPosition() == 0 ? 350L : 600L);
            }
        }
    }

    /**
     * Sums checked counts over the pages that are found. Example: if the pages report 2, 0 and 1,
     * the label becomes the download string followed by " (3)" and the button is enabled.
     */
    public void updateButtonStateAndText() {
        int c = 0;
        for(int i = 0; i < mAdapter.getCount(); i++) {
            MaterialDownloadListFragment f =
                    (MaterialDownloadListFragment) getFragmentManager().findFragmentByTag(
                            "android:switcher:" + R.id.viewPager + ":" + i);
            if (f != null) {
                c += f.getCount();
            }
        }

        // The button is enabled only when at least one item is checked on some page.
        mButton.setEnabled(c != 0);
        mButton.setText(getString(R.string.download) + " ("
                + String.valueOf(c) + ")");
    }
}

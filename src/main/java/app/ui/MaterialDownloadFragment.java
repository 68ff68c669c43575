/*
 * Builds a material download screen with three tabs: tile, tone and item. The download button's
 * label counts the grid items checked across all pages. The toolbar navigation and the download
 * button share MaterialDownloadClickListener, told apart by ids 0 and 1; the size spinner has its
 * own listener.
 */
package app.ui;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brivoro.android.paint.tablet.R;

import java.util.ArrayList;

/**
 * BrivoRo material list screen
 */
public class MaterialDownloadFragment extends Fragment {
    public static final int DEFAULT_TAB_INDEX = 0;

    public TabLayout tabLayout;
    public Button downloadButton;
    public Spinner sizeSpinner;
    /**
     * Pager adapter
     */
    public MaterialPagerAdapter pagerAdapter;

    public MaterialDownloadFragment() {}

    /**
     * Update number of items for download button 
     */
    public final void updateDownloadButton() {
        int count = 0;
        // Each page is found by the tag "android:switcher:<pager id>:<index>". A page that is not
        // found, or has no grid yet, adds nothing. Example: 2 checked tiles and 3 checked tones
        // give an enabled button reading the download text plus " (5)"; a total of 0 disables it.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            String tag = "android:switcher:" + R.id.viewPager + ":" + i;
            MaterialDownloadFragment2 frag = (MaterialDownloadFragment2)getFragmentManager().findFragmentByTag(tag);
            if (frag != null) {
                AbsListView gridView = frag.gridView ;
                count += (gridView == null ? 0 : gridView.getCheckedItemCount());
            }
        }
        downloadButton.setEnabled(count != 0);
        downloadButton.setText(getString(R.string.download) + " ("+ String.valueOf(count)+")");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_material_download, container, false);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new MaterialDownloadClickListener(this, 0));

        sizeSpinner = view.findViewById(R.id.menu_size);
        sizeSpinner.setOnItemSelectedListener(new MenuSizeListener(this));

        // ViewPager設定
        Context context = getActivity().getApplicationContext();
        pagerAdapter = new MaterialPagerAdapter(getFragmentManager());
        ArrayList<String> title = new ArrayList<>();
        // The title list is attached to the adapter before the adapter is set on the pager and the
        // tabs are bound.
        pagerAdapter.titles = title;
        title.add(context.getString(R.string.tile));
        title.add(context.getString(R.string.tone));
        title.add(context.getString(R.string.item));

        ViewPager pager = (ViewPager)view.findViewById(R.id.viewPager);
        // With three pages, a limit of 2 keeps every page alive whichever one is selected, so the
        // count above can reach all three grids.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(pagerAdapter);

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);
        // タブが選択されたときのリスナー
        tabLayout.addOnTabSelectedListener(new NoOpTabListener());

        // ダウンロードボタン
        downloadButton = (Button)view.findViewById(R.id.button_download);
        downloadButton.setOnClickListener(new MaterialDownloadClickListener(this, 1));
        // Runs once here so the label shows a count from the start. It must come after
        // downloadButton is assigned.
        this.updateDownloadButton();

        return view;
    }

    public MaterialDownloadFragment(int i) {}
}

/*
 * Shows a swipe-refreshable grid of downloadable materials for one MaterialType, paging data in
 * through a loader singleton chosen by that type. newInstance stores the type in the arguments.
 * onAttach requires a PagerHost activity, and onCreateView reads the type, binds the loader and
 * builds the adapter and listeners. onActivityCreated then either starts a load or refills the
 * adapter from the loader's retained items. Because the loader is a static instance shared across
 * fragments, its pageCallback points at this fragment only between onCreateView and onDetach.
 */
package app.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewAnimator;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.ui.widget.GridViewWithHeaderAndFooter;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import app.adapter.ActionClickListener;
import app.adapter.MaterialListAdapter;
import annotation.FontAndIllustrationLoader;
import app.ads.DispatchHandler;
import app.cleanup.ItemsLoader;
import app.cleanup.MaterialLoader;
import app.cleanup.TilesLoader;
import app.cleanup.TonesLoader;

import java.util.ArrayList;

public class MaterialDownloadFragment2 extends Fragment {

    public SwipeRefreshLayout swipeLayout;

    public GridViewWithHeaderAndFooter gridView;

    public PagerHost listener;

    public MaterialType materialType;

    /**
     * Static instance for the current type, so its items outlive a recreated fragment;
     * onActivityCreated relies on this when restoring.
     */
    public MaterialLoader loader;

    public MaterialListAdapter adapter;

    public View footerView;

    public ViewAnimator viewAnimator;

    public Button networkErrorButton;

    public MaterialDownloadFragment2() {
    }

    public MaterialDownloadFragment2(int i) {
    }

    /**
     * Return a new instance
     */
    public static MaterialDownloadFragment2 newInstance(MaterialType type) {
        // The int constructor adds nothing; the type reaches the fragment only through the
        // material_type argument, which onCreateView reads back.
        MaterialDownloadFragment2 fragment = new MaterialDownloadFragment2(0);
        Bundle args = new Bundle();
        args.putSerializable("material_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Restarts paging: unchecks every grid row, shows the animator's first child, cancels the
     * loader, replaces its dpi only when the argument is non-null, and requests a page. cancel
     * comes before loadPage here, as it does in onActivityCreated and onActivityResult.
     */
    public void reload(Long dpi) {
        for (int i = 0; i < this.adapter.getCount(); i++) {
            this.gridView.setItemChecked(i, false);
        }

        this.viewAnimator.setDisplayedChild(0);
        this.loader.cancel();
        if (dpi != null) {
            this.loader.dpi = dpi;
        }
        this.loader.loadPage(getActivity().getApplicationContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A fresh start, or a restore where the shared loader holds no items, triggers a new load.
        // Otherwise the retained items go straight into the adapter and the animator shows its
        // second child without any request.
        if (savedInstanceState == null ||
                this.loader.items == null) {
            this.loader.cancel();
            this.loader.loadPage(getActivity().getApplicationContext());
        } else {
            this.viewAnimator.setDisplayedChild(1);
            MaterialListAdapter adapter = this.adapter;
            adapter.addAll(this.loader.items);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only while attached, for request code 256 or 1136, and when ApiRequestFactory
        // reports a login; any other result is ignored.
        if (getActivity() == null ||
                !(256 == requestCode || 1136 == requestCode) ||
                !ApiRequestFactory.isLoggedIn(getActivity().getApplicationContext())) {
            return;
        }

        this.loader.cancel();
        this.loader.loadPage(getActivity().getApplicationContext());
        FontAndIllustrationLoader.INSTANCE.teams = null;
        FontAndIllustrationLoader.INSTANCE.loadFontList(getActivity().getApplicationContext());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement PagerHost, or this cast throws
        // ClassCastException.
        this.listener = (PagerHost) activity;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_material_download_list, container, false);
        this.materialType = (MaterialType) getArguments().get("material_type");

        this.swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        this.viewAnimator = (ViewAnimator) view.findViewById(R.id.viewAnimator);
        this.gridView = (GridViewWithHeaderAndFooter) view.findViewById(R.id.gridView);
        this.networkErrorButton = (Button) view.findViewById(R.id.button_network_error);
        this.footerView = inflater.inflate(R.layout.list_footer_progress, null);


        // Only TILE, TONE and ITEM assign a loader, and every later loader access in this fragment
        // assumes one of them.
        switch (this.materialType) {
            case TILE:
                this.loader = TilesLoader.instance;
                break;
            case TONE:
                this.loader = TonesLoader.instance;
                break;
            case ITEM:
                this.loader = ItemsLoader.instance;
                break;
            default:
                break;
        }

        Context applicationContext = getActivity().getApplicationContext();
        MaterialListAdapter adapter = new MaterialListAdapter(applicationContext, R.layout.list_item_material_download, new ArrayList<>(), 0);
        // item width from the screen width and the column count
        Resources resources = adapter.getContext().getResources();
        int widthPixels = resources.getDisplayMetrics().widthPixels;
        double density = resources.getDisplayMetrics().density;
        int columns = resources.getInteger(R.integer.num_columns_material_download);
        // One column's share of the screen width minus 4 dp per column. For example, 1080 px wide,
        // 3 columns and density 2.0 give 1080 / 3 - (int) 24.0 = 360 - 24 = 336 px.
        adapter.frameHeight = widthPixels / columns - (int) (columns * 4 * density);
        this.adapter = adapter;
        this.gridView.addFooterView(this.footerView);
        this.gridView.setAdapter(this.adapter);
        // The footer is added before setAdapter and then set to GONE, so it sits in the grid but
        // takes no space.
        this.footerView.setVisibility(View.GONE);
        this.swipeLayout.setOnRefreshListener(new MaterialRefreshListener2(this));
        this.gridView.setOnItemClickListener(new MaterialItemClickListener(this));
        this.gridView.setOnScrollListener(new MaterialScrollListener(this));
        this.networkErrorButton.setOnClickListener(new ActionClickListener(this, 3));
        this.loader.pageCallback = new DispatchHandler(this, 20);
        return view;
    }

    @Override
    public void onDetach() {
        // Clearing the callback first stops the shared loader, which outlives this fragment, from
        // dispatching pages to it after detachment.
        this.loader.pageCallback = null;
        this.listener = null;
        super.onDetach();
    }
}

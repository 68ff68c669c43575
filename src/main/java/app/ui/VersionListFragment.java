/*
 * Lists the versions of a comic page or an illustration in a grid. onCreateView picks a singleton
 * version manager from the "type" argument, stores the ids on it, sizes the thumbnails and wires
 * every control and callback. onActivityCreated then either reuses items the manager still holds
 * or cancels its outstanding work and starts a new load. The manager outlives this fragment and
 * keeps a callback to it, which onDetach clears. Results for request codes 400 and 1136 trigger a
 * reload with both buttons disabled.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ViewAnimator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.dialog.RequestCallback;
import com.brivoro.drive.api.json.resources.Version;
import com.brivoro.drive.api.json.resources.enums.Type;

import app.adapter.VersionAdapter;
import app.versions.ArtworkVersionManager;
import app.versions.ComicVersionManager;
import app.versions.IllustrationVersionManager;

import java.util.ArrayList;

/**
 * 作品バージョン一覧画面
 */
public class VersionListFragment extends Fragment implements RequestCallback {

  
    public Toolbar toolbar;
  
    public ViewAnimator animator;
  
    public SwipeRefreshLayout refreshLayout;
  
    public Button networkErrorButton;
  
    public GridView gridView;
  
    public Button applyButton;
  
    public Button openButton;
  
    public VersionAdapter adapter;
  
    /**
     * A shared singleton, so its ids, cached items, requests and callback persist across fragment
     * instances.
     */
    public ArtworkVersionManager versionLoader;


    public boolean hasOwnerPermission;
  
    public int selectedIndex;
  
    public Long teamId;

    @Override
    public void onSuccess(String body) {
        
    }

    @Override
    public void onMessage(String message) {

        // Does nothing when no adapter exists or it holds no versions.
        if (adapter == null || adapter.getCount() < 1) {

            return;
        }

        // The version number comes from the first item in the adapter.
        Version selectedItem = adapter.getItem(0);

        // Disables apply, enables open and shows the refresh spinner while the manager opens the
        // version identified by the message and that number.
        applyButton.setEnabled(false);
        openButton.setEnabled(true);
        refreshLayout.setRefreshing(true);
        versionLoader.openVersion(getActivity().getApplicationContext(), message,
                selectedItem.getVersionNumber());
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, which sets versionLoader, so the manager is available here. On
        // recreation with cached items, those items are shown directly in animator child 1 and no
        // request is sent.
        if (savedInstanceState != null && versionLoader.pendingItems != null) {

            adapter.clear();
            adapter.addAll(versionLoader.pendingItems);
            animator.setDisplayedChild(1);
        } else {

            // Otherwise the cache is cleared, and any request or task still running is cancelled
            // with interruption, so the new load is the only one outstanding.
            versionLoader.pendingItems = null;

            if (versionLoader.apiRequest != null) {
                versionLoader.apiRequest.cancel(true);
                versionLoader.apiRequest = null;
            }
            if (versionLoader.asyncTask != null) {
                versionLoader.asyncTask.cancel(true);
                versionLoader.asyncTask = null;
            }

            versionLoader.load(getActivity().getApplicationContext());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 400 and 1136 run the same reload: spinner on, both buttons disabled until new data
        // arrives.
        if (requestCode == 400) {

            refreshLayout.setRefreshing(true);
            applyButton.setEnabled(false);
            openButton.setEnabled(false);
            versionLoader.load(getActivity().getApplicationContext());
        }

        if (requestCode == 1136) {

            refreshLayout.setRefreshing(true);
            applyButton.setEnabled(false);
            openButton.setEnabled(false);
            versionLoader.load(getActivity().getApplicationContext());

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_version, container, false);
        toolbar = v.findViewById(R.id.toolbar);
        animator = v.findViewById(R.id.viewAnimator);
        refreshLayout = v.findViewById(R.id.swipe_layout);
        networkErrorButton = v.findViewById(R.id.button_network_error);
        gridView = v.findViewById(R.id.gridview_version);
        applyButton = v.findViewById(R.id.button_apply);
        openButton = v.findViewById(R.id.button_open);

        // Comic is the default; any type other than COMICITEM or ILLUSTRATION keeps it with no ids
        // set. A missing "type" argument makes the enum switch throw a NullPointerException.
        versionLoader = ComicVersionManager.instance;

        switch ((Type) getArguments().get("type")) {

            case COMICITEM: {
                versionLoader = ComicVersionManager.instance;
                versionLoader.comicId = getArguments().getLong("comic_id");
                versionLoader.itemId = getArguments().getLong("page_id");
                break;
            }

            case ILLUSTRATION: {
                versionLoader = IllustrationVersionManager.instance;
                versionLoader.illustrationId = getArguments().getLong("artwork_id");
                break;
            }

            default:
                break;
        }


        hasOwnerPermission = getArguments().getBoolean("has_permission_owner");
        // getLong returns 0 when the key is absent, so teamId is never null after this line.
        teamId = getArguments().getLong("team_id");

        toolbar.inflateMenu(R.menu.toolbar_comic_item_version);

        Context context = getActivity();
        adapter = new VersionAdapter(context, R.layout.list_item_version, new ArrayList<Version>());
        // 列数と画面幅からサムネイルの高さを算出する
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float width = displayMetrics.widthPixels;
        double density = displayMetrics.density;
        int columns = context.getResources().getInteger(R.integer.num_columns_version);
        // Each cell is (screen width − 4·density·(columns+1)) / columns wide, and its height is
        // that width × 1.414. Example: width 1080, density 2, 3 columns: (1080 − 32) / 3 ≈ 349.3,
        // × 1.414 ≈ 493.9, truncated to 493.
        adapter.thumbnailHeight = (int) ((width - density * 4.0 * (columns + 1)) / columns * 1.414);

        gridView.setAdapter(adapter);

        // Both actions stay disabled until versions are loaded.
        applyButton.setEnabled(false);
        openButton.setEnabled(false);

        // One VersionClickListener class serves navigation, retry, apply and open; the kind values
        // 0 to 3 tell it which control was clicked.
        toolbar.setNavigationOnClickListener(new VersionClickListener(this,0));
        toolbar.setOnMenuItemClickListener(new GalleryMenuClickListener(this));

        refreshLayout.setOnRefreshListener(new MaterialRefreshListener(this));

        networkErrorButton.setOnClickListener(new VersionClickListener(this, 1));
        adapter.listener = new VersionListCallback(this);
        gridView.setOnItemClickListener(new ItemClickRouter(this, 6));
        applyButton.setOnClickListener(new VersionClickListener(this,2));
        openButton.setOnClickListener(new VersionClickListener(this, 3));
        // The adapter and the manager each receive their own VersionListCallback bound to this
        // fragment.
        versionLoader.callback = new VersionListCallback(this);

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the callback stops the long-lived manager from delivering results to a detached
        // fragment.
        versionLoader.callback = null;
    }

}

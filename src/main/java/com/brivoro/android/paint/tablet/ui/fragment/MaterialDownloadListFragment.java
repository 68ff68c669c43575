/*
 * Shows a selectable grid of downloadable materials for one MaterialType, backed by the shared
 * TileList, ToneList or ItemList singleton chosen from that type. onCreateView reads the type
 * argument, binds the views, picks the singleton and registers listeners on the grid, the refresh
 * layout, the error button and the list. onActivityCreated either refills the adapter from items
 * the singleton already holds or resets it and starts a load. getMaterialItems turns checked grid
 * positions into MaterialItem records, and update clears every check and reloads with an optional
 * dpi. The list listener is set in onCreateView and cleared again in onDetach.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewAnimator;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.model.FontList;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.android.paint.tablet.model.material.ItemList;
import com.brivoro.android.paint.tablet.model.material.MaterialList;
import com.brivoro.android.paint.tablet.model.material.TileList;
import com.brivoro.android.paint.tablet.model.material.ToneList;
import com.brivoro.android.paint.tablet.ui.adapter.MaterialDownloadListAdapter;
import com.brivoro.android.paint.tablet.ui.widget.GridViewWithHeaderAndFooter;
import com.brivoro.drive.api.json.resources.AbstractMaterial2;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.ArrayList;
import java.util.List;

public class MaterialDownloadListFragment extends Fragment {

    private static final String TAG = MaterialDownloadListFragment.class.getSimpleName();

    /**
     * Bundle key under which newInstance stores the type and onCreateView reads it back.
     */
    private static final String KEY_MATERIAL_TYPE = "material_type";

    /**
     * Child indexes passed to mViewAnimator.setDisplayedChild to switch between the loading,
     * content and error screens.
     */
    private static final int SCREEN_LOADING = 0;
    private static final int SCREEN_CONTENT = 1;
    private static final int SCREEN_NETWORK_ERROR = 2;

    /** 親Activityのリスナー */
    MaterialDownloadListListener mListener;
    /** アダプター */
    MaterialDownloadListAdapter mAdapter;
    /** UIの表示切替用 */
    ViewAnimator mViewAnimator;
    /** 下に引っ張ってリロード用のView */
    SwipeRefreshLayout mSwipeRefreshLayout;
    /** グリッド */
    GridViewWithHeaderAndFooter mGridView;
    /** ネットワークエラーのボタン */
    private Button mButtonNetworkError;
    /** 素材リスト */
    MaterialList mMaterialList;
    /** 素材タイプ */
    private MaterialType mMaterialType;

    /** フッター */
    View mFooterView;

    public MaterialDownloadListFragment() {
    }

    /**
     * The type goes into the arguments Bundle rather than a field, so the framework hands it back
     * when it recreates the fragment.
     */
    public static Fragment newInstance(MaterialType type) {
        Fragment fragment = new MaterialDownloadListFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_MATERIAL_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_material_download_list, container, false);

        // Requires creation through newInstance: without arguments, getArguments() returns null
        // and this line throws.
        mMaterialType = (MaterialType)getArguments().get(KEY_MATERIAL_TYPE);

        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_layout);
        mViewAnimator = (ViewAnimator) rootView.findViewById(R.id.viewAnimator);
        mGridView = (GridViewWithHeaderAndFooter) rootView.findViewById(R.id.gridView);
        mButtonNetworkError = (Button) rootView.findViewById(R.id.button_network_error);
        // The footer is inflated with no parent and is attached only as the grid footer in
        // setupView.
        mFooterView = inflater.inflate(R.layout.list_footer_progress, null);

        // Only TILE, TONE and ITEM pick a list. Any other type leaves mMaterialList null, and the
        // setListener call in setupListeners then throws.
        switch(mMaterialType) {
            case TILE:
                mMaterialList = TileList.getInstance();
                break;
            case TONE:
                mMaterialList = ToneList.getInstance();
                break;
            case ITEM:
                mMaterialList = ItemList.getInstance();
                break;
            default:
                break;
        }

        // setupView must run first. It creates mAdapter, which onActivityCreated, getMaterialItems
        // and update read later.
        setupView();
        setupListeners();

        return rootView;
    }

    /**
     * 画面UIを設定する
     */
    private void setupView() {
        Context applicationContext = getActivity().getApplicationContext();

        // The adapter starts empty. onActivityCreated fills it directly when it restores items.
        mAdapter = new MaterialDownloadListAdapter(applicationContext,
                new ArrayList<>());

        // The footer stays attached for the grid's whole life, and only its visibility changes. It
        // begins hidden.
        mGridView.addFooterView(mFooterView);
        mGridView.setAdapter(mAdapter);

        mFooterView.setVisibility(View.GONE);
    }

    /**
     * リスナーを追加する
     */
    private void setupListeners() {
        // インジケータ
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        // アイテム選択時
        mGridView.setOnItemClickListener(new ItemClickListener(this));

        // スクロール時
        mGridView.setOnScrollListener(
                new ScrollListener(this, 2));

        // ネットワークエラーになったりしたらリロード
        mButtonNetworkError.setOnClickListener(
                new ImageTaskCallback(this, 2));

        // Shares the singleton with the grid. This registration is removed in onDetach.
        mMaterialList.setListener(new MaterialListListener(this));
    }

    /**
     * 選択しているアイテムの数を取得する
     *
     * @return 選択しているアイテムの数
     */
    public int getCount() {
        // Returns 0 before onCreateView has run, so callers such as the pager fragment can sum
        // counts safely.
        return mGridView == null ? 0 : mGridView.getCheckedItemCount();
    }

    /**
     * Returns an empty list until both the grid and the adapter exist. Otherwise it builds one
     * MaterialItem per checked position, taking the id and title from the adapter item; the last
     * two constructor arguments are always null. Example: if positions 0 and 3 are checked, the
     * result holds two items built from adapter items 0 and 3.
     */
    public List<MaterialItem> getMaterialItems() {
        if (mGridView == null || mAdapter == null) {
            return new ArrayList<>();
        }

        List<MaterialItem> ret = new ArrayList<>();

        SparseBooleanArray cis = mGridView.getCheckedItemPositions();
        for (int i = 0; i < mGridView.getCount(); i++) {
            // SparseBooleanArray.get returns false for any position that was never stored, so
            // unchecked positions are skipped.
            if (cis.get(i)) {
                // Assumes every adapter item at a checked position is an AbstractMaterial2.
                AbstractMaterial2 item = (AbstractMaterial2) mAdapter.getItem(i);
                ret.add(new MaterialItem(mMaterialType, item.getId(), item.getTitle(),
                        null, null));
            }
        }
        return ret;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getItems() is read only when the fragment is being recreated. Then items the singleton
        // already loaded are shown at once without a new load. A first creation, or an empty
        // singleton, takes the reset-and-load path instead.
        if (savedInstanceState != null && mMaterialList.getItems() != null) {
            // 回転などでfragmentが再生成された場合に、すでに読み込まれたリストがあれば
            // それを復元する
            mViewAnimator.setDisplayedChild(SCREEN_CONTENT);
            mAdapter.addAll(mMaterialList.getItems());
        } else {
            mMaterialList.reset();
            mMaterialList.load(getActivity().getApplicationContext());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only while attached to an activity, only for these two request codes, and only
        // when ApiUtils reports a login.
        if (getActivity() != null && (
                256 == requestCode
                        || 1136 == requestCode
                )
                && ApiUtils.isLogined(getActivity().getApplicationContext())) {
            mMaterialList.reset();
            mMaterialList.load(getActivity().getApplicationContext());
            // FontList is cleared before its load, in the same order used for the material list
            // above.
            FontList.getInstance().clear();
            FontList.getInstance().load(getActivity().getApplicationContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement MaterialDownloadListListener, or this cast throws
        // ClassCastException.
        mListener = (MaterialDownloadListListener) activity;
    }

    @Override
    public void onDetach() {
        // Unregisters from the shared singleton before the listener reference is dropped.
        mMaterialList.setListener(null);
        mListener = null;
        super.onDetach();
    }


    /**
     * MaterialDownloadPagerAdapterで使用するMaterialDownloadListFragmentの
     * リスナーはこのインタフェースを実装しなければならない
     */
    public interface MaterialDownloadListListener {
        /**
         * アイテムをクリックした際に呼び出される
         */
        void onItemClicked();
    }

    /**
     * Unchecks every adapter position and shows the loading screen. It then resets the list and
     * applies dpi only when it is non-null, so null keeps the list's current dpi, and starts a new
     * load. The pager fragment passes 350 or 600 here.
     */
    public void update(Long dpi) {
        // The loop is bounded by the adapter count, not the grid count, so the footer position is
        // never touched.
        for(int i = 0; i < mAdapter.getCount(); i++) {
            mGridView.setItemChecked(i, false);
        }

        mViewAnimator.setDisplayedChild(SCREEN_LOADING);

        mMaterialList.reset();
        if (dpi != null) {
            mMaterialList.setDpi(dpi);
        }
        mMaterialList.load(
                getActivity().getApplicationContext());
    }

}

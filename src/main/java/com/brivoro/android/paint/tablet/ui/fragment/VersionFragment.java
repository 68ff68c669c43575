/*
 * Shows the version history of a comic page or an illustration in a grid, and switches a
 * ViewAnimator between its loading, content and network-error screens. onCreateView reads the
 * Bundle arguments written by one of the two newInstance methods and picks the matching
 * VersionList. It then builds the adapter before wiring the listeners, because setupListeners
 * hands a listener to that adapter. onActivityCreated either reuses the items the list already
 * holds after recreation, or resets the list and loads it, and results come back through the
 * listener set on the list. A reload after an activity result, or a folder chosen in the draft
 * import dialog, goes back through the same list, and onDetach removes that listener.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.version.ComicItemVersionList;
import com.brivoro.android.paint.tablet.model.version.IllustrationVersionList;
import com.brivoro.android.paint.tablet.model.version.VersionList;
import com.brivoro.android.paint.tablet.ui.adapter.VersionAdapter;
import com.brivoro.android.paint.tablet.ui.dialog.DraftImportDialogFragment;
import com.brivoro.drive.api.json.resources.Version;
import com.brivoro.drive.api.json.resources.enums.Type;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * コミックアイテムやイラストの履歴一覧画面。
 */
public class VersionFragment extends Fragment implements
        DraftImportDialogFragment.DraftImportDialogListener {

    private static final String TAG = VersionFragment.class.getSimpleName();
    private static final String ARG_TYPE = "type";
    private static final String ARG_COMIC_ID = "comic_id";
    private static final String ARG_PAGE_ID = "page_id";
    private static final String ARG_OWNER = "has_permission_owner";
    private static final String ARG_TEAM_ID = "team_id";
    private static final String ARG_ARTWORK_ID = "artwork_id";

    /**
     * Child indexes passed to mViewAnimator.setDisplayedChild, so they must match the order of the
     * animator's children in the inflated layout.
     */
    private static final int SCREEN_LOADING = 0;
    private static final int SCREEN_CONTENT = 1;
    private static final int SCREEN_NETWORK_ERROR = 2;

    VersionList mVersionList;
    VersionAdapter mAdapter;

    private Toolbar mToolbar;

    ViewAnimator mViewAnimator;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private Button mButtonNetworkError;

    GridView mGridView;
    Button mButtonApply;
    Button mButtonOpen;

    int mAppliedPosition;

    /**
     * Both are read from the arguments in onCreateView, and a missing team id reads back as 0 from
     * Bundle.getLong.
     */
    Long mTeamId;
    boolean mHasPermissionOwner;

    /**
     * 履歴リストで、「適用中」のアイテムのインデックスを取得する。
     *
     * @param items 履歴リスト
     * @return 位置
     */
    final int getAppliedPosition(List<Version> items) {
        // A single version is treated as applied even when its appliedAt is null.
        if (items.size() == 1) {
            return 0;
        }

        // Picks the item with the latest appliedAt and skips null dates; only a strictly later
        // date replaces the current pick, so ties keep the lower index. For appliedAt values
        // [null, 10:00, 12:00, 12:00] the result is 2, and an empty list or one with no dates
        // gives 0.
        int result = 0;
        Date currentAppliedAt = null;
        for (int i = 0; i < items.size(); i++) {
            Date appliedAt = items.get(i).getAppliedAt();
            if (appliedAt != null) {
                if (currentAppliedAt == null || currentAppliedAt.compareTo(appliedAt) == -1) {
                    result = i;
                    currentAppliedAt = appliedAt;
                }
            }
        }
        return result;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param type Type
     * @return A new instance of fragment VersionFragment.
     */
    public static Fragment newInstance(Type type, Long comicId, Long pageId, Long teamId,
                                       boolean hasPermissionOwner) {
        // Comic-item variant: it stores the comic and page ids but no artwork id, which fits the
        // COMICITEM branch of onCreateView. The Long ids are unboxed into a Bundle, which Android
        // keeps across fragment recreation.
        Fragment fragment = new VersionFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, type);
        args.putLong(ARG_COMIC_ID, comicId);
        args.putLong(ARG_PAGE_ID, pageId);
        args.putBoolean(ARG_OWNER, hasPermissionOwner);
        args.putLong(ARG_TEAM_ID, teamId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * イラスト用のインスタンスを生成する。
     *
     * @param type Type
     * @return A new instance of fragment VersionFragment.
     */
    public static Fragment newInstance(Type type, Long artworkId, Long teamId,
                                       boolean hasPermissionOwner) {
        // Illustration variant: it stores only the artwork id, which the ILLUSTRATION branch reads
        // back; the comic and page ids then read as 0.
        Fragment fragment = new VersionFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, type);
        args.putLong(ARG_ARTWORK_ID, artworkId);
        args.putBoolean(ARG_OWNER, hasPermissionOwner);
        args.putLong(ARG_TEAM_ID, teamId);
        fragment.setArguments(args);
        return fragment;
    }

    public VersionFragment() {
        // Required empty public constructor
    }

    /**
     * The list listener, registered last, is cleared again in onDetach.
     */
    private void setupListeners() {
        // 「閉じる」ボタン
        mToolbar.setNavigationOnClickListener(new FragmentClickListener(this, 0));

        // ツールバーメニュー
        mToolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this));

        // Swipe to reload
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        // 「リトライ」ボタン
        mButtonNetworkError.setOnClickListener(new FragmentClickListener(this, 1));

        // 履歴アイテムが選択されたとき
        mAdapter.setListener(new AdapterListener(this));

        // グリッドアイテムをクリックしたとき
        mGridView.setOnItemClickListener(new GridItemClickListener(this));

        // 「復元」ボタン
        mButtonApply.setOnClickListener(new ApplyClickListener(this));

        // 「開く」ボタン
        mButtonOpen.setOnClickListener(new OpenClickListener(this));

        // リクエスト結果
        mVersionList.setListener(new VersionListListener(this));
    }

    private void setupView() {

        // Inflate a menu to be displayed in the toolbar
        mToolbar.inflateMenu(R.menu.toolbar_comic_item_version);

        // Init adapter
        mAdapter = new VersionAdapter(getActivity(), new ArrayList<>());
        mGridView.setAdapter(mAdapter);

        // Disable buttons
        mButtonApply.setEnabled(false);
        // Both buttons start disabled, and onItemSelected later enables Open.
        mButtonOpen.setEnabled(false);
    }

    final void showDeleteConfirmDialog(final Long versionId) {
        // The positive button hands versionId to DeleteConfirmListener, while the negative button
        // has no listener and only dismisses the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.message_agree_delete)
                .setPositiveButton(R.string.delete,
                        new DeleteConfirmListener(11, this, versionId))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // リストが既に読み込まれていた場合はそれを表示する（画面回転などの直後）
        if (savedInstanceState != null && mVersionList.getItems() != null) {
            // After recreation, when the list already holds items, the adapter is refilled from
            // them and the content screen is shown without a new request.
            mAdapter.clear();
            mAdapter.addAll(mVersionList.getItems());
            mViewAnimator.setDisplayedChild(SCREEN_CONTENT);
            return;
        }

        // Load data
        mVersionList.reset();
        // Otherwise the list is reset before loading, so the first result is not mixed with
        // earlier state.
        mVersionList.load(getActivity().getApplicationContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 400 and 1136 trigger the same reload: the spinner is shown and both
        // buttons are disabled. Unlike onActivityCreated there is no reset and no adapter clear,
        // so the grid keeps its items while the load runs.
        switch (requestCode) {
            case 400:
                // 再読み込み
                mSwipeRefreshLayout.setRefreshing(true);
                mButtonApply.setEnabled(false);
                mButtonOpen.setEnabled(false);
                mVersionList.load(getActivity().getApplicationContext());
                break;
            case 1136:
                // 再読み込み
                mSwipeRefreshLayout.setRefreshing(true);
                mButtonApply.setEnabled(false);
                mButtonOpen.setEnabled(false);
                mVersionList.load(getActivity().getApplicationContext());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_version, container, false);

        mToolbar = view.findViewById(R.id.toolbar);

        mViewAnimator = view.findViewById(R.id.viewAnimator);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_layout);
        mButtonNetworkError = view.findViewById(R.id.button_network_error);
        mGridView = view.findViewById(R.id.gridview_version);
        mButtonApply = view.findViewById(R.id.button_apply);
        mButtonOpen = view.findViewById(R.id.button_open);

        // Create list helper
        mVersionList = ComicItemVersionList.getInstance();

        // The comic-item list assigned just above stays in place for any type other than the two
        // handled here. COMICITEM takes the comic and page ids, and ILLUSTRATION swaps in the
        // illustration list with the artwork id.
        switch ((Type) getArguments().get(ARG_TYPE)) {
            case COMICITEM:
                mVersionList = ComicItemVersionList.getInstance();
                mVersionList.setComicId(getArguments().getLong(ARG_COMIC_ID));
                mVersionList.setPageId(getArguments().getLong(ARG_PAGE_ID));
                break;
            case ILLUSTRATION:
                mVersionList = IllustrationVersionList.getInstance();
                mVersionList.setArtworkId(getArguments().getLong(ARG_ARTWORK_ID));
                break;
            default:
                break;
        }

        mHasPermissionOwner = getArguments().getBoolean(ARG_OWNER);
        mTeamId = getArguments().getLong(ARG_TEAM_ID);

        // setupView must come first, because setupListeners registers a listener on the adapter
        // that setupView creates.
        setupView();
        setupListeners();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes this fragment's listener from the list, so later load results are no longer
        // routed to it.
        mVersionList.setListener(null);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onItemSelected(String folderName) {

        // Draft import callback; it does nothing when no versions are loaded.
        if (mAdapter == null || mAdapter.getCount() < 1) {
            return;
        }

        // 先頭のアイテムを取得
        Version version = mAdapter.getItem(0);

        // ボタン状態の更新
        mButtonApply.setEnabled(false);
        // The first adapter item's version number is passed to replace together with the chosen
        // folder name, with Open enabled and Apply disabled while the spinner shows.
        mButtonOpen.setEnabled(true);

        // 読み込み表示
        mSwipeRefreshLayout.setRefreshing(true);

        // 履歴を置換
        mVersionList.replace(getActivity().getApplicationContext(), folderName, version.getVersionNumber());
    }

    @Override
    public void onItemSelectedForBrush(String folderName, int currentIndex) {
        // not used
    }
}

/*
 * Shows the pages of one comic in a grid and lets the user create, update, reorder and delete them
 * through a ComicLoader. onCreateView reads the comic and owner ids from the arguments and
 * passes them to the loader. It then wires the toolbar, grid, swipe layout and error button to
 * listener objects and starts the first load. Each changing method turns on the swipe spinner,
 * stores an asynchronous task on the loader and runs it with a callback that reports to the
 * loader. onResume and some activity results clear the loader's cached data and load again,
 * and onDetach removes this fragment's listeners from the loader and adapter.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.brivoro.android.paint.tablet.ui.dialog.ComicItemEditCallback;
import com.brivoro.android.paint.tablet.ui.dialog.ContentPreviewHost;
import com.brivoro.drive.api.json.comics.items.create.request.ComicItemsCreateRequest;
import com.brivoro.drive.api.json.comics.items.create.request.ComicItemsCreateRequestBody;

import app.adapter.ComicPageAdapter;
import app.ui.ComicItemRefreshListener;
import app.ui.ItemClickRouter;
import annotation.ComicLoader;
import annotation.ComicsResponseCallback;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;


import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiAuthHelper;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.drive.api.json.comics.delete.response.ComicsDeleteResponse;
import com.brivoro.drive.api.json.comics.items.create.response.ComicItemsCreateResponse;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponse;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponseBody;
import com.brivoro.drive.api.json.comics.items.reorder.request.ComicItemsReorderRequest;
import com.brivoro.drive.api.json.comics.items.reorder.request.ComicItemsReorderRequestBody;
import com.brivoro.drive.api.json.comics.items.update.request.ComicItemsUpdateRequest;
import com.brivoro.drive.api.json.comics.items.update.request.ComicItemsUpdateRequestBody;


import java.util.ArrayList;
import java.util.HashMap;



/**
 * コミックスの内のページ一覧を表示するフラグメント
 */
public class ComicItemListFragment extends Fragment implements ComicItemEditCallback, ContentPreviewHost {

    /**
     * Filled from the arguments in onCreateView; Bundle.getLong returns 0 for a missing key, so an
     * absent id becomes 0 rather than null.
     */
    public Long comicId;
    public Long ownerId;
    /**
     * Copied from the arguments in onCreateView and false when the key is absent.
     */
    public boolean locked;
    public boolean canSubscribe;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.gridviewComicItemList)
    GridView mGridviewComicItemList;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.button_network_error)
    Button mButtonNetworkError;

    @BindView(R.id.viewAnimator)
    ViewAnimator mViewAnimator;

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView; after unbind, every view
     * field bound below is null.
     */
    public Unbinder unbinder;
    public ComicPageAdapter comicItemAdapter;

    /**
     * Holds the comic and owner ids, the cached comic detail and item list, and the create,
     * update, reorder and delete tasks; a new one is built on every onCreateView.
     */
    public ComicLoader comicLoader;

    public ComicItemListFragment() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes such as rotation, but
        // onCreateView still runs again and rebuilds the loader and adapter for the new layout.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments bundle must be set before the view is created, because the reads below
        // call getArguments() without a null check.
        View view = inflater.inflate(R.layout.fragment_comic_item_list, container, false);

        // bundle から取得
        comicId = getArguments().getLong("comic_id");
        ownerId = getArguments().getLong("owner_id");
        locked = getArguments().getBoolean("is_exceeded");
        canSubscribe = getArguments().getBoolean("is_owner");

        // 初期化
        comicLoader = new ComicLoader();
        // The ids go to the loader before load is called, so its requests address this comic
        // and owner.
        comicLoader.comicId = comicId;
        comicLoader.itemId = ownerId;

        // Binding must happen before any view field is used; until this call mToolbar, the grid
        // and the other bound views are null.
        unbinder = ButterKnife.bind(this, view);

        // Toolbar を inflate
        mToolbar.inflateMenu(R.menu.toolbar_comic_item_list);

        // Adapter 設定
        Context activity = getActivity();
        // The adapter starts with an empty list, so the grid shows the no-item view set below
        // until pages are given to it.
        comicItemAdapter = new ComicPageAdapter(activity, R.layout.list_item_pages, new ArrayList<>());
        comicItemAdapter.contentWidth = activity.getResources().getDisplayMetrics().widthPixels;
        comicItemAdapter.columnCount = activity.getResources().getInteger(R.integer.num_columns_page);
        comicItemAdapter.pagesPerRow = activity.getResources().getConfiguration().orientation;

        // 横画面の時 GridView に padding をつける
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Each side gets a quarter of the screen width, so the grid uses the middle half: on a
            // 2000-pixel-wide screen the padding is 500 on the left and right, leaving 1000 pixels
            // for the columns.
            int padding = getActivity().getResources().getDisplayMetrics().widthPixels / 4;
            mGridviewComicItemList.setPadding(padding, 0, padding, 0);
        }
        mGridviewComicItemList.setEmptyView(view.findViewById(R.id.layoutNoItem));
        mGridviewComicItemList.setAdapter(comicItemAdapter);

        mToolbar.setNavigationOnClickListener(v -> getActivity().finish());
        mToolbar.setOnMenuItemClickListener(new ToolbarMenuClickListener(ComicItemListFragment.this));

        mSwipeLayout.setOnRefreshListener(new ComicItemRefreshListener(ComicItemListFragment.this));
        mGridviewComicItemList.setOnItemClickListener(new ItemClickRouter(ComicItemListFragment.this, 1));

        comicItemAdapter.host = ComicItemListFragment.this;

        mButtonNetworkError.setOnClickListener(new ViewClickHandler(this, 1));

        // The result listener is attached before load is called; onDetach sets it back to null.
        comicLoader.listener = new FragmentCallback(this, 1);

        // This is the first load; onResume then calls loadComicItems, which clears the loader's cache
        // and loads again.
        comicLoader.load(getActivity().getApplicationContext());

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads every time the fragment becomes visible, including right after the first
        // onCreateView.
        loadComicItems();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request codes 400, 512 and 1136 trigger a refresh, and resultCode is not checked,
        // so a cancelled child screen still causes a reload.
        if (400 == requestCode ||
            512 == requestCode ||
            1136 == requestCode) {
            mSwipeLayout.setRefreshing(true);
            loadComicItems();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so the task methods below, which use mSwipeLayout, need the
        // view to exist again.
        unbinder.unbind();
    }

    @Override
    public final void onDetach() {
        // Removes the references to this fragment held by the loader's result listener and the
        // adapter's option-menu handler before the fragment leaves its activity.
        comicLoader.listener = null;
        comicItemAdapter.host = null;

        super.onDetach();
    }

    /**
     * Clears the loader's cached comic detail and item list before load, so the load starts
     * from nothing rather than from the previous result; requireActivity throws
     * IllegalStateException if the fragment is not attached.
     */
    public final void loadComicItems() {
        ComicLoader itemsPresenter = comicLoader;
        Context context = requireActivity().getApplicationContext();
        itemsPresenter.comic = null;
        itemsPresenter.items = null;
        itemsPresenter.load(context);
    }

    /**
     * Sends the whole list of page ids in their new order as the body's ordered field. The task is
     * stored in comicLoader.pageTask, and its response is parsed as ComicItemsDetailResponse and
     * passed to a ComicsResponseCallback. It needs a live view for the spinner and an attached
     * activity.
     */
    /** Same as loadComicItems(). */
    public final void reloadItems() {
        loadComicItems();
    }

    public final void reorderPages(ArrayList<Long> pageIds) {
        mSwipeLayout.setRefreshing(true);
        Context context = getActivity().getApplicationContext();
        comicLoader.pageTask = new ApiRequestTask2(ComicItemsDetailResponse.class, 3, new ComicsResponseCallback(comicLoader, 6));
        String url = ApiAuthHelper.getBaseUrl(context) + "/drive-api/v1/comics/"
                + comicLoader.comicId + "/items/_reorder/";
        String json = null;
        try {
            ComicItemsReorderRequest request = new ComicItemsReorderRequest();
            ComicItemsReorderRequestBody body = new ComicItemsReorderRequestBody();
            body.setOrdered(pageIds);
            request.setBody(body);
            // Jackson writes the request object, with the ordered ids inside its body, as the JSON
            // string that execute sends.
            json = new ObjectMapper().writeValueAsString(request);
        } catch (JsonProcessingException e) {}
        comicLoader.pageTask.execute(context, url, json);
    }

    /**
     * Deletes one page of the comic; the response goes to a ComicsResponseCallback, which makes
     * the list reload.
     */
    public final void deleteItem(Long itemId) {
        mSwipeLayout.setRefreshing(true);
        Context context = getActivity().getApplicationContext();
        ComicsResponseCallback callback = new ComicsResponseCallback(comicLoader, 4);
        ApiRequestTask2 task = new ApiRequestTask2(ComicsDeleteResponse.class, 3, callback);
        comicLoader.coverTask = task;
        task.execute(context, ApiAuthHelper.getBaseUrl(context) + "/drive-api/v1/comics/" + comicLoader.comicId + "/items/" + itemId + "/_delete/", "{\"body\":{}}");
    }

    /**
     * Copies six editable fields from the page detail into an update request: title, rendition
     * page spread, item type, page number, description and color mode. The page id only chooses
     * the URL, so for comic 10 and page 42 the path ends in comics/10/items/42/_update/.
     */
    public final void updateItem(ComicItemsDetailResponseBody body) {
        mSwipeLayout.setRefreshing(true);
        Context context = getActivity().getApplicationContext();
        Long id = body.getId();
        comicLoader.authorTask = new ApiRequestTask2(ComicItemsDetailResponse.class, 3, new ComicsResponseCallback(comicLoader, 5));
        String url = ApiAuthHelper.getBaseUrl(context) + "/drive-api/v1/comics/" + comicLoader.comicId
                + "/items/" + id + "/_update/";
        String json = null;
        try {
            ComicItemsUpdateRequest request = new ComicItemsUpdateRequest();
            ComicItemsUpdateRequestBody requestBody = new ComicItemsUpdateRequestBody();
            requestBody.setTitle(body.getTitle());
            requestBody.setRenditionPageSpread(body.getRenditionPageSpread());
            requestBody.setComicItemType(body.getComicItemType());
            requestBody.setPageNumber(body.getPageNumber());
            requestBody.setDescription(body.getDescription());
            requestBody.setColorMode(body.getColorMode());
            request.setBody(requestBody);
            json = new ObjectMapper().writeValueAsString(request);
        } catch (JsonProcessingException e) {}
        comicLoader.authorTask.execute(context, url, json);
    }

    public final void createItem(String title) {
        mSwipeLayout.setRefreshing(true);
        Context context = getActivity().getApplicationContext();
        // The create request body carries only the owner id built by ApiAuthHelper; the response
        // is parsed as ComicItemsCreateResponse and makes the list reload.
        comicLoader.statusTask = new ApiRequestTask2(ComicItemsCreateResponse.class, 3, new ComicsResponseCallback(comicLoader, 1));
        String url = ApiAuthHelper.getBaseUrl(context) + "/drive-api/v1/comics/"
                + comicLoader.comicId + "/items/_create/";
        comicLoader.statusTask.execute(context, url, ApiAuthHelper.buildOwnerRequest(comicLoader.itemId));
    }

    /**
     * Adds a copy of the page with id sourcePageId to this comic, owned like the comic's other
     * items; the response makes the list reload.
     */
    public final void copyPage(Long sourcePageId) {
        mSwipeLayout.setRefreshing(true);
        Context context = getActivity().getApplicationContext();
        comicLoader.statusTask = new ApiRequestTask2(ComicItemsCreateResponse.class, 3, new ComicsResponseCallback(comicLoader, 1));
        String url = ApiAuthHelper.getBaseUrl(context) + "/drive-api/v1/comics/"
                + comicLoader.comicId + "/items/_create/";
        String json = null;
        try {
            ComicItemsCreateRequest request = new ComicItemsCreateRequest();
            ComicItemsCreateRequestBody body = new ComicItemsCreateRequestBody();
            body.setOwnerId(comicLoader.itemId);
            body.setCopyfromId(sourcePageId);
            request.setBody(body);
            json = new ObjectMapper().writeValueAsString(request);
        } catch (JsonProcessingException e) {}
        comicLoader.statusTask.execute(context, url, json);
    }

    /**
     * Has an empty body, so this fragment does nothing with an entered title.
     */
    public final void onTitleEntered(String itemId) {
    }

    /**
     * Shows the publish error as a long toast; getActivity() is used without a null check, so the
     * fragment must be attached.
     */
    public final void onFailure() {
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.message_publish_error), Toast.LENGTH_LONG).show();
    }
}

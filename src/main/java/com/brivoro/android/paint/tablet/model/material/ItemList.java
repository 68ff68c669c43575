/*
 * Builds JSON request bodies with Jackson and sends them through BrivoroTask to the item endpoints
 * of the materials API, passing results to callback wrapper classes. Each static loader creates a
 * task around a wrapper, serializes a list or detail request and starts it on an executor. If
 * building or starting the request throws, the loader reports straight to the caller's callback.
 * load instead works on the shared singleton, whose inherited state (mGetTask, mItems, mDpi)
 * decides whether a request starts and which page it asks for.
 */
package com.brivoro.android.paint.tablet.model.material;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.interfaces.materials.list.request.MaterialsListBodyRequestable;
import com.brivoro.drive.api.json.materials.items.detail.request.ItemsDetailRequest;
import com.brivoro.drive.api.json.materials.items.detail.request.ItemsDetailRequestBody;
import com.brivoro.drive.api.json.materials.items.detail.response.ItemsDetailResponse;
import com.brivoro.drive.api.json.materials.items.detail.response.ItemsDetailResponseBody;
import com.brivoro.drive.api.json.materials.items.list.request.ItemsListRequest;
import com.brivoro.drive.api.json.materials.items.list.request.ItemsListRequestBody;
import com.brivoro.drive.api.json.materials.items.list.response.ItemsListResponse;
import com.brivoro.drive.api.json.resources.MaterialItem;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * アイテムを取得するためのモデルクラスです
 */
public class ItemList extends MaterialList {

    /**
     * The single shared instance is created when the class loads; the private constructor makes
     * getInstance the only way to reach it.
     */
    private static ItemList ourInstance = new ItemList();

    private ItemList() {
    }

    /**
     * アイテム用JSONのリクエストBodyを生成します
     * @param dpi DPI
     * @param isOfficial 公式か否か
     * @param page ページ番号
     * @return JSONのリクエストBody
     */
    private String createItemsListRequestBody(Long dpi, boolean isOfficial, Long page) {
        try {
            ItemsListRequest request = new ItemsListRequest();
            ItemsListRequestBody body = new ItemsListRequestBody();
            body.setPage(page);
            body.setIsOfficial(isOfficial);
            request.setBody(body);
            // Jackson's processing exception extends IOException, so a serialization error ends
            // here and yields a null body instead of an exception.
            return new ObjectMapper().writeValueAsString(request);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * インスタンスを取得します
     * @return インスタンス
     */
    public static ItemList getInstance() {
        return ourInstance;
    }

    /**
     * アイテムDetail読み込み
     * @param context Context
     * @param id アイテムのID
     * @param callback コールバック
     * @return BrivoroTask
     */
    public static BrivoroTask loadDetail(
            Context context, Long id,
            @NonNull Consumer<ItemsDetailResponseBody> callback) {
        // The task is returned even when starting it fails, so the caller always receives a task
        // object.
        BrivoroTask task = new BrivoroTask<>(
                ItemsDetailResponse.class,
                new ItemDetailCallback(callback)
        );

        // Detail requests go to the item URL plus the id and a trailing slash (id 42 gives
        // getUrl(ITEM) + "42/"). They run on the serial executor, one at a time after earlier
        // serial tasks.
        try {
            ItemsDetailRequest request = new ItemsDetailRequest();
            ItemsDetailRequestBody body = new ItemsDetailRequestBody();
            body.setForceUse(true);
            request.setBody(body);

            //noinspection unchecked
            task.executeOnExecutor(
                    AsyncTask.SERIAL_EXECUTOR,
                    context,
                    MaterialList.getUrl(MaterialType.ITEM) + id + "/",
                    new ObjectMapper().writeValueAsString(request)
            );
        } catch (Exception e) {
            // Any failure while building or starting the request reaches the callback as a null
            // body.
            callback.accept(null);
        }

        return task;
    }

    /**
     * グループの最初のアイテムを取得する
     * @param context Activity Context
     * @param groupId グループID
     * @param callback コールバック
     */
    public static void loadFirst(Context context, Long groupId, @NonNull Consumer<MaterialItem> callback) {
        // This asks for exactly one item on page 1, ordered by official group. On an exception the
        // callback gets null.
        AsyncTask task = new BrivoroTask<>(
                ItemsListResponse.class,
                new ItemFirstCallback(callback)
        );
        try {
            ItemsListRequest request = new ItemsListRequest();
            ItemsListRequestBody body = new ItemsListRequestBody();
            body.setPage(1L);
            body.setIsOfficial(true);
            body.setOfficialMaterialGroupFilters(Arrays.asList(groupId));
            body.setOrdering(MaterialsListBodyRequestable.Ordering.OFFICIAL_MATERIAL_GROUP);
            body.setItemsPerPage(1L);
            request.setBody(body);

            //noinspection unchecked
            task.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR,
                    context,
                    MaterialList.getUrl(MaterialType.ITEM),
                    new ObjectMapper().writeValueAsString(request)
            );
        } catch (Exception ignore) {
            callback.accept(null);
        }
    }

    /**
     * 指定したグループのアイテム一覧をロードします。
     *
     * @param context  Activity Context
     * @param groupId  カテゴリーID
     * @param page     ページ
     * @param callback データロードのコールバック
     * @return Brivoro Task
     */
    public static BrivoroTask loadList(Context context, Long groupId, long page, @NonNull MaterialList.MaterialListListener2<MaterialItem> callback) {
        BrivoroTask task = new BrivoroTask<>(
                ItemsListResponse.class,
                new ItemListCallback(callback, page)
        );
        // Pages of 100 match PER_PAGE in MaterialList; the page number is also handed to
        // ItemListCallback.
        try {
            ItemsListRequest request = new ItemsListRequest();
            ItemsListRequestBody body = new ItemsListRequestBody();
            body.setPage(page);
            body.setIsOfficial(true);
            body.setOfficialMaterialGroupFilters(Arrays.asList(groupId));
            body.setOrdering(MaterialsListBodyRequestable.Ordering.OFFICIAL_MATERIAL_GROUP);
            body.setItemsPerPage(100L);
            request.setBody(body);

            //noinspection unchecked
            task.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR,
                    context,
                    MaterialList.getUrl(MaterialType.ITEM),
                    new ObjectMapper().writeValueAsString(request)
            );
        } catch (Exception e) {
            // Failures before the request starts are reported with an empty message.
            callback.onFailure("");
        }

        return task;
    }

    /**
     * IDを指定して読み込み
     * @param context Activity Context
     * @param ids IDリスト
     * @param callback コールバック
     */
    public static void loadListByIds(Context context, List<Long> ids, @NonNull Consumer<List<MaterialItem>> callback) {
        AsyncTask task = new BrivoroTask<>(
                ItemsListResponse.class,
                new ItemListByIdsCallback(callback)
        );
        // No page or page size is set; the id filter alone selects the items.
        try {
            ItemsListRequest request = new ItemsListRequest();
            ItemsListRequestBody body = new ItemsListRequestBody();
            body.setIsOfficial(true);
            body.setIdFilters(ids);
            request.setBody(body);

            //noinspection unchecked
            task.executeOnExecutor(
                    AsyncTask.SERIAL_EXECUTOR,
                    context,
                    MaterialList.getUrl(MaterialType.ITEM),
                    new ObjectMapper().writeValueAsString(request)
            );

        } catch (Exception ignore) {
            // On failure the callback gets an empty list, whereas loadFirst and loadDetail pass
            // null.
            callback.accept(Collections.emptyList());
        }
    }

    /**
     * アイテム読み込み
     * @param context Activity Context
     */
    @Override
    public void load(Context context) {
        // A request that is still running blocks a new one, so repeated calls during loading do
        // nothing.
        if (isBusy()) {
            return;
        }

        Object[] params = new Object[3];
        params[0] = context;
        // Same path as getUrl(MaterialType.ITEM), since both join the fixed prefix, the type's
        // string form and "s/".
        params[1] = "/drive-api/v1/materials/" + MaterialType.ITEM.toString() + "s/";
        // The page comes from the number of items already loaded: 250 items give 1 + 250 / 100 =
        // page 3. A null body from a serialization error is passed on unchanged.
        params[2] = createItemsListRequestBody(mDpi, true, getPage());
        // Keeping the task in mGetTask lets isBusy and reset see it; ItemListPageCallback receives
        // this instance.
        mGetTask = new BrivoroTask<>(
                ItemsListResponse.class,
                new ItemListPageCallback(this)
        );
        // Unlike the static loaders, this call uses execute without naming an executor.
        mGetTask.execute(params);
    }
}

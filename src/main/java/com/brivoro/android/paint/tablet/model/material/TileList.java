/*
 * Fetches tile materials from the drive API through BrivoroTask requests. Each request object is
 * filled in, serialized to JSON with Jackson, and handed to the task along with a context and URL.
 * The static loaders serve one-off lookups and pass results to the supplied callback without
 * touching instance state: a single tile's detail, the first tile of a group, a 100-item page of a
 * group, or tiles by ID. The single instance serves paged loading through load, which reads the
 * inherited DPI and page state and keeps its running task in mGetTask so a busy check can refuse
 * overlapping requests.
 */
package com.brivoro.android.paint.tablet.model.material;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.interfaces.materials.list.request.MaterialsListBodyRequestable;
import com.brivoro.drive.api.json.materials.tiles.detail.request.TilesDetailRequest;
import com.brivoro.drive.api.json.materials.tiles.detail.request.TilesDetailRequestBody;
import com.brivoro.drive.api.json.materials.tiles.detail.response.TilesDetailResponse;
import com.brivoro.drive.api.json.materials.tiles.detail.response.TilesDetailResponseBody;
import com.brivoro.drive.api.json.materials.tiles.list.request.TilesListRequest;
import com.brivoro.drive.api.json.materials.tiles.list.request.TilesListRequestBody;
import com.brivoro.drive.api.json.materials.tiles.list.response.TilesListResponse;
import com.brivoro.drive.api.json.resources.Tile;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class TileList extends MaterialList {

    /**
     * Created eagerly when the class loads; the private constructor makes this the only instance.
     */
    private static TileList ourInstance = new TileList();

    public static TileList getInstance() {
        return ourInstance;
    }

    private TileList() {
    }

    public static BrivoroTask loadDetail(Context context, Long tileId, @NonNull Consumer<TilesDetailResponseBody> listener) {

        // The task is created before the request is built, so a task is returned even if
        // serialization fails; in that case it was never started and the listener has already
        // received null.
        BrivoroTask task = new BrivoroTask<>(TilesDetailResponse.class, new TileDetailCallback(listener));

        try {
            TilesDetailRequest request = new TilesDetailRequest();
            TilesDetailRequestBody body = new TilesDetailRequestBody();
            // Detail requests always set forceUse to true, and nothing here lets the caller turn
            // it off.
            body.setForceUse(true);
            request.setBody(body);

            // The serial executor runs this after earlier serial tasks finish, unlike loadFirst
            // and loadList, which use the thread pool and may run at the same time.
            task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,
                    context,
                    getUrl(MaterialType.TILE) + tileId + "/",
                    new ObjectMapper().writeValueAsString(request));
        } catch (Exception e) {
            listener.accept(null);
        }

        return task;
    }

    public static void loadFirst(Context context, Long groupId, @NonNull Consumer<Tile> listener) {

        BrivoroTask task = new BrivoroTask<>(TilesListResponse.class, new TileFirstCallback(listener));

        try {
            TilesListRequest request = new TilesListRequest();
            TilesListRequestBody body = new TilesListRequestBody();
            // Page 1 with one item per page asks only for the first tile in official-group
            // ordering; because the method returns nothing, the caller cannot cancel this task.
            body.setPage(1L);
            body.setIsOfficial(true);
            body.setOfficialMaterialGroupFilters(Arrays.asList(groupId));
            body.setOrdering(MaterialsListBodyRequestable.Ordering.OFFICIAL_MATERIAL_GROUP);
            body.setItemsPerPage(1L);
            request.setBody(body);

            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    context,
                    getUrl(MaterialType.TILE),
                    new ObjectMapper().writeValueAsString(request));
        } catch (Exception e) {
            listener.accept(null);
        }
    }

    public static BrivoroTask loadList(Context context, Long groupId, long page, @NonNull MaterialListListener2<Tile> listener) {

        // The page number goes to the callback as well as into the body, so the callback can tell
        // which page a response belongs to.
        BrivoroTask task = new BrivoroTask<>(TilesListResponse.class, new TileListCallback(listener, page));

        try {
            TilesListRequest request = new TilesListRequest();
            TilesListRequestBody body = new TilesListRequestBody();
            body.setPage(page);
            body.setIsOfficial(true);
            body.setOfficialMaterialGroupFilters(Arrays.asList(groupId));
            body.setOrdering(MaterialsListBodyRequestable.Ordering.OFFICIAL_MATERIAL_GROUP);
            // Each page is capped at 100 tiles, against 1 in loadFirst.
            body.setItemsPerPage(100L);
            request.setBody(body);

            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    context,
                    getUrl(MaterialType.TILE),
                    new ObjectMapper().writeValueAsString(request));
        } catch (Exception e) {
            // A build failure is reported through onFailure instead of being thrown, and the task
            // returned below was never started.
            listener.onFailure("");
        }

        return task;
    }

    /**
     * IDによる素材検索
     * @param context   画面のコンテキスト
     * @param idList    IDのリスト
     * @param listener  非同期結果を受け取るリスナ
     */
    public static void loadListByIds(Context context, List<Long> idList, @NonNull Consumer<List<Tile>> listener) {
        BrivoroTask task = new BrivoroTask<>(TilesListResponse.class, new TileIdsCallback(listener));

        try {
            TilesListRequest request = new TilesListRequest();
            TilesListRequestBody body = new TilesListRequestBody();
            body.setIsOfficial(true);
            // Only the ID filter and the official flag are set; page and items per page stay
            // unset, unlike loadFirst and loadList.
            body.setIdFilters(idList);
            request.setBody(body);

            task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,
                    context,
                    getUrl(MaterialType.TILE),
                    new ObjectMapper().writeValueAsString(request));
        } catch (Exception e) {
            // Collections.emptyList is immutable, so a listener that wants to add to the result
            // must copy it first.
            listener.accept(Collections.emptyList());
        }

    }

    /**
     * ページネーション用のRequest bodyを生成
     *
     * @param page ページ番号
     */
    public String createTilesListRequestBody(Long dpi, boolean isOfficial, Long page) {
        try {
            TilesListRequest request = new TilesListRequest();
            TilesListRequestBody body = new TilesListRequestBody();
            body.setPage(page);
            // Setting the same value as both minimum and maximum narrows the filter to tiles of
            // exactly that DPI.
            body.setDpiMax(dpi);
            body.setDpiMin(dpi);
            body.setIsOfficial(isOfficial);
            request.setBody(body);

            return new ObjectMapper().writeValueAsString(request);

        } catch (IOException e) {
            // A Jackson write failure surfaces here as an IOException; null is returned, and load
            // then sends null as the body.
            return null;
        }
    }

    @Override
    public void load(Context context) {
        // Returning while busy keeps mGetTask from being replaced by a second request while one is
        // still running.
        if (isBusy()) {
            return;
        }

        mGetTask = new BrivoroTask<>(TilesListResponse.class, new TileLoadCallback(this));

        // Plain execute runs on AsyncTask's default serial executor. The path is built from the
        // enum's toString plus "s/" rather than through getUrl, and the body uses the inherited
        // mDpi and the current getPage value.
        mGetTask.execute(context,
                "/drive-api/v1/materials/" + MaterialType.TILE.toString() + "s/",
                createTilesListRequestBody(mDpi, true, getPage()));

    }

}

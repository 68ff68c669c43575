/*
 * Fetches official item materials from the drive API, either as numbered pages accumulated in the
 * inherited MaterialLoader state or as single items by id. A page load builds a list request for
 * the page after those already held and serializes it to JSON with Jackson. It runs that request
 * in an ApiRequestTask whose result goes to a TaskDispatcher for this loader. A detail fetch runs
 * on the serial executor and reports through a DetailResponseCallback of kind 0.
 */
package app.cleanup;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.materials.items.detail.request.ItemsDetailRequest;
import com.brivoro.drive.api.json.materials.items.detail.request.ItemsDetailRequestBody;
import com.brivoro.drive.api.json.materials.items.detail.response.ItemsDetailResponse;
import com.brivoro.drive.api.json.materials.items.list.request.ItemsListRequest;
import com.brivoro.drive.api.json.materials.items.list.request.ItemsListRequestBody;
import com.brivoro.drive.api.json.materials.items.list.response.ItemsListResponse;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import app.cache3.TaskDispatcher;

import java.io.IOException;
import java.util.function.Consumer;

/**
 * アイテムページをロードするためのクラスです。
 */
public final class ItemsLoader extends MaterialLoader {
    public ItemsLoader() {
    }

    /**
     * Shared loader whose page state carries over between loadPage calls until cancel resets it.
     */
    public static final ItemsLoader instance = new ItemsLoader();

    /**
     * アイテム情報を取得します。
     **/
    public static void fetchDetail(Context context, Long id, Consumer callback) {
        // Kind 0 makes the callback cast the result to ItemsDetailResponse, the same class this
        // task is built with.
        ApiRequestTask task = new ApiRequestTask(ItemsDetailResponse.class, 3, new DetailResponseCallback(callback, 0));

        // The path ends with the item type's string form, "s/", the id and a trailing slash, so a
        // null id still yields a path.
        String path = "/drive-api/v1/materials/" + MaterialType.ITEM + "s/" + id + "/";

        String param = null;
        try {
            ItemsDetailRequest request = new ItemsDetailRequest();
            ItemsDetailRequestBody body = new ItemsDetailRequestBody();
            body.setForceUse(true);
            request.setBody(body);
            ObjectMapper om = new ObjectMapper();
            param = om.writeValueAsString(request);
            // Detail requests go to AsyncTask's serial executor, so they run one after another
            // rather than in parallel.
            task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, context, path, param);
        } catch (Exception e) {
            // An exception while building, serializing or starting the request is reported as a
            // null result, just like an API failure.
            callback.accept(null);
            return;
        }
    }

    @Override
    public final void loadPage(Context context) {
        // Only one list request runs at a time; a call made while one is running is dropped, not
        // queued.
        if (isRunning()) {
            return;
        }

        // The page number comes from how many items are already held, so repeated calls walk
        // forward page by page.
        Long page = nextPage();
        String path = "/drive-api/v1/materials/" + MaterialType.ITEM + "s/";

        String param = null;
        try {
            ItemsListRequest request = new ItemsListRequest();
            ItemsListRequestBody body = new ItemsListRequestBody();
            body.setPage(page);

            // 公式素材のみデータを取得します。
            body.setIsOfficial(true);

            request.setBody(body);
            ObjectMapper om = new ObjectMapper();
            param = om.writeValueAsString(request);
        } catch (IOException e) {
            // exception occurred
        }

        // The task is kept in the inherited field so isRunning and cancel can see it; unlike
        // fetchDetail it uses plain execute.
        task = new ApiRequestTask(ItemsListResponse.class, 3, new TaskDispatcher(this, 7));
        task.execute(context, path, param);
    }
}

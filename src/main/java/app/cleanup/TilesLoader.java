/*
 * Fetches official tile materials from the drive API, either page by page into the inherited
 * MaterialLoader state or one tile at a time by id. Page requests are filtered to exactly the
 * loader's current dpi. They are serialized to JSON with Jackson and run in an ApiRequestTask that
 * reports to a TaskDispatcher for this loader. A detail fetch runs on the serial executor and
 * reports through a DetailResponseCallback of kind 1.
 */
package app.cleanup;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.materials.tiles.detail.request.TilesDetailRequest;
import com.brivoro.drive.api.json.materials.tiles.detail.request.TilesDetailRequestBody;
import com.brivoro.drive.api.json.materials.tiles.detail.response.TilesDetailResponse;
import com.brivoro.drive.api.json.materials.tiles.list.request.TilesListRequest;
import com.brivoro.drive.api.json.materials.tiles.list.request.TilesListRequestBody;
import com.brivoro.drive.api.json.materials.tiles.list.response.TilesListResponse;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import app.cache3.TaskDispatcher;

import java.io.IOException;
import java.util.function.Consumer;

/**
 * タイルページをロードするためのクラスです。
 */
public final class TilesLoader extends MaterialLoader {
    public TilesLoader() {
    }

    /**
     * Shared loader; its items, page progress and dpi persist between calls until cancel.
     */
    public static final TilesLoader instance = new TilesLoader();

    /**
     * タイル情報を取得します。
     **/
    public static void fetchDetail(Context context, Long id, Consumer callback) {
        // Kind 1 makes the callback cast the result to TilesDetailResponse, matching the class
        // passed here.
        ApiRequestTask task = new ApiRequestTask(TilesDetailResponse.class, 3, new DetailResponseCallback(callback, 1));

        // The path is the tile list path followed by the id and a trailing slash.
        String path = "/drive-api/v1/materials/" + MaterialType.TILE + "s/" + id + "/";

        String param = null;
        try {
            TilesDetailRequest request = new TilesDetailRequest();
            TilesDetailRequestBody body = new TilesDetailRequestBody();
            body.setForceUse(true);
            request.setBody(body);
            ObjectMapper om = new ObjectMapper();
            param = om.writeValueAsString(request);
            // Detail requests queue on AsyncTask's serial executor and run one at a time.
            task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, context, path, param);
        } catch (Exception e) {
            // A failure to build, serialize or start the request reaches the caller as null, the
            // same as an API failure.
            callback.accept(null);
            return;
        }
    }

    @Override
    public final void loadPage(Context context) {
        // A second call while a list request is running is ignored, so pages are not requested
        // twice.
        if (isRunning()) {
            return;
        }

        String path = "/drive-api/v1/materials/" + MaterialType.TILE + "s/";
        // The dpi is read once here, so a change to the field during this call does not affect
        // this request.
        Long targetDpi = this.dpi;
        Long page = nextPage();

        String param = null;
        try {
            TilesListRequest request = new TilesListRequest();
            TilesListRequestBody body = new TilesListRequestBody();
            body.setPage(page);
            // Setting both bounds to the same value asks only for tiles at exactly that dpi, 350
            // unless a caller changed the field.
            body.setDpiMax(targetDpi);
            body.setDpiMin(targetDpi);
            // 公式素材のみデータを取得します。
            body.setIsOfficial(true);
            request.setBody(body);
            ObjectMapper om = new ObjectMapper();
            param = om.writeValueAsString(request);
        } catch (IOException e) {
            // exception occurred
        }

        // Storing the task in the inherited field lets isRunning block overlapping loads and lets
        // cancel stop this request.
        task = new ApiRequestTask(TilesListResponse.class, 3, new TaskDispatcher(this, 10));
        task.execute(context, path, param);
    }
}

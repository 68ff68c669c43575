/*
 * Fetches official tone materials from the drive API, either page by page into the inherited
 * MaterialLoader state or one tone at a time by id. Each page request is filtered to exactly the
 * loader's current dpi and serialized with Jackson. It is run by an ApiRequestTask that reports to
 * a TaskDispatcher for this loader. A detail fetch runs on the serial executor and reports through
 * a DetailResponseCallback with kind 2.
 */
package app.cleanup;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.materials.tones.detail.request.TonesDetailRequest;
import com.brivoro.drive.api.json.materials.tones.detail.request.TonesDetailRequestBody;
import com.brivoro.drive.api.json.materials.tones.detail.response.TonesDetailResponse;
import com.brivoro.drive.api.json.materials.tones.list.request.TonesListRequest;
import com.brivoro.drive.api.json.materials.tones.list.request.TonesListRequestBody;
import com.brivoro.drive.api.json.materials.tones.list.response.TonesListResponse;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import app.cache3.TaskDispatcher;

import java.io.IOException;
import java.util.function.Consumer;

/**
 * トーンページをロードするためのクラスです。
 */
public final class TonesLoader extends MaterialLoader {

    public TonesLoader() {
    }

    /**
     * Shared loader whose results, page progress and dpi survive between calls until cancel clears
     * them.
     */
    public static final TonesLoader instance = new TonesLoader();

    /**
     * トーン情報を取得します。
     **/
    public static void fetchDetail(Context context, Long id, Consumer callback) {
        // Kind 2 falls into the default branch of the callback, which casts to TonesDetailResponse
        // as this task expects.
        ApiRequestTask task = new ApiRequestTask(TonesDetailResponse.class, 3, new DetailResponseCallback(callback, 2));

        // The path is the tone list path with the id and a trailing slash appended.
        String path = "/drive-api/v1/materials/" + MaterialType.TONE + "s/" + id + "/";

        String param = null;
        try {
            TonesDetailRequest request = new TonesDetailRequest();
            TonesDetailRequestBody body = new TonesDetailRequestBody();
            body.setForceUse(true);
            request.setBody(body);
            ObjectMapper om = new ObjectMapper();
            param = om.writeValueAsString(request);
            // Runs on AsyncTask's serial executor, so detail fetches execute one after another.
            task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, context, path, param);
        } catch (Exception e) {
            // Any exception while preparing or starting the request is passed on as null, like an
            // API failure.
            callback.accept(null);
            return;
        }
    }

    @Override
    public final void loadPage(Context context) {
        // Only one list request may run; a call arriving during one is dropped.
        if (isRunning()) {
            return;
        }

        String path = "/drive-api/v1/materials/" + MaterialType.TONE + "s/";
        Long targetDpi = this.dpi;
        // Example: with 100 tones held, nextPage gives 1 + 100/100 = 2.
        Long page = nextPage();

        String param = null;
        try {
            TonesListRequest request = new TonesListRequest();
            TonesListRequestBody body = new TonesListRequestBody();
            body.setPage(page);
            // Equal minimum and maximum restrict the page to tones of exactly the current dpi.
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

        // Kept in the inherited field so isRunning and cancel act on this request.
        task = new ApiRequestTask(TonesListResponse.class, 3, new TaskDispatcher(this, 13));
        task.execute(context, path, param);
    }
}

/*
 * Fetches tone materials from the drive API with the same request pattern as tiles. A request
 * object is filled, written to JSON with Jackson, and passed with a context and URL to a
 * BrivoroTask whose callback delivers the result. The static loaders answer independent queries
 * for a tone's detail, the first tone in a group, a 100-item page of a group, or tones by ID, and
 * share no state. The singleton handles paged loading via load, which guards on isBusy and stores
 * its task in the inherited mGetTask, with the body built from the inherited DPI and page.
 */
package com.brivoro.android.paint.tablet.model.material;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.interfaces.materials.list.request.MaterialsListBodyRequestable;
import com.brivoro.drive.api.json.materials.tones.detail.request.TonesDetailRequest;
import com.brivoro.drive.api.json.materials.tones.detail.request.TonesDetailRequestBody;
import com.brivoro.drive.api.json.materials.tones.detail.response.TonesDetailResponse;
import com.brivoro.drive.api.json.materials.tones.detail.response.TonesDetailResponseBody;
import com.brivoro.drive.api.json.materials.tones.list.request.TonesListRequest;
import com.brivoro.drive.api.json.materials.tones.list.request.TonesListRequestBody;
import com.brivoro.drive.api.json.materials.tones.list.response.TonesListResponse;
import com.brivoro.drive.api.json.resources.Tone;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class ToneList extends MaterialList {

    /**
     * Eagerly built when the class loads; with the constructor private, getInstance always returns
     * this one object.
     */
    private static ToneList ourInstance = new ToneList();

    public static ToneList getInstance() {
        return ourInstance;
    }

    private ToneList() {
    }

    public static BrivoroTask loadDetail(Context context, Long toneId, @NonNull Consumer<TonesDetailResponseBody> listener) {

        // The callback is bound before any request is built, so if building fails the returned
        // task is one that never ran, and the listener has already been given null.
        BrivoroTask task = new BrivoroTask<>(TonesDetailResponse.class, new ToneDetailCallback(listener));

        try {
            TonesDetailRequest request = new TonesDetailRequest();
            TonesDetailRequestBody body = new TonesDetailRequestBody();
            // Tone detail requests always carry forceUse set to true.
            body.setForceUse(true);
            request.setBody(body);

            // Detail lookups are queued on the serial executor, one after another, while the group
            // loaders below go to the thread pool.
            task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,
                    context,
                    getUrl(MaterialType.TONE) + toneId + "/",
                    new ObjectMapper().writeValueAsString(request));
        } catch (Exception e) {
            listener.accept(null);
        }

        return task;
    }

    public static void loadFirst(Context context, Long groupId, @NonNull Consumer<Tone> listener) {

        BrivoroTask task = new BrivoroTask<>(TonesListResponse.class, new ToneFirstCallback(listener));

        try {
            TonesListRequest request = new TonesListRequest();
            TonesListRequestBody body = new TonesListRequestBody();
            // Asking for page 1 with a single item per page returns at most the leading tone of
            // the group in official-group order; no task is returned, so there is nothing to
            // cancel.
            body.setPage(1L);
            body.setIsOfficial(true);
            // Arrays.asList wraps the one group ID in a fixed-size list, so the filter always
            // holds exactly one entry.
            body.setOfficialMaterialGroupFilters(Arrays.asList(groupId));
            body.setOrdering(MaterialsListBodyRequestable.Ordering.OFFICIAL_MATERIAL_GROUP);
            body.setItemsPerPage(1L);
            request.setBody(body);

            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    context,
                    getUrl(MaterialType.TONE),
                    new ObjectMapper().writeValueAsString(request));
        } catch (Exception e) {
            listener.accept(null);
        }
    }

    public static BrivoroTask loadList(Context context, Long groupId, long page, @NonNull MaterialListListener2<Tone> listener) {

        // The callback receives the requested page number too, so it can match each response to
        // the page that was asked for.
        BrivoroTask task = new BrivoroTask<>(TonesListResponse.class, new ToneListCallback(listener, page));

        try {
            TonesListRequest request = new TonesListRequest();
            TonesListRequestBody body = new TonesListRequestBody();
            body.setPage(page);
            body.setIsOfficial(true);
            body.setOfficialMaterialGroupFilters(Arrays.asList(groupId));
            body.setOrdering(MaterialsListBodyRequestable.Ordering.OFFICIAL_MATERIAL_GROUP);
            // Pages hold up to 100 tones each, in contrast to the single item in loadFirst.
            body.setItemsPerPage(100L);
            request.setBody(body);

            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    context,
                    getUrl(MaterialType.TONE),
                    new ObjectMapper().writeValueAsString(request));
        } catch (Exception e) {
            // Build errors go to onFailure rather than propagating, and the returned task is left
            // unstarted.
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
    public static void loadListByIds(Context context, List<Long> idList, @NonNull Consumer<List<Tone>> listener) {
        BrivoroTask task = new BrivoroTask<>(TonesListResponse.class, new ToneIdsCallback(listener));

        try {
            TonesListRequest request = new TonesListRequest();
            TonesListRequestBody body = new TonesListRequestBody();
            body.setIsOfficial(true);
            // Only the ID filter and the official flag are set, so page and items per page are
            // left as the request body's defaults.
            body.setIdFilters(idList);
            request.setBody(body);

            task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,
                    context,
                    getUrl(MaterialType.TONE),
                    new ObjectMapper().writeValueAsString(request));
        } catch (Exception e) {
            // On failure the listener gets an immutable empty list rather than null, so it can
            // iterate without a null check.
            listener.accept(Collections.emptyList());
        }

    }

    /**
     * ページネーション用のRequest bodyを生成
     *
     * @param page ページ番号
     */
    public String createTonesListRequestBody(Long dpi, boolean isOfficial, Long page) {
        try {
            TonesListRequest request = new TonesListRequest();
            TonesListRequestBody body = new TonesListRequestBody();
            body.setPage(page);
            // Equal minimum and maximum restrict results to tones at exactly the given DPI.
            body.setDpiMax(dpi);
            body.setDpiMin(dpi);
            body.setIsOfficial(isOfficial);
            request.setBody(body);

            return new ObjectMapper().writeValueAsString(request);

        } catch (IOException e) {
            // Serialization errors come out as IOException; null is returned and flows into load
            // as the request body.
            return null;
        }
    }

    @Override
    public void load(Context context) {
        // The busy check stops a second request from overwriting mGetTask while one is running.
        if (isBusy()) {
            return;
        }

        mGetTask = new BrivoroTask<>(TonesListResponse.class, new ToneLoadCallback(this));

        // execute with no executor uses AsyncTask's default serial one. The path comes from the
        // enum's toString with "s/" appended instead of getUrl, and the body always asks for
        // official tones at mDpi for the current page.
        mGetTask.execute(context,
                "/drive-api/v1/materials/" + MaterialType.TONE.toString() + "s/",
                createTonesListRequestBody(mDpi, true, getPage()));

    }

}

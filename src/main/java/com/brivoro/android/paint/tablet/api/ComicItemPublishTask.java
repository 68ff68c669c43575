/*
 * Creates a comic item on the drive API from an existing item and an image, then polls that item's
 * detail endpoint until the server confirms it, all on a background thread. runPublish first calls
 * createComicItem. If that yields a body, it makes up to five detail attempts through
 * fetchComicItemDetail, each after a five-second sleep, and returns the new item's ID on the first
 * success. Both helpers write their failure reason into the shared errorMessage field, which
 * onPostExecute passes to onError when the result is null. Cancelling clears the callback, so no
 * outcome is reported.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AppObjectMapper;
import com.brivoro.drive.api.json.comics.items.create.response.ComicItemsCreateResponse;
import com.brivoro.drive.api.json.comics.items.create.response.ComicItemsCreateResponseBody;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponse;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class ComicItemPublishTask extends AsyncTask {

    private PublishCallback callback;
    /**
     * Holds the last failure reason set by any helper; runPublish overwrites it with the generic
     * publish error whenever it gives up.
     */
    private String errorMessage;
    private static final String LOG_TAG = "g";

    public interface PublishCallback {
        void onSuccess();
        void onError(String errorMessage);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return runPublish(objects);
    }

    @Override
    protected void onPostExecute(Object itemId) {
        // Only null versus non-null matters here; the ID itself is not passed to onSuccess.
        Long id = (Long) itemId;
        if (callback != null) {
            if (id != null) {
                callback.onSuccess();
            } else {
                callback.onError(errorMessage);
            }
        }
    }

    /**
     * コンストラクタ
     * @param callback 実行後に呼び出されるコールバッククラス
     */
    public ComicItemPublishTask(PublishCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCancelled() {
        callback = null;

        super.onCancelled();
    }

    /**
     * コミックアイテムを作成し、作成完了を確認する。
     * @param objects 引数の内訳
     *                0: context
     *                1: コミックID
     *                2: 元になるコミックアイテムID
     *                3: コミックイメージID
     * @return 成功の場合は作成したアイテムのID、失敗の場合はnull
     */
    private Long runPublish(Object... objects) {
        // Arguments are positional: the Context, then the comic ID, source item ID and image ID as
        // Long values; a wrong type fails with a ClassCastException.
        Context context = (Context) objects[0];
        Long comicId = (Long) objects[1];
        Long sourceComicItemId = (Long) objects[2];
        Long comicImageId = (Long) objects[3];

        ComicItemsCreateResponseBody createResponseBody = createComicItem(context, comicId, sourceComicItemId, comicImageId);
        // Any specific reason that createComicItem stored is replaced here by the generic publish
        // error.
        if (createResponseBody == null) {
            errorMessage = context.getString(R.string.message_publish_error);
            return null;
        }

        // i counts detail attempts, and the do-while runs at most five times, so confirmation
        // takes between 5 and 25 seconds of sleeping; success on the third try returns after about
        // 15 seconds plus request time.
        int i = 0;
        do {
            sleepBeforeRetry();
            i++;
            new StringBuilder("Detail:").append(i).append("回目");
            ComicItemsDetailResponse itemsDetailResponse = fetchComicItemDetail(context, comicId, createResponseBody.getId());
            // A null detail only means the item is not confirmed yet; the message it set lasts
            // until the loop ends and is then replaced.
            if (itemsDetailResponse != null) {
                return createResponseBody.getId();
            }
        } while (i < 5);

        errorMessage = context.getString(R.string.message_publish_error);
        return null;
    }

    private static void sleepBeforeRetry() {
        try {
            // An interrupt is printed and ignored, so the next attempt runs at once instead of
            // ending the loop.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private ComicItemsCreateResponseBody createComicItem(Context context, Long comicId, Long sourceComicItemId, Long comicImageId) {
        // POSTs to <api>/drive-api/v1/comics/{comicId}/items/_create/ with JSON built from the
        // image and source item IDs; comic 7 gives .../comics/7/items/_create/.
        String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/comics/"
                + comicId + "/items/_create/";
        OkHttpClient client = new OkHttpClient();
        Response response;
        try {
            response = client.newCall(ApiRequestFactory.buildPostRequest(context, url,
                    ApiRequestFactory.comicItemsCopyJson(comicImageId, sourceComicItemId))).execute();
            // A status outside 200–299 stops here with ApiRequestFactory's error text, before any
            // body is parsed.
            if (!response.isSuccessful()) {
                errorMessage = ApiRequestFactory.getErrorMessage(context, response);
                return null;
            }
        } catch (NullPointerException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        }

        try {
            String json = response.body().string();
            ComicItemsCreateResponse comicItemsCreateResponse =
                    new AppObjectMapper().readValue(json, ComicItemsCreateResponse.class);

            // Result codes starting with S or R count as accepted; any other code, such as E01
            // with message M, gives the error text M(E01).
            if (!comicItemsCreateResponse.getCode().startsWith("S")
                    && !comicItemsCreateResponse.getCode().startsWith("R")) {
                errorMessage = comicItemsCreateResponse.getMessage()
                        + "(" + comicItemsCreateResponse.getCode() + ")";
                return null;
            }
            // The returned body supplies the new item ID for the polling loop; a null body makes
            // runPublish fail.
            return comicItemsCreateResponse.getBody();
        } catch (JsonParseException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        } catch (JsonMappingException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        }
    }

    private ComicItemsDetailResponse fetchComicItemDetail(Context context, Long comicId, Long comicItemId) {
        // The detail URL adds the new item's ID, so comic 7 and item 42 give
        // .../comics/7/items/42/; it is sent as a POST with an empty JSON body.
        String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/comics/"
                + comicId + "/items/" + comicItemId + "/";
        OkHttpClient client = new OkHttpClient();
        Response response;
        try {
            response = client.newCall(ApiRequestFactory.buildPostRequest(context, url,
                    ApiRequestFactory.emptyBodyJson())).execute();
            if (!response.isSuccessful()) {
                errorMessage = ApiRequestFactory.getErrorMessage(context, response);
                return null;
            }
        } catch (NullPointerException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        }

        try {
            String json = response.body().string();
            ComicItemsDetailResponse comicItemsDetailResponse =
                    new AppObjectMapper().readValue(json, ComicItemsDetailResponse.class);

            // Unlike creation, only codes starting with S confirm the item; any other code counts
            // as not ready, and runPublish tries again.
            if (!comicItemsDetailResponse.getCode().startsWith("S")) {
                errorMessage = comicItemsDetailResponse.getMessage()
                        + "(" + comicItemsDetailResponse.getCode() + ")";
                return null;
            }
            return comicItemsDetailResponse;
        } catch (JsonParseException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        } catch (JsonMappingException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        }
    }
}

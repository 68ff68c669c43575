/*
 * Fetches the current status of one upload off the main thread and passes it as text to an
 * UploadStatusCallback. doInBackground takes a Context and an upload ID. requestStatus posts an
 * empty JSON body to that upload's path in the upload API. A response whose code begins with "S"
 * yields the body's status as a string. Any failure returns null with errorMessage set, and
 * onPostExecute turns null into onError.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.publish.UploadDetailResponse;
import com.brivoro.android.paint.tablet.util.BrivoroObjectMapper;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * アップロード状態取得タスク
 */
public class UploadStatusTask extends AsyncTask<Object, Void, Object> {
    private static final String TAG = "ak";

    private String errorMessage;

    /**
     * インタフェース
     */
    public interface UploadStatusCallback {
        void onSuccess(String status);
        void onError(String errorMessage);
    }

    private UploadStatusCallback callback;

    /**
     * コンストラクタ
     * @param callback callback
     */
    public UploadStatusTask(UploadStatusCallback callback) {
        super();

        this.callback = callback;
    }

    //****************************************************************
    // API 実装
    //****************************************************************

    private String requestStatus(Context context, String id) {

        // The ID is inserted unescaped, so ID "42" gives the base URL followed by
        // "/upload-api/v1/42/".
        String path = ApiRequestFactory.getApiUrl(context) + "/upload-api/v1/" + id + "/";

        String json = ApiRequestFactory.emptyBodyJson();

        OkHttpClient client = new OkHttpClient();
        Response response;

        try {
            // The request only reads the status, yet it is a POST carrying ApiRequestFactory's
            // empty-body JSON.
            Request request = ApiRequestFactory.buildPostRequest(context, path, json);
            response = client.newCall(request).execute();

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
            final String stringValue = response.body().string();

            // レスポンスをパースする
            BrivoroObjectMapper mapper = new BrivoroObjectMapper();
            UploadDetailResponse uploadDetailResponse =
                    mapper.readValue(stringValue, UploadDetailResponse.class);

            // On success, the body's status value is turned into text with toString.
            if (uploadDetailResponse.getCode().startsWith("S")) {
                // 成功
                return uploadDetailResponse.getBody().getStatus().toString();
            }

            // A non-"S" code becomes the whole errorMessage, without the server's message text.
            errorMessage = uploadDetailResponse.getCode();
            return null;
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

    @Override
    protected void onCancelled() {

        // Releases the callback so a cancelled query reports nothing.
        callback = null;
        super.onCancelled();
    }

    @Override
    protected Object doInBackground(Object[] params) {

        Context context = (Context) params[0];
        String id = (String) params[1];

        String result = requestStatus(context, id);
        if (result == null) {
            return null;
        }

        return result;
    }

    @Override
    protected void onPostExecute(Object s) {

        String result = (String) s;

        if (callback == null) {
            return;
        }

        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onError(errorMessage);
        }
    }
}

/*
 * Queries the upload status endpoint for one upload ID on a worker thread and reports either the
 * status text or an error message to a Callback on the UI thread. doInBackground passes the
 * arguments to checkStatus, which records the reason in mMessage and returns null on any failure.
 * onPostExecute chooses onSuccess or onFailure from that result. Cancelling clears the callback so
 * that nothing is reported.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.publish.UploadDetailResponse;
import com.brivoro.android.paint.tablet.util.CustomObjectMapper;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * ファイルアップロードの進捗状況を確認する API を呼び出す。
 */
public class PublishMonitorTask extends AsyncTask<Object, Void, String> {

    private static final String TAG = "PublishMonitorTask";
    /**
     * Written by checkStatus on the worker thread and read by onPostExecute; it stays null when no
     * failure path ran.
     */
    private String mMessage;
    private Callback mCallback;

    /**
     * クライアントから進捗状況確認 API が成功したときと失敗したときの処理をコールバックで指定するためのインター
     * フェース。
     */
    public interface Callback {
        /**
         * 成功時の処理。
         * 
         * @param status ジョブのステータス文字列
         */
        void onSuccess(String status);

        /**
         * 失敗時の処理。
         * 
         * @param message エラー時のメッセージ
         */
        void onFailure(String message);
    }

    /**
     * コンストラクタ。
     * 
     * @param callback コールバック
     */
    public PublishMonitorTask(Callback callback) {
        super();
        mCallback = callback;
    }

    @Override
    public String doInBackground(Object... params) {
        // Expected parameters are [0] a Context and [1] a String upload ID. Both are cast without
        // checks, so arguments of another type fail with ClassCastException.
        Context context = (Context) params[0];
        String uploadsId = (String) params[1];

        String status = checkStatus(context, uploadsId);

        return status == null ? null : status;
    }

    @Override
    public void onPostExecute(String s) {
        if (mCallback == null) {
            return;
        }
        // Null is the only failure signal, so any non-null status string reaches onSuccess.
        if (s != null) {
            mCallback.onSuccess(s);
        } else {
            mCallback.onFailure(mMessage);
        }
    }

    @Override
    public void onCancelled() {
        mCallback = null;
        super.onCancelled();
    }

    /**
     * アップロード状況確認APIを呼び出す
     * 
     * @param context Context
     * @param uploadsId アップロードのID
     * @return アップロードのstatus
     */
    private String checkStatus(Context context, String uploadsId) {

        // For upload ID abc, the request goes to the base URL followed by /upload-api/v1/abc/ and
        // carries the empty body built by ApiUtils.
        String url = ApiUtils.getBaseUrl(context) + "/upload-api/v1/" + uploadsId + "/";
        OkHttpClient client = new OkHttpClient();
        Response response;

        try {
            Request request = ApiUtils.createRequest(
                    context, url, ApiUtils.createEmptyBody());
            request.headers().toString();

            response = client.newCall(request).execute();

            // For a non-2xx status, ApiUtils builds the message from the response and the body is
            // left unread.
            if (!response.isSuccessful()) {
                mMessage = ApiUtils.createErrorMessage(context, response);
                return null;
            }
        } catch (NullPointerException e) {
            mMessage = context.getString(R.string.message_network_error);
            return null;
        } catch (IOException e) {
            mMessage = context.getString(R.string.message_network_error);
            return null;
        }

        try {
            String body = response.body().string();
            UploadDetailResponse r = new CustomObjectMapper().readValue(body, UploadDetailResponse.class);

            // A code starting with S is success, and the job status is returned through toString;
            // otherwise the code itself, not a message, becomes the failure text.
            if (r.getCode().startsWith("S")) {
                return r.getBody().getStatus().toString();
            } else {
                mMessage = r.getCode();
                return null;
            }

        } catch (JsonParseException e) {
            mMessage = context.getString(R.string.message_network_error);
            return null;
        } catch (JsonMappingException e) {
            mMessage = context.getString(R.string.message_network_error);
            return null;
        } catch (IOException e) {
            mMessage = context.getString(R.string.message_network_error);
            return null;
        }
    }
}

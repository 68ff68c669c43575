/*
 * Calls the publish endpoint for an artwork on a worker thread and reports either the created
 * contents ID or an error message to a Callback on the UI thread. doInBackground reads the
 * arguments and runs registration. registration stores any failure text in mMessage and returns
 * null. onPostExecute then picks onSuccess or onFailure by whether the result is null. Cancelling
 * clears the callback so that nothing is reported.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.publish.PublishResponse;
import com.brivoro.android.paint.tablet.util.CustomObjectMapper;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * クラウドを対象にした出版 API を呼び出す。
 */
public class PublishCloudTask extends AsyncTask<Object, Void, String> {

    private static final String TAG = "PublishCloudTask";
    /**
     * Failure text is written by registration on the worker thread and read in onPostExecute; it
     * stays null until a failure path sets it.
     */
    private String mMessage;
    private Callback mCallback;
    /**
     * Kept in a field so that onPostExecute can hand the same artwork ID back to onSuccess.
     */
    private Long mArtworkId;
    private String mContestMasterCode;

    /**
     * クライアントから出版 API が成功したときと失敗したときの処理をコールバックで指定するためのインターフェ
     * ース。
     */
    public interface Callback {
        /**
         * 成功時の処理。
         * 
         * @param contentsId 新しく作成されたContentsId
         * @param artworkId 投稿に使ったArtworkId
         */
        void onSuccess(String contentsId, Long artworkId);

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
    public PublishCloudTask(Callback callback) {
        super();
        mCallback = callback;
    }

    @Override
    public String doInBackground(Object... params) {
        // Expected parameters are [0] a Context, [1] a Long artwork ID and an optional [2] String
        // contest code; when only two are given, the contest code stays null and is passed on as
        // null.
        Context context = (Context) params[0];
        mArtworkId = (Long) params[1];
        if (params.length > 2) {
            mContestMasterCode = (String) params[2];
        }

        String contentsId = registration(context, mArtworkId, mContestMasterCode);
        return contentsId;
    }

    @Override
    public void onPostExecute(String s) {
        if (mCallback == null) {
            return;
        }
        // A null result is the only failure signal, and mMessage holds whatever reason
        // registration recorded.
        if (s != null) {
            mCallback.onSuccess(s, mArtworkId);
        } else {
            mCallback.onFailure(mMessage);
        }
    }

    @Override
    public void onCancelled() {
        // Dropping the callback means no result reaches the client after cancellation.
        mCallback = null;
        super.onCancelled();
    }

    /**
     * 投稿APIを呼び出す
     * 
     * @param context Context
     * @param artworkId ArtworkのID
     * @param contestMasterCode コンテストコード
     * @return 作成されたコンテンツのID
     */
    private String registration(Context context, Long artworkId, String contestMasterCode) {
        String url = ApiUtils.getBaseUrl(context) + "/web-publish-api/v1/illustration/_create/";
        OkHttpClient client = new OkHttpClient();
        Response response;

        try {
            Request request = ApiUtils.createRequest(
                    context, url, ApiUtils.createRegistrationBody(null, artworkId, contestMasterCode));
            request.headers().toString();

            response = client.newCall(request).execute();

            // For a non-2xx HTTP status, ApiUtils builds the message from the response and the
            // body is never parsed.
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
            PublishResponse r = new CustomObjectMapper().readValue(body, PublishResponse.class);

            // A response code beginning with S counts as success and returns the contents ID; any
            // other code returns null, with the server's message as the failure text.
            if (r.getCode().startsWith("S")) {
                return r.getContentsId();
            } else {
                mMessage = r.getMessage();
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

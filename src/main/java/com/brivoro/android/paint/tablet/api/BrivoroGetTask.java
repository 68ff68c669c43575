/*
 * Sends a GET request on an AsyncTask worker thread and maps the JSON reply onto the class given
 * to the constructor. Execution takes a Context, a path or absolute URL, and a JSON string that
 * may be null. doInBackground picks the ApiUtils.createGetRequest overload from that string, sends
 * the request, and returns the parsed object or null after storing a typed ApiError in mError.
 * onPostExecute delivers the object or that error on the main thread unless cancellation cleared
 * the callback.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.CustomObjectMapper;
import com.brivoro.android.paint.tablet.util.PrefUtils;
import com.brivoro.drive.api.interfaces.Responsible;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;

/**
 * 非同期の GET リクエストクラス
 *
 * @param <T> コールバックの引数の型
 */
public class BrivoroGetTask<T> extends AsyncTask<Object, Void, T> {
    private static final String TAG = BrivoroGetTask.class.getSimpleName();
    private Class<T> mClass;
    private Callback mCallback;
    /**
     * Typed failure: ApiUtils.createError for a bad HTTP status, NetworkError for send or read
     * failures, ParseError for unmappable JSON, ResponseError for a code not starting with S.
     */
    private ApiError mError;

    /**
     * GET リクエスト実行クラス生成
     *
     * @param klass JSONを格納するクラス
     * @param callback コールバック
     */
    public BrivoroGetTask(Class<T> klass, Callback callback) {
        mClass = klass;
        mCallback = callback;
    }

    @Override
    public T doInBackground(Object... params) {
        Context context = (Context) params[0];

        String url;
        if (((String) params[1]).startsWith("http")) {
            url = (String) params[1];
        } else {
            url = ApiUtils.getBaseUrl(context) + params[1];
        }
        // The third parameter must be passed but may be null; null selects the overload that sends
        // no JSON.
        String jsonStr = (String) params[2];

        OkHttpClient client = new OkHttpClient();
        Request request;
        Response response;

        try {
            if (jsonStr == null) {
                request = ApiUtils.createGetRequest(context, url);
            } else {
                request = ApiUtils.createGetRequest(context, url, jsonStr);
            }

            response = client.newCall(request).execute();

            // Responses reach ApiUtils.setVguid only while PrefUtils.getVisitorKey() is null or
            // empty, which is what StringUtils.isEmpty tests.
            if (StringUtils.isEmpty(PrefUtils.getVisitorKey())) {
                ApiUtils.setVguid(context, response);
            }

            if (!response.isSuccessful()) {
                mError = ApiUtils.createError(context, response);
                return null;
            }
        } catch (NullPointerException e) {
            mError = new NetworkError(context.getString(R.string.message_network_error));
            return null;
        } catch (IOException e) {
            mError = new NetworkError(context.getString(R.string.message_network_error));
            return null;
        }

        try {
            String results = response.body().string();

            CustomObjectMapper mapper = new CustomObjectMapper();
            Responsible json = (Responsible) mapper.readValue(results, mClass);
            if (json.getCode().startsWith("S")) {
                return (T) json;
            } else {
                // Code and message stay separate fields here, unlike the String-based tasks, which
                // join them as "message(code)".
                mError = new ResponseError(json.getCode(), json.getMessage());
                return null;
            }
        } catch (JsonParseException | JsonMappingException e) {
            // Malformed JSON becomes ParseError while a failed body read stays NetworkError, so
            // callers can tell them apart by type even though the text is the same.
            mError = new ParseError(context.getString(R.string.message_network_error));
        } catch (IOException e) {
            mError = new NetworkError(context.getString(R.string.message_network_error));
        }

        return null;

    }

    @Override
    public void onCancelled() {
        mCallback = null;

        super.onCancelled();
    }

    @Override
    public void onPostExecute(T result) {
        if (mCallback == null) {
            return;
        }

        if (result != null) {
            mCallback.onSuccess(result);
        } else {
            mCallback.onFailure(mError);
        }
    }

    public interface Callback<T> {
        void onSuccess(T result);

        void onFailure(ApiError e);
    }
}

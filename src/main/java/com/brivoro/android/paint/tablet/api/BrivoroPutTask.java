/*
 * Sends a PUT request with a JSON body on an AsyncTask worker thread and maps the reply onto the
 * class given to the constructor. Execution takes a Context, a path or absolute URL, and a JSON
 * string that is passed unchanged to ApiUtils.createPutRequest. Every received response also goes
 * to ApiUtils.setVguid. doInBackground returns the parsed object or null with a reason in
 * mMessage, and onPostExecute turns that into onSuccess or onFailure on the main thread unless
 * cancellation cleared the callback.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.CustomObjectMapper;
import com.brivoro.drive.api.interfaces.Responsible;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 非同期の PUT リクエストクラス
 *
 * @param <T> コールバックの引数の型
 */
public class BrivoroPutTask<T> extends AsyncTask<Object, Void, T> {
    private static final String TAG = BrivoroPutTask.class.getSimpleName();
    private Class<T> mClass;
    private Callback mCallback;
    private String mMessage;

    /**
     * PUT リクエスト実行クラス生成
     *
     * @param klass JSONを格納するクラス
     * @param callback コールバック
     */
    public BrivoroPutTask(Class<T> klass, Callback callback) {
        mClass = klass;
        mCallback = callback;
    }

    @Override
    public T doInBackground(Object... params) {
        Context context = (Context) params[0];
        // Values starting with "http" are used as they are; other values are treated as paths
        // under ApiUtils.getBaseUrl(context).
        String url = ((String) params[1]).startsWith("http") ?
                (String) params[1] : ApiUtils.getBaseUrl(context) + params[1];
        // Passed to createPutRequest whether or not it is null; this task has no overload without
        // a body.
        String jsonStr = (String) params[2];

        OkHttpClient client = new OkHttpClient();
        Request request;
        Response response;

        try {
            request = ApiUtils.createPutRequest(context, url, jsonStr);

            response = client.newCall(request).execute();

            ApiUtils.setVguid(context, response);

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
            String results = response.body().string();

            CustomObjectMapper mapper = new CustomObjectMapper();
            Responsible json = (Responsible) mapper.readValue(results, mClass);
            // A code starting with S is success; any other code becomes "message(code)", e.g.
            // "denied(E12)".
            if (json.getCode().startsWith("S")) {
                return (T) json;
            } else {
                mMessage = json.getMessage() + "(" + json.getCode() + ")";
                return null;
            }
        } catch (JsonParseException | JsonMappingException e) {
            // Parse and read failures share the generic network error text, so onFailure cannot
            // tell them apart.
            mMessage = context.getString(R.string.message_network_error);
        } catch (IOException e) {
            mMessage = context.getString(R.string.message_network_error);
        }

        return null;

    }

    @Override
    public void onCancelled() {
        // Cleared so that no result is delivered after cancellation.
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
            mCallback.onFailure(mMessage);
        }
    }

    public interface Callback<T> {
        void onSuccess(T result);

        void onFailure(String errorMessage);
    }
}

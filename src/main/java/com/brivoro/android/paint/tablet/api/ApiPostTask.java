/*
 * Runs one JSON request off the main thread and tells a ResultCallback only whether it succeeded.
 * doInBackground takes a Context, a path and a JSON string, in that order. It sends the body
 * through ApiRequestFactory.buildPutRequest, records any visitor key from the response, and parses
 * the body into responseType, which must implement Responsible. Every failure sets errorMessage
 * and returns null. onPostExecute then calls onSuccess or onError depending on whether the result
 * is null, so the parsed object itself never reaches the callback.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.BrivoroObjectMapper;
import com.brivoro.drive.api.interfaces.Responsible;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * レスポンスの扱いが不要の場合のタイプドアプリコールタスク
  */
public class ApiPostTask<T> extends AsyncTask<Object, Void, T> {

    private static final String TAG = "ae";

    private String errorMessage;

    @SuppressWarnings("rawtypes")
    public interface ResultCallback<T> {
        void onSuccess();
        void onError(String errorMessage);
    }

    private Class<T> responseType;

    private ResultCallback callback;

    /**
     * responseType is the Jackson target for the response body and must implement Responsible,
     * because the result is cast to it to read its code; a null callback makes the task drop its
     * outcome.
     */
    public ApiPostTask(Class<T> responseType, ResultCallback callback) {
        super();

        this.responseType = responseType;
        this.callback = callback;
    }

    @Override
    protected T doInBackground(Object... params) {
        Context context = (Context) params[0];
        String path = (String) params[1];
        // A path that starts with "http" is used unchanged; any other path, such as "/x/", gets
        // the configured API base URL put in front of it.
        if (!path.startsWith("http")) {
            path = ApiRequestFactory.getApiUrl(context) + path;
        }
        String json = (String) params[2];

        OkHttpClient client = new OkHttpClient();
        Response response;

        try {
            Request request = ApiRequestFactory.buildPutRequest(context, path, json);
            response = client.newCall(request).execute();

            String.valueOf(response.code());

            // The visitor key is read before the status check, so it is taken from error responses
            // as well.
            ApiRequestFactory.extractVisitorKey(context, response);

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

        String stringValue = null;
        T object = null;

        try {
            stringValue = response.body().string();

            // レスポンスをパースする
            BrivoroObjectMapper mapper = new BrivoroObjectMapper();
            object = mapper.readValue(stringValue, responseType);

            // A code beginning with "S" means success; any other code becomes "message(code)", so
            // message "Bad" with code "E1" gives errorMessage "Bad(E1)".
            if (((Responsible) object).getCode().startsWith("S")) {
                // 成功
                return object;
            }

            Responsible r = (Responsible) object;
            errorMessage = r.getMessage()
                    + "(" + r.getCode() + ")";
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
    protected void onPostExecute(T object) {

        if (callback == null) {
            return;
        }

        if (object != null) {
            callback.onSuccess();
        } else {
            callback.onError(errorMessage);
        }
    }

    @Override
    protected void onCancelled() {

        // Releases the callback so a cancelled task reports nothing and keeps no reference to the
        // caller.
        callback = null;
        super.onCancelled();
    }
}

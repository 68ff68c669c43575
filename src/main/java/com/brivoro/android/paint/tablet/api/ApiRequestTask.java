/*
 * Runs one API call off the main thread and hands the parsed, successful response to a
 * TypedResultCallback. The two-argument constructor uses the request code in this class. The
 * three-argument constructor builds an ApiRequestTask2 and forwards doInBackground, onPostExecute
 * and cancellation to it. In the first mode the params are a Context, a path, and a JSON string or
 * null. The body is parsed into responseType, which must implement Responsible. A failure sets
 * errorMessage and returns null, which onPostExecute turns into onError.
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
 * アプリコールタスク
  */
public class ApiRequestTask<T> extends AsyncTask<Object, Void, T> {

    private static final String TAG = "af";

    private String errorMessage;

    @SuppressWarnings("rawtypes")
    public interface TypedResultCallback<T> {
        void onSuccess(T result);
        void onError(String errorMessage);
    }

    private Class<T> responseType;

    private TypedResultCallback callback;

    /** Set by the (responseType, type, listener) form, which runs as an ApiRequestTask2 of that type. */
    private ApiRequestTask2 typedTask;

    /**
     * A null callback is allowed; the task then finishes without reporting anything.
     */
    public ApiRequestTask(Class<T> responseType, TypedResultCallback callback) {
        super();

        this.responseType = responseType;
        this.callback = callback;
    }

    /**
     * type and listener as in ApiRequestTask2: 1 is a GET answered through a ResultCallback, 3 a
     * POST answered through a ResponseListener, and so on.
     */
    public ApiRequestTask(Class<T> responseType, int type, Object listener) {
        super();

        this.responseType = responseType;
        this.typedTask = new ApiRequestTask2(responseType, type, listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T doInBackground(Object... params) {
        // When the delegate exists, it alone handles the params, and the request code below is
        // skipped.
        if (typedTask != null) {
            return (T) typedTask.doInBackground(params);
        }
        Context context = (Context) params[0];
        String path;
        // A path starting with "http" is used unchanged; anything else is appended to the API base
        // URL from ApiRequestFactory.
        if (((String) params[1]).startsWith("http")) {
            path = (String) params[1];
        } else {
            path = ApiRequestFactory.getApiUrl(context) + params[1];
        }
        String json = (String) params[2];

        OkHttpClient client = new OkHttpClient();
        Response response;

        try {
            Request request;
            // The nullness of the third param is the only switch between a bare GET and a POST, so
            // a caller that wants an empty POST must still pass a non-null body.
            if (json == null) {
                request = ApiRequestFactory.buildBareGetRequest(context, path);
            } else {
                request = ApiRequestFactory.buildPostRequest(context, path, json);
            }

            response = client.newCall(request).execute();

            // The visitor key is read before the success check, so error responses can update it
            // too.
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

            // Success is decided by the response's code starting with "S"; otherwise message "Bad"
            // with code "E1" yields errorMessage "Bad(E1)" and a null result.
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

        // In delegate mode the delegate also delivers the result, so callback is never consulted.
        if (typedTask != null) {
            typedTask.onPostExecute(object);
            return;
        }

        if (callback == null) {
            return;
        }

        if (object != null) {
            callback.onSuccess(object);
        } else {
            callback.onError(errorMessage);
        }
    }

    @Override
    protected void onCancelled() {

        // Both the callback and the delegate's listener are cleared, so a cancelled task keeps
        // neither reference.
        callback = null;
        if (typedTask != null) {
            typedTask.listener = null;
        }
        super.onCancelled();
    }
}

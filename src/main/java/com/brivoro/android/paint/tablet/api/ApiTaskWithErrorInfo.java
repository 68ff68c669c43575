/*
 * Runs a generic API request in the background, parses the JSON body into the caller-supplied
 * response class and hands either the parsed object or an ErrorInfo to a listener on the UI
 * thread. doInBackground takes a Context, a URL or path, and an optional request body, builds the
 * request through ApiRequestFactory and records a visitor key from the response when none is
 * stored yet. Each failure stage assigns errorInfo and returns null, and onPostExecute uses the
 * null result to choose onError. Cancelling clears the listener so no callback runs.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.BrivoroObjectMapper;
import com.brivoro.android.paint.tablet.util.PreferenceUtils;
import com.brivoro.drive.api.interfaces.Responsible;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;

/**
 * Task class for various service APIs. Execution result (successful or failed) is returned in listener.
 */
public class ApiTaskWithErrorInfo<T> extends AsyncTask<Object, Void, T> {

    private static final String logTag = "ad";

    private ApiTaskWithErrorInfoListener<T> listener;
    private ErrorInfo errorInfo;
    /**
     * Target type for JSON parsing; it must implement Responsible, because the parsed object is
     * cast to Responsible to read its result code.
     */
    private Class<T> responseClass;

    public ApiTaskWithErrorInfo(Class<T> responseClass, ApiTaskWithErrorInfoListener listener) {
        this.responseClass = responseClass;
        this.listener = listener;
    }

    @Override
    protected T doInBackground(Object... params) {
        Context context = (Context) params[0];
        String apiUrl;
        // A second argument starting with "http" is used as a full URL; anything else is appended
        // to the configured API base URL.
        if (((String) params[1]).startsWith("http")) {
            apiUrl = (String) params[1];
        } else {
            apiUrl = ApiRequestFactory.getApiUrl(context) + params[1];
        }
        String requestBody = (String) params[2];

        OkHttpClient client = new OkHttpClient();
        Response httpResponse;

        try {
            // A null third argument selects the overload that takes no body.
            httpResponse = client.newCall(null == requestBody
                    ? ApiRequestFactory.buildGetRequest(context, apiUrl)
                    : ApiRequestFactory.buildGetRequest(context, apiUrl, requestBody)).execute();
            String responseCode = String.valueOf(httpResponse.code());

            // This check runs before the status check, so a visitor key can be captured even from
            // an error response.
            if (StringUtils.isEmpty(PreferenceUtils.getString(context, "X_Brivoro_Visitor_Key", StringUtils.EMPTY))) {
                ApiRequestFactory.extractVisitorKey(context, httpResponse);
            }

            // The error kind depends on the stage. Transport failures give InfoNotice. When
            // httpResponse.isSuccessful() is false, parseErrorResult builds the error. A code not starting
            // with "S" gives CodedNotice, and unparsable JSON gives ErrorNotice.
            if (!httpResponse.isSuccessful()) {
                errorInfo = ApiRequestFactory.parseErrorResult(context, httpResponse);
                return null;
            }
        } catch (NullPointerException e) {
            errorInfo = new InfoNotice(context.getString(R.string.message_network_error));
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            errorInfo = new InfoNotice(context.getString(R.string.message_network_error));
            e.printStackTrace();
            return null;
        }

        try {
            String json = httpResponse.body().string();
            T response = new BrivoroObjectMapper().readValue(json, responseClass);

            if (((Responsible) response).getCode().startsWith("S")) {
                return response;
            } else {
                errorInfo = new CodedNotice(((Responsible) response).getCode(), ((Responsible) response).getMessage());
                return null;
            }
        } catch (JsonParseException | JsonMappingException e) {
            errorInfo = new ErrorNotice(context.getString(R.string.message_network_error));
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            errorInfo = new InfoNotice(context.getString(R.string.message_network_error));
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(T response) {
        // A cleared or absent listener means the result is dropped without any callback.
        if (listener == null) {
            return;
        }
        if (response != null) {
            listener.onSuccess(response);
        } else {
            listener.onError(errorInfo);
        }
    }

    /**
     * Task is cancelled
     */
    @Override
    protected void onCancelled() {
        // Dropping the listener releases the callback target, and the null check in onPostExecute
        // then skips delivery.
        listener = null;
        super.onCancelled();
    }

    public interface ApiTaskWithErrorInfoListener<T> {
        void onSuccess(T response);

        void onError(ErrorInfo errorInfo);
    }
}

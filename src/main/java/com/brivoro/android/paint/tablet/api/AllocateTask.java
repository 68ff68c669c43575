/*
 * Sends a POST carrying an empty profile request body to the allocate endpoint off the UI thread
 * and reports the outcome to an AllocateListener on the UI thread. fetchAllocation does the
 * network work and returns the parsed AllocateResponse only when its code starts with "S", storing
 * the returned visitor id first; every other outcome returns null. onPostExecute then picks the
 * callback: a non-null result means success, while a null result is split on whether errorMessage
 * was set during the background work. Cancelling clears the listener so no callback fires.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.BrivoroObjectMapper;
import com.brivoro.auth.api.json.allcate.response.AllocateResponse;
import com.brivoro.auth.api.json.profile.request.ProfileRequest;
import com.brivoro.auth.api.json.profile.request.ProfileRequestBody;
import com.brivoro.drive.api.interfaces.Responsible;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;

/**
 * Task class that requests a visitor allocation
 */
public class AllocateTask extends AsyncTask<Object, Void, Responsible> {

    private static final String logTag = "a";

    private AllocateListener listener;
    /**
     * Set only on the background thread just before a null return; a non-empty value routes the
     * failure to onApiError, an empty one to onNetworkError.
     */
    private String errorMessage;

    @Override
    protected Responsible doInBackground(Object... params) {
        return fetchAllocation(params);
    }

    @Override
    protected void onPostExecute(Responsible responsible) {
        if (listener != null) {
            if (responsible != null) {
                listener.onSuccess();
            } else {
                // Transport failures and non-2xx HTTP responses leave errorMessage empty, while a
                // code not starting with "S" or an unreadable response body sets it.
                if (StringUtils.isEmpty(errorMessage)) {
                    listener.onNetworkError();
                } else {
                    listener.onApiError();
                }
            }
        }
    }

    public AllocateTask(AllocateListener listener) {
        this.listener = listener;
    }

    /**
     * Execute allocation request API call
     */
    private Responsible fetchAllocation(Object... params) {
        // Callers must pass a Context as the first execute argument, or this cast fails.
        Context context = (Context) params[0];

        String endpointUrl = ApiRequestFactory.getApiUrl(context) + "/auth-api/v1/allocate/";

        OkHttpClient client = new OkHttpClient();
        Response httpResponse;

        try {
            ProfileRequest request = new ProfileRequest();
            request.setBody(new ProfileRequestBody());

            ObjectMapper mapper = new ObjectMapper();
            String jsonStr = mapper.writeValueAsString(request);

            httpResponse = client.newCall(ApiRequestFactory.buildPostRequest(context, endpointUrl, jsonStr)).execute();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        if (httpResponse.isSuccessful()) {
            try {
                String json = httpResponse.body().string();
                AllocateResponse response =
                        new BrivoroObjectMapper().readValue(json, AllocateResponse.class);
                // For example a code of "S000" counts as success, while a code with any other
                // first letter is an API error whose message and code are combined into
                // errorMessage.
                if (response.getCode().startsWith("S")) {
                    /*
                     * If the API is successful, save the visitorId and
                     * continue processing in the main thread
                     */
                    ApiRequestFactory.saveVisitorKey(context, response.getBody().getVisitorId());
                    return response;
                } else {
                    /*
                     * ERROR: break the execution indicating an error situation
                     */
                    errorMessage = response.getMessage() + "(" + response.getCode() + ")";
                    return null;
                }
            } catch (JsonParseException | JsonMappingException e) {
                // Parse failures also set errorMessage, so they reach onApiError even though the
                // text is the network error string.
                errorMessage = context.getString(R.string.message_network_error);
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                errorMessage = context.getString(R.string.message_network_error);
                e.printStackTrace();
                return null;
            }
        } else {
            try {
                // The unread body is closed to release the connection; errorMessage stays empty,
                // so an HTTP error status is reported as onNetworkError.
                httpResponse.body().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Task is cancelled
     */
    @Override
    protected void onCancelled() {
        listener = null;
        super.onCancelled();
    }

    public interface AllocateListener {
        void onSuccess();

        void onNetworkError();

        void onApiError();
    }
}

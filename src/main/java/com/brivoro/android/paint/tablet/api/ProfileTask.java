/*
 * Posts a profile request on a background thread and hands the parsed ProfileResponse to a
 * listener on the main thread. The only param read is a Context, used to build the API URL, the
 * POST request and error strings through ApiRequestFactory. The request body is serialized with a
 * plain ObjectMapper and the reply is read with BrivoroObjectMapper. Transport failures and
 * non-2xx replies return null without a message, while parse errors and non-success codes set
 * errorMessage; onPostExecute uses this to choose between onFailure and onError.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.BrivoroObjectMapper;
import com.brivoro.auth.api.json.profile.request.ProfileRequest;
import com.brivoro.auth.api.json.profile.request.ProfileRequestBody;
import com.brivoro.auth.api.json.profile.response.ProfileResponse;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;

/**
 * プロフィールを取得するタスク
 */
public class ProfileTask extends AsyncTask {
    private static final String TAG = "ar";
    private ProfileListener listener;
    private String errorMessage;

    public interface ProfileListener {
        void onSuccess(ProfileResponse response);
        void onError(String message);
        void onFailure();
    }

    public ProfileTask(ProfileListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCancelled() {
        listener = null;
        super.onCancelled();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchProfile(params);
    }

    private ProfileResponse fetchProfile(Object... params) {

        final Context context = (Context) params[0];
        final String apiPath = "/auth-api/v1/profile/";
        final String apiUrl = ApiRequestFactory.getApiUrl(context) + apiPath;
        com.squareup.okhttp.OkHttpClient client = new com.squareup.okhttp.OkHttpClient();

        com.squareup.okhttp.Response response;

        try {
            ProfileRequest profileRequest = new ProfileRequest();
            ProfileRequestBody requestBody = new ProfileRequestBody();
            profileRequest.setBody(requestBody);
            ObjectMapper mapper = new ObjectMapper();
            String json = mapper.writeValueAsString(profileRequest);
            response = client.newCall(ApiRequestFactory.buildPostRequest(context, apiUrl, json)).execute();
            // The visitor key is extracted before the status check, so it is taken from failed
            // replies as well.
            ApiRequestFactory.extractVisitorKey(context, response);
            if (!response.isSuccessful()) {
                // The unread body is closed before giving up; errorMessage stays null, so the
                // listener gets onFailure.
                response.body().close();
                return null;
            }
        } catch (NullPointerException e) {
            // As with the IOException below, a NullPointerException here leaves errorMessage unset
            // and ends in onFailure.
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        try {
            String data = response.body().string();
            BrivoroObjectMapper mapper = new BrivoroObjectMapper();
            ProfileResponse obj = mapper.readValue(data, ProfileResponse.class);
            // Only codes starting with "S" count as success; a reply with code "E100" and message
            // "Invalid" becomes "Invalid(E100)".
            if (!obj.getCode().startsWith("S")) {
                errorMessage = obj.getMessage() + "(" + obj.getCode() + ")";
                return null;
            }

            return obj;
        } catch (JsonParseException | JsonMappingException e) {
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
    protected void onPostExecute(Object o) {
        ProfileResponse response = (ProfileResponse) o;
        if (listener != null) {
            if (response != null) {
                listener.onSuccess(response);
            } else {
                // A null or empty message marks a failure from the request phase, which reports
                // onFailure rather than onError.
                if (StringUtils.isEmpty(errorMessage)) {
                    listener.onFailure();
                } else {
                    listener.onError(errorMessage);
                }
            }
        }
    }

}

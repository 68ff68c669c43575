/*
 * Posts an empty profile request to the auth API on a background thread with OkHttp and parses the
 * JSON reply. A reply code that does not start with "S" is treated as failure. There are two
 * failure kinds. A non-2xx status, I/O or null-pointer error during the call leaves mMessage
 * unset, and onPostExecute reports this as onFailureNetworkError. A bad reply code or a parse
 * error sets mMessage and goes to onFailure. Cancelling drops the callback.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.CustomObjectMapper;
import com.brivoro.auth.api.json.profile.request.ProfileRequest;
import com.brivoro.auth.api.json.profile.request.ProfileRequestBody;
import com.brivoro.auth.api.json.profile.response.ProfileResponse;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;

/**
 * Loads the logged-in user's profile and stores its id, primary team and paint options in
 * BrivoroPaintApp.
 */
public class UserProfileTask extends AsyncTask<Object, Void, ProfileResponse> {

	@SuppressWarnings("unused")
	private static final String TAG = "UserProfileTask";

	private Callback mCallback;
	private String mMessage;

	public UserProfileTask(Callback callback) {
		mCallback = callback;
	}

	/**
	 * The request is serialized with a plain ObjectMapper, while the reply is read with
	 * CustomObjectMapper.
	 */
	private static String createBody() throws IOException {
        ProfileRequest request = new ProfileRequest();
        request.setBody(new ProfileRequestBody());

		ObjectMapper objectMapper = new ObjectMapper();
		return objectMapper.writeValueAsString(request);
	}

	@Override
	public void onCancelled() {
		mCallback = null;
		super.onCancelled();
	}

	@Override
    public ProfileResponse doInBackground(Object... params) {
		Context context = (Context) params[0];
        String endPoint = "/auth-api/v1/profile/";
        // The URL is the base API URL from ApiRequestFactory followed by "/auth-api/v1/profile/".
        String url = new StringBuilder().append(ApiRequestFactory.getApiUrl(context)).append(endPoint).toString();
        OkHttpClient client = new OkHttpClient();
        ProfileResponse profileResponse = null;

		// APIコール
        Response response;
        try {
            Request request = ApiUtils.createRequest(context, url, createBody());
            request.headers().toString();
            response = client.newCall(request).execute();
            // setVguid runs before the status check, so it also sees error responses.
            ApiUtils.setVguid(context, response);
            if (!response.isSuccessful()) {
                // The body is closed on a non-2xx status, and the task returns null with no
                // message.
                response.body().close();
                return null;
            }
		} catch (NullPointerException | IOException e) {
            // With mMessage still null, onPostExecute reports a network error rather than a
            // reason.
            return null;
		}

		// レスポンスをオブジェクトに変換する
        try {
            // string() reads the whole body; an IOException here is reported with the
            // network-error text.
            String tmpBody = response.body().string();

            //ProfileResponseに格納
            profileResponse = new CustomObjectMapper().readValue(tmpBody, ProfileResponse.class);

            // エラーコードが成功を示すSから始まっていなければエラー
            if (!profileResponse.getCode().startsWith("S")) {
                // For message "X" and code "E1" the reason becomes "X(E1)".
                mMessage = profileResponse.getMessage() + "(" + profileResponse.getCode() + ")";
                return null;
            }

			// ログインユーザの設定をしておく
			BrivoroPaintApp.setUserId(profileResponse.getBody().getId());
			BrivoroPaintApp.setPrimaryTeamId(profileResponse.getBody().getPrimaryTeamId());
			// Paint options are applied only when present; otherwise the values already in
			// BrivoroPaintApp stay as they are.
			if(profileResponse.getBody().getPaintAppOption() != null) {
				BrivoroPaintApp.setPaintFeatureUnlocked(profileResponse.getBody().getPaintAppOption().getIsPaintFeatureUnlocked());
				BrivoroPaintApp.setAdFree(profileResponse.getBody().getPaintAppOption().getAdFree());
			}

        } catch (JsonParseException | JsonMappingException e) {
            // Both Jackson exceptions extend IOException, so they must be caught before it; both
            // branches build the same message from the localized text and the exception message.
            mMessage = context.getString(R.string.message_network_error) + " " + e.getMessage();
            return null;
        } catch (IOException e) {
            mMessage = context.getString(R.string.message_network_error) + " " + e.getMessage();
            return null;
        }

        return profileResponse;
	}

	@Override
	public void onPostExecute(ProfileResponse result) {
        if (mCallback == null) {
            return;
        }

        if (result != null) {
            mCallback.onSuccess(result);
            return;
        }

        // StringUtils.isEmpty treats null and "" alike, so either leads to the network-error
        // callback.
        if(StringUtils.isEmpty(mMessage)) {
            mCallback.onFailureNetworkError();
        } else {
            mCallback.onFailure(mMessage);
        }
	}

	public interface Callback {
		/**
		 * Called when success.
		 */
		void onSuccess(ProfileResponse profileResponse);

		/**
		 * Called when any error occurs
		 *
		 * @param reason failure reason
		 */
		void onFailure(String reason);

        /**
         * Called when any network error occurs
         */
        void onFailureNetworkError();
	}
}

/*
 * Fetches a font API token through a single shared instance whose private constructor blocks other
 * instances. The result goes to the listener given to each load call, through a FontTokenCallback
 * that is also given this instance.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.api.BrivoroTask;

import java.util.Date;

/**
 * フォントAPIを利用するために必要なトークンを取得するシングルトン
 */
public class FontToken {

    private BrivoroTask mTask;
    private static FontToken instance = new FontToken();
    /**
     * Package-visible and not assigned in this class.
     */
    String mToken;
    Date mExpiredAt;

    public interface FontTokenListener {
        void onSuccess(String token, Date expiredAt);

        void onFailure();
    }

    private FontToken() {
    }

    public static FontToken getInstance() {
        return instance;
    }

    public void load(Context context, FontTokenListener listener) {

        // 制限ありモードではトークンを取得しない
        if (BrivoroPaintApp.isRestrictedAccessToBrivoro()) {
            // Returning here skips the listener entirely, so neither onSuccess nor onFailure is
            // called in restricted mode.
            return;
        }

        mTask = new BrivoroTask<>(FontTokenResponse.class, new FontTokenCallback(this, listener));
        mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                context,
                ApiUtils.getBaseUrl(context) + "/text-api/v1/token/",
                null);
    }
}

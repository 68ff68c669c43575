package com.brivoro.android.paint.tablet.api;

import android.content.Context;

/**
 * Base url reader of the annotation requests; the api_url preference, see ApiUtils.getBaseUrl.
 */
public class ApiClient {

    private ApiClient() {
    }

    public static String getBaseUrl(Context context) {
        return ApiUtils.getBaseUrl(context);
    }
}

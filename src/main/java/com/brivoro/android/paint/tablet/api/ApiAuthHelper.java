/*
 * Static pass-throughs to ApiUtils for the login check, base url, user agent, token and request
 * bodies, with no state of their own. Several methods share one target: the three url getters all
 * return ApiUtils.getBaseUrl, and both illustration body builders call createAddIllustrationBody,
 * so they give equal results for equal input.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;

/**
 * Login state and request helpers of the web and drive screens, over ApiUtils.
 */
public class ApiAuthHelper {

    /**
     * Private, so the class is used only through its static methods.
     */
    private ApiAuthHelper() {
    }

    public static boolean isLoggedIn(Context context) {
        return ApiUtils.isLogined(context);
    }

    public static String getBaseUrl(Context context) {
        return ApiUtils.getBaseUrl(context);
    }

    public static String getApiBaseUrl(Context context) {
        return ApiUtils.getBaseUrl(context);
    }

    public static String getApiUrl(Context context) {
        return ApiUtils.getBaseUrl(context);
    }

    public static String getUserAgent() {
        return ApiUtils.getUserAgent();
    }

    /** The login token sent as X-Brivoro-Api-Key. */
    public static String getApiKey(Context context) {
        return ApiUtils.getToken(context);
    }

    public static String createIllustrationRequest(Object name, Object teamId) {
        return ApiUtils.createAddIllustrationBody(name, teamId);
    }

    public static String createIllustrationBody(Object name, Object teamId) {
        return ApiUtils.createAddIllustrationBody(name, teamId);
    }

    public static String buildOwnerRequest(Object ownerId) {
        return ApiUtils.createAddComicItemBody(ownerId);
    }
}

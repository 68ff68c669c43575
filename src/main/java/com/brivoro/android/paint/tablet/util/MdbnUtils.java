package com.brivoro.android.paint.tablet.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.Locale;

/**
 * Helpers for the app's own web service: connectivity, which urls belong to it (and get the login
 * headers), the timelapse count used by the rating prompt, and the review flow.
 */
public class MdbnUtils {

    private MdbnUtils() {
    }

    public static boolean isConnected(Context context) {
        return AppUtils.isNetworkAvailable(context);
    }

    /**
     * True when the url is on the service's domain: the host of the api_url base or a host sharing
     * its last two labels (api.paint.example and www.paint.example, for example).
     */
    public static boolean isMdbnHost(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(ApiUtils.getBaseUrl(null)).getHost();
        if (host == null || baseHost == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        baseHost = baseHost.toLowerCase(Locale.US);
        if (host.equals(baseHost)) {
            return true;
        }
        String domain = baseHost;
        String[] labels = baseHost.split("\\.");
        if (labels.length > 2) {
            domain = labels[labels.length - 2] + "." + labels[labels.length - 1];
        }
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /** Adds the login token, app key and visitor key the service expects. */
    public static void addMdbnHeader(Context context, Request.Builder builder) {
        builder.header("X-Brivoro-Api-Key", ApiUtils.getToken(context));
        builder.header("X-Brivoro-App-Key", ApiUtils.APP_KEY);
        builder.header("X-Brivoro-Visitor-Key", PrefUtils.getVisitorKey());
    }

    /** Number of recorded timelapses (one folder each under files/timelapse). */
    public static int getTimelapseDataCount(Context context) {
        File[] dirs = new File(context.getFilesDir(), "timelapse").listFiles();
        int count = 0;
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir.isDirectory()) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Starts the in-app review flow of the store. */
    public static void startReviewFlow(Activity activity) {
        AppUtils.requestReview(activity, null);
    }
}

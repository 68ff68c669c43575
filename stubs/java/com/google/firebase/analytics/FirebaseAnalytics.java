// Stand-in for Firebase Analytics (firebase-analytics, not served): FirebaseAnalytics.
// Accepts events, user id and default parameters and drops them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static final class Event {
        public static final String LOGIN = "login";
        public static final String SELECT_CONTENT = "select_content";
        public static final String VIEW_ITEM = "view_item";
    }

    public static final class Param {
        public static final String CONTENT = "content";
        public static final String ITEM_CATEGORY = "item_category";
        public static final String ITEM_NAME = "item_name";
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Empty body, like setUserId and setDefaultEventParameters below: nothing is recorded, whereas
     * Firebase Analytics queues events for upload.
     */
    public void logEvent(String name, Bundle params) {
    }

    public void setUserId(String id) {
    }

    public void setDefaultEventParameters(Bundle parameters) {
    }
}

// Stand-in for Google Analytics v4 (play-services-analytics, not served): Tracker.
// Accepts hits and drops them.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    public void send(Map<String, String> params) {
    }

    public void enableExceptionReporting(boolean enabled) {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }
}

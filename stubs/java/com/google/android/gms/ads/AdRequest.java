// Stand-in for Google Mobile Ads (play-services-ads, not served): AdRequest.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    /** Every ad load made, as "<format> <ad unit id>"; a record for tests, the app never reads it. */
    public static final List<String> loads = new ArrayList<>();

    /** The no-fill error code the SDK reports when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

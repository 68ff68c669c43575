// Stand-in for Google Mobile Ads (play-services-ads, not served): AdLoader (native ad loader; only held as a field here).
package com.google.android.gms.ads;

public class AdLoader {
    AdLoader() {
    }

    public boolean isLoading() {
        return false;
    }
}

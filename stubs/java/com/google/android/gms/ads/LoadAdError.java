// Stand-in for Google Mobile Ads (play-services-ads, not served): LoadAdError.
// The only load result here: no fill (code 3), with no response info.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", AdRequest.ERROR_DOMAIN);
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }
}

// Stand-in for Google Mobile Ads (play-services-ads, not served): ResponseInfo.
package com.google.android.gms.ads;

public class ResponseInfo {
    ResponseInfo() {
    }
}

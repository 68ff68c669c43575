// Stand-in for Google Mobile Ads (play-services-ads, not served): nativead.NativeAd (only held as a field here; never loaded).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();
}

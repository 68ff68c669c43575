// Stand-in for ironSource / LevelPlay (com.unity3d.ads-mediation:mediation-sdk, not served): ads.nativead.LevelPlayNativeAd (native ad; never loaded here, only held as a field).
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayNativeAd {
    LevelPlayNativeAd() {
    }

    public void destroyAd() {
    }
}

// Stand-in for ironSource / LevelPlay (com.unity3d.ads-mediation:mediation-sdk, not served): adunit.adapter.utility.AdInfo (ad details; none are handed out here).
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
    public AdInfo() {
    }
}

// Stand-in for ironSource / LevelPlay (com.unity3d.ads-mediation:mediation-sdk, not served): sdk.InitializationListener.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}

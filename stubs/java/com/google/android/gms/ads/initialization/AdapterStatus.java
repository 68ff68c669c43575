// Stand-in for Google Mobile Ads (play-services-ads, not served): initialization.AdapterStatus.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    enum State {
        NOT_READY, READY
    }

    State getInitializationState();

    int getLatency();

    String getDescription();
}

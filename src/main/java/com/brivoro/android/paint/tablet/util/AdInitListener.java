/*
 * Called by the Mobile Ads SDK once initialization finishes. It walks the status reported for each
 * adapter and reads its latency and initialization state.
 */
package com.brivoro.android.paint.tablet.util;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;
import java.util.Objects;

public final class AdInitListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus status) {

        Map<String, AdapterStatus> statusMap = status.getAdapterStatusMap();
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus adapterStatus = statusMap.get(adapterClass);
            // A key can map to a null status; such entries are skipped before any getter is
            // called.
            if (adapterStatus == null) {
                continue;
            }
            adapterStatus.getLatency();
            Objects.toString(adapterStatus.getInitializationState());
        }
    }
}

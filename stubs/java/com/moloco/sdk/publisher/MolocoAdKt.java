// Stand-in for the Moloco SDK (com.moloco.sdk:moloco-sdk, not served): publisher.MolocoAdKt.
package com.moloco.sdk.publisher;

public final class MolocoAdKt {
    private MolocoAdKt() {
    }

    public static MolocoAd createAdInfo(String adUnitId, Float revenue) {
        return new MolocoAd("Moloco", adUnitId, revenue);
    }
}

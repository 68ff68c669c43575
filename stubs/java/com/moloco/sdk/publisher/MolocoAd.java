// Stand-in for the Moloco SDK (com.moloco.sdk:moloco-sdk, not served): publisher.MolocoAd.
// The ad info handed to listeners: network name, ad unit id and optional revenue.
package com.moloco.sdk.publisher;

public final class MolocoAd {
    private final String networkName;
    private final String adUnitId;
    private final Float revenue;

    public MolocoAd(String networkName, String adUnitId, Float revenue) {
        this.networkName = networkName;
        this.adUnitId = adUnitId;
        this.revenue = revenue;
    }

    public MolocoAd(String networkName, String adUnitId) {
        this(networkName, adUnitId, null);
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public Float getRevenue() {
        return revenue;
    }

    @Override
    public String toString() {
        return "MolocoAd(networkName=" + networkName + ", adUnitId=" + adUnitId + ", revenue=" + revenue + ")";
    }
}

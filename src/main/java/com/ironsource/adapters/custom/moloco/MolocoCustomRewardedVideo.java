/*
 * Connects ironSource rewarded-video calls to Moloco. Availability, load, show and release
 * requests go to one IronsourceFullscreenAdapter built for the rewarded format. The code mirrors
 * the interstitial adapter and differs only in the format type and listener type, so changes to
 * one usually belong in both.
 */
package com.ironsource.adapters.custom.moloco;

import android.app.Activity;

import com.ironsource.mediationsdk.adunit.adapter.BaseRewardedVideo;
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.moloco.sdk.adapter.ironsource.IronsourceFullscreenAdapter;
import com.moloco.sdk.publisher.AdFormatType;

import org.jetbrains.annotations.NotNull;

public final class MolocoCustomRewardedVideo extends BaseRewardedVideo<MolocoCustomAdapter> {

    @NotNull
    private final IronsourceFullscreenAdapter fullscreenAd;

    public MolocoCustomRewardedVideo(@NotNull NetworkSettings networkSettings) {
        super(networkSettings);

        // The REWARDED format type is what sets this delegate apart from the interstitial one. The
        // official-mode flag is taken once, at construction.
        this.fullscreenAd = new IronsourceFullscreenAdapter(IronsourceAdapterKt.logger, AdFormatType.REWARDED, MolocoCustomAdapter.Companion.getOfficialMode$ironsource_release());
    }

    @Override
    public boolean isAdAvailable(@NotNull AdData adData) {
        return fullscreenAd.isAdAvailable(adData);
    }

    @Override
    public void loadAd(@NotNull AdData adData,
                       @NotNull Activity activity,
                       @NotNull RewardedVideoAdListener listener) {
        fullscreenAd.loadAd(adData, activity, listener);
    }

    @Override
    public void showAd(@NotNull AdData adData,
                       @NotNull RewardedVideoAdListener listener) {
        // Show events go to the rewarded listener passed here, not to the one given at load.
        fullscreenAd.showAd(adData, listener);
    }

    @Override
    public void releaseMemory() {
        // Memory release is done by destroying the delegate, the only resource this class holds.
        fullscreenAd.destroy();
    }
}

/*
 * Lets ironSource load and destroy Moloco banners. Each call goes unchanged to the one
 * IronsourceBannerAdapter that each instance creates, so all banner state lives in that delegate.
 */
package com.ironsource.adapters.custom.moloco;

import android.app.Activity;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.adunit.adapter.BaseBanner;
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.moloco.sdk.adapter.ironsource.IronsourceBannerAdapter;
import com.moloco.sdk.publisher.AdFormatType;

import org.jetbrains.annotations.NotNull;

public final class MolocoCustomBanner extends BaseBanner<MolocoCustomAdapter> {

    @NotNull
    private final IronsourceBannerAdapter bannerAd;

    public MolocoCustomBanner(@NotNull NetworkSettings networkSettings) {
        super(networkSettings);

        // The delegate is built for the banner format and gets the official-mode flag read at
        // construction. A later change to the system property does not reach this instance.
        this.bannerAd = new IronsourceBannerAdapter(IronsourceAdapterKt.logger, AdFormatType.BANNER, MolocoCustomAdapter.Companion.getOfficialMode$ironsource_release());
    }

    @Override
    public void loadAd(@NotNull AdData adData,
                       @NotNull Activity activity,
                       @NotNull ISBannerSize bannerSize,
                       @NotNull BannerAdListener listener) {
        // The size and listener pass through as given. Because the method returns nothing, load
        // results reach ironSource only through that listener.
        bannerAd.loadAd(adData, activity, bannerSize, listener);
    }

    @Override
    public void destroyAd(@NotNull AdData adData) {
        bannerAd.destroyAd(adData);
    }
}

/*
 * Builds Moloco listener objects that translate Moloco load and show events into calls on
 * ironSource listeners. createLoadListener serves every format: for banners it hands the Banner
 * view and centered layout params to a BannerAdListener, and for other formats it reports success
 * with no view. createBannerShowListener and createFullscreenAdShowListener forward show, click
 * and close events. The fullscreen listener passes reward and playback events on only when the
 * ironSource listener is a RewardedVideoAdListener. The object keeps no state; each returned
 * listener only captures the arguments it was built with and logs each event with the format and
 * ad unit id.
 */
package com.moloco.sdk.adapter.ironsource

import android.view.Gravity
import android.widget.FrameLayout
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdInteractionListener
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.moloco.sdk.adapter.AdapterLogger
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener

internal object IronsourceCallbacks {

    /**
     * banner defaults to null, so callers loading non-banner formats can omit it; only the banner
     * branch reads it.
     */
    fun createLoadListener(
        logger: AdapterLogger,
        listener: AdapterAdListener,
        adFormatType: AdFormatType,
        banner: Banner? = null,
    ): AdLoad.Listener = object : AdLoad.Listener {
        override fun onAdLoadSuccess(molocoAd: MolocoAd) {
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ${molocoAd.adUnitId} ")

            // The format, not the listener type, decides the branch, so a BANNER load needs both a
            // banner and a BannerAdListener to succeed.
            if (adFormatType == AdFormatType.BANNER) {
                val bannerAd = banner
                // When this check passes, listener is smart-cast to BannerAdListener, which gives
                // access to the view-taking onAdLoadSuccess overload used below.
                if (bannerAd == null || listener !is BannerAdListener) {
                    val errorMsg = "Moloco banner ad object is null or listener is of wrong type"
                    MolocoLogger.error(logger.TAG, errorMsg, Throwable(), true)
                    // A missing banner or a wrong listener type is reported as a no-fill failure
                    // with code 1000 rather than thrown, and the success callback is skipped.
                    listener.onAdLoadFailed(
                        AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL,
                        1000,
                        " $errorMsg",
                    )
                    return
                }

                // The size comes from the fixed 320 by 50 values run through toPx, centered, and
                // does not depend on any size the caller requested.
                val placement = FrameLayout.LayoutParams(
                    320.toPx,
                    50.toPx,
                    Gravity.CENTER,
                )
                listener.onAdLoadSuccess(
                    bannerAd,
                    placement,
                )
            } else {
                // Non-banner formats report success without a view.
                listener.onAdLoadSuccess()
            }
        }

        // Each Moloco load failure becomes a no-fill with code 1000; only Moloco's description is
        // forwarded, not its error code.
        override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
            val ad = MolocoAd("Moloco", molocoAdError.adUnitId)
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ${ad.adUnitId} ")
            listener.onAdLoadFailed(
                AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL,
                1000,
                molocoAdError.description,
            )
        }
    }

    /**
     * Of the banner show events, only show success and click reach the ironSource listener.
     */
    fun createBannerShowListener(
        logger: AdapterLogger,
        ironsourceListener: AdapterAdListener,
        adFormatType: AdFormatType,
    ): BannerAdShowListener = object : BannerAdShowListener {
        override fun onAdShowSuccess(molocoAd: MolocoAd) {
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ${molocoAd.adUnitId} ")
            ironsourceListener.onAdOpened()
        }

        override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        }

        override fun onAdClicked(molocoAd: MolocoAd) {
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ${molocoAd.adUnitId} ")
            ironsourceListener.onAdClicked()
        }

        override fun onAdHidden(molocoAd: MolocoAd) {
        }
    }

    /**
     * Used for fullscreen formats; it takes an interaction listener, which may also be a
     * RewardedVideoAdListener.
     */
    fun createFullscreenAdShowListener(
        logger: AdapterLogger,
        ironsourceListener: AdapterAdInteractionListener,
        adFormatType: AdFormatType,
    ): RewardedInterstitialAdShowListener = object : RewardedInterstitialAdShowListener {
        override fun onAdShowSuccess(molocoAd: MolocoAd) {
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ${molocoAd.adUnitId} ")
            ironsourceListener.onAdOpened()
        }

        override fun onAdShowFailed(molocoAdError: MolocoAdError) {
            // toString keeps the logged id a String whatever adUnitId holds.
            val ad = MolocoAd("Moloco", molocoAdError.adUnitId.toString())
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ${ad.adUnitId} ")
            // Show failures are forwarded with the fixed code 1000 and Moloco's description.
            ironsourceListener.onAdShowFailed(
                1000,
                molocoAdError.description,
            )
        }

        override fun onAdClicked(molocoAd: MolocoAd) {
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ${molocoAd.adUnitId} ")
            ironsourceListener.onAdClicked()
        }

        override fun onRewardedVideoCompleted(molocoAd: MolocoAd) {
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ${molocoAd.adUnitId} ")
            // The type check and the safe casts below act the same way: interstitial listeners
            // skip these reward and playback events.
            if (ironsourceListener is RewardedVideoAdListener) {
                ironsourceListener.onAdEnded()
            }
        }

        override fun onUserRewarded(molocoAd: MolocoAd) {
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ${molocoAd.adUnitId} ")
            (ironsourceListener as? RewardedVideoAdListener)?.onAdRewarded()
        }

        override fun onRewardedVideoStarted(molocoAd: MolocoAd) {
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ${molocoAd.adUnitId} ")
            (ironsourceListener as? RewardedVideoAdListener)?.onAdStarted()
        }

        // Hiding a fullscreen ad is reported to ironSource as a close.
        override fun onAdHidden(molocoAd: MolocoAd) {
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ${molocoAd.adUnitId} ")
            ironsourceListener.onAdClosed()
        }
    }
}

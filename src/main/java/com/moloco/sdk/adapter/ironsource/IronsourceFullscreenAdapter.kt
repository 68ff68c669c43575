/*
 * Bridges LevelPlay custom-adapter calls to Moloco fullscreen ads for one format per instance.
 * loadAd creates an interstitial or rewarded-interstitial ad by format, and the creation callback
 * hands the ad to loadFullscreenAd. loadFullscreenAd stores the ad in fullscreenAd and starts its
 * load, fetching a bid token first in official mode. isAdAvailable, showAd and destroy all act on
 * that stored ad, so they only do work after loadAd has created one.
 */
package com.moloco.sdk.adapter.ironsource

import android.content.Context

import com.ironsource.adapters.custom.moloco.MolocoCustomAdapter
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdInteractionListener
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.moloco.sdk.adapter.loadAd
import com.moloco.sdk.adapter.AdapterLogger
import com.moloco.sdk.adapter.mediation.MediationType
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.FullscreenAd
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener

/**
 * The format and official-mode flag are fixed at construction, so a single instance serves one
 * format and one load path.
 */
internal class IronsourceFullscreenAdapter(
    private val logger: AdapterLogger,
    private val adFormatType: AdFormatType,
    private val isOfficialMode: Boolean
) {
    /**
     * Set only when a creation callback delivers a non-null ad, and overwritten by each later
     * creation; it stays null until then.
     */
    private var fullscreenAd: FullscreenAd<in RewardedInterstitialAdShowListener>? = null

    /**
     * A null loadedAd means ad creation failed, so the error 1002 branch runs and no ad is stored.
     */
    private fun loadFullscreenAd(
        context: Context,
        loadedAd: FullscreenAd<in RewardedInterstitialAdShowListener>?,
        adUnitId: String,
        data: AdData,
        listener: AdapterAdListener
    ) {
        if (loadedAd != null) {
            fullscreenAd = loadedAd
            // A missing or non-String userId becomes null through the safe cast rather than
            // throwing.
            val userId = data.configuration["userId"] as? String

            if (isOfficialMode) {
                // The official LevelPlay integration loads with a freshly fetched bid token.
                Moloco.getBidToken { bidToken, bidTokenError ->
                    MolocoLogger.adapter(
                        logger.TAG,
                        logger.isDebugBuild,
                        "$adFormatType Fetched bidToken with error: $bidTokenError"
                    )
                    // With no error, the load runs with the fetched token and the official
                    // mediation type. Any error reports code 1000 instead, but the ad has already
                    // been stored in fullscreenAd.
                    when (bidTokenError) {
                        null -> {
                            loadedAd.loadAd(
                                context,
                                adFormatType,
                                adUnitId,
                                userId,
                                MolocoCustomAdapter.DISPLAY_MANAGER,
                                MolocoCustomAdapter.SDK_VERSION,
                                IronsourceCallbacks.createLoadListener(
                                    logger,
                                    listener,
                                    adFormatType
                                ),
                                mediationType = MediationType.LEVELPLAY_OFFICIAL,
                                bidToken = bidToken
                            )
                        }
                        else -> {
                            listener.onAdLoadFailed(
                                AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                                1000,
                                "Failed to retrieve bid token for $adUnitId [$adFormatType]"
                            )
                        }
                    }
                }
            } else {
                // This path passes neither a mediation type nor a bid token, so loadAd's own
                // defaults apply to them.
                loadedAd.loadAd(
                    context,
                    adFormatType,
                    adUnitId,
                    userId,
                    MolocoCustomAdapter.DISPLAY_MANAGER,
                    MolocoCustomAdapter.SDK_VERSION,
                    IronsourceCallbacks.createLoadListener(
                        logger,
                        listener,
                        adFormatType
                    )
                )
            }
        } else {
            // Reached only when the creation callback gave null, for example when the ad unit id
            // or format is not accepted.
            listener.onAdLoadFailed(
                AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                1002,
                "ad unit id '$adUnitId' or adFormat $adFormatType is wrong"
            )
        }
    }

    fun destroy() {
        MolocoLogger.adapter(
            logger.TAG,
            logger.isDebugBuild,
            "${adFormatType.toTitlecase()} ${MolocoAd("Moloco", "").adUnitId} "
        )
        // Does nothing when no ad was ever created.
        fullscreenAd?.destroy()
    }

    fun isAdAvailable(adData: AdData): Boolean {
        // Kotlin's toString on a missing key gives the text "null", so the log still prints and no
        // exception is thrown.
        val adUnitId = adData.configuration["adUnitId"].toString()
        MolocoLogger.adapter(
            logger.TAG,
            logger.isDebugBuild,
            "${adFormatType.toTitlecase()} ${MolocoAd("Moloco", adUnitId).adUnitId} "
        )
        // True only when an ad exists and reports itself loaded; before any load, or after a
        // failed creation, this returns false.
        return fullscreenAd?.isLoaded() == true
    }

    fun loadAd(
        adData: AdData,
        context: Context,
        listener: AdapterAdListener
    ) {
        val adUnitId = adData.configuration["adUnitId"].toString()
        MolocoLogger.adapter(
            logger.TAG,
            logger.isDebugBuild,
            "${adFormatType.toTitlecase()} ${MolocoAd("Moloco", adUnitId).adUnitId} "
        )
        // Only INTERSTITIAL and REWARDED are handled, and REWARDED is served by a
        // rewarded-interstitial ad. Any other format fails at once with 1002 and creates nothing.
        when (adFormatType) {
            AdFormatType.INTERSTITIAL -> {
                Moloco.createInterstitial(adUnitId) { ad ->
                    loadFullscreenAd(context, ad, adUnitId, adData, listener)
                }
            }

            AdFormatType.REWARDED -> {
                Moloco.createRewardedInterstitial(adUnitId) { ad ->
                    loadFullscreenAd(context, ad, adUnitId, adData, listener)
                }
            }

            else -> {
                listener.onAdLoadFailed(
                    AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                    1002,
                    "Ad Unit id '$adUnitId' is wrong"
                )
            }
        }
    }

    fun showAd(
        adData: AdData,
        listener: AdapterAdInteractionListener
    ) {
        val adUnitId = adData.configuration["adUnitId"].toString()
        MolocoLogger.adapter(
            logger.TAG,
            logger.isDebugBuild,
            "${adFormatType.toTitlecase()} ${MolocoAd("Moloco", adUnitId).adUnitId} "
        )
        // When no ad has been created, the call is skipped and the interaction listener is never
        // notified.
        fullscreenAd?.show(
            IronsourceCallbacks.createFullscreenAdShowListener(
                logger,
                listener,
                adFormatType
            )
        )
    }
}

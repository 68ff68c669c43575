/*
 * Bridges a Moloco banner to an ironSource BannerAdListener. loadAd reads the ad unit and user id
 * from adData.configuration and asks Moloco to create a Banner asynchronously. It then attaches
 * show and load listeners built by IronsourceCallbacks and loads the banner, either at once or, in
 * official mode, after a bid token arrives. The created banner is kept in _bannerAd so that
 * destroyAd on the same instance can release it. Creation fails with code 1002 and a bid token
 * failure with 1000, both reported through listener.onAdLoadFailed.
 */
package com.moloco.sdk.adapter.ironsource

import android.content.Context
import com.ironsource.adapters.custom.moloco.MolocoCustomAdapter
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import com.moloco.sdk.adapter.AdapterLogger
import com.moloco.sdk.adapter.loadAd
import com.moloco.sdk.adapter.mediation.MediationType
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.MolocoAd

internal class IronsourceBannerAdapter(
    private val logger: AdapterLogger,
    private val adFormatType: AdFormatType,
    /** If true, a bid token is fetched first and the ad is loaded in LevelPlay official mode. */
    private val isOfficialMode: Boolean,
) {
    /** Moloco's banner object. */
    private var _bannerAd: Banner? = null

    /** Load banner ad type. */
    fun loadAd(
        adData: AdData,
        context: Context,
        @Suppress("UNUSED_PARAMETER") bannerSize: ISBannerSize,
        listener: BannerAdListener,
    ) {
        // A missing key does not throw: Kotlin's nullable toString turns a null lookup into the
        // text "null", which is then used as the ad unit id.
        val adUnitId: String = adData.configuration["adUnitId"].toString()
        val ad = MolocoAd("Moloco", adUnitId)
        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ${ad.adUnitId} ")

        // The lambda may run after loadAd has returned; a null banner means no banner could be
        // created for this ad unit id, so nothing is loaded.
        Moloco.createBanner(adUnitId) { banner ->
            if (banner == null) {
                listener.onAdLoadFailed(
                    AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                    1002,
                    "Ad Unit id '$adUnitId' is wrong",
                )
                return@createBanner
            }

            // The safe cast yields null when the key is missing or holds a non-String value, and
            // the load goes ahead without a user id.
            val userId: String? = adData.configuration["userId"] as? String
            // The show listener is attached before any load starts, so show and click events from
            // this banner reach the ironSource listener.
            banner.adShowListener = IronsourceCallbacks.createBannerShowListener(logger, listener, adFormatType)
            // The banner is stored before loading so destroyAd can release it even while a load is
            // still pending.
            _bannerAd = banner
            // The banner is passed in so that a successful load can hand this banner view to the
            // BannerAdListener.
            val loadListener = IronsourceCallbacks.createLoadListener(
                logger,
                listener,
                adFormatType,
                banner,
            )

            if (isOfficialMode == false) {
                banner.loadAd(
                    context,
                    adFormatType,
                    adUnitId,
                    userId,
                    MolocoCustomAdapter.DISPLAY_MANAGER,
                    MolocoCustomAdapter.SDK_VERSION,
                    loadListener,
                )
            } else {
                // Official mode waits for a bid token; on a token error the banner is not loaded,
                // but it stays in _bannerAd until destroyAd.
                Moloco.getBidToken { bidToken, bidTokenError ->
                    MolocoLogger.adapter(
                        logger.TAG,
                        logger.isDebugBuild,
                        "${adFormatType.toTitlecase()} Fetched bidToken with error: $bidTokenError",
                    )
                    if (bidTokenError != null) {
                        listener.onAdLoadFailed(
                            AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                            1000,
                            "Failed to retrieve bid token for $adUnitId [$adFormatType]",
                        )
                        return@getBidToken
                    }

                    // Same load as the direct path, plus the official mediation type and the
                    // fetched token.
                    banner.loadAd(
                        context,
                        adFormatType,
                        adUnitId,
                        userId,
                        MolocoCustomAdapter.DISPLAY_MANAGER,
                        MolocoCustomAdapter.SDK_VERSION,
                        loadListener,
                        mediationType = MediationType.LEVELPLAY_OFFICIAL,
                        bidToken = bidToken,
                    )
                }
            }
        }
    }

    fun destroyAd(@Suppress("UNUSED_PARAMETER") adData: AdData) {
        val ad = MolocoAd("Moloco", "")
        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ${ad.adUnitId} ")
        // The safe call makes repeated calls, or a call made before creation finished, a no-op.
        _bannerAd?.destroy()
        _bannerAd = null
    }
}

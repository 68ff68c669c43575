/*
 * Loads a Moloco native ad for AdMob mediation and gives AdMob a MolocoToAdmobNativeAdMapper built
 * from it. On success the ad is kept for destroy and the mapper is reported through onSuccess. An
 * interaction listener then forwards general clicks to the returned callback, while impressions
 * are dropped. This class is not itself a mediation ad type, and the format type is supplied on
 * each load call instead of being fixed.
 */
package com.google.ads.mediation.moloco

import android.content.Context

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.moloco.sdk.adapter.AdapterLogger
import com.moloco.sdk.adapter.loadAd
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.NativeAdForMediation

internal class AdmobNativeAdAdapter (
    private val logger: AdapterLogger,
    private val userId: String?,
    private val displayManagerName: String,
    private val displayManagerVersion: String,
) {

    /**
     * Set on load success and cleared by destroy; only destroy reads it.
     */
    private var nativeAd: NativeAdForMediation? = null

    fun destroy() {
        nativeAd?.destroy()
        nativeAd = null
    }

    fun load(
        adLoader: NativeAdForMediation,
        adFormatType: AdFormatType,
        adUnitId: String,
        context: Context,
        callback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>,
        bidResponse: String?
    ) {
        logger.dLog(adFormatType, adUnitId)

        val loadListener = object : AdLoad.Listener {
            override fun onAdLoadSuccess(molocoAd: MolocoAd) {
                logger.dLog(adFormatType, "")
                nativeAd = adLoader
                // The mapper wraps the same adLoader instance, so AdMob renders from the object
                // that was just loaded.
                val mediationCallback = callback.onSuccess(
                    MolocoToAdmobNativeAdMapper(context, adLoader)
                )
                // Installed after onSuccess because clicks must reach the callback that onSuccess
                // returns.
                adLoader.setInteractionListener(object : NativeAdForMediation.InteractionListener {
                    override fun onImpressionHandled() {
                        // Impressions are not forwarded to AdMob.
                    }

                    override fun onGeneralClickHandled() {
                        mediationCallback.reportAdClicked()
                    }
                })
            }

            override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
                logger.dLog(adFormatType, "")
                // Every failure maps to the same no-fill error, and the Moloco error is not
                // forwarded.
                callback.onFailure(AdmobAdapter.adErrorNoFill)
            }
        }

        // A null, empty or whitespace-only bid response falls back to loading by ad unit id. That
        // path also passes the native ad's nativeAdOrtbRequestRequirements, which the bid path
        // does not use.
        if (bidResponse != null && !bidResponse.isBlank()) {
            adLoader.load(bidResponse = bidResponse, loadListener = loadListener)
        } else {
            adLoader.loadAd(
                context = context,
                allFormats = adFormatType,
                adUnitId = adUnitId,
                userId = userId,
                displayManagerName = displayManagerName,
                displayManagerVersion = displayManagerVersion,
                listener = loadListener,
                requirements = adLoader.nativeAdOrtbRequestRequirements,
            )
        }
    }
}

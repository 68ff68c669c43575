/*
 * Wraps a Moloco interstitial as an AdMob mediation interstitial. loadAd delegates to
 * loadFullscreenAd with a listener. On success that listener keeps the ad and stores the show
 * callback returned by AdMob's onSuccess; on failure it reports no fill. showAd must run after
 * that success because it reads showCallback. It shows the stored ad with a listener that maps
 * show, failure, hide and click events onto that callback. destroy releases the ad and clears the
 * reference.
 */
package com.google.ads.mediation.moloco

import android.content.Context

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.moloco.sdk.adapter.AdapterLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.InterstitialAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

internal class AdmobInterstitialAdAdapter (
    private val logger: AdapterLogger,
    private val userId: String?,
    private val displayManagerName: String,
    private val displayManagerVersion: String,
): MediationInterstitialAd {

    /**
     * Set only in onAdLoadSuccess and cleared by destroy, so showAd treats null as an ad that
     * cannot be shown.
     */
    private var ad: InterstitialAd? = null
    private val adFormatType = AdFormatType.INTERSTITIAL

    // Set once the ad has loaded successfully
    private lateinit var showCallback: MediationInterstitialAdCallback

    /**
     * If no load has succeeded, the null branch still reads showCallback and throws
     * UninitializedPropertyAccessException. After destroy, the callback is set, so the failure is
     * reported normally.
     */
    override fun showAd(context: Context) {
        val internalAd = ad
        if (internalAd == null) {
            logger.dLog(adFormatType, "Interstitial object is null, so cannot show it")
            showCallback.onAdFailedToShow(FullscreenAd.adFailedToBeShownError(adFormatType))
        } else {
            // Each call creates a fresh show listener bound to the callback stored at load time.
            internalAd.show(createAdShowListener(adFormatType, showCallback))
        }
    }

    private fun createAdShowListener(
        adFormatType: AdFormatType,
        listener: MediationInterstitialAdCallback,
    ): InterstitialAdShowListener = object : InterstitialAdShowListener {
        override fun onAdShowSuccess(molocoAd: MolocoAd) {
            logger.dLog(adFormatType, "")
            listener.reportAdImpression()
            listener.onAdOpened()
        }

        override fun onAdShowFailed(molocoAdError: MolocoAdError) {
            logger.dLog(adFormatType, "")
            // The Moloco error is dropped. AdMob receives a fixed AdError with code 106, domain
            // com.moloco.sdk, and a message that starts with the title-cased format name.
            listener.onAdFailedToShow(
                AdError(
                    /* errorCode = */ 106,
                    /* errorMessage = */ "${adFormatType.toTitlecase()} Ad failed to be shown",
                    /* domain = */ "com.moloco.sdk",
                )
            )
        }

        // Hiding the ad is reported to AdMob as the ad closing.
        override fun onAdHidden(molocoAd: MolocoAd) {
            logger.dLog(adFormatType, "")
            listener.onAdClosed()
        }

        override fun onAdClicked(molocoAd: MolocoAd) {
            logger.dLog(adFormatType, "")
            listener.reportAdClicked()
        }
    }

    fun destroy() {
        ad?.destroy()
        ad = null
    }

    fun loadAd(
        ad: InterstitialAd,
        adUnitId: String,
        context: Context,
        callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>,
        bidResponse: String?
    ) {
        // bidResponse is passed through unchanged, so loadFullscreenAd decides between bid loading
        // and ad-unit loading.
        loadFullscreenAd(
            fullscreenAd = ad,
            adUnitId = adUnitId,
            userId = userId,
            displayManagerName = displayManagerName,
            displayManagerVersion = displayManagerVersion,
            fullscreenAdFormatType = adFormatType,
            context = context,
            listener = object : AdLoad.Listener {
                override fun onAdLoadSuccess(molocoAd: MolocoAd) {
                    logger.dLog(adFormatType, "")
                    // The qualifier is needed because the parameter named ad shadows the field;
                    // this stores the loaded instance in the field that showAd and destroy read.
                    this@AdmobInterstitialAdAdapter.ad = ad
                    // The callback AdMob returns here is the only one that later show events are
                    // sent to.
                    showCallback = callback.onSuccess(this@AdmobInterstitialAdAdapter)
                }

                override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
                    logger.dLog(adFormatType, "")
                    // All load failures map to the same no-fill error, and the Moloco error is
                    // discarded.
                    callback.onFailure(AdmobAdapter.adErrorNoFill)
                }
            },
            bidResponse = bidResponse,
        )
    }
}

/*
 * Adapts a Moloco rewarded-interstitial ad to AdMob's mediation rewarded-ad interface. load starts
 * the Moloco load through loadFullscreenAd. On success it keeps the ad and stores the show
 * callback that AdMob's load callback returns. showAd later shows the kept ad with a listener that
 * forwards each Moloco show event to that callback, so showAd relies on a successful load having
 * run first. destroy releases the ad and clears the reference.
 */
package com.google.ads.mediation.moloco

import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.moloco.sdk.adapter.AdapterLogger
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.RewardedInterstitialAd
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener

class AdmobRewardedAdAdapter(
        private val logger: AdapterLogger,
        private val userId: String?,
        private val displayManagerName: String,
        private val displayManagerVersion: String,
) : MediationRewardedAd {
    /**
     * Set only in onAdLoadSuccess from callback.onSuccess. Because it is lateinit, reading it
     * before that throws.
     */
    private lateinit var showCallback: MediationRewardedAdCallback
    private val adFormatType: AdFormatType = AdFormatType.REWARDED
    /**
     * Non-null only between a successful load and destroy, and showAd checks it before showing.
     */
    private var ad: RewardedInterstitialAd? = null
    /**
     * Maps each Moloco show event to one AdMob callback call. The reward granted is always
     * RewardItem.DEFAULT_REWARD, not a value taken from the Moloco ad.
     */
    private fun createAdShowListener(
            adFormatType: AdFormatType, listener: MediationRewardedAdCallback
    ): RewardedInterstitialAdShowListener {
        return object : RewardedInterstitialAdShowListener {
            override fun onAdShowSuccess(molocoAd: MolocoAd) {
                logger.d("$adFormatType ")
                // On a successful show the impression is reported before onAdOpened.
                listener.apply {
                    reportAdImpression()
                    onAdOpened()
                }
            }

            override fun onAdShowFailed(molocoAdError: MolocoAdError) {
                logger.d("$adFormatType ")
                // Uses code 106 in the com.moloco.sdk domain, and the Moloco error details are not
                // passed on.
                listener.onAdFailedToShow(
                        AdError(106, "$adFormatType Ad failed to be shown", "com.moloco.sdk")
                )
            }

            override fun onAdClicked(molocoAd: MolocoAd) {
                logger.d("$adFormatType ")
                listener.reportAdClicked()
            }

            override fun onAdHidden(molocoAd: MolocoAd) {
                logger.d("$adFormatType ")
                listener.onAdClosed()
            }

            override fun onRewardedVideoStarted(molocoAd: MolocoAd) {
                logger.d("$adFormatType ")
                listener.onVideoStart()
            }

            override fun onRewardedVideoCompleted(molocoAd: MolocoAd) {
                logger.d("$adFormatType ")
                listener.onVideoComplete()
            }

            override fun onUserRewarded(molocoAd: MolocoAd) {
                logger.d("$adFormatType ")
                listener.onUserEarnedReward(RewardItem.DEFAULT_REWARD)
            }
        }
    }

    fun destroy() {
        ad?.destroy()
        // Clearing the reference sends a later showAd down the null branch, which reports a show
        // failure.
        ad = null
    }

    fun load(
            ad: RewardedInterstitialAd,
            adUnitId: String,
            context: Context,
            callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>,
            bidResponse: String?
    ) {
        // A null or blank bidResponse selects the ad-unit load path, and any other value loads
        // from the bid.
        ad.loadFullscreenAd(adUnitId, userId, displayManagerName, displayManagerVersion, adFormatType,
                context, object : AdLoad.Listener {
            override fun onAdLoadSuccess(molocoAd: MolocoAd) {
                logger.d("$adFormatType ")
                // The ad is kept only on success, so showAd never shows an ad that failed to load.
                this@AdmobRewardedAdAdapter.ad = ad
                // AdMob's onSuccess returns the callback that receives every later show event for
                // this ad.
                this@AdmobRewardedAdAdapter.showCallback = callback.onSuccess(this@AdmobRewardedAdAdapter)
            }

            override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
                logger.d("$adFormatType ")
                // Every Moloco load failure is reported as AdmobAdapter.adErrorNoFill, whatever
                // the Moloco error was.
                callback.onFailure(AdmobAdapter.adErrorNoFill)
            }
        }, bidResponse)
    }

    override fun showAd(context: Context) {
        ad?.let {
            it.show(createAdShowListener(adFormatType, showCallback))
        } ?: kotlin.run {
            logger.d("$adFormatType Rewarded object is null, so cannot show it")
            showCallback.onAdFailedToShow(FullscreenAd.adFailedToBeShownError(adFormatType))
        }
    }

}

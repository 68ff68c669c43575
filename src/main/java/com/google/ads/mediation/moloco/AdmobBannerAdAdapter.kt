/*
 * Wraps a Moloco banner as an AdMob mediation banner. loadAndShow starts a load, either by ad unit
 * id or from a bid response. On success it stores the loaded banner, reports this adapter to
 * AdMob, and attaches a show listener that forwards impressions, opens and clicks to the callback
 * AdMob hands back. getView then gives AdMob the stored banner inside a FrameLayout, so it works
 * only after a successful load. destroy releases the banner and clears the reference.
 */
package com.google.ads.mediation.moloco

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.moloco.sdk.adapter.AdapterLogger
import com.moloco.sdk.adapter.loadAd
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

internal class AdmobBannerAdAdapter (
    private val logger: AdapterLogger,
    private val userId: String?,
    private val displayManagerName: String,
    private val displayManagerVersion: String,
): MediationBannerAd {

    /**
     * Null until onAdLoadSuccess runs, and null again after destroy; getView depends on it being
     * set.
     */
    private var bannerAd: Banner? = null
    private val adFormatType = AdFormatType.BANNER
    /**
     * A new listener is built for each successful load, so show events reach the
     * MediationBannerAdCallback that callback.onSuccess returned; show failures and hides are
     * ignored.
     */
    private fun createAdViewAdShowListener(
        adFormatType: AdFormatType,
        callback: MediationBannerAdCallback,
    ): BannerAdShowListener = object : BannerAdShowListener {
        // Each successful show reports an impression and also marks the ad as opened.
        override fun onAdShowSuccess(molocoAd: MolocoAd) {
            logger.dLog(adFormatType, "")
            callback.reportAdImpression()
            callback.onAdOpened()
        }

        override fun onAdShowFailed(molocoAdError: MolocoAdError) {
            // No-op
        }

        override fun onAdHidden(molocoAd: MolocoAd) {
            // No-op
        }

        override fun onAdClicked(molocoAd: MolocoAd) {
            logger.dLog(adFormatType, "")
            callback.reportAdClicked()
        }
    }
    fun destroy() {
        bannerAd?.destroy()
        bannerAd = null
    }

    override fun getView(): View {
        // Throws a NullPointerException if called before a successful load or after destroy.
        val internalView = bannerAd!!
        return FrameLayout(internalView.context).apply {
            // The wrapper is always 320 by 50, each value passed through toPx, whatever size the
            // banner itself has.
            layoutParams = ViewGroup.LayoutParams(320.toPx, 50.toPx)
            addView(internalView)
        }
    }

    fun loadAndShow(
        adLoader: Banner,
        adUnitId: String,
        context: Context,
        callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
        bidResponse: String?
    ) {
        logger.dLog(adFormatType, adUnitId)
        val listener = object : AdLoad.Listener {
            override fun onAdLoadSuccess(molocoAd: MolocoAd) {
                logger.dLog(adFormatType, "")
                // The banner is stored before onSuccess, so getView already finds it if AdMob
                // calls it once success is reported.
                bannerAd = adLoader
                val mediationCallback = callback.onSuccess(this@AdmobBannerAdAdapter)
                // The show listener is attached only after onSuccess returns, because it needs the
                // callback that onSuccess hands back.
                adLoader.setAdShowListener(
                    createAdViewAdShowListener(adFormatType, mediationCallback)
                )
            }

            override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
                logger.dLog(adFormatType, "")
                // Every load failure is reported as the same no-fill error, and the Moloco error
                // is not passed on.
                callback.onFailure(AdmobAdapter.adErrorNoFill)
            }
        }
        // A null bid response means a load by ad unit id. Any non-null value, even a blank one, is
        // loaded as a bid.
        if (bidResponse == null) {
            adLoader.loadAd(
                context = context,
                allFormats = adFormatType,
                adUnitId = adUnitId,
                userId = userId,
                displayManagerName = displayManagerName,
                displayManagerVersion = displayManagerVersion,
                listener = listener,
            )
        } else {
            adLoader.load(bidResponse = bidResponse, loadListener = listener)
        }
    }
}

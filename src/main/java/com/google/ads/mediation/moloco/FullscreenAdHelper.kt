/*
 * Chooses how a Moloco fullscreen ad loads. A null or blank bid response loads by ad unit with the
 * user and display-manager details, while any other value loads directly from the bid.
 */
package com.google.ads.mediation.moloco

import android.content.Context
import com.moloco.sdk.adapter.loadAd
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener

fun com.moloco.sdk.publisher.FullscreenAd<in RewardedInterstitialAdShowListener>.loadFullscreenAd(
        adUnitId: String,
        userId: String?,
        displayManagerName: String,
        displayManagerVersion: String,
        adFormatType: AdFormatType,
        context: Context,
        loadListener: AdLoad.Listener,
        bidResponse: String? // Non-blank for a bidding ad
) {
    // A whitespace-only value such as "  " counts as no bid and takes the ad-unit path.
    if (bidResponse.isNullOrBlank()) {
        loadAd(context, adFormatType, adUnitId, userId, displayManagerName, displayManagerVersion, loadListener)
    } else {
        load(bidResponse, loadListener)
    }
}

/*
 * Handles the result of creating an interstitial for a Unity load request. A creation error is
 * posted to the handler as a load failure. Otherwise, an ad already stored under the same unit id
 * takes priority. If that ad is loaded, success is posted and the new ad is never loaded. If it is
 * not loaded, it is destroyed, and the new ad loads the markup with a listener built from the
 * store, handler and callback.
 */
package com.moloco.sdk.internal.unity_bridge.internal

import android.os.Handler
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAdError

class InterstitialLoadHandler(
    private val handler: Handler,
    private val adStore: g,
    private val adUnitId: String,
    private val adMarkup: String,
    private val unityLoadCallback: MolocoUnityLoadCallback
) : (InterstitialAd?, MolocoAdError.AdCreateError?) -> Unit {
    override fun invoke(interstitialAd: InterstitialAd?, error: MolocoAdError.AdCreateError?) {
        if (error != null) {
            handler.post {
                unityLoadCallback.onAdLoadFailed(adUnitId, error.toString())
            }
            return
        }
        interstitialAd as InterstitialAd
        val cachedAd = adStore.a.a.get(adUnitId) as InterstitialAd?
        if (cachedAd != null) {
            if (cachedAd.isLoaded) {
                handler.post(
                    LoadSuccessRunnable(
                        unityLoadCallback,
                        adUnitId,
                        0
                    )
                )
                return
            } else {
                cachedAd.destroy()
            }
        }
        val adLoadListener = c(
            adStore,
            adUnitId,
            interstitialAd,
            handler,
            unityLoadCallback
        )
        interstitialAd.load(adMarkup, adLoadListener)
    }
}

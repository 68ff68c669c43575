/*
 * Forwards one show event for the ad's unit id to the Unity callback when run: mode 0 reports
 * hidden, 1 reports shown, and any other value reports a click.
 */
package com.moloco.sdk.internal.unity_bridge.internal

import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback
import com.moloco.sdk.publisher.MolocoAd

class ShowCallbackRunnable(
    private val callback: MolocoUnityShowCallback,
    private val molocoAd: MolocoAd,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> callback.onAdHidden(molocoAd.adUnitId)
            1 -> callback.onAdShowSuccess(molocoAd.adUnitId)
            else -> callback.onAdClicked(molocoAd.adUnitId)
        }
    }
}

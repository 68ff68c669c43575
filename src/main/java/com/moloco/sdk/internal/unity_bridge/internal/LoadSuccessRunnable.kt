/*
 * Reports a successful load for adUnitId to the Unity callback when run. Both mode branches make
 * the same call, so mode does not change the result.
 */
package com.moloco.sdk.internal.unity_bridge.internal

import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback

class LoadSuccessRunnable(
    private val unityLoadCallback: MolocoUnityLoadCallback,
    private val adUnitId: String,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> unityLoadCallback.onAdLoadSuccess(adUnitId)
            else -> unityLoadCallback.onAdLoadSuccess(adUnitId)
        }
    }
}

/*
 * Adapts a LevelPlay impression listener to ImpressionDataListener. Each impression with non-null
 * allData is forwarded as LevelPlayImpressionData, and impressions whose allData is null are
 * dropped. Equality and hash code follow the wrapped listener, so two adapters around the same
 * listener are equal.
 */
package com.ironsource

import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.unity3d.mediation.impression.LevelPlayImpressionData
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener

class ll(listener: LevelPlayImpressionDataListener) : ImpressionDataListener {
    private val a: LevelPlayImpressionDataListener = listener

    fun a(): LevelPlayImpressionDataListener {
        return a
    }

    override fun onImpressionSuccess(impressionData: ImpressionData) {
        (impressionData.allData)?.let {
            a.onImpressionSuccess(LevelPlayImpressionData(it))
        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ll) return false
        return a == other.a
    }

    override fun hashCode(): Int {
        return a.hashCode()
    }
}

package app.ads

import android.app.ActivityManager
import android.content.Context
import androidx.core.content.ContextCompat

class MemoryCacheConfig(
    @JvmField
    val context: Context
) {

    /**
     * Fraction of memory to use for the memory cache.
     */
    @JvmField
    val cacheFraction: Double

    @JvmField
    val enabled: Boolean

    @JvmField
    val reuseBitmaps: Boolean

    init {
        // Starts at a 0.2 share of memory. If the ActivityManager lookup throws, the exception is
        // ignored and 0.2 is kept.
        var fraction = 0.2
        try {
            val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
            // Use a smaller share on low-RAM devices.
            if (activityManager.isLowRamDevice) {
                fraction = 0.15
            }
        } catch (e: Exception) {
        }
        cacheFraction = fraction
        enabled = true
        reuseBitmaps = true
    }

}

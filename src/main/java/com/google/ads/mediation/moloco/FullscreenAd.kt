/*
 * Builds the AdMob error reported when a fullscreen ad is asked to show but no ad object is held.
 */
package com.google.ads.mediation.moloco

import com.google.android.gms.ads.AdError
import com.moloco.sdk.publisher.AdFormatType

object FullscreenAd {
    internal fun adFailedToBeShownError(adFormatType: AdFormatType): AdError {
        return AdError(
                106, "$adFormatType Ad failed to be shown, because object is null.", "com.moloco.sdk"
        )
    }
}

package com.moloco.sdk.adapter.admob

import com.google.android.gms.ads.MobileAds

/**
 * Version Provider of the Moloco SDK Adapter for AdMob
 *
 */
object Version {

    /**
     * Get admob SDK version
     *
     * @return AdMob SDK version
     */
    val admobSdkVersion: String
        get() = MobileAds.getVersion().toString()

    /**
     * Constant value that stores Moloco Admob Adapter Version
     */
    const val admobAdapterVersion = "3.0.1.0"
}

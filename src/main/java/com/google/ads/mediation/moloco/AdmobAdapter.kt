/*
 * Connects AdMob mediation to the Moloco SDK: it initializes Moloco with an app key taken from the
 * server parameters, then loads banner, interstitial, native and rewarded ads through
 * format-specific adapter classes. Each load follows the same path: start Moloco if it is not yet
 * initialized, read the ad unit id, ask Moloco to create the format's ad object, and pass that
 * object with the AdMob callback to the matching adapter. The interstitial and rewarded adapters
 * are instance fields shared by every load on this AdmobAdapter, while banner and native adapters
 * are built fresh for each load. Version strings are reduced to AdMob's three-field VersionInfo.
 */
package com.google.ads.mediation.moloco

import android.content.Context
import android.os.Bundle

import androidx.annotation.VisibleForTesting

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.moloco.sdk.adapter.AdapterLogger
import com.moloco.sdk.adapter.admob.Version
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.Initialization
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.init.MolocoInitParams

/**
 * Subclass of the AdMob mediation Adapter, so AdMob calls initialize, the version getters and the
 * public load methods. Parsing helpers, error objects and the logger live in the companion.
 */
class AdmobAdapter : Adapter() {

    /**
     * The result arrives later through the status lambda, not as a return value. The callback is
     * optional because the lazy path from the load methods passes none, so its outcome is only
     * logged.
     */
    private fun initializeMolocoSdk(
        context: Context,
        appKey: String,
        initializationCompleteCallback: InitializationCompleteCallback? = null,
    ) {
        val initParams = MolocoInitParams(context, appKey)
        Moloco.initialize(initParams) { status ->
            val description = status.description
            // Only Initialization.SUCCESS counts as success; every other status goes to the
            // failure branch, and its description becomes AdMob's failure message.
            if (status.initialization == Initialization.SUCCESS) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "Initialization success. $description")
                initializationCompleteCallback?.onInitializationSucceeded()
            } else {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "Initialization failed. $description")
                initializationCompleteCallback?.onInitializationFailed(description)
            }
        }
    }

    /**
     * Reports the Moloco SDK version read from SDK_VERSION at call time, so a test that reassigns
     * it changes the result.
     */
    override fun getSDKVersionInfo(): VersionInfo {
        return toVersionInfo(SDK_VERSION)
    }

    override fun getVersionInfo(): VersionInfo {
        return toVersionInfo(ADAPTER_VERSION)
    }

    private fun toVersionInfo(versionString: String): VersionInfo {
        val dashIndex = versionString.indexOf("-")
        val sanitiseVersion = if (dashIndex != -1) {
            // If there is a dash ("-") in the string, take all the characters before it,
            // then split that substring into its constituent numbers.
            val subStr = versionString.substring(0, dashIndex)
            subStr.split(".")
        } else {
            versionString.split(".")
        }

        // AdMob expects 3 fields (major.minor.micro) for its version numbers.
        // A 4th field, if present, is folded into micro as micro * 100 + fourth,
        // e.g. 1.0.3.1 is sent as 1.0.301.
        return try {
            // With fewer than three fields this indexing throws, and a non-numeric field makes
            // toInt throw; the catch below handles both by returning 0.0.0.
            val major = sanitiseVersion[0].toInt()
            val minor = sanitiseVersion[1].toInt()
            var micro = sanitiseVersion[2].toInt()

            // Only index 3 is folded into micro, so any fifth or later field is ignored.
            sanitiseVersion.getOrNull(3)?.let {
                micro *= 100
                micro += it.toInt()
            }

            VersionInfo(major, minor, micro)
        } catch (_: Exception) {
            // In any case that we can't parse the version, return 0.0.0
            VersionInfo(0, 0, 0)
        }
    }

    /**
     * Lazy initialization for the load paths: with no usable app key it returns silently, and it
     * neither waits for nor reports Moloco's result, so the load continues either way.
     */
    private fun tryInitializeMolocoSdk(context: Context, serverParameters: Bundle) {
        val appKey = parseAppKey(serverParameters) ?: return
        initializeMolocoSdk(context, appKey)
    }

    /**
     * AdMob's startup entry point. The callback is always answered: immediately with a failure
     * when no configuration carries an app key, otherwise once Moloco's initialization lambda
     * runs.
     */
    override fun initialize(
        context: Context,
        initializationCompleteCallback: InitializationCompleteCallback,
        mediationConfigurations: List<MediationConfiguration>,
    ) {
        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "Initialization start")
        val appKey = parseAppKey(mediationConfigurations)
        if (appKey != null) {
            initializeMolocoSdk(context, appKey, initializationCompleteCallback)
        } else {
            val errorMessage = "Initialization failed as there was no `appKey` sent in the `parameter`"
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "Initialization failed. $errorMessage")
            initializationCompleteCallback.onInitializationFailed(errorMessage)
        }
    }

    /**
     * Public override that forwards to the overload below with no bid response. Every format
     * follows this public-to-internal pattern, and the internal overloads accept the broader
     * MediationAdConfiguration so tests can call them directly.
     */
    override fun loadBannerAd(
        adConfiguration: MediationBannerAdConfiguration,
        callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
    ) {
        loadBannerAd(adConfiguration, callback, null)
    }

    /**
     * Banner flow: lazy init, ad unit id check, Moloco banner creation, then load and show through
     * a new AdmobBannerAdAdapter. A bidResponse is passed through to that adapter unchanged.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun loadBannerAd(
        adConfiguration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
        bidResponse: String? = null,
    ) {
        val adFormat = AdFormatType.BANNER
        val serverParameters = adConfiguration.serverParameters
        val context = adConfiguration.context
        // Checked on every load, so an adapter that AdMob never initialized, or whose
        // initialization failed, can still start Moloco from the ad request's own parameters.
        if (!Moloco.isInitialized()) {
            // Try to initialize Moloco SDK with the app key from the server parameters.
            tryInitializeMolocoSdk(context, serverParameters)
        }
        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormat.toTitlecase()} Server params: $serverParameters")
        // A test request always gets the fixed test placement, even if the bundle holds a real
        // "label".
        val adUnitId = parseAdUnitId(serverParameters, adConfiguration.isTestRequest)

        if (adUnitId == null) {
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormat.toTitlecase()} Ad load failure. Reason: Ad Unit id is null")
            callback.onFailure(adErrorInvalidServerParameters)
            return
        }

        // Creation reports through a lambda. A null ad fails the load with the same
        // invalid-server-parameters error used for a missing ad unit id, so callers cannot tell
        // the two causes apart by error code.
        Moloco.createBanner(adUnitId) { ad ->
            if (ad == null) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormat.toTitlecase()} Cannot create Banner object")
                callback.onFailure(adErrorInvalidServerParameters)
                return@createBanner
            }
            // A new adapter per banner load, so banner loads share no adapter state.
            val admobBannerAdAdapter = AdmobBannerAdAdapter(logger, null, DISPLAY_MANAGER, SDK_VERSION)
            admobBannerAdAdapter.loadAndShow(ad, adUnitId, context, callback, bidResponse)
        }
    }

    override fun loadInterstitialAd(
        adConfiguration: MediationInterstitialAdConfiguration,
        callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>,
    ) {
        loadInterstitialAd(adConfiguration, callback, null)
    }

    /**
     * Same flow as the banner overload, but the created ad goes to the shared
     * admobInterstitialAdAdapter field rather than to a new adapter.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun loadInterstitialAd(
        adConfiguration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>,
        bidResponse: String? = null,
    ) {
        val adFormat = AdFormatType.INTERSTITIAL
        val serverParameters = adConfiguration.serverParameters
        val context = adConfiguration.context
        if (!Moloco.isInitialized()) {
            // Try to initialize Moloco SDK with the app key from the server parameters.
            tryInitializeMolocoSdk(context, serverParameters)
        }
        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormat.toTitlecase()} Server params: $serverParameters")
        val adUnitId = parseAdUnitId(serverParameters, adConfiguration.isTestRequest)

        if (adUnitId == null) {
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormat.toTitlecase()} Ad load failure. Reason: Ad Unit id is null")
            callback.onFailure(adErrorInvalidServerParameters)
            return
        }

        Moloco.createInterstitial(adUnitId) { ad ->
            if (ad == null) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormat.toTitlecase()} Cannot create Interstitial object")
                callback.onFailure(adErrorInvalidServerParameters)
                return@createInterstitial
            }
            // This adapter instance is reused by every interstitial load on this AdmobAdapter, so
            // any state it keeps carries from one load to the next.
            admobInterstitialAdAdapter.loadAd(ad, adUnitId, context, callback, bidResponse)
        }
    }

    override fun loadNativeAd(
        adConfiguration: MediationNativeAdConfiguration,
        callback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>,
    ) {
        loadNativeAd(adConfiguration, callback, null)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun loadNativeAd(
        adConfiguration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>,
        bidResponse: String? = null,
    ) {
        // The native load is tagged NATIVE_MEDIUM_IMAGE. The same value goes into the log prefix
        // and into AdmobNativeAdAdapter.load.
        val adFormat = AdFormatType.NATIVE_MEDIUM_IMAGE
        val serverParameters = adConfiguration.serverParameters
        val context = adConfiguration.context
        if (!Moloco.isInitialized()) {
            // Try to initialize Moloco SDK with the app key from the server parameters.
            tryInitializeMolocoSdk(context, serverParameters)
        }
        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormat.toTitlecase()} Server params: $serverParameters")
        val adUnitId = parseAdUnitId(serverParameters, adConfiguration.isTestRequest)

        if (adUnitId == null) {
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormat.toTitlecase()} Ad load failure. Reason: Ad unit id is null")
            callback.onFailure(adErrorInvalidServerParameters)
            return
        }

        Moloco.createNativeAd(adUnitId) { ad ->
            if (ad == null) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormat.toTitlecase()} Cannot create Native Ad object")
                callback.onFailure(adErrorInvalidServerParameters)
                return@createNativeAd
            }
            val admobNativeAdAdapter = AdmobNativeAdAdapter(logger, null, DISPLAY_MANAGER, SDK_VERSION)
            admobNativeAdAdapter.load(ad, adFormat, adUnitId, context, callback, bidResponse)
        }
    }

    override fun loadRewardedAd(
        adConfiguration: MediationRewardedAdConfiguration,
        callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>,
    ) {
        loadRewardedAd(adConfiguration, callback, null)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun loadRewardedAd(
        adConfiguration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>,
        bidResponse: String? = null,
    ) {
        val adFormat = AdFormatType.REWARDED
        val serverParameters = adConfiguration.serverParameters
        val context = adConfiguration.context
        if (!Moloco.isInitialized()) {
            // Try to initialize Moloco SDK with the app key from the server parameters.
            tryInitializeMolocoSdk(context, serverParameters)
        }
        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormat.toTitlecase()} Server params: $serverParameters")
        val adUnitId = parseAdUnitId(serverParameters, adConfiguration.isTestRequest)

        if (adUnitId == null) {
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormat.toTitlecase()} Ad load failure. Reason: ad unit id is null")
            callback.onFailure(adErrorInvalidServerParameters)
            return
        }

        // Rewarded ads are created with Moloco's rewarded-interstitial factory and loaded through
        // the shared admobRewardedAdAdapter field.
        Moloco.createRewardedInterstitial(adUnitId) { ad ->
            if (ad == null) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormat.toTitlecase()} Cannot create Rewarded object")
                callback.onFailure(adErrorInvalidServerParameters)
                return@createRewardedInterstitial
            }
            admobRewardedAdAdapter.load(ad, adUnitId, context, callback, bidResponse)
        }
    }

    /**
     * Built once, when this AdmobAdapter is constructed, so they capture the SDK_VERSION value of
     * that moment; reassigning SDK_VERSION later does not reach them.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val admobInterstitialAdAdapter = AdmobInterstitialAdAdapter(logger, null, DISPLAY_MANAGER, SDK_VERSION)

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val admobRewardedAdAdapter = AdmobRewardedAdAdapter(logger, null, DISPLAY_MANAGER, SDK_VERSION)

    companion object {
        internal val logger = AdapterLogger("AdmobAdapter", false)

        // Mutable so tests can replace it. It is read when getSDKVersionInfo runs and whenever an
        // adapter is constructed.
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        var SDK_VERSION = Version.admobSdkVersion

        // Passed through toVersionInfo, which reports it to AdMob as 3.0.100.
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        var ADAPTER_VERSION = "3.0.1.0"

        const val TAG = "AdmobAdapter"
        // Domain attached to every AdError defined below.
        const val SDK_ERROR_DOMAIN = "com.moloco.sdk"

        // Display Manager
        private const val DISPLAY_MANAGER = "MOLOCO_SDK_ADMOB"

        // Codes 101 to 103 in SDK_ERROR_DOMAIN. In this file, 102 is the one passed to
        // callback.onFailure, both for a missing ad unit id and for a null created ad.
        val adErrorSDKNotInitialized = AdError(101, "Sdk was not initialized", SDK_ERROR_DOMAIN)
        val adErrorInvalidServerParameters = AdError(102, "Missing or invalid server parameters.", SDK_ERROR_DOMAIN)
        val adErrorNoFill = AdError(103, "No fill", SDK_ERROR_DOMAIN)

        // Outside test mode the id comes from the "label" key; a missing or empty string becomes
        // null, and the load method turns that null into a failure.
        private fun parseAdUnitId(serverParameters: Bundle, isTestRequest: Boolean): String? {
            if (isTestRequest) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "Admob is running in test mode, moloco_test_placement will be used")
                return "moloco_test_placement"
            }
            val adUnitId = serverParameters.getString("label")
            return adUnitId.takeUnless { it.isNullOrEmpty() }
        }

        // The app key comes from the "parameter" key. An empty string is treated like a missing
        // key, so both yield null.
        private fun parseAppKey(serverParameters: Bundle): String? {
            val appKey = serverParameters.getString("parameter")
            return appKey.takeUnless { it.isNullOrEmpty() }
        }

        // Scans configurations in order and returns the first non-empty app key; an empty list, or
        // one where no entry has the key, yields null.
        private fun parseAppKey(mediationConfigurations: List<MediationConfiguration>): String? {
            for (config in mediationConfigurations) {
                val appKey = parseAppKey(config.serverParameters)
                if (appKey != null) return appKey
            }
            return null
        }
    }
}

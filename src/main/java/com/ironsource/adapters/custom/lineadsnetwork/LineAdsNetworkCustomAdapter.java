/*
 * Initializes the FiveAd SDK for the mediation platform from the app_id and is_test values in
 * AdData, and reports the outcome to an optional listener. init returns success at once when the
 * SDK is already initialized. A parameter check that fails reports code 1002, and anything thrown
 * reports code 1000 with its message. The interstitial and rewarded classes call the public
 * two-argument printDebugMessageIfEnabled with their own tag, so their messages go through this
 * adapter.
 */
package com.ironsource.adapters.custom.lineadsnetwork;

import android.content.Context;

import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.ironsource.mediationsdk.adunit.adapter.BaseAdapter;
import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The network-level adapter that the ad unit classes are bound to through their generic parameter
 * and reach with getNetworkAdapter().
 */
public class LineAdsNetworkCustomAdapter extends BaseAdapter {
    private static final String TAG = LineAdsNetworkCustomAdapter.class.getName();
    private boolean adapterDebug = false;

    @Override
    public @NotNull String getAdapterVersion() {
        printDebugMessageIfEnabled("getAdapterVersion");
        return "1.2.0";
    }

    @Override
    public @NotNull String getNetworkSDKVersion() {
        printDebugMessageIfEnabled("getNetworkSDKVersion");

        return FiveAd.getSdkSemanticVersion();
    }

    @Override
    public void init(@NotNull AdData adData, @NotNull Context context, @Nullable NetworkInitializationListener networkInitializationListener) {
        printDebugMessageIfEnabled("init");

        try {
            // A second init with other parameters is ignored, because the first successful
            // initialize wins and the new values are never read.
            if (FiveAd.isInitialized()) {
                if (networkInitializationListener != null) {
                    networkInitializationListener.onInitSuccess();
                }
                
                return;
            }

            // An empty app_id fails here, before the SDK is touched.
            String appId = adData.getString("app_id");
            if (appId.isEmpty()) {
                String message = "parameter app_id is mandatory parameter.";
                printDebugMessageIfEnabled("LineAdsNetwork Adapter initialization failed, " + message);

                if (networkInitializationListener != null) {
                    networkInitializationListener.onInitFailed(
                            1002,
                            message
                    );
                }

                return;
            }

            // Lower-casing with Locale.ROOT accepts "TRUE" or "True" and avoids locale-specific
            // case rules. "yes" or an empty value is rejected below.
            String isTestString = adData.getString("is_test").toLowerCase(Locale.ROOT);
            if (!isTestString.equals("true") && !isTestString.equals("false")) {
                String message = "parameter is_test should be either 'true' or 'false'.";
                printDebugMessageIfEnabled("LineAdsNetwork Adapter initialization failed, " + message);

                if (networkInitializationListener != null) {
                    networkInitializationListener.onInitFailed(
                            1002,
                            message
                    );
                }

                return;
            }
            // parseBoolean only ever sees "true" or "false" here, so its fallback of false for
            // other text is never reached.
            boolean isTest = Boolean.parseBoolean(isTestString);

            printDebugMessageIfEnabled("app_id: " + appId + ", is_test: " + isTest);

            FiveAdConfig config = new FiveAdConfig(appId);
            config.isTest = isTest;
            // onInitSuccess is reported only after this call returns, so an exception thrown by
            // initialize goes to the catch block instead.
            FiveAd.initialize(context, config);

            if (networkInitializationListener != null) {
                networkInitializationListener.onInitSuccess();
            }
        } catch (Throwable t) {
            // Catching Throwable also covers Errors. A null message is replaced with fixed text,
            // so the listener always receives a non-null message.
            String errorMessage = t.getMessage();
            if (null == errorMessage) {
                errorMessage = "FiveAd.initialize failed with Exception.";
            }
            printDebugMessageIfEnabled(errorMessage);

            if (networkInitializationListener != null) {
                networkInitializationListener.onInitFailed(
                        1000,
                        errorMessage
                );
            }
        }
    }

    @Override
    public void setAdapterDebug(boolean enabled) {
        super.setAdapterDebug(enabled);
        
        // The flag is passed to the base class and also kept in this object.
        adapterDebug = enabled;
    }

    /**
     * Tag-taking overload that the ad unit classes call, so each message carries the caller's TAG.
     */
    public void printDebugMessageIfEnabled(@NotNull String tag, @NotNull String message) {
    }
    /**
     * Convenience overload that tags messages with this adapter's TAG.
     */
    private void printDebugMessageIfEnabled(@NotNull String message) {
        printDebugMessageIfEnabled(TAG, message);
    }
}

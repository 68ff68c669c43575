/*
 * Sets up the Moloco SDK for ironSource mediation and supplies the version strings and mode flags
 * that the banner, interstitial and rewarded adapters read. If an earlier initialization
 * succeeded, init reports success at once. Otherwise it logs the configuration and starts Moloco
 * initialization with the app key, adding LevelPlay mediation info in official mode. It then
 * reports the result through the listener from an asynchronous callback. Companion reads official
 * mode from a system property on every call, so the display manager name follows that property.
 */
package com.ironsource.adapters.custom.moloco;

import android.content.Context;

import com.ironsource.mediationsdk.adunit.adapter.BaseAdapter;
import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.moloco.sdk.adapter.AdapterLogger;
import com.moloco.sdk.adapter.ironsource.Version;
import com.moloco.sdk.internal.MolocoLogger;
import com.moloco.sdk.publisher.Initialization;
import com.moloco.sdk.publisher.MediationInfo;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.init.MolocoInitParams;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MolocoCustomAdapter extends BaseAdapter {

    @NotNull
    private static final String DISPLAY_MANAGER = "MOLOCO_SDK_IRONSOURCE";
    @NotNull
    private static final String SDK_VERSION = Version.INSTANCE.getIronsourceSdkVersion();
    @NotNull
    private static final AtomicBoolean isMolocoSdkInitialized = new AtomicBoolean(false);

    @Override
    @NotNull
    public String getNetworkSDKVersion() {
        return "3.0.1";
    }

    @Override
    @NotNull
    public String getAdapterVersion() {
        return getNetworkSDKVersion() + ".0";
    }

    @Override
    public void init(@NotNull AdData adData,
                     @NotNull Context context,
                     @Nullable NetworkInitializationListener listener) {
        if (isMolocoSdkInitialized.get()) {
            if (listener != null) {
                listener.onInitSuccess();
            }
            return;
        }

        AdapterLogger logger = IronsourceAdapterKt.logger;
        MolocoLogger.INSTANCE.adapter(logger.getTAG(), logger.isDebugBuild(), "Initialization start, configuration:");
        // Each configuration entry is logged on its own line as key = value before the app key is
        // read.
        for (Map.Entry<String, Object> entry : adData.getConfiguration().entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            MolocoLogger.INSTANCE.adapter(logger.getTAG(), logger.isDebugBuild(), key + " = " + value);
        }

        // String.valueOf turns the "appKey" entry into text whatever its type.
        String appKey = String.valueOf(adData.getConfiguration().get("appKey"));

        // Mediation info is attached only in official mode; otherwise null is passed.
        MediationInfo mediationInfo = Companion.getOfficialMode$ironsource_release() ? new MediationInfo("LevelPlay") : null;
        // The result arrives later in this callback. A non-null listener gets onInitSuccess, or
        // onInitFailed with code 1002 and the status description.
        Moloco.initialize(new MolocoInitParams(context, appKey, mediationInfo), (initStatus) -> {
            String description = initStatus.getDescription();
            AdapterLogger statusLogger = IronsourceAdapterKt.logger;
            if (initStatus.getInitialization() == Initialization.SUCCESS) {
                isMolocoSdkInitialized.set(true);
                if (listener != null) {
                    listener.onInitSuccess();
                }
                MolocoLogger.INSTANCE.adapter(statusLogger.getTAG(), statusLogger.isDebugBuild(), "Initialization success. " + description);
            } else {
                if (listener != null) {
                    listener.onInitFailed(1002, description);
                }
                MolocoLogger.INSTANCE.adapter(statusLogger.getTAG(), statusLogger.isDebugBuild(), "Initialization failed. " + description);
            }
        });
    }

    public static final class Companion {
        private Companion() {}

        @NotNull
        public final String getDISPLAY_MANAGER$ironsource_release() {
            return getOfficialMode$ironsource_release() ? "MOLOCO_SDK_LEVELPLAY_MEDIATION" : DISPLAY_MANAGER;
        }

        public final boolean getOfficialMode$ironsource_release() {
            // parseBoolean returns true only for the text "true", in any letter case. An absent
            // property falls back to "false".
            return Boolean.parseBoolean(System.getProperty("OFFICIAL_ADAPTER", "false"));
        }

        @NotNull
        public final String getSDK_VERSION$ironsource_release() {
            return SDK_VERSION;
        }
    }

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public static final String TAG = "IronsourceAdapter";
}

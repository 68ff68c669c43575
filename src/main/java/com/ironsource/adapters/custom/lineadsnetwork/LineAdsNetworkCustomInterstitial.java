/*
 * Connects one FiveAd interstitial to the mediation platform's interstitial listener. loadAd
 * checks slot_id, creates a FiveAdInterstitial with this object as both its load listener and its
 * event listener, then starts an asynchronous load. showAd posts to the main thread and shows the
 * stored instance. The single listener field controls which platform callbacks fire. loadAd sets
 * it, it is cleared once load success or failure is reported, and showAd sets it again. While it
 * is null, every SDK callback is only logged. A per-load flag limits onAdStarted to once.
 */
package com.ironsource.adapters.custom.lineadsnetwork;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.five_corp.ad.FiveAdErrorCode;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdInterstitialEventListener;
import com.five_corp.ad.FiveAdLoadListener;
import com.five_corp.ad.FiveAdState;
import com.ironsource.mediationsdk.adunit.adapter.BaseInterstitial;
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.mediationsdk.model.NetworkSettings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LineAdsNetworkCustomInterstitial extends BaseInterstitial<LineAdsNetworkCustomAdapter> implements FiveAdLoadListener, FiveAdInterstitialEventListener {
    private static final String TAG = LineAdsNetworkCustomInterstitial.class.getName();

    /**
     * Holds the instance created by the most recent loadAd with a non-empty slot_id, and is null
     * before that. showAd and isAdAvailable read it.
     */
    private @Nullable
    FiveAdInterstitial fiveAdInterstitial = null;
    /**
     * Set by loadAd for load results, cleared after the result is sent, and then set by showAd for
     * display events.
     */
    private @Nullable InterstitialAdListener listener = null;
    /**
     * Reset in each loadAd so that repeated onPlay calls for one ad produce a single onAdStarted.
     */
    private boolean onAdStartedMethodAlreadyCalled = false;

    public LineAdsNetworkCustomInterstitial(NetworkSettings networkSettings) {
        super(networkSettings);

        printDebugMessageIfEnabled("constructor");
    }

    /**
     * Messages are dropped when no network adapter is attached, because there is nothing to route
     * them through.
     */
    private void printDebugMessageIfEnabled(@NotNull String message) {
        LineAdsNetworkCustomAdapter networkAdapter = getNetworkAdapter();
        if (null != networkAdapter) {
            networkAdapter.printDebugMessageIfEnabled(TAG, message);
        }
    }

    @Override
    public boolean isAdAvailable(@NotNull AdData adData) {
        printDebugMessageIfEnabled("isAdAvailable");

        // True only when an instance exists and the SDK reports LOADED. It is false before the
        // first load and while a load is still running.
        return null != fiveAdInterstitial && fiveAdInterstitial.getState() == FiveAdState.LOADED;
    }

    @Override
    public void onClick(@NotNull FiveAdInterstitial fiveAdInterstitial) {
        printDebugMessageIfEnabled("onClick");

        if (null != listener) {
            printDebugMessageIfEnabled("onAdClicked");
            
            listener.onAdClicked();
        }
    }

    @Override
    public void onFiveAdLoad(@NotNull FiveAdInterface fiveAdInterface) {
        printDebugMessageIfEnabled("onFiveAdLoad");

        // The load result is sent once. Clearing the listener stops later events from reaching the
        // load listener until showAd sets a new one.
        if (null != listener) {
            listener.onAdLoadSuccess();
            listener = null;
        }
    }

    @Override
    public void onFiveAdLoadError(@NotNull FiveAdInterface fiveAdInterface, @NotNull FiveAdErrorCode errorCode) {
        printDebugMessageIfEnabled("onFiveAdLoadError, error code: " + errorCode.name());

        if (null != listener) {
            AdapterErrorType adapterErrorType;
            // NO_AD and SUPPRESSED map to no-fill and every other code maps to internal. For
            // example, NO_AD leads to onAdLoadFailed(NO_FILL, 1000, "NO_AD").
            switch (errorCode) {
                case NO_AD:
                case SUPPRESSED:
                    adapterErrorType = AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL;
                    break;
                default:
                    adapterErrorType = AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL;
                    break;
            }
            
            printDebugMessageIfEnabled("onAdLoadFailed: " + adapterErrorType.name());
            
            listener.onAdLoadFailed(
                    adapterErrorType,
                    1000,
                    errorCode.name());
            // Cleared for the same reason as after a successful load.
            listener = null;
        }
    }

    @Override
    public void onFullScreenClose(@NotNull FiveAdInterstitial fiveAdInterstitial) {
        printDebugMessageIfEnabled("onFullScreenClose");

        if (null != listener) {
            printDebugMessageIfEnabled("onAdClosed");

            listener.onAdClosed();
        }
    }

    @Override
    public void onFullScreenOpen(@NotNull FiveAdInterstitial fiveAdInterstitial) {
        printDebugMessageIfEnabled("onFullScreenOpen");

        if (null != listener) {
            printDebugMessageIfEnabled("onAdVisible");

            listener.onAdVisible();
        }
    }

    @Override
    public void onImpression(@NotNull FiveAdInterstitial fiveAdInterstitial) {
        printDebugMessageIfEnabled("onImpression");

        if (null != listener) {
            printDebugMessageIfEnabled("onAdOpened");
            
            listener.onAdOpened();
        }
    }

    @Override
    public void onPause(@NotNull FiveAdInterstitial fiveAdInterstitial) {
        printDebugMessageIfEnabled("onPause");

        //Called when an ad played back in the ad view is paused.
        //do nothing
    }

    @Override
    public void onPlay(@NotNull FiveAdInterstitial fiveAdInterstitial) {
        printDebugMessageIfEnabled("onPlay");

        //Called when an ad played back in the ad view starts.
        if (null != listener) {
            // onPlay can fire more than once per ad, so only the first call after loadAd forwards
            // onAdStarted.
            if (!onAdStartedMethodAlreadyCalled) {
                onAdStartedMethodAlreadyCalled = true;

                printDebugMessageIfEnabled("onAdStarted");
                
                listener.onAdStarted();
            }
        }
    }

    @Override
    public void onViewError(@NotNull FiveAdInterstitial fiveAdInterstitial, @NotNull FiveAdErrorCode errorCode) {
        printDebugMessageIfEnabled("onViewError, error code: " + errorCode.name());

        if (null != listener) {
            printDebugMessageIfEnabled("onAdShowFailed");
            
            listener.onAdShowFailed(
                    1000,
                    errorCode.name()
            );
        }
    }

    @Override
    public void onViewThrough(@NotNull FiveAdInterstitial fiveAdInterstitial) {
        printDebugMessageIfEnabled("onViewThrough");

        if (null != listener) {
            printDebugMessageIfEnabled("onAdEnded");

            listener.onAdEnded();
        }
    }

    @Override
    public void loadAd(@NotNull AdData adData, @NotNull Activity activity, @NotNull InterstitialAdListener listener) {
        printDebugMessageIfEnabled("loadAd");

        // An empty slot_id fails at once with an internal type and code 1002. No instance is
        // created and no listener is stored.
        String slotId = adData.getString("slot_id");
        if (slotId.isEmpty()) {
            String message = "parameter slot_id is mandatory parameter.";
            printDebugMessageIfEnabled("LineAdsNetwork Interstitial ad load failed, " + message);

            listener.onAdLoadFailed(
                    AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL,
                    1002,
                    message
            );

            return;
        }

        /*
          Create FiveAdInterstitial instance.
         */
        fiveAdInterstitial = new FiveAdInterstitial(activity, slotId);

        //Register an event listener.
        fiveAdInterstitial.setLoadListener(LineAdsNetworkCustomInterstitial.this);
        fiveAdInterstitial.setEventListener(LineAdsNetworkCustomInterstitial.this);
        
        // Reset before the load, so the next shown ad can report onAdStarted again.
        onAdStartedMethodAlreadyCalled = false;

        // Stored before loadAdAsync is called, so load callbacks raised from that call find the
        // listener.
        this.listener = listener;

        //Start ad loading.
        fiveAdInterstitial.loadAdAsync();
    }

    @Override
    public void showAd(@NotNull AdData adData, @NotNull InterstitialAdListener listener) {
        printDebugMessageIfEnabled("showAd");

        // The body runs later on the main thread, so the SDK's show, which presents UI, runs there
        // whatever thread called showAd. showAd itself returns before anything is shown.
        new Handler(Looper.getMainLooper()).post(() -> {
            FiveAdInterstitial fiveAdInterstitial = this.fiveAdInterstitial;
            if (null == fiveAdInterstitial) {
                String message = "FiveAdInterstitial object unexpectedly null";
                printDebugMessageIfEnabled("Interstitial Ad show failed, " + message + ".");

                listener.onAdShowFailed(
                        1000,
                        message
                );

                return;
            }
            // Assigned before showAd so that display callbacks raised during the show reach this
            // listener.
            this.listener = listener;

            //Show the ad.
            fiveAdInterstitial.showAd();

            // Success is reported as soon as showAd returns, without waiting for onFullScreenOpen.
            // A later onViewError still sends onAdShowFailed.
            listener.onAdShowSuccess();
        });
    }
}

/*
 * Process-wide hub that bundles the ad configuration's services with the application context and a
 * main-thread Handler. getInstance initializes the base provider, reads the shared AdConfig from
 * AdSdkHolder, and creates the single instance under the static lock on first use. The hub's final
 * fields are filled from that config. Other classes, such as SignalCollector, read stateProvider,
 * lastFeedback and mainHandler from it. Failure notifications are posted through mainHandler, so
 * listeners run on the main thread whichever thread reports them.
 */
package ad.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.campaign.Creative;
import adcore.PlaybackError;
import app.core.SdkEnvironment;
import app.holder.TypedHolder;
import app.request.AdRequestHandler;
import app.state.StateProvider;
import app.tracking.EventTracker;

public final class AdServiceHub {
public static final Object lock = new Object();
public static AdServiceHub instance;
public final Handler mainHandler;
public final EventTracker eventTracker;
public final AdConfig config;
public final StateProvider stateProvider;
public final SdkEnvironment lastFeedback;
public final com.moloco.sdk.internal.services.bidtoken.u_2 bidTokenService;
public final AdRequestHandler requestHandler;
public final TypedHolder eventRouter;
public final Context context;
public final BrushStore settings;

public AdServiceHub(Context context, BrushStore brushStore, AdConfig adConfig, StateProvider stateProvider, SdkEnvironment environment, TypedHolder eventRouter, com.moloco.sdk.internal.services.bidtoken.u_2 bidTokenService, AdRequestHandler requestHandler) {
    this.context = context;
    this.settings = brushStore;
    this.config = adConfig;
    this.stateProvider = stateProvider;
    this.bidTokenService = bidTokenService;
    this.lastFeedback = environment;
    this.requestHandler = requestHandler;
    this.eventRouter = eventRouter;
    this.mainHandler = new Handler(Looper.getMainLooper());
    this.eventTracker = adConfig.eventTracker;
}

/**
 * BaseProvider.initialize runs on every call, even after the instance exists. The brushStore
 * passed on later calls is ignored, because only the first call constructs the hub.
 */
public static AdServiceHub getInstance(Context context, BrushStore brushStore) {
    Context applicationContext = context.getApplicationContext();
    BaseProvider.initialize(applicationContext, brushStore);
    AdConfig adConfig = AdSdkHolder.getInstance().config;
    AdServiceHub hub;
    synchronized (lock) {
        if (instance == null) {
            // Creation and read happen inside one synchronized block, so concurrent first calls
            // still produce a single hub.
            instance = new AdServiceHub(applicationContext, brushStore, adConfig, adConfig.stateProvider, adConfig.environment, adConfig.eventRouter, adConfig.bidTokenService, adConfig.requestHandler);
        }
        hub = instance;
    }
    return hub;
}

public final void notifyFailure(com.five_corp.ad.i listener, PlaybackError playbackError, Creative creative, ValuePair adRequest, int code) {
    // Posting instead of calling directly means the AdSelectTask runs later on the main looper,
    // after this method has returned.
    this.mainHandler.post(new AdSelectTask(this, listener, playbackError, creative, adRequest, code));
}
}

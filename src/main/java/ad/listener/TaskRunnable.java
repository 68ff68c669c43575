/*
 * A single Runnable that carries a target, two arguments and a kind, and on run() dispatches to
 * one of thirty branches chosen by kind. This lets deferred work be posted to a Handler or
 * executor without a separate class per call site. Kind 0 and kind 8 hold their own logic for ad
 * delivery and pending messages. The other kinds forward the target and arguments to static
 * helpers in media, database, work scheduling, ad and login libraries. Callers must pair each kind
 * with arguments of the exact types its branch casts to, because a mismatch only fails when run()
 * executes.
 */
package ad.listener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsSession;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.room.QueryInterceptorDatabase;
import androidx.work.WorkerParameters;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncherImpl;
import androidx.work.impl.WorkerWrapper;

import com.applovin.impl.a1_2;
import com.applovin.impl.d5_2;
import com.applovin.impl.g4_2;
import com.applovin.impl.l2_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.q0_2;
import com.applovin.impl.q4_2;
import com.applovin.impl.r1_2;
import com.applovin.impl.r4;
import com.applovin.impl.s3_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.u0_2;
import com.applovin.impl.x6;
import com.applovin.impl.y1_2;
import com.applovin.impl.y7_2;
import com.applovin.impl.z1;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinPostbackListener;
import com.dropbox.core.android.AuthActivity;
import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.google.common.util.concurrent.ListenableFuture;

import app.campaign.MessageEntry;
import app.campaign.PendingMessage;
import app.event.AdEvent;
import app.holder.TypedHolder;
import app.message.MessageSink;
import app.query.QueryArgs;
import app.request.AdResponse;
import app.state.StateRecord;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskRunnable implements Runnable {
/**
 * Selects the branch in run(): values 0 to 28 have their own case, and 29 or any value outside
 * that range falls to the native-app login handler.
 */
public final int kind;
public final Object target;
/**
 * Positional arguments whose meaning and type depend entirely on kind.
 */
public final Object firstArg;
public final Object secondArg;

public TaskRunnable(Object target, int kind, Object firstArg, Object secondArg) {
this.kind = kind;
this.target = target;
this.firstArg = firstArg;
this.secondArg = secondArg;
}

@Override
public final void run() {
switch (this.kind) {
    case 0:
        // Kind 0 delivers an ad response. The listener receives it first, and only after that is
        // an AdEvent tracked with the hub's current state snapshot, so tracking sees the state as
        // it stands after the listener has run.
        AdServiceHub hub = (AdServiceHub) this.target;
        com.five_corp.ad.h adListener = (com.five_corp.ad.h) this.firstArg;
        AdResponse response = (AdResponse) this.secondArg;
        adListener.a(response);
        // The event records code 5, a StateRecord of three 1 values plus the snapshot, and zero
        // for both numeric fields.
        hub.eventTracker.track(new AdEvent(response, 5, new StateRecord(1, 1, 1, hub.stateProvider.current()), 0L, 0.0d));
        break;
    case 1:
        // Kinds 1 to 3 hand a decoder reuse evaluation, a DRM exception and media load data to
        // their player event dispatchers.
        AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) this.target, (Format) this.firstArg, (DecoderReuseEvaluation) this.secondArg);
        break;
    case 2:
        DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) this.target, (DrmSessionEventListener) this.firstArg, (Exception) this.secondArg);
        break;
    case 3:
        MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) this.target, (MediaSourceEventListener) this.firstArg, (MediaLoadData) this.secondArg);
        break;
    case 4:
        // Kinds 4 and 5 pass a query string, with either an array or QueryArgs, to the database
        // interceptor.
        QueryInterceptorDatabase.t((QueryInterceptorDatabase) this.target, (String) this.firstArg, (Object[]) this.secondArg);
        break;
    case 5:
        QueryInterceptorDatabase.h((QueryInterceptorDatabase) this.target, (String) this.firstArg, (QueryArgs) this.secondArg);
        break;
    case 6:
        // Kinds 6 and 7 hand a worker future and its wrapper to the processor, and a start token
        // with runtime extras to the work launcher.
        Processor.c((Processor) this.target, (ListenableFuture) this.firstArg, (WorkerWrapper) this.secondArg);
        break;
    case 7:
        WorkLauncherImpl.a((WorkLauncherImpl) this.target, (StartStopToken) this.firstArg, (WorkerParameters.RuntimeExtras) this.secondArg);
        break;
    case 8:
        PendingMessage pending = (PendingMessage) this.target;
        // Kind 8 sends the entry's message when it is non-null, then closes the activity in every
        // case, so a missing message still ends the screen.
        String message = ((MessageEntry) this.firstArg).message;
        if (message != null) {
            ((MessageSink) pending.sink).send(message);
        }
        ((TypedHolder) this.secondArg).closeActivity();
        break;
    case 9:
        com.applovin.impl.sdk.ad.b ad = (com.applovin.impl.sdk.ad.b) this.firstArg;
        // Kinds 9 to 25 forward to ad library helpers, with the target and both arguments in the
        // order cast in each branch.
        a1_2.c((a1_2) this.target, ad, (CustomTabsSession) this.secondArg);
        break;
    case 10:
        a1_2.a((a1_2) this.target, (List) this.firstArg, (CustomTabsSession) this.secondArg);
        break;
    case 11:
        com.applovin.impl.adview.a_2.o((com.applovin.impl.adview.a_2) this.target, (String) this.firstArg, (String) this.secondArg);
        break;
    case 12:
        d5_2.e((d5_2) this.target, (r4) this.firstArg, (q4_2.a_2) this.secondArg);
        break;
    case 13:
        g4_2.a((g4_2) this.target, (Executor) this.firstArg, (g4_2.b) this.secondArg);
        break;
    case 14:
        l2_2.B((MaxAdReviewListener) this.target, (String) this.firstArg, (MaxAd) this.secondArg);
        break;
    case 15:
        MaxAdViewImpl.m((MaxAdViewImpl) this.target, (com.applovin.impl.mediation.ads.a_2.a_3) this.firstArg, (com.applovin.impl.h) this.secondArg);
        break;
    case 16:
        MaxFullscreenAdImpl.b.a((MaxFullscreenAdImpl.b) this.target, (String) this.firstArg, (MaxError) this.secondArg);
        break;
    case 17:
        r1_2.o((r1_2) this.target, (com.applovin.impl.b) this.firstArg, (g4_2) this.secondArg);
        break;
    case 18:
        s3_2.d((s3_2) this.target, (String) this.firstArg, (Runnable) this.secondArg);
        break;
    case 19:
        s3_2.g((s3_2) this.target, (View) this.firstArg, (List) this.secondArg);
        break;
    case 20:
        com.applovin.impl.sdk.network.b.e((com.applovin.impl.sdk.network.b) this.target, (com.applovin.impl.sdk.network.d) this.firstArg, (AppLovinPostbackListener) this.secondArg);
        break;
    case 21:
        ImageViewUtils.g((com.applovin.impl.sdk.k) this.target, (Bitmap) this.firstArg, (ImageView) this.secondArg);
        break;
    case 22:
        u0_2.b((u0_2) this.target, (q0_2) this.firstArg, (Activity) this.secondArg);
        break;
    case 23:
        x6.b((com.applovin.impl.sdk.k) this.target, (String) this.firstArg, (com.applovin.impl.sdk.ad.b) this.secondArg);
        break;
    case 24:
        y7_2.f((y7_2) this.target, (com.applovin.impl.sdk.network.e) this.firstArg, (AppLovinPostbackListener) this.secondArg);
        break;
    case 25:
        z1.b((z1) this.target, (y1_2) this.firstArg, (List) this.secondArg);
        break;
    case 26:
        // Kind 26 hands an intent and a string to the auth activity, and kind 27 passes the
        // cancellation token, completion source and callable to the task companion helper.
        AuthActivity.a((AuthActivity) this.target, (Intent) this.firstArg, (String) this.secondArg);
        break;
    case 27:
        Task.Companion.d((CancellationToken) this.target, (TaskCompletionSource) this.firstArg, (Callable) this.secondArg);
        break;
    case 28:
        // Kind 28 and the default branch both pass a login request and a bundle, to the custom-tab
        // handler and the native-app handler respectively.
        CustomTabLoginMethodHandler.b((CustomTabLoginMethodHandler) this.target, (LoginClient.Request) this.firstArg, (Bundle) this.secondArg);
        break;
    default:
        NativeAppLoginMethodHandler.b((NativeAppLoginMethodHandler) this.target, (LoginClient.Request) this.firstArg, (Bundle) this.secondArg);
        break;
}
}
}

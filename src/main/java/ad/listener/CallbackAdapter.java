/*
 * Routes many unrelated callback interfaces through one class. Each call casts the stored owner
 * and callback to the types that interface needs and passes them, with the call's arguments, to a
 * static helper or a constructor. In methods with several targets, kind picks the helper. onShake,
 * onMolocoInitializationStatus and both two-argument invoke methods ignore kind. An instance is
 * useful only for the interface its kind was chosen for, since a kind from another group falls
 * into the receiving method's default branch.
 */
package ad.listener;

import adselection.SelectedAd;
import asyncutil.AsyncResult;
import thunks.LazyThunk;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;
import androidx.work.WorkerKt;

import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.codeless.ViewIndexingTrigger;
import com.facebook.internal.FetchedAppSettings;
import com.google.ads.mediation.line.LineInterstitialAd$loadRtbAd$1;
import com.google.ads.mediation.line.LineNativeAd$loadRtbAd$1;
import com.google.ads.mediation.line.LineRewardedAd$loadRtbAd$1;
import com.google.ads.mediation.moloco.MolocoMediationAdapter;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.moloco.sdk.publisher.MolocoInitStatus;
import com.moloco.sdk.publisher.MolocoInitializationListener;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Any kind not matched by a case goes to the default branch of whichever method is called, which
 * casts owner and callback to that branch's types; if they differ, a ClassCastException is thrown.
 */
public final class CallbackAdapter implements com.five_corp.ad.internal.context.e, com.five_corp.ad.h, ListenerSet.Event, ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, CallbackToFutureAdapter.Resolver, ViewIndexingTrigger.OnShakeListener, MolocoInitializationListener, SynchronizationGuard.CriticalSection, com.google.android.exoplayer2.util.ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent {
    /**
     * Values handled by name are 0 to 2 for ad selection, 4, 5, 7 to 14, 23, 24 and 26 to 28 for
     * analytics events, 15 for track info, 17 for the completer and 21 for the critical section.
     */
    public final int kind;
    /**
     * Second value handed to the helper; its type depends on kind and on the method called.
     */
    public final Object callback;
    /**
     * First value handed to the helper; in the ad selection path every branch casts it to
     * AdServiceHub.
     */
    public final Object owner;

    /**
     * Stores the three values as given; nothing ties kind to the types of owner and callback until
     * a method casts them.
     */
    public CallbackAdapter(int kind, Object owner, Object callback) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override // com.five_corp.ad.internal.context.e
    public final void a(SelectedAd selectedAd) {
        switch (this.kind) {
            case 0:
                // Kind 0 does not handle the ad inline: it wraps the hub, the callback and
                // selectedAd in a TaskRunnable posted to the hub's mainHandler, so the work runs
                // later on that handler's thread.
                AdServiceHub adServiceHub = (AdServiceHub) this.owner;
                adServiceHub.mainHandler.post(new TaskRunnable(adServiceHub, 0, (com.five_corp.ad.h) this.callback, selectedAd));
                return;
            // Kinds 1, 2 and the rest wrap selectedAd in a new view or holder built from the hub's
            // context and config. onLoad is then called synchronously on the current thread.
            case 1:
                AdServiceHub adServiceHub2 = (AdServiceHub) this.owner;
                ((LineNativeAd$loadRtbAd$1) this.callback).onLoad(new FiveAdBannerView(adServiceHub2.context, adServiceHub2.config, selectedAd));
                return;
            case 2:
                AdServiceHub adServiceHub3 = (AdServiceHub) this.owner;
                ((LineInterstitialAd$loadRtbAd$1) this.callback).onLoad(new FiveAdViewImpl(adServiceHub3.context, adServiceHub3.config, selectedAd));
                return;
            default:
                AdServiceHub adServiceHub4 = (AdServiceHub) this.owner;
                ((LineRewardedAd$loadRtbAd$1) this.callback).onLoad(new RewardedAdHolder(adServiceHub4.context, adServiceHub4.config, selectedAd));
                return;
        }
    }

    /**
     * Kind 17 passes owner, callback and the completer to the coroutine adapter helper. Every
     * other kind treats owner as an Executor and callback as a LazyThunk. The helper's return
     * value is returned unchanged.
     */
    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 17:
                return CoroutineAdapterKt.a((AsyncResult) this.owner, this.callback, completer);
            default:
                return WorkerKt.c((Executor) this.owner, (LazyThunk) this.callback, completer);
        }
    }

    /**
     * Kind 21 passes callback as an Iterable and any other kind passes it as a HashMap. Both
     * forward to a static Uploader helper with owner as the Uploader and return its result.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        switch (this.kind) {
            case 21:
                return Uploader.e((Uploader) this.owner, (Iterable) this.callback);
            default:
                return Uploader.h((Uploader) this.owner, (HashMap) this.callback);
        }
    }

    /**
     * Ignores kind and forwards the status, with owner as the mediation adapter and callback as
     * the initialization callback.
     */
    @Override // com.moloco.sdk.publisher.MolocoInitializationListener
    public final void onMolocoInitializationStatus(MolocoInitStatus molocoInitStatus) {
        MolocoMediationAdapter.a((MolocoMediationAdapter) this.owner, (InitializationCompleteCallback) this.callback, molocoInitStatus);
    }

    /**
     * Kind 15 treats callback as an int array and the rest treat it as a String. The group index,
     * track group and per-format support flags pass through unchanged to DefaultTrackSelector's
     * helpers.
     */
    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int i, TrackGroup trackGroup, int[] formatSupports) {
        switch (this.kind) {
            case 15:
                return DefaultTrackSelector.d((DefaultTrackSelector.Parameters) this.owner, (int[]) this.callback, i, trackGroup, formatSupports);
            default:
                return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) this.owner, (String) this.callback, i, trackGroup, formatSupports);
        }
    }

    /**
     * Each kind pairs an event time in owner with one payload in callback and forwards both, with
     * the listener, to a static DefaultAnalyticsCollector helper. Kinds 4 to 14 use
     * androidx.media3 types, while kinds 23 to 28 and the default use
     * com.google.android.exoplayer2 types.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 4:
                DefaultAnalyticsCollector.U((AnalyticsListener.EventTime) this.owner, (PlaybackParameters) this.callback, (AnalyticsListener) listener);
                return;
            case 5:
                DefaultAnalyticsCollector.j0((AnalyticsListener.EventTime) this.owner, (Player.Commands) this.callback, (AnalyticsListener) listener);
                return;
            case 7:
                DefaultAnalyticsCollector.l0((AnalyticsListener.EventTime) this.owner, (AudioAttributes) this.callback, (AnalyticsListener) listener);
                return;
            case 8:
                DefaultAnalyticsCollector.e0((AnalyticsListener.EventTime) this.owner, (Metadata) this.callback, (AnalyticsListener) listener);
                return;
            case 9:
                DefaultAnalyticsCollector.h0((AnalyticsListener.EventTime) this.owner, (Tracks) this.callback, (AnalyticsListener) listener);
                return;
            case 10:
                DefaultAnalyticsCollector.Y((AnalyticsListener.EventTime) this.owner, (List) this.callback, (AnalyticsListener) listener);
                return;
            case 11:
                DefaultAnalyticsCollector.c0((AnalyticsListener.EventTime) this.owner, (DeviceInfo) this.callback, (AnalyticsListener) listener);
                return;
            case 12:
                DefaultAnalyticsCollector.f((AnalyticsListener.EventTime) this.owner, (VideoSize) this.callback, (AnalyticsListener) listener);
                return;
            case 13:
                DefaultAnalyticsCollector.B((AnalyticsListener.EventTime) this.owner, (CueGroup) this.callback, (AnalyticsListener) listener);
                return;
            case 14:
                DefaultAnalyticsCollector.r((AnalyticsListener.EventTime) this.owner, (TrackSelectionParameters) this.callback, (AnalyticsListener) listener);
                return;
            // From here on, owner, callback and listener must be exoplayer2 objects; media3
            // objects of the same name would fail the casts.
            case 23:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.z((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.owner,
                        (com.google.android.exoplayer2.audio.AudioAttributes) this.callback, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
                return;
            case 24:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.Z((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.owner,
                        (com.google.android.exoplayer2.PlaybackParameters) this.callback, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
                return;
            case 26:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.c0((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.owner,
                        (com.google.android.exoplayer2.text.CueGroup) this.callback, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
                return;
            case 27:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.D((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.owner,
                        (com.google.android.exoplayer2.Player.Commands) this.callback, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
                return;
            case 28:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.n((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.owner,
                        (com.google.android.exoplayer2.trackselection.TrackSelectionParameters) this.callback, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
                return;
            // The default treats callback as a List, the same payload type kind 10 uses on the
            // media3 side.
            default:
                com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.g0((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.owner,
                        (List) this.callback, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
                return;
        }
    }

    /**
     * Ignores kind; owner is the fetched app settings and callback a String, and both are passed
     * to CodelessManager.
     */
    @Override // com.facebook.appevents.codeless.ViewIndexingTrigger.OnShakeListener
    public final void onShake() {
        CodelessManager.b((FetchedAppSettings) this.owner, (String) this.callback);
    }

    /**
     * Runs when a listener iteration finishes: owner is the collector, callback the player, and
     * flagSet is passed along; kind is never read.
     */
    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object listener, FlagSet flagSet) {
        DefaultAnalyticsCollector.G((DefaultAnalyticsCollector) this.owner, (Player) this.callback, (AnalyticsListener) listener, flagSet);
    }

    /**
     * Same as the media3 variant above, but with exoplayer2 types for the collector, player,
     * listener and flag set.
     */
    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object listener, com.google.android.exoplayer2.util.FlagSet flagSet) {
        com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.W((com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector) this.owner,
                (com.google.android.exoplayer2.Player) this.callback, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener, flagSet);
    }
}

/*
 * One adapter type that implements many unrelated callback interfaces by forwarding each call to a
 * static helper or method on the stored target. Where one interface serves several targets, kind
 * picks the branch. Code that builds an instance chooses both the target and the kind. The
 * target's runtime type must match the cast in whichever method the caller invokes, or a
 * ClassCastException is thrown. The kind value is shared by all methods, so the same number
 * selects different branches in different interfaces, and methods without a switch ignore it.
 */
package ad.listener;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.impl.WorkDatabase;

import com.applovin.impl.v4;
import com.facebook.GraphResponse;
import com.facebook.gamingservices.ContextChooseDialog;
import com.facebook.gamingservices.ContextCreateDialog;
import com.facebook.gamingservices.ContextSwitchDialog;
import com.facebook.gamingservices.cloudgaming.DaemonRequest;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.facebook.login.widget.ProfilePictureView;
import com.google.ads.mediation.line.LineBannerAd$loadRtbAd$1;
import com.google.ads.mediation.line.LineInterstitialAd$loadRtbAd$1;
import com.google.ads.mediation.line.LineNativeAd$loadRtbAd$1;
import com.google.ads.mediation.line.LineRewardedAd$loadRtbAd$1;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.common.collect.ImmutableList;

import app.ads.MultiRouter;
import app.campaign.PendingMessage;
import app.holder.TypedHolder;
import app.message.MessageSink;

import java.util.List;

public final class CallbackAdapter2 implements
com.five_corp.ad.i,
InputConnectionCompat.OnCommitContentListener,
ListenerSet.Event,
ListenerSet.IterationFinishedEvent,
DefaultTrackSelector.TrackInfo.Factory,
TrackSelectionUtil.AdaptiveTrackSelectionFactory,
BinarySearchSeeker.SeekTimestampConverter,
Consumer,
SupportSQLiteOpenHelper.Factory,
com.five_corp.ad.internal.ad_report.b,
com.five_corp.ad.internal.view.a_2,
com.five_corp.ad.internal.view.b,
Function,
com.applovin.impl.sdk.c.b,
DaemonRequest.Callback,
LoginClient.OnCompletedListener,
ImageRequest.Callback,
SynchronizationGuard.CriticalSection,
com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter,
com.google.android.exoplayer2.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory {
/**
 * Branch selector: each method compares it only against its own case numbers and sends every other
 * value to its default branch.
 */
public final int kind;
/**
 * Receiver of the forwarded call; its expected type depends on which interface method is used and
 * on kind.
 */
public final Object target;

public CallbackAdapter2(Object target, int kind) {
this.kind = kind;
this.target = target;
}

@Override
public int a(int dp) {
return (int)
        TypedValue.applyDimension(
                1,
                dp,
                ((Context) ((MultiRouter) this.target).target).getResources().getDisplayMetrics());
}

@Override
public void a() {
// Kind 14 delivers a pending message; every other kind closes the activity through a TypedHolder
// target.
switch (this.kind) {
    case 14:
        PendingMessage pending = (PendingMessage) this.target;
        String message = (String) pending.message;
        // A null message is skipped without sending anything.
        if (message != null) {
            ((MessageSink) pending.sink).send(message);
        }
        break;
    default:
        ((TypedHolder) this.target).closeActivity();
        break;
}
}

@Override
public void a(com.applovin.impl.sdk.c.a_2 event) {
com.applovin.impl.sdk.d.b((com.applovin.impl.sdk.d) this.target, event);
}

@Override
public void accept(Object obj) {
// Kind 11 hands the cues to the extractor; other kinds append them to a list builder, which then
// holds the results in the order they arrive.
switch (this.kind) {
    case 11:
        SubtitleExtractor.a((SubtitleExtractor) this.target, (CuesWithTiming) obj);
        break;
    default:
        ((ImmutableList.Builder) this.target).add((CuesWithTiming) obj);
        break;
}
}

@Override
public Object apply(Object obj) {
return com.applovin.impl.sdk.ad.b.z((com.applovin.impl.sdk.ad.e) this.target, (v4) obj);
}

@Override
public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
return ((WorkDatabase.Companion) null).a((Context) this.target, configuration);
}

@Override
public List create(int i, TrackGroup trackGroup, int[] formatSupport) {
return DefaultTrackSelector.a((DefaultTrackSelector.Parameters) this.target, i, trackGroup, formatSupport);
}

@Override
public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
}

@Override
public com.google.android.exoplayer2.trackselection.ExoTrackSelection createAdaptiveTrackSelection(com.google.android.exoplayer2.trackselection.ExoTrackSelection.Definition definition) {
return com.google.android.exoplayer2.trackselection.RandomTrackSelection.Factory.a((com.google.android.exoplayer2.trackselection.RandomTrackSelection.Factory) this.target, definition);
}

@Override
public Object execute() {
// Kinds 24 to 26 run store cleanup, client metrics loading and an uploader step; any other kind
// runs the work initializer step. The value returned is whatever that step returns.
switch (this.kind) {
    case 24:
        return ((EventStore) this.target).cleanUp();
    case 25:
        return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
    case 26:
        return Uploader.c((Uploader) this.target);
    default:
        return WorkInitializer.a((WorkInitializer) this.target);
}
}

@Override
public void invoke(Object obj) {
// Kind 5 notifies a listener about tracks; every other kind notifies it about media metadata.
switch (this.kind) {
    case 5:
        SimpleBasePlayer.d((Tracks) this.target, (Player.Listener) obj);
        break;
    default:
        SimpleBasePlayer.F((MediaMetadata) this.target, (Player.Listener) obj);
        break;
}
}

@Override
public void invoke(Object obj, FlagSet flagSet) {
SimpleBasePlayer.s((SimpleBasePlayer) this.target, (Player.Listener) obj, flagSet);
}

@Override
public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
return InputConnectionCompat.a((View) this.target, inputContentInfoCompat, i, bundle);
}

@Override
public void onCompleted(GraphResponse graphResponse) {
// Kinds 19 and 20 route the Graph response to the choose and create dialogs; anything else goes to
// the switch dialog.
switch (this.kind) {
    case 19:
        ContextChooseDialog.a((ContextChooseDialog) this.target, graphResponse);
        break;
    case 20:
        ContextCreateDialog.b((ContextCreateDialog) this.target, graphResponse);
        break;
    default:
        ContextSwitchDialog.a((ContextSwitchDialog) this.target, graphResponse);
        break;
}
}

@Override
public void onCompleted(ImageResponse imageResponse) {
ProfilePictureView.a((ProfilePictureView) this.target, imageResponse);
}

@Override
public void onCompleted(LoginClient.Result result) {
LoginFragment.s((LoginFragment) this.target, result);
}

@Override
public void onError(LoadError error) {
// Kinds 0, 1 and 2 map to banner, native and interstitial loads. Every other value goes to the
// rewarded load, not just 3, so an unexpected kind also reaches the rewarded path.
switch (this.kind) {
    case 0:
        ((LineBannerAd$loadRtbAd$1) this.target).onError(error);
        break;
    case 1:
        ((LineNativeAd$loadRtbAd$1) this.target).onError(error);
        break;
    case 2:
        ((LineInterstitialAd$loadRtbAd$1) this.target).onError(error);
        break;
    default:
        ((LineRewardedAd$loadRtbAd$1) this.target).onError(error);
        break;
}
}

@Override
public long timeUsToTargetTime(long timeUs) {
// Both branches convert microseconds to a FLAC sample number: kind 10 uses the media3 metadata
// class, and any other kind uses the older exoplayer2 one.
switch (this.kind) {
    case 10:
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    default:
        return ((com.google.android.exoplayer2.extractor.FlacStreamMetadata) this.target).getSampleNumber(timeUs);
}
}
}

/*
 * Adapts many unrelated callback interfaces to one small object that holds an integer kind and a
 * target object. Each callback casts the target to the type it expects and forwards to a static
 * helper or method on that target. Where one interface serves several targets, a switch on the
 * kind picks the branch, and any unlisted kind falls to the default branch. Callbacks without a
 * switch ignore the kind. The fragment-result handler is the only method with its own logic: it
 * maps result codes from a dialog to billing, preference and list-refresh actions.
 */
package com.google.android.exoplayer2.video;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b3.ErrorCode;
import b3.PlaybackError;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.h;
import com.five_corp.ad.internal.context.f;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager;
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers;
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector;
import com.google.firebase.inappmessaging.internal.TestDeviceHelper;
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule;
import com.google.firebase.inappmessaging.model.TriggeredInAppMessage;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;
import com.inmobi.media.d1_2;
import com.inmobi.media.e1_2;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.android.paint.tablet.ui.dialog.DeferredListUpdate;
import com.brivoro.android.paint.tablet.ui.dialog.EditTextDialogFragment;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.unity3d.ads.adplayer.AndroidWebViewContainer;
import com.unity3d.services.core.webview.WebView;

import app.ui.BrushListGroupFragment;
import app.ui.ContentPreviewHost;

import f9.ActivityRef;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.reflect.TypeUtils;
import org.apache.commons.lang3.reflect.Typed;

import u8.IdFilter;

import ub.Action;

/**
 * The kind and target must be paired by the creator, because nothing checks them until a callback
 * casts the target.
 */
public final class a_2 implements VideoFrameReleaseHelper.DisplayHelper.Listener, AccessibilityViewCommand, CanvasCompat.CanvasOperation, Deferred.DeferredHandler, Continuation, z8.ResultConsumer, Transformer, FragmentResultListener, OnCompleteListener, OnApplyWindowInsetsListener, OnSuccessListener, TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener, com.five_corp.ad.internal.time.b, Functions.FailableSupplier, Typed, FileDownloadTask.Callback, Action, IdFilter, ProgramaticContextualTriggers.Listener {
    /**
     * Kind selector, read only by the switching callbacks; for example 4 and 5 pick deferred-proxy
     * branches and 6 to 8 pick task continuations.
     */
    public final int a;
    /**
     * Untyped target; a target of the wrong class for the chosen kind surfaces as a
     * ClassCastException only when the callback fires.
     */
    public final Object b;

    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void a() {
        // Reports a resource-load timeout as a PlaybackError with no further detail to the target.
        PlaybackError playbackError = new PlaybackError(ErrorCode.LOAD_AD_ERROR_RESOURCE_LOAD_TIMEOUT_ERROR, null, null, null);
        f adContext = (f) this.b;
        adContext.a(playbackError);
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        // Kind 4 and 5 route to the two Crashlytics proxies; every other kind treats the target as
        // a ProxyAnalyticsConnector.
        switch (this.a) {
            case 4:
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.b, provider);
                return;
            case 5:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.b, provider);
                return;
            default:
                ProxyAnalyticsConnector.a((ProxyAnalyticsConnector) this.b, provider);
                return;
        }
    }

    @Override // com.facebook.appevents.internal.FileDownloadTask.Callback
    public void onComplete(File file) {
        ((ModelManager.TaskHandler.Companion) null).a((List) this.b, file);
    }

    @Override // org.apache.commons.lang3.reflect.Typed
    public Type getType() {
        return TypeUtils.c((Type) this.b);
    }

    @Override // com.google.android.datatransport.Transformer
    public Object apply(Object obj) {
        return EventGDTLogger.a((EventGDTLogger) this.b, (SessionEvent) obj);
    }

    @Override // com.google.android.exoplayer2.video.VideoFrameReleaseHelper.DisplayHelper.Listener
    public void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.b, display);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // Kinds 6, 7 and 8 have their own branches; any other kind, such as 0 or 9, expects a
        // SuccessContinuation target.
        switch (this.a) {
            case 6:
                return SessionReportingCoordinator.b((SessionReportingCoordinator) this.b, task);
            case 7:
                return Utils.a((CountDownLatch) this.b, task);
            case 8:
                return CrashlyticsWorker.d((Runnable) this.b, task);
            default:
                return CrashlyticsWorker.e((SuccessContinuation) this.b, task);
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Only kind 17 uses the ad-player container; all other kinds expect a WebView target.
        switch (this.a) {
            case 17:
                return AndroidWebViewContainer.b((AndroidWebViewContainer) this.b, view, windowInsetsCompat);
            default:
                return WebView.a((WebView) this.b, view, windowInsetsCompat);
        }
    }

    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public void run(Canvas canvas) {
        // Kind 2 clips through the maskable layout; any other kind draws through the navigation
        // view.
        switch (this.a) {
            case 2:
                MaskableFrameLayout.b((MaskableFrameLayout) this.b, canvas);
                return;
            default:
                NavigationView.a((NavigationView) this.b, canvas);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        // Kind 19 expects an app-set ID result; other kinds pass the raw result on unchanged.
        switch (this.a) {
            case 19:
                com.vungle.ads.internal.platform.a_2.b((com.vungle.ads.internal.platform.a_2) this.b, (AppSetIdInfo) obj);
                return;
            default:
                e1_2.a((d1_2) this.b, obj);
                return;
        }
    }

    @Override // org.apache.commons.lang3.Functions.FailableSupplier
    public Object get() throws Throwable {
        // Any Throwable from the wrapped callable passes straight through to the caller.
        return ((Functions.FailableCallable) this.b).call();
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        ((h) this.b).run();
    }

    @Override
    public void accept(Object obj) {
        // Kind 10 shows a triggered message, kind 11 updates contextual triggers, and any other
        // kind hands the fetch response to the test-device helper.
        switch (this.a) {
            case 10:
                FirebaseInAppMessaging.a((FirebaseInAppMessaging) this.b, (TriggeredInAppMessage) obj);
                return;
            case 11:
                ((AnalyticsEventsManager) this.b).updateContextualTriggers((FetchEligibleCampaignsResponse) obj);
                return;
            default:
                ((TestDeviceHelper) this.b).processCampaignFetch((FetchEligibleCampaignsResponse) obj);
                return;
        }
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public void onFragmentResult(String str, Bundle bundle) {
        EditTextDialogFragment editTextDialogFragment = (EditTextDialogFragment) this.b;
        // getInt returns 0 for a missing key, and 0 matches no branch below, so such a result does
        // nothing.
        int resultCode = bundle.getInt("PremiumInducementDialogFragmentResultCode");
        if (resultCode == 1) {
            int selection = editTextDialogFragment.checkedAlignId;
            // A negative stored id means nothing to restore, so the spinner keeps its current
            // selection.
            if (selection >= 0) {
                editTextDialogFragment.fontSpinner.setSelection(selection);
                return;
            }
            return;
        }
        if (resultCode == 2) {
            // Clearing this flag lets a later fetch start again.
            editTextDialogFragment.fetchInProgress.set(false);
            editTextDialogFragment.getChildFragmentManager().getFragments().toString();
            return;
        }
        if (resultCode == 3) {
            // The event is logged before the billing screen opens, so it is recorded even if
            // starting the activity fails.
            AnalyticsTracker.trackOpenBillingScreen("FontReward", null);
            editTextDialogFragment.startActivity(BillingActivity2.createIntent(editTextDialogFragment.getContext()));
            return;
        }
        // Code 4 skips this block and runs the grant logic below; code 5 only refreshes the list;
        // every other code is ignored.
        if (resultCode != 4) {
            if (resultCode == 5 && editTextDialogFragment.isAdded()) {
                // Posting to the main looper delays the list update until this callback has
                // returned, and isAdded keeps it off a detached fragment.
                new Handler(Looper.getMainLooper()).post(new DeferredListUpdate(editTextDialogFragment, 1));
                return;
            }
            return;
        }
        // The application context lets the preference be written even when the fragment is no
        // longer attached.
        Context context = BrivoroPaintApp.appContext;
        // Font token stays valid for three hours
        AppUtils.setLongPref(System.currentTimeMillis() + 10800000, "pref_font_token_expired_at", context);
        // Only the UI refresh is guarded; the expiry preference above is saved either way.
        if (editTextDialogFragment.isAdded()) {
            editTextDialogFragment.refreshPremiumExpiry();
            new Handler(Looper.getMainLooper()).post(new DeferredListUpdate(editTextDialogFragment, 0));
        }
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.b, view, commandArguments);
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        BrushListGroupFragment brushListGroupFragment = (BrushListGroupFragment) this.b;
        // Only the first tab depends on the fragment state; every later position gets the
        // local-list label.
        if (position == 0) {
            tab.setText(brushListGroupFragment.isBrush ? R.string.brush : R.string.eraser);
        } else {
            brushListGroupFragment.getClass();
            tab.setText(R.string.brush_list_local);
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        ((ContentPreviewHost) this.b).loadPage(1);
    }

    @Override // com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers.Listener
    public void onEventTrigger(String str) {
        // Each named trigger event is pushed into the emitter held as the target.
        ProgrammaticContextualTriggerFlowableModule.a((u8.Emitter) this.b, str);
    }

    @Override // u8.IdFilter
    public void subscribe(u8.Emitter emitter) {
        // The incoming emitter is cast to ActivityRef before it is handed to the module.
        ProgrammaticContextualTriggerFlowableModule.b((ProgrammaticContextualTriggerFlowableModule) this.b, (ActivityRef) emitter);
    }
}

package app.dispatch;

import ad.listener.ValuePair;
import adhtml.AdHtmlProvider;
import aderror.ErrorCode;
import aderror.PlaybackError;
import adsignal.DeliverableSignal;
import adsignal.SelectionResult;
import adsignal.SignalRequest;
import adsignal.SignalState;
import app.brush.popup.BrushCreatePopup;
import app.imagecache.TimedEntry;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import com.facebook.appevents.aam.MetadataViewObserver;
import com.inmobi.media.C8;
import com.inmobi.media.E0;
import com.inmobi.media.Q0;
import com.inmobi.media.Q5;
import com.inmobi.media.Q7;
import com.inmobi.media.Ya;
import com.inmobi.media.ac;
import com.inmobi.media.b2;
import com.inmobi.media.b6_2;
import com.inmobi.media.d2;
import com.inmobi.media.d9_2;
import com.inmobi.media.f5_2;
import com.inmobi.media.g6_2;
import com.inmobi.media.h1_2;
import com.inmobi.media.h6_2;
import com.inmobi.media.h7_2;
import com.inmobi.media.i2_2;
import com.inmobi.media.k;
import com.inmobi.media.l6_2;
import com.inmobi.media.pa_2;
import com.inmobi.media.pb_2;
import com.inmobi.media.q8_2;
import com.inmobi.media.qa_2;
import com.inmobi.media.qb_2;
import com.inmobi.media.r1_2;
import com.inmobi.media.t8_2;
import com.inmobi.media.u2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.ScreenUtils;
import com.unity3d.services.store.core.api.Store;

import holder.ValueHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import signaldata.SignalData;
import signaldata.SignalResponse;

import text.TextHandler;

// Runnable that hands two arguments to the handler chosen by kind
public final class MultiTask implements Runnable {
    /**
     * Both fields are untyped, and each kind casts them to the types its handler needs, so a
     * mismatch only throws ClassCastException when run.
     */
    public final Object first;
    public final Object second;
    public final int kind;

    public MultiTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * This is a shortcut for kind 5; ac.a takes the intent first and the context second, the
     * reverse of this constructor.
     */
    public MultiTask(Context context, Intent intent) {
        kind = 5;
        second = intent;
        first = context;
    }

    @Override
    public final void run() {
        // Kinds 0 to 25 each have a case; any other value, negative included, falls to the
        // default, which needs an Integer and a String.
        switch (kind) {
            case 0:
                Q0.a((Context) first, (Q0) second);
                break;
            case 1:
                Q5.a((Q5) first, (E0) second);
                break;
            // first is passed uncast, so any object is accepted; only second must be a Q7.
            case 2:
                Q7.a(first, (Q7) second);
                break;
            case 3:
                Ya.a((Ya) first, (String) second);
                break;
            case 4:
                com.inmobi.media.a1_2.a((com.inmobi.media.a1_2) first, (ApplicationExitInfo) second);
                break;
            case 5:
                ac.a((Intent) second, (Context) first);
                break;
            case 6:
                b6_2.a((b6_2) first, (C8) second);
                break;
            case 7:
                d9_2.a((q8_2) first, (t8_2) second);
                break;
            case 8:
                g6_2.a((g6_2) first, (d2) second);
                break;
            case 9:
                h1_2.a((Context) first, (h1_2) second);
                break;
            case 10:
                h7_2.a((b2) first, (h7_2) second);
                break;
            case 11:
                l6_2.a((LinkedHashMap) first, (h6_2) second);
                break;
            case 12:
                pb_2.a((pb_2) first, (qb_2) second);
                break;
            case 13:
                qa_2.a((ValueHolder) first, (pa_2) second);
                break;
            case 14:
                r1_2.b((k) first, (String) second);
                break;
            case 15:
                u2.a((i2_2) first, (f5_2) second);
                break;
            // The popup is centred from its laid-out content size: a 1080x1920 screen with 600x400
            // content gives posX 240 and posY 760. Content that is not yet laid out reports 0,
            // which puts its corner at the screen centre.
            case 16: {
                BrushCreatePopup popup = (BrushCreatePopup) first;
                View anchor = (View) second;
                int screenWidth = anchor.getContext().getResources().getDisplayMetrics().widthPixels;
                int screenHeight = anchor.getContext().getResources().getDisplayMetrics().heightPixels;
                int breadth = popup.window.getContentView().getWidth();
                int height = popup.window.getContentView().getHeight();
                int posX = (screenWidth - breadth) / 2;
                int posY = (screenHeight - height) / 2;
                Context context = popup.context;
                // Recalculate the position on tablets
                if (!ScreenUtils.isPhone(context)) {
                    // Value 1 is portrait, which only shifts left by 20. Any other value takes the
                    // landscape branch: on 1920x1080, (660, 340) becomes (1010, 460) with the menu
                    // pref on, else (310, 460).
                    if (context.getResources().getConfiguration().orientation == 1) {
                        posX -= 20;
                    } else {
                        posY += 120;
                        if (AppUtils.getBooleanPref(context, "pref_show_command_menu_right", false)) {
                            posX += 350;
                        } else {
                            posX -= 350;
                        }
                    }
                }
                // Move the popup into place and show its content
                popup.window.update(posX, posY, breadth, height);
                popup.window.getContentView().setVisibility(View.VISIBLE);
                break;
            }
            case 17:
                InMobiSdk.c((SdkInitializationListener) first, (String) second);
                break;
            case 18:
                TextHandler.handle((TextHandler) first, (String) second);
                break;
            case 19:
                LevelPlayNativeAd.e((LevelPlayNativeAd) first, (IronSourceError) second);
                break;
            // Kinds 20 and 21 call the same method a on the selector; the cast of second picks the
            // overload.
            case 20:
                ((com.five_corp.ad.internal.adselector.b) first).a((PlaybackError) second);
                break;
            case 21:
                ((com.five_corp.ad.internal.adselector.b) first).a((SelectionResult) second);
                break;
            case 22:
                FragmentStrictMode.a((FragmentStrictMode.Policy) first, (Violation) second);
                break;
            case 23:
                FragmentStrictMode.b((String) first, (Violation) second);
                break;
            case 24:
                // The response is stored before the loop, so every request below is matched
                // against this response.
                SignalState state = (SignalState) first;
                TimedEntry timedEntry = (TimedEntry) second;
                state.response = timedEntry.value;
                ArrayList deliverableSignalRequestList = new ArrayList();
                ArrayList pendingRequests = state.pendingRequests;
                // The count is read once, so only the requests present now are answered; anything
                // the callbacks add to this list is dropped when it is replaced below.
                int requestCount = pendingRequests.size();
                for (int index = 0; index < requestCount; index++) {
                    SignalRequest signalRequest = (SignalRequest) pendingRequests.get(index);
                    DeliverableSignal deliverableSignal = null;
                    ValuePair sp = signalRequest.slot;
                    // A provider is created for every request, even with no response or no
                    // matching slot.
                    AdHtmlProvider adHtmlProvider = state.adHtmlSource.create();
                    SignalResponse signalResponse = state.response;
                    if (signalResponse != null) {
                        // The first entry whose slotId equals the slot's second value wins; slotId
                        // must not be null.
                        for (Object entry : signalResponse.entries) {
                            SignalData signalData = (SignalData) entry;
                            if (signalData.slotId.equals(sp.second)) {
                                deliverableSignal = new DeliverableSignal(sp, state.response, signalData, adHtmlProvider);
                                break;
                            }
                        }
                    }
                    // Undeliverable signals are reported as errors instead of being sent.
                    if (deliverableSignal == null || !deliverableSignal.data.deliverable) {
                        // No response, no matching slot and a non-deliverable match all report
                        // this same error code.
                        PlaybackError cause = new PlaybackError(
                                ErrorCode.LOAD_AD_ERROR_SIGNAL_COLLECT_NOT_DELIVERABLE_SLOT, null, null, null);
                        signalRequest.errorListener.onError(cause);
                    } else {
                        signalRequest.successListener.onSignal(deliverableSignal);
                    }
                }
                // All signal requests are consumed in one batch.
                state.pendingRequests = deliverableSignalRequestList;
                break;
            case 25:
                MetadataViewObserver.a((View) first, (MetadataViewObserver) second);
                break;
            default:
                Store.a((Integer) first, (String) second);
                break;
        }
    }
}

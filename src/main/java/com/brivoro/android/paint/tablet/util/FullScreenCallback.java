/*
 * Reacts to full-screen ad events for four callers, picked by kind. Kind 0 means target is
 * AppOpenAdManager and content is the Activity; 1 means an ExportDispatcher with a CanvasAction; 2
 * means an AdViewModel with an AdFeature; any other value means an AdCache with an AdFeature. On a
 * failed show, kinds other than 0 pass content to the target's event holder, while kind 0 resets
 * the manager and reloads. On dismissal, only kinds 0 and 1 act on their own.
 */
package com.brivoro.android.paint.tablet.util;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.paint.AdCache;
import app.paint.AdFeature;
import app.paint.AdViewModel;
import app.paint.CanvasAction;
import app.paint.ExportDispatcher;

import java.util.Objects;

public final class FullScreenCallback extends FullScreenContentCallback {

    public final int kind;
    public final Object target;
    public final Object content;

    public FullScreenCallback(int kind, Object target, Object content) {
        this.kind = kind;
        this.target = target;
        this.content = content;
    }

    private void clearState() {
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        switch (kind) {
            case 1:
                CanvasAction actionB = (CanvasAction) content;
                Objects.toString(actionB);
                error.getMessage();
                ((ExportDispatcher) target).exportEvents.setValue(actionB);
                return;
            case 2:
                AdFeature stateB = (AdFeature) content;
                Objects.toString(stateB);
                error.getMessage();
                ((AdViewModel) target).featureState.setValue(stateB);
                return;
            // default comes before case 0 in the text, but a matching case label always wins, so
            // kind 0 never reaches this branch.
            default:
                AdFeature stateC = (AdFeature) content;
                Objects.toString(stateC);
                error.getMessage();
                ((AdCache) target).featureEvents.setValue(stateC);
                return;
            case 0:
                // appOpenAd is cleared first because loadAd returns early while a fresh ad is
                // cached. Clearing isShowing lets showAdIfAvailable run again.
                error.getMessage();
                ((AppOpenAdManager)target).appOpenAd = null;
                ((AppOpenAdManager)target).isShowing = false;
                ((AppOpenAdManager)target).loadAd((Activity)content, false);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Kind 0 does nothing here and skips the super call; kinds other than 0 and 1 get only the
        // base behaviour.
        if (kind == 1) {
            Objects.toString((CanvasAction) content);
        } else if (kind != 0) {
            super.onAdShowedFullScreenContent();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 1:
                CanvasAction action = (CanvasAction) content;
                Objects.toString(action);
                ((ExportDispatcher) target).exportEvents.setValue(action);
                return;
            // Kind 2 and any other kind take no action of their own on dismissal.
            default:
                super.onAdDismissedFullScreenContent();
                return;
            // Same reset as after a failed show, so the next app-open ad is requested once this
            // one closes.
            case 0:
                ((AppOpenAdManager)target).appOpenAd = null;
                ((AppOpenAdManager)target).isShowing = false;
                ((AppOpenAdManager)target).loadAd((Activity)content, false);
                return;
        }
    }
}

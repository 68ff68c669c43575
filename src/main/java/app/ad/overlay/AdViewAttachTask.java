/*
 * Runs on the main looper to prepare one of the controller's views and add it to the container.
 * Any exception from prepare or addView is caught and reported to the ad core as a PlaybackError
 * carrying a view-specific error code, the cause and the current playback position.
 */
package app.ad.overlay;

import error.ErrorCode;
import error.PlaybackError;

public final class AdViewAttachTask implements Runnable {
    public final AdOverlayController owner;
    public final int kind;

    public AdViewAttachTask(AdOverlayController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // kind 0 attaches the post view, any other value the mid view
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                try {
                    // A null postView, as left by startAd, throws here and is reported below
                    // rather than escaping the task.
                    owner.postView.prepare();
                    owner.container.addView(owner.postView);
                } catch (Exception e) {
                    PlaybackError pe = new PlaybackError(ErrorCode.RESIZABLE_FULL_SCREEN_SHOW_POST_VIEW, null, e, null);
                    com.five_corp.ad.a_2 adCore = owner.adCore;
                    adCore.c(adCore.h.getCurrentPositionMs(), pe);
                }
                break;
            default:
                try {
                    owner.midView.prepare();
                    owner.container.addView(owner.midView);
                } catch (Exception e) {
                    PlaybackError pe = new PlaybackError(ErrorCode.RESIZABLE_FULL_SCREEN_SHOW_MID_VIEW, null, e, null);
                    com.five_corp.ad.a_2 adCore = owner.adCore;
                    adCore.c(adCore.h.getCurrentPositionMs(), pe);
                }
                break;
        }
    }
}

/*
 * Fills the activity with a colored full-screen ad container and places the mid view in it.
 * startAd clears the container, creates the mid view, requests an orientation from
 * computeOrientation, then posts an AdViewAttachTask to the main-looper handler, which prepares
 * and adds the view later. midView and postView are shared with that task, which reads them only
 * when it runs, not when it is posted.
 */
package app.ad.overlay;

import app.ads.MultiRouter;
import app.campaign.FlowController;
import app.cloud.TaggedHandler;
import color.ColorParser;
import config.AdConfig;
import config.ConfigHolder;
import event.EventSink;
import ad.listener.PlayerStateMapper;
import playback.PlaybackTimer;
import view.CanvasTool;
import view.ViewConfig;
import app.visibility.VisibilityTracker;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.five_corp.ad.AdActivity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hosts the mid and post views of a resizable full-screen ad inside the activity.
 */
public final class AdOverlayController {
    public final AdActivity activity;
    public final ViewConfig config;
    public final EventSink eventSink;
    public final FlowController adData;
    public final com.five_corp.ad.a_2 adCore;
    public final MultiRouter appearance;
    public final PlaybackTimer timer;
    public final VisibilityTracker resourceLoader;
    public final FrameLayout container;
    public final Handler mainHandler;
    /**
     * Replaced on each startAd; the posted attach task reads whatever value is here when it runs.
     */
    public CanvasTool midView;
    /**
     * Cleared on each startAd; a kind-0 attach task that reads it while null throws inside its try
     * block and reports a post-view error instead of crashing.
     */
    public CanvasTool postView;
    public final AtomicBoolean shown = new AtomicBoolean(false);
    public final TaggedHandler lifecycle;

    public AdOverlayController(AdActivity activity,
                               ViewConfig config,
                               EventSink eventSink,
                               FlowController adData,
                               com.five_corp.ad.a_2 adCore,
                               MultiRouter appearance,
                               PlaybackTimer timer,
                               VisibilityTracker resourceLoader,
                               TaggedHandler lifecycle) {
        this.activity = activity;
        this.config = config;
        this.eventSink = eventSink;
        this.adData = adData;
        this.adCore = adCore;
        this.appearance = appearance;
        this.timer = timer;
        this.resourceLoader = resourceLoader;
        // The background color is parsed from adData.transport, which must hold a String or this
        // cast throws.
        int color = ColorParser.parse((String) adData.transport);
        FrameLayout containerView = new FrameLayout(activity);
        this.container = containerView;
        containerView.setBackgroundColor(color);
        ViewCompat.setOnApplyWindowInsetsListener(containerView, new com.unity3d.services.core.webview.bridge.a_2(26));
        // Bound to the main looper, so tasks posted by startAd run on the UI thread whichever
        // thread calls startAd.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.lifecycle = lifecycle;
    }

    /**
     * Combines a mode derived from value with the display rotation (0 to 3 for 0°, 90°, 180° and
     * 270°) into an ActivityInfo orientation constant. Mode 0 follows the current rotation: for
     * example, rotation 2 gives 9 and rotation 1 gives 0. Mode 1 gives 8 only at rotation 3, else
     * 0. Mode 2 gives 9 only at rotation 2, else 1. Other modes give -1.
     */
    public static int computeOrientation(Activity activity, int value) {
        int rotation = ((WindowManager) activity.getSystemService("window")).getDefaultDisplay().getRotation();
        int mode = PlayerStateMapper.modeOf(value);
        if (mode == 0) {
            if (rotation != 1) {
                return rotation != 2 ? rotation != 3 ? 1 : 8 : 9;
            } else {
                return 0;
            }
        } else if (mode != 1) {
            if (mode != 2) {
                return -1;
            } else {
                return rotation != 2 ? 1 : 9;
            }
        } else {
            return rotation != 3 ? 0 : 8;
        }
    }

    public final void startAd() {
        this.container.removeAllViews();
        this.postView = null;
        FlowController flow = this.adData;
        com.moloco.sdk.acm.eventprocessing.k eventProcessor = new com.moloco.sdk.acm.eventprocessing.k((AdConfig) ((ConfigHolder) flow.frameWriter).target);
        this.midView = new CanvasTool(this.activity, this.appearance, this.timer, this.config, this.eventSink, eventProcessor, this, this.resourceLoader, this.lifecycle);
        Activity ctx = this.activity;
        int orientation = flow.window;
        if (orientation == 0) {
            // fall back to the orientation of the ad configuration
            ConfigHolder holder = (ConfigHolder) flow.frameWriter;
            AdConfig adConfig = (AdConfig) holder.target;
            orientation = adConfig.orientation;
        }
        ctx.setRequestedOrientation(computeOrientation(ctx, orientation));
        // Kind 1 selects the mid-view branch; the view is prepared and added only when the main
        // looper runs this task, after startAd has returned.
        this.mainHandler.post(new AdViewAttachTask(this, 1));
    }
}

/*
 * Builds the view layer for an overlay ad and passes player callbacks on to the controller's ad
 * object. The constructor adds a new FrameLayout to the given container view, may insert a
 * background frame beneath it, and creates the content view with this layouter as one of its
 * arguments. layoutCta fills that FrameLayout with one text or image call-to-action. The CTA is
 * sized from a base length and the current orientation and placed by a gravity index. The
 * no-argument a, d and e do nothing once controller.closed is set or ad.v is null, while c and
 * a(PlaybackError) forward to the ad without that check.
 */
package app.adlayout;

import ad.listener.AdRunnable;
import ad.listener.PlayerStateMapper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ad.overlay.AdOverlayController;
import app.ads.MultiRouter;
import app.banner.BannerRequest;
import app.campaign.ResourceKey;
import app.cloud.TaggedHandler;
import app.core.DispatchRunnable;
import app.core.EventDispatcher;
import app.core.LogTarget;
import app.core.PlaybackError;
import app.creative.AdCreative;
import app.cta.TextCtaStyle;
import app.event.EventReporter;
import app.holder.CtaSize;
import app.image.DrawableLoader;
import app.log.Logger;
import app.options.AdOptions;
import app.view.AdContainerView;
import app.view.AdContentView;
import app.view.AdPlayerView;
import app.visibility.VisibilityTracker;
import app.widget.ViewHelper;

import com.brivoro.android.paint.tablet.util.ColorPickerListener;
import com.moloco.sdk.acm.eventprocessing.k;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Responsible for laying out and rendering an overlay ad.
 */
public final class AdOverlayLayouter implements com.five_corp.ad.internal.layouter.d {

    static {
        AdOverlayLayouter.class.toString();
    }

    public final AdOptions adOptions;

    public final Activity activity;

    public final FrameLayout container;  // Layout container this ad is rendered in.

    public final k adData;

    /**
     * Views that layoutCta has put into container. Each layoutCta call detaches them and clears
     * this set first, so a second call replaces the CTA instead of adding another.
     */
    public final HashSet<View> addedViews = new HashSet<>();

    public final AdOverlayController controller;

    public final AdContentView adContentView;

    public final MultiRouter adContext;

    public final BannerRequest adInfo;

    public ImageView imageView;

    public AdOverlayLayouter(
            AdContainerView viewGrp,
            Activity activity,
            MultiRouter adContext,
            AdOptions adOptions,
            AdPlayerView adViewHolder,
            AdCreative overlay,
            k adData,
            AdOverlayController controller,
            VisibilityTracker visibilityTracker,
            TaggedHandler quartileHandler) {
        this.container = new FrameLayout(activity);
        this.activity = activity;
        this.adData = adData;
        this.adContext = adContext;
        this.controller = controller;
        // The content view gets this layouter among its arguments. adData.d_3 must be an
        // EventReporter, or the cast throws here.
        this.adContentView = new AdContentView(
                activity, adOptions, adViewHolder, this, overlay, null, visibilityTracker, (EventReporter) adData.d_3, quartileHandler
        );
        this.imageView = new ImageView(activity);
        this.adInfo = overlay.bannerRequest;
        this.adOptions = adOptions;

        // Added before the background frame below, which is then inserted in viewGrp as the earlier
        // sibling of the ad container.
        viewGrp.addView(container);

        // Optional background drawn behind the ad.
        final Resources resources = activity.getResources();
        final BitmapDrawable drawable = DrawableLoader.load(
                overlay.background,
                resources,
                adOptions);
        // A null drawable means no background frame is made, and viewGrp then holds only the ad
        // container.
        if (drawable != null) {
            // This local shadows the field, which is why the insert index below is read from
            // this.container.
            final FrameLayout container = new FrameLayout(activity);
            // Neither clickable nor focusable, so the frame only paints and does not take clicks
            // or focus.
            container.setClickable(false);
            container.setFocusable(false);
            container.setBackground(drawable);
            // Inserting at the container's current index pushes the container up one slot. The
            // background is therefore drawn first and sits behind the ad.
            viewGrp.addView(container, viewGrp.indexOfChild(this.container));
        }
    }

    /**
     * Calls ad.k() when the controller is still open and ad.v is set. If adData.a is true, it then
     * posts an AdRunnable for the ad on ad.d_3. The Boolean is unboxed before any check, so a null
     * adData.a throws even when the controller is closed.
     */
    @Override
    public final void a() {
        boolean booleanValue = (Boolean) adData.a;
        AdOverlayController controller = this.controller;
        if (!controller.closed.get()) {
            com.five_corp.ad.a_2 ad = controller.ad;
            if (ad.v != null) {
                ad.k();
                if (booleanValue) {
                    ad.d_3.post(new AdRunnable(ad));
                }
            }
        }
    }

    /**
     * Hands the error, together with the player's current position in milliseconds, to ad.c.
     */
    @Override
    public final void a(PlaybackError adPlayerError) {
        com.five_corp.ad.a_2 ad = this.controller.ad;
        ad.c(ad.h.getCurrentPositionMs(), adPlayerError);
    }

    /**
     * Rebuilds the call-to-action from adData.b, and cta is the base length that the width ratios
     * multiply. If adData.b is null, the old CTA is still removed and nothing new is added.
     */
    public final void layoutCta(int cta) {
        for (View v : addedViews) ViewHelper.detach(v);
        addedViews.clear();

        // From the casts below, adData.b holds a CtaSize in first and the CTA settings in second.
        // Those settings in turn hold a text style in first and an image key in second.
        ColorPickerListener s = (ColorPickerListener) adData.b;
        if (s != null) {
            ColorPickerListener sSettings = (ColorPickerListener) s.second;
            View child = null;

            // Index 0 builds a text view and index 1 an image view. Any other index leaves child
            // null, so no CTA is added.
            switch (PlayerStateMapper.toIndex(sSettings.type)) {
                case 0:
                    // Text CTA.
                    TextCtaStyle textSettings = (TextCtaStyle) sSettings.first;
                    if (textSettings != null) {
                        TextView textView = new TextView(activity);
                        textView.setText(textSettings.text);
                        textView.setTextColor(ViewHelper.parseColor(textSettings.textColor));

                        // The background uses the configured colour, with a one-pixel border in
                        // the text colour. Corner radius and stroke width are given in pixels.
                        GradientDrawable gradDrawable = new GradientDrawable();
                        gradDrawable.setColor(ViewHelper.parseColor(textSettings.backgroundColor));
                        gradDrawable.setCornerRadius(5);
                        gradDrawable.setStroke(1, ViewHelper.parseColor(textSettings.textColor));
                        textView.setBackground(gradDrawable);
                        textView.setGravity(android.view.Gravity.CENTER);

                        child = textView;
                    }
                    break;
                case 1:
                    // Image CTA.
                    ResourceKey imageSettings = (ResourceKey) sSettings.second;
                    if (imageSettings != null) {
                        child = AdPlayerView.createImageView(activity, imageSettings);
                    }
                    break;
            }

            // Apply appropriate onClickListener and add CTA to the ad.
            if (child != null) {
                // The same click listener class is attached whichever kind of CTA was built.
                child.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(
                        this, 22
                ));

                // Width & Height.
                int currentOrientation = ((Context) adContext.target).getResources().getConfiguration().orientation;
                CtaSize layoutSize = (CtaSize) s.first;
                int width;
                int height;
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Height follows from width, not from cta. With cta 1000, a width ratio of 0.3
                    // and a height ratio of 0.5, width is 300 and height 150, and the int casts
                    // truncate toward zero.
                    width = (int)(cta * layoutSize.portraitWidthRatio);
                    height = (int)(width * layoutSize.portraitHeightRatio);
                }
                else {
                    width = (int)(cta * layoutSize.landscapeWidthRatio);
                    height = (int)(width * layoutSize.landscapeHeightRatio);
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                // Indexes 1 to 9 map to the four corners, the four edge centres and the centre.
                // Any other index keeps the default gravity of the new LayoutParams.
                switch (PlayerStateMapper.toIndex(s.type)) {
                    case 1:
                        layoutParams.gravity = android.view.Gravity.TOP | android.view.Gravity.LEFT;
                        break;
                    case 2:
                        layoutParams.gravity = android.view.Gravity.TOP | android.view.Gravity.RIGHT;

                        break;
                    case 3:
                        layoutParams.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.LEFT;
                        break;
                    case 4:
                        layoutParams.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.RIGHT;
                        break;
                    case 5:
                        layoutParams.gravity = android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL;
                        break;
                    case 6:
                        layoutParams.gravity = android.view.Gravity.LEFT | android.view.Gravity.CENTER_VERTICAL;
                        break;
                    case 7:
                        layoutParams.gravity = android.view.Gravity.CENTER;
                        break;
                    case 8:
                        layoutParams.gravity = android.view.Gravity.RIGHT | android.view.Gravity.CENTER_VERTICAL;
                        break;
                    case 9:
                        layoutParams.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL;
                        break;
                }

                // Recorded in the set so the next layoutCta call can detach it.
                addedViews.add(child);
                child.setLayoutParams(layoutParams);
                container.addView(child);
            }
        }
    }

    /**
     * Forwards to ad.h() without checking whether the controller is closed.
     */
    @Override
    public final void c() {
        this.controller.ad.h();
    }

    /**
     * Pauses when the controller is open and ad.v is set. The active controller is paused, then
     * the player position is read before the player itself pauses. That position, ad.t and the
     * code 6 go in a DispatchRunnable posted to the dispatcher's handler.
     */
    @Override
    public final void d() {
        AdOverlayController controller = this.controller;
        if (!controller.closed.get()) {
            com.five_corp.ad.a_2 ad = controller.ad;
            AdOverlayController activeController = ad.v;
            if (activeController != null) {
                activeController.pause();
                AdPlayerView player = ad.h;
                int currentPositionMs = player.getCurrentPositionMs();
                player.pause();
                double t = ad.t;
                EventDispatcher dispatcher = ad.o;
                dispatcher.handler.post(new DispatchRunnable(dispatcher, currentPositionMs, t, 6));
            }
        }
    }

    /**
     * Same as a(), except it first writes a fullscreen-not-supported message at level 4 to every
     * log target in the session. That logging runs even when the controller is closed.
     */
    @Override
    public final void e() {
        boolean booleanValue = (Boolean) adData.a;
        AdOverlayController controller = this.controller;
        ArrayList list = controller.session.logTargets.toList();
        int size = list.size();
        int index = 0;
        while (index < size) {
            Object o = list.get(index);
            index++;
            LogTarget target = (LogTarget) o;
            Logger logger = target.logger;
            PlayerStateMapper.log(4, target.tag, "PLAY_IN_FULLSCREEN feature is currently not supported (ResizableFullScreen).", logger);
        }
        if (!controller.closed.get()) {
            com.five_corp.ad.a_2 ad = controller.ad;
            if (ad.v != null) {
                ad.k();
                if (booleanValue) {
                    ad.d_3.post(new AdRunnable(ad));
                }
            }
        }
    }
}

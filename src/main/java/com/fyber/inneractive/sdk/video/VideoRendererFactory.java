/*
 * Chooses a renderer for ad spots with video content: canHandle accepts only spots whose content
 * is a VideoAdContent, and createRenderer picks fullscreen or plain playback. Call canHandle
 * first, since createRenderer reads the content without a null check.
 */
package com.fyber.inneractive.sdk.video;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.factories.OpaqueRateSeekBarListener;
import com.fyber.inneractive.sdk.flow.AdRequest;
import com.fyber.inneractive.sdk.flow.VideoAdContent;
import com.fyber.inneractive.sdk.renderers.FullscreenVideoRenderer;
import com.fyber.inneractive.sdk.renderers.VideoRenderer;

/**
 * Video renderer factory that creates video renderers.
 */
public final class VideoRendererFactory implements OpaqueRateSeekBarListener.Factory {

    @Override
    public final boolean canHandle(InneractiveAdSpot inneractiveAdSpot) {
        return inneractiveAdSpot.getAdContent() != null && inneractiveAdSpot.getAdContent() instanceof VideoAdContent;
    }

    @Override
    public final com.fyber.inneractive.sdk.interfaces.Renderer createRenderer(InneractiveAdSpot inneractiveAdSpot) {
        // The request may be null; that case still permits fullscreen.
        AdRequest request = inneractiveAdSpot.getAdContent().adRequest;
        // Fullscreen is allowed unless a request explicitly disallows it
        boolean useCTA = !(null != request && !request.getAllowFullscreen());

        // A null request with fullscreen-capable content gives FullscreenVideoRenderer; a request
        // whose getAllowFullscreen is false gives VideoRenderer.
        if (inneractiveAdSpot.getAdContent().supportsFullscreen() && useCTA) {
            return new FullscreenVideoRenderer();
        }
        return new VideoRenderer();
    }
}

/*
 * Collector that, on each collect, reads the owner's current source, pairs it with the value 2 in
 * a new p, and returns FlowCalls.awaitValue of that and the request.
 */
package app.render;

import collect.Collector;

import flows.FlowCalls;

import request.CollectRequest;

public final class VastRenderCollector implements Collector {
    public final BitmapCheckListener owner;

    public VastRenderCollector(BitmapCheckListener bitmapCheckListener) {
        this.owner = bitmapCheckListener;
    }

    @Override
    public final Object collect(CollectRequest request) {
        BitmapCheckListener owner = this.owner;
        return FlowCalls.awaitValue(new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.p(owner.source, 2), request);
    }
}

/*
 * Holds the current stream state and a listener; updateState replaces the state and then notifies
 * the listener if one is set, and construction at once creates a job from a StreamCollectLambda
 * bound to this controller.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import com.moloco.sdk.internal.publisher.nativead.ui.NativeAdRenderer;

import va.v_2;

public final class StreamController {
    public final va.c job;
    public StreamStateListener pendingRequest;
    public NativeAdRenderer renderer;
    public StreamState state;
    public StreamStateListener stateListener;

    public StreamController(InitialStreamState initialStreamState) {
        // The state is assigned before this controller is handed to StreamCollectLambda, so it is
        // already set at that point.
        this.state = initialStreamState;
        this.job = v_2.h(new StreamCollectLambda(this, null));
    }

    public final void updateState(StreamStateUpdate streamState) {
        this.state = streamState;
        StreamStateListener listener = this.stateListener;
        // With no listener set, only the stored state changes.
        if (listener != null) {
            listener.invoke(streamState);
        }
    }
}

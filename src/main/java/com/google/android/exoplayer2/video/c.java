/*
 * Runnable that passes a dispatcher and its DecoderCounters to one of two static dispatcher
 * methods. Kind 0 calls c, and any other kind calls g.
 */
package com.google.android.exoplayer2.video;

import com.google.android.exoplayer2.decoder.DecoderCounters;

public final class c implements Runnable {
    public final int a;
    public final VideoRendererEventListener.EventDispatcher b;
    public final DecoderCounters c;

    public c(VideoRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int kind) {
        this.a = kind;
        this.b = eventDispatcher;
        this.c = decoderCounters;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every kind except 0 falls through to method g.
        switch (this.a) {
            case 0:
                VideoRendererEventListener.EventDispatcher.c(this.b, this.c);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.g(this.b, this.c);
                return;
        }
    }
}

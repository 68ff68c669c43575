/*
 * Runnable that carries a dispatcher, an int count and a long time and calls one of two static
 * dispatcher methods when run. Which constructor is used fixes the kind: count before time gives
 * kind 0, time before count gives kind 1. Both branches pass the count before the time.
 */
package com.google.android.exoplayer2.video;

public final class b implements Runnable {
    public final int a;
    public final VideoRendererEventListener.EventDispatcher b;
    public final int d;
    public final long c;

    /**
     * Kind 0 is chosen by this parameter order alone.
     */
    public b(VideoRendererEventListener.EventDispatcher eventDispatcher, int count, long time) {
        this.a = 0;
        this.b = eventDispatcher;
        this.d = count;
        this.c = time;
    }

    public b(VideoRendererEventListener.EventDispatcher eventDispatcher, long time, int count) {
        this.a = 1;
        this.b = eventDispatcher;
        this.c = time;
        this.d = count;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind other than 0, here only 1, goes to method e.
        switch (this.a) {
            case 0:
                VideoRendererEventListener.EventDispatcher.a(this.b, this.d, this.c);
                return;
            default:
                VideoRendererEventListener.EventDispatcher eventDispatcher = this.b;
                long time = this.c;
                VideoRendererEventListener.EventDispatcher.e(eventDispatcher, this.d, time);
                return;
        }
    }
}

/*
 * Continuation that keeps MediaSource.resolveSource's working state (current source, cache file,
 * stream, last result, state bits) between suspensions, and on resume re-enters resolveSource with
 * itself.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import download.MediaSource;

import java.io.File;

public final class MediaFetchContinuation extends z9.c {
    public MediaSource currentSource;
    public File cacheFile;
    public b8.c stream;
    public Object result;
    public int stateBits;
    public final MediaSource source;

    public MediaFetchContinuation(MediaSource mediaSource, z9.c continuationImpl) {
        super(continuationImpl);
        this.source = mediaSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the value the coroutine resumed with; the OR below sets only the top bit, so
        // stateBits 1 becomes 0x80000001.
        this.result = obj;
        // flags the call as a resumption of the suspended function
        this.stateBits |= Integer.MIN_VALUE;
        return MediaSource.resolveSource(this.source, null, null, this);
    }
}

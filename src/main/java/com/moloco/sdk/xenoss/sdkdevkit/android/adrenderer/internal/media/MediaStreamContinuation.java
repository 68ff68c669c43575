package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import download.MediaSource;

import io.ktor.utils.io.m;

import java.io.File;
import java.io.IOException;

/**
 * Continuation that keeps MediaSource.readStream's working state (current source, cache file,
 * stream, last result, state bits) between suspensions, and on resume re-enters readStream with
 * itself.
 */
public final class MediaStreamContinuation extends z9.c {
    public MediaSource currentSource;
    public File cacheFile;
    public m stream;
    public Object result;
    public int stateBits;
    public final MediaSource source;

    public MediaStreamContinuation(MediaSource mediaSource, z9.c continuationImpl) {
        super(continuationImpl);
        this.source = mediaSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        // Keeps the resumed value; the OR below sets only the top bit, so stateBits 2 becomes
        // 0x80000002.
        this.result = obj;
        // flags the call as a resumption of the suspended function
        this.stateBits |= Integer.MIN_VALUE;
        // Any IOException thrown by readStream propagates out of this call to the caller.
        return MediaSource.readStream(this.source, null, null, this);
    }
}

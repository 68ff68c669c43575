/*
 * Resumes a suspended NativeAdRepository.track call; last receives the resumed value, first and
 * second hold the call's locals, and the sign bit of stateLabel marks the re-entry.
 */
package com.moloco.sdk.internal.publisher.nativead;

import coroutine.internal.CoroutineSingletons;

import stdlib.Result;

public final class NativeTrackContinuation extends coroutines.ContinuationImpl {
    public Object first;
    public Object last;
    public final NativeAdRepository owner;
    public Object second;
    public int stateLabel;

    public NativeTrackContinuation(NativeAdRepository nativeAdRepository, coroutines.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = nativeAdRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.last = obj;
        this.stateLabel |= Integer.MIN_VALUE;
        Object object = NativeAdRepository.track(this.owner, null, null, null, this);
        // The suspension marker passes through unchanged; any finished outcome is wrapped in a
        // Result.
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : new Result(object);
    }
}

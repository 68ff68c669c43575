/*
 * Resumes a suspended NativeAdRepository.fetch call, keeping the session, response and saved state
 * across suspension; the resumed value goes to input and the sign bit of stateLabel marks the
 * re-entry.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.ortb.model.OrtbResponse;
import com.moloco.sdk.internal.publisher.PicassoTargetCallback;

import coroutine.internal.CoroutineSingletons;

import stdlib.Result;

public final class NativeFetchContinuation extends coroutines.ContinuationImpl {
    public Object input;
    public Object savedState;
    public final NativeAdRepository owner;
    public OrtbResponse response;
    public PicassoTargetCallback session;
    public int stateLabel;

    public NativeFetchContinuation(NativeAdRepository nativeAdRepository, coroutines.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = nativeAdRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.stateLabel |= Integer.MIN_VALUE;
        Object fetched = this.owner.fetch(null, null, null, 0L, this);
        // Passes the suspension marker through unchanged and wraps any other outcome in a Result,
        // so callers see either the marker or a Result, never a bare value.
        return fetched == CoroutineSingletons.COROUTINE_SUSPENDED ? fetched : new Result(fetched);
    }
}

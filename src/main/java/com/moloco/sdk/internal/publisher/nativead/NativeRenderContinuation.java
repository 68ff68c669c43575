/*
 * Resumes a suspended NativeAdRepository.render call, keeping the session, request and saved state
 * across suspension; the resumed value goes to input and the sign bit of stateLabel marks the
 * re-entry.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.publisher.PicassoTargetCallback;

import coroutine.internal.CoroutineSingletons;

import stdlib.Result;

public final class NativeRenderContinuation extends coroutines.ContinuationImpl {
    public Object input;
    public Object savedState;
    public final NativeAdRepository owner;
    public com.moloco.sdk.acm.AcmRequest request;
    public PicassoTargetCallback session;
    public int stateLabel;

    public NativeRenderContinuation(NativeAdRepository nativeAdRepository, coroutines.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = nativeAdRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.stateLabel |= Integer.MIN_VALUE;
        Object rendered = NativeAdRepository.render(this.owner, null, null, null, this);
        // The suspension marker goes back unchanged so the caller keeps waiting; a finished render
        // is wrapped in a Result.
        return rendered == CoroutineSingletons.COROUTINE_SUSPENDED ? rendered : new Result(rendered);
    }
}

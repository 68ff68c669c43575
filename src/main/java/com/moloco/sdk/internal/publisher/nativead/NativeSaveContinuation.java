/*
 * Resumes a suspended NativeAdRepository.save call: it stores the incoming value in input, flags
 * stateLabel and re-enters save with itself.
 */
package com.moloco.sdk.internal.publisher.nativead;

import coroutine.internal.CoroutineSingletons;

import stdlib.Result;

public final class NativeSaveContinuation extends coroutines.ContinuationImpl {
    public Object input;
    public final NativeAdRepository owner;
    public int stateLabel;

    public NativeSaveContinuation(NativeAdRepository nativeAdRepository, coroutines.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = nativeAdRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.stateLabel |= Integer.MIN_VALUE;
        Object saved = this.owner.save(null, null, null, this);
        // Returns the suspension marker as is, otherwise the saved outcome wrapped in a Result.
        return saved == CoroutineSingletons.COROUTINE_SUSPENDED ? saved : new Result(saved);
    }
}

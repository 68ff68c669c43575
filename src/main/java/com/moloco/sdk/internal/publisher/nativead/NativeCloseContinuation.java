/*
 * Resumes a suspended NativeAdRepository.close call: the value arrives in input, stateLabel is
 * flagged as resumed, and close is re-entered with this continuation, its result returned as is.
 */
package com.moloco.sdk.internal.publisher.nativead;

public final class NativeCloseContinuation extends coroutines.ContinuationImpl {
    public Object input;
    public final NativeAdRepository owner;
    public int stateLabel;

    public NativeCloseContinuation(NativeAdRepository nativeAdRepository, coroutines.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = nativeAdRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.owner.close(null, 0L, this);
    }
}

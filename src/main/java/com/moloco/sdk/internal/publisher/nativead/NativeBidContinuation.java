/*
 * Holds the locals of a suspended NativeAdRepository.bid call, namely the repository, request and
 * placement ID, and when resumed records the incoming value and re-enters bid with itself.
 */
package com.moloco.sdk.internal.publisher.nativead;

public final class NativeBidContinuation extends coroutines.ContinuationImpl {
    public NativeAdRepository repository;
    public com.moloco.sdk.acm.AcmRequest request;
    public Object result;
    public final NativeAdRepository owner;
    public String placementId;
    public int stateLabel;

    public NativeBidContinuation(NativeAdRepository nativeAdRepository, coroutines.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = nativeAdRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption so bid continues from stateLabel with the saved locals
        // instead of starting over.
        this.stateLabel |= Integer.MIN_VALUE;
        return NativeAdRepository.bid(this.owner, null, 0L, this);
    }
}

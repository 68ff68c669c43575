/*
 * Continuation that, on resume, stores the result and sets label's sign bit while keeping its low
 * bits. It then re-enters owner's emit with a null value and this continuation, returning whatever
 * emit returns.
 */
package app.render;

import coroutines.ContinuationBase;

import kotlin.coroutines.Continuation;

public final class ConsumeCollectContinuation extends ContinuationBase {
    public Object result;
    public final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.u_2 owner;
    public int label;

    public ConsumeCollectContinuation(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.u_2 collector, Continuation continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}

/*
 * Resumption object that re-enters SerializerUtils.getByteReadChannel with itself and a null first
 * argument.
 */
package net.jalvovia;

import kotlin.coroutines.Continuation;

import app.cache2.SerializerUtils;
import continuation.SuspendContinuation;

public final class ReceiveContinuation extends SuspendContinuation {
    public Object result;
    public int label;

    public ReceiveContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit of label changes; its lower 31 bits are kept.
        this.label |= Integer.MIN_VALUE;
        return SerializerUtils.getByteReadChannel(null, this);
    }
}

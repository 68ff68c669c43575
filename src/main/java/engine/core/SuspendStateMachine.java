/*
 * Continuation that keeps the engine, request, last result and state bits of a suspended
 * RequestExecutor.execute call.
 */
package engine.core;

import continuation.ContinuationBase;

import execution.RequestExecutor;

import kotlin.coroutines.Continuation;

import request.RequestData;

public final class SuspendStateMachine extends ContinuationBase {
    public Engine engine;
    public RequestData request;
    public Object result;
    public int stateBits;

    public SuspendStateMachine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // On resumption the result is saved and the sign bit of stateBits is set. execute is then
        // called again with null engine and request and this object as its continuation.
        this.stateBits |= Integer.MIN_VALUE;

        return RequestExecutor.execute(null, null, this);
    }
}

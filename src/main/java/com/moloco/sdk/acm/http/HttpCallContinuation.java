/*
 * Resumes a suspended HttpOwner.fetch call: it records the value it was resumed with, flags the
 * resumption in stateLabel and calls fetch again with this continuation.
 */
package com.moloco.sdk.acm.http;

import coroutine.internal.CoroutineSingletons;

import stdlib.Result;

public final class HttpCallContinuation extends coroutines.ContinuationImpl {
    public Object result;
    public final HttpOwner owner;
    public int stateLabel;

    public HttpCallContinuation(HttpOwner httpOwner, coroutines.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = httpOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateLabel |= Integer.MIN_VALUE;
        Object outcome = this.owner.fetch(null, null, this);
        // The suspension marker is passed back unchanged so the caller keeps waiting; any finished
        // value is wrapped in a Result for the caller to unpack.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result(outcome);
    }
}

/*
 * Resumes a suspended HttpOwner.send call; client and request keep the call's locals across
 * suspension, and result receives the value the call resumed with.
 */
package com.moloco.sdk.acm.http;

import requests.HttpRequest;

import coroutine.internal.CoroutineSingletons;

import java.io.Serializable;

import stdlib.Result;

public final class HttpRequestContinuation extends coroutines.ContinuationImpl {
    public HttpOwner client;
    public HttpRequest request;
    public Object result;
    public final HttpOwner owner;
    public int stateLabel;

    public HttpRequestContinuation(HttpOwner httpOwner, coroutines.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = httpOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateLabel |= Integer.MIN_VALUE;
        Serializable outcome = this.owner.send(0L, null, null, this);
        // Returns the suspension marker unchanged so the caller keeps waiting, and otherwise wraps
        // the send outcome in a Result.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result(outcome);
    }
}

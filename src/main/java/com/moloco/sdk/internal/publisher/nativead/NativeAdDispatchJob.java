/*
 * Coroutine body that hands an ad request and its ORTB response to the publisher session. The
 * three values are captured at construction; create copies them into a new job bound to a fresh
 * continuation, and invoke runs that copy's body at once.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.ortb.model.OrtbResponse;
import com.moloco.sdk.internal.publisher.PublisherSession;
import com.moloco.sdk.internal.publisher.PicassoTargetCallback;
import com.moloco.sdk.internal.AdRequest;

import kotlin.coroutines.Continuation;

import stdlib.Unit;

import async.CoroutineScope;

import coroutines.SuspendLambda;

import coroutine.internal.CoroutineSingletons;

import results.ResultUtils;

public final class NativeAdDispatchJob extends SuspendLambda implements functions.Function2 {
    public final AdRequest adRequest;
    public final OrtbResponse response;
    public final PicassoTargetCallback session;

    public NativeAdDispatchJob(PicassoTargetCallback picassoTargetCallback, AdRequest adRequest, OrtbResponse ortbResponse, Continuation continuation) {
        super(2, continuation);
        this.session = picassoTargetCallback;
        this.adRequest = adRequest;
        this.response = ortbResponse;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AdRequest adRequest = this.adRequest;
        OrtbResponse ortbResponse = this.response;
        return new NativeAdDispatchJob(this.session, adRequest, ortbResponse, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The copy's body runs synchronously and its return value is dropped; invoke always
        // returns Unit.
        NativeAdDispatchJob nativeAdDispatchJob = (NativeAdDispatchJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        nativeAdDispatchJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so dispatch runs only on a normal start.
        ResultUtils.throwOnFailure(obj);
        // session is stored as a PicassoTargetCallback but must be a PublisherSession when
        // dispatched, or the cast throws ClassCastException.
        OrtbResponse ortbResponse = this.response;
        ((PublisherSession) this.session).dispatch(this.adRequest, ortbResponse);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that turns a winning ORTB bid into public ad info and publishes it with a time
 * limit. It is built from a publisher session, a repository, the bid and a timeout; create copies
 * these onto a new continuation, invoke runs the copy at once, and the body takes the ad unit ID
 * from the repository and the price and response from the bid.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.ortb.model.OrtbBid;
import com.moloco.sdk.internal.ortb.model.OrtbResponse;
import com.moloco.sdk.internal.publisher.PublisherSession;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdKt;

import kotlin.coroutines.Continuation;

import stdlib.Unit;

import async.CoroutineScope;

import coroutines.SuspendLambda;

import functions.Function2;

import coroutine.internal.CoroutineSingletons;

import results.ResultUtils;

public final class NativeAdInfoJob extends SuspendLambda implements Function2 {
    public final OrtbBid bidResponse;
    public final NativeAdRepository owner;
    public final PublisherSession publisher;
    public final long timeoutMillis;

    public NativeAdInfoJob(PublisherSession publisherSession, NativeAdRepository nativeAdRepository, OrtbBid ortbBid, long j10, Continuation continuation) {
        super(2, continuation);
        this.publisher = publisherSession;
        this.owner = nativeAdRepository;
        this.bidResponse = ortbBid;
        this.timeoutMillis = j10;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NativeAdInfoJob(this.publisher, this.owner, this.bidResponse, this.timeoutMillis, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the copy synchronously and always returns Unit, whatever the body produced.
        NativeAdInfoJob nativeAdInfoJob = (NativeAdInfoJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        nativeAdInfoJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before anything is read or published.
        ResultUtils.throwOnFailure(obj);
        String str = this.owner.adUnitId;
        OrtbBid ortbBid = this.bidResponse;
        // For example, unit ID "u1" and a bid price of 1.25 give ad info for "u1" carrying 1.25 as
        // a Float.
        MolocoAd adInfo = MolocoAdKt.createAdInfo(str, new Float(ortbBid.price));
        // The response comes from the bid's detail, so a bid whose detail is null fails here with
        // a NullPointerException before anything is published.
        OrtbResponse response = ortbBid.detail.response;
        this.publisher.publish(adInfo, this.timeoutMillis, response);
        return Unit.INSTANCE;
    }
}

/*
 * Installs a process-wide crash handler as a coroutine body run against a shared
 * CrashHandlerState. The default uncaught-exception handler active at that moment is kept in the
 * state and replaced by a DialogShowListener built from the same state.
 */
package com.moloco.sdk.internal.error.crash;

import functions.Function2;

import kotlin.coroutines.Continuation;

import stdlib.Unit;

import async.CoroutineScope;

import coroutines.SuspendLambda;

import coroutine.internal.CoroutineSingletons;

import results.ResultUtils;

public final class CrashHandlerInstallJob extends SuspendLambda implements Function2 {
    public final CrashHandlerState state;

    public CrashHandlerInstallJob(CrashHandlerState crashHandlerState, Continuation continuation) {
        super(2, continuation);
        this.state = crashHandlerState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CrashHandlerInstallJob(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy bound to the given continuation and runs its body directly with
        // Unit, so the install happens within this call.
        CrashHandlerInstallJob crashHandlerInstallJob = (CrashHandlerInstallJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        crashHandlerInstallJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed result, before any handler is touched.
        ResultUtils.throwOnFailure(obj);
        CrashHandlerState crashHandlerState = this.state;
        // previousHandler works as an installed flag: once a non-null handler is saved, later runs
        // leave the default handler alone instead of wrapping the listener around itself.
        if (crashHandlerState.previousHandler == null) {
            // Saved before the swap so the state still holds the handler that was active before
            // the listener.
            crashHandlerState.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new DialogShowListener(crashHandlerState));
        }
        return Unit.INSTANCE;
    }
}

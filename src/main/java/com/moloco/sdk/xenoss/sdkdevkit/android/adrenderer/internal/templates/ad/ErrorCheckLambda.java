/*
 * Coroutine body that answers whether a RenderError is present: create stores the argument as
 * error, and invokeSuspend returns true for a non-null error and false for null, without
 * suspending.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.RenderError;

import kotlin.coroutines.Continuation;

public final class ErrorCheckLambda extends z9.i implements ha.f {
    public Object error;

    public ErrorCheckLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Whatever int the original was built with, copies made here always pass 2 to the
        // superclass.
        ErrorCheckLambda errorCheckLambda = new ErrorCheckLambda(2, continuation);
        errorCheckLambda.error = obj;
        return errorCheckLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null first argument passes the cast and yields false; any other non-RenderError object
        // throws ClassCastException.
        return ((ErrorCheckLambda) create((RenderError) obj, (Continuation) obj2)).invokeSuspend(s9.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y9.a_2 coroutineSingletons = y9.a_2.COROUTINE_SUSPENDED;
        n8.c.v(obj);
        return Boolean.valueOf(((RenderError) this.error) != null);
    }
}

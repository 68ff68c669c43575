/*
 * Carries the locals of a suspended AcmSource call between resumptions; when resumed it stores the
 * incoming value in result and re-enters AcmSource.resume with itself.
 */
package com.moloco.sdk.acm;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends coroutines.ContinuationImpl {
    public CallState currentState;
    public calls.PendingCall pending;
    public Object result;
    public int stateLabel;
    public final AcmSource source;

    public SuspendContinuation(AcmSource acmSource, Continuation continuation) {
        super(continuation);
        this.source = acmSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resumption, so the resumed method continues
        // from the saved stateLabel with this object rather than starting a new call.
        this.stateLabel |= Integer.MIN_VALUE;
        return this.source.resume(null, this);
    }
}

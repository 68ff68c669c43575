/*
 * A continuation that, on resume, stores the result, sets the sign bit of state, and re-enters
 * handler.a with null and itself; the owner field is not assigned here.
 */
package client.plugins;

import client.plugins.u0_2;
import z9.c;

public final class ContinuationAdapterTwo extends c {
    public u0_2 owner;
    public Object result;
    public int state;

    public final u0_2 handler;

    public ContinuationAdapterTwo(final u0_2 handler, final c completion) {
        super(completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.handler.a(null, this);
    }
}

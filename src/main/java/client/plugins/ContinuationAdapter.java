/*
 * A continuation that, on resume, stores the result, sets the sign bit of state with
 * Integer.MIN_VALUE, and passes itself back into u_2.a with two null arguments.
 */
package client.plugins;

import client.plugins.u_2;
import z9.c;

public final class ContinuationAdapter extends c {
    public Object result;
    public int state;

    public final u_2 client;

    public ContinuationAdapter(final u_2 client, final c completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return u_2.a(client, null, null, this);
    }
}

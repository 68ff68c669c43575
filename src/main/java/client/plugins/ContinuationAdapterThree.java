/*
 * A continuation that, on resume, stores the result, sets the sign bit of state, and calls u_2.b
 * with itself. Its iterator and body fields are left untouched here, and u_2.b receives the whole
 * object.
 */
package client.plugins;

import client.plugins.u_2;
import z9.c;

public final class ContinuationAdapterThree extends c {
    public java.util.Iterator iterator;
    public b8.c body;
    public Object result;
    public int state;

    public final u_2 client;

    public ContinuationAdapterThree(final u_2 client, final c completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        Object executeForBody = u_2.b(client, null, this);
        return executeForBody;
    }
}

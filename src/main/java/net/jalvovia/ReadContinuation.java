/*
 * Resumption object that re-enters HttpPipeline.readBody with itself.
 */
package net.jalvovia;

import continuation.SuspendContinuation;

public final class ReadContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final HttpPipeline pipeline;

    public ReadContinuation(HttpPipeline pipeline, SuspendContinuation continuation) {
        super(continuation);
        this.pipeline = pipeline;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE turns label negative while keeping its lower 31 bits; the
        // result is stored before readBody is called again.
        this.label |= Integer.MIN_VALUE;
        return this.pipeline.readBody(null, this);
    }
}

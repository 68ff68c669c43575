/*
 * Resumption object for HttpPipeline.transformBody, keeping the pipeline, two saved slots and the
 * result.
 */
package net.jalvovia;

import continuation.SuspendContinuation;

public final class PipelineContinuation extends SuspendContinuation {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final HttpPipeline pipeline;

    public PipelineContinuation(HttpPipeline pipeline, SuspendContinuation continuation) {
        super(continuation);
        this.pipeline = pipeline;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit keeps label's lower 31 bits, then transformBody is re-entered with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.pipeline.transformBody(null, this);
    }
}

/*
 * Resumption object for SerializerUtils.readTextPacket, holding a CharsetDecoder and the result
 * for the resumed call.
 */
package net.jalvovia;

import java.nio.charset.CharsetDecoder;

import kotlin.coroutines.Continuation;

import app.cache2.SerializerUtils;
import continuation.SuspendContinuation;

public final class DecodeContinuation extends SuspendContinuation {
    public CharsetDecoder L$0;
    public Object result;
    public int label;

    public DecodeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit, keeping the lower 31 bits of label.
        this.label |= Integer.MIN_VALUE;
        return SerializerUtils.readTextPacket(null, null, this);
    }
}

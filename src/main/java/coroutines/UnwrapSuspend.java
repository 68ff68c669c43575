/*
 * A continuation step that passes the resumed result to n8.c.v, then returns that same result
 * unchanged.
 */
package coroutines;

import kotlin.coroutines.Continuation;

import z9.g;

public final class UnwrapSuspend extends g {
    public UnwrapSuspend(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        n8.c.v(result);
        return result;
    }
}

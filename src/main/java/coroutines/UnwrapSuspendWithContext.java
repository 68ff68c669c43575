/*
 * The same as UnwrapSuspend: n8.c.v sees the result, which is returned unchanged, but this one is
 * built with an explicit x9.h context.
 */
package coroutines;

import kotlin.coroutines.Continuation;

import x9.h;

public final class UnwrapSuspendWithContext extends z9.c {
    public UnwrapSuspendWithContext(h context, Continuation completion) {
        super(context, completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        n8.c.v(result);
        return result;
    }
}

/*
 * State object for u.d.a whose fields hold values between its calls. invokeSuspend records the
 * value it receives and re-enters owner.a with itself.
 */
package app.image;

public final class SuspendingState extends z9.c {
    public Object savedValue;
    public bb.j buffer;
    public Object result;
    public int state;
    public final u.d owner;

    public SuspendingState(u.d owner, z9.c completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Flag the continuation as resumed before re-entering the call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.a(this);
    }
}

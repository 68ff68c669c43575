/*
 * Cancels a y0_2 at most once per state object. It installs a fresh x0_2 in the shared
 * AtomicReference when no usable one exists, then calls b.c with that state when the state's flag
 * first flips. Subclasses must also be y0_2, since cancel casts this.
 */
package flow;

import f9.x0_2;
import f9.y0_2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import u8.e;

public abstract class AbstractCancellable extends e {
    public final void cancel() {
        y0_2 cancellable = (y0_2) this;
        x0_2 newState;

l1:     while (true) {
            AtomicReference state = cancellable.c;
            newState = (x0_2) state.get();
            x0_2 n;

            // A null state, or one whose d() is true, is replaced by a new x0_2; any other
            // existing state is reused as it is.
            if (newState == null || newState.d()) {
                n = new x0_2(state, cancellable.d);
            } else {
                break;
            }

            while (true) {
                if (state.compareAndSet(newState, n)) {
                    newState = n;
                    break l1;
                }

                // If another thread put a different state in place, the outer loop reads it again;
                // if the old value is still there, the compareAndSet is retried.
                if (state.get() != newState) {
                    break;
                }
            }
        }

        AtomicBoolean notCancelled = newState.d;
        // Only the caller whose false-to-true compareAndSet succeeds runs b.c, so it runs once for
        // a given state even under concurrent calls.
        if (!notCancelled.get() && notCancelled.compareAndSet(false, true)) {
            cancellable.b.c(newState);
        }
    }
}

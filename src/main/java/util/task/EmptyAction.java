/*
 * BackgroundTask that does nothing when run and names itself EmptyAction.
 */
package util.task;

import functions.BackgroundTask;

public final class EmptyAction implements BackgroundTask {
    @Override
    public void run() {
        // Empty
    }

    @Override
    public String toString() {
        return "EmptyAction";
    }
}

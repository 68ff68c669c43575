/*
 * Counts retries. Creative keeps one, and FlowController hands a fresh one to each write pass and
 * flushes only when its retryCount is above zero.
 */
package app.campaign;

import app.cache3.TaskDispatcher;
import com.brivoro.android.paint.tablet.api.AppAsyncTask;
import com.brivoro.drive.api.json.resources.Version;
import com.brivoro.drive.api.json.resources.enums.VersionStatus;

import java.util.List;

public final class ReadinessCheck {
    public int retryCount;

    // Schedules another check, at most three times, while some version is neither ready nor rejected.
    public boolean scheduleRetry(List<Version> versions, TaskDispatcher taskDispatcher) {
        // After three scheduled retries it always returns false. Otherwise the first version that
        // is neither READY nor REJECTED schedules one task and returns true, and an empty list
        // returns false.
        if (this.retryCount < 3) {
            for (Version version : versions) {
                VersionStatus status = version.getStatus();
                if (!VersionStatus.READY.equals(status) && !VersionStatus.REJECTED.equals(status)) {
                    this.retryCount++;
                    new AppAsyncTask(new TaskDispatcher(taskDispatcher, 19), 3).execute(1000L);
                    return true;
                }
            }
        }
        return false;
    }
}

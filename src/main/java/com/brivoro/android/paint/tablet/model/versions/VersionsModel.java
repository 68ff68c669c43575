package com.brivoro.android.paint.tablet.model.versions;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.VersionUploadTask;
import com.brivoro.android.paint.tablet.api.WaitTask;
import com.brivoro.drive.api.json.resources.Version;
import com.brivoro.drive.api.json.resources.enums.VersionStatus;

import java.util.List;

/**
 * Common base class for the per-type version model singletons.
 * Provides shared state, version opening from an MDP file, and
 * polling of versions that are still pending.
 */
public abstract class VersionsModel {

    public interface VersionsListener {
        void onLoaded(List<Version> versions);
        void onError(String message);
        void onDeleted();
        void onApplied();
    }

    /**
     * The guard calls this after its one-second wait to repeat the list request.
     */
    interface RetryCallback {
        void onRetry();
    }

    protected List<Version> versions;
    protected VersionsListener listener;
    protected ApiRequestTask task;
    protected VersionUploadTask artworkTask;
    protected Long comicId;
    protected Long comicItemId;
    protected Long illustrationId;
    /**
     * There is one guard per model. Subclasses reset its count in loadVersions, so the retry
     * budget covers a whole load rather than each request.
     */
    protected VersionsRetryGuard retryGuard = new VersionsRetryGuard();

    public final void setComicId(Long comicId) {
        this.comicId = comicId;
    }

    public final void setComicItemId(Long comicItemId) {
        this.comicItemId = comicItemId;
    }

    public final void setIllustrationId(Long illustrationId) {
        this.illustrationId = illustrationId;
    }

    public final void setListener(VersionsListener listener) {
        this.listener = listener;
    }

    public final List getVersions() {
        return versions;
    }

    /**
     * True while either a list, delete or apply request, or the version upload, is running.
     */
    public final boolean isBusy() {
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) return true;
        return artworkTask != null && artworkTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    public final void cancel() {
        // Clears versions so the next load delivers a fresh list. The retry count is not reset
        // here.
        versions = null;
        if (task != null) { task.cancel(true); task = null; }
        if (artworkTask != null) { artworkTask.cancel(true); artworkTask = null; }
        retryGuard.generation++;
    }

    /**
     * Tracks retry attempts for pending version polling.
     * Schedules a single WaitTask retry if any version is not ready.
     */
    final class VersionsRetryGuard {
        private static final int MAX_RETRY_COUNT = 3;
        int count = 0;
        int generation = 0;

        /**
         * Checks if any version is pending. If so and retry budget remains,
         * schedules a 1-second WaitTask.
         * @return true if retry was scheduled, false if done or exhausted
         */
        boolean scheduleRetry(List<Version> items, RetryCallback callback) {
            // At most 3 retries per load. That means up to 4 list requests and about 3 seconds of
            // waiting, after which pending versions are delivered as they are.
            if (count >= MAX_RETRY_COUNT) return false;
            for (Version version : items) {
                // Stops at the first pending version, so one response schedules only one retry. An
                // empty list never retries.
                if (isPending(version.getStatus())) {
                    count++;
                    final int scheduled = generation;
                    new WaitTask(new WaitTask.Callback() {
                        @Override
                        public void onSuccess() {
                            // Runs after the wait and issues a new request instead of reusing the
                            // old response.
                            if (scheduled == generation) callback.onRetry();
                        }
                    }).execute(1000L);
                    return true;
                }
            }
            return false;
        }

        private static boolean isPending(VersionStatus status) {
            // Any status other than READY or REJECTED counts as pending, including a null status.
            return !VersionStatus.READY.equals(status) && !VersionStatus.REJECTED.equals(status);
        }
    }

    /** Fetch versions from the API with automatic retry for pending items. */
    public abstract void loadVersions(Context context);

    /** Delete a specific version. */
    public abstract void deleteVersion(Context context, Long versionId);

    /**
     * Copy the given MDP into the temporary folder, open it and start the artwork task for the version.
     */
    public abstract void openVersion(Context context, String mdpUrl, Long versionId);

    /** Apply a version to the current artwork. */
    public abstract void applyVersion(Context context, Long versionId);
}

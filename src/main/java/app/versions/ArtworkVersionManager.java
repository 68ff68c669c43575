package app.versions;

import android.content.Context;
import android.os.AsyncTask;

import app.campaign.ReadinessCheck;
import app.ui.VersionListCallback;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.api.DriveVersionUploadTask;

import java.util.ArrayList;

/**
 * Shared parent object for IllustrationVersionManager and ComicVersionManager.
 */
public abstract class ArtworkVersionManager {

    /**
     * Set by the caller before any request. Subclasses read these ids to build request paths.
     */
    public Long illustrationId;

    public Long comicId;

    public Long itemId;

    public ApiRequestTask2 apiRequest;

    public ArrayList pendingItems;

    public DriveVersionUploadTask asyncTask;

    /**
     * May be null. Every callback checks it before updating the UI.
     */
    public VersionListCallback callback;

    // Latest operation state.
    public final ReadinessCheck state;

    /**
     * retryCount starts at 0, and each load call resets it again.
     */
    public ArtworkVersionManager() {
        ReadinessCheck readiness = new ReadinessCheck();
        readiness.retryCount = 0;
        state = readiness;
    }

    abstract public void load(Context context);

    abstract public void deleteVersion(Context context, Long versionId);

    abstract public void applyVersion(Context context, Long versionId);

    abstract public void openVersion(Context context, String filepath, Long illustrationId);

    /** Same as deleteVersion(context, versionId): the version list's delete confirmation calls it. */
    public final void load(Context context, Long versionId) {
        deleteVersion(context, versionId);
    }

    /** Same as isLoading(). */
    public final boolean isBusy() {
        return isLoading();
    }

    /**
     * Check if the request task or the open task is currently running.
     */
    public final boolean isLoading() {
        // Only RUNNING counts: a task still PENDING or already FINISHED reports false. Only the
        // most recently assigned tasks are checked.
        return (this.apiRequest != null &&
                this.apiRequest.getStatus() == AsyncTask.Status.RUNNING) ||
                (this.asyncTask != null && this.asyncTask.getStatus() == AsyncTask.Status.RUNNING);
    }

}

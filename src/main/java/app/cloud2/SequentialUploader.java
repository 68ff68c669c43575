/*
 * Runs a list of transfers one at a time. Each provider success advances index, reports progress
 * and starts the next transfer with this object as callback, until total items are done. recursive
 * holds startUpload's direction flag, true for upload. startUpload hands its lists in swapped, so
 * sources always holds the first path argument of each provider call. Every callback returns early
 * once the SyncManager's enabled flag is false.
 */
package app.cloud2;

import androidx.fragment.app.FragmentActivity;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class SequentialUploader implements CompletionCallback {

    public final SyncManager task;
    public final ProgressCallback callback;
    public final int total;
    public final boolean recursive;
    public final FragmentActivity activity;
    public final List<String> sources;
    public final List<String> destinations;
    public int index;

    public SequentialUploader(SyncManager task, ProgressCallback callback, int total, boolean recursive, FragmentActivity activity, List<String> sources, List<String> destinations) {
        this.task = task;
        this.callback = callback;
        this.total = total;
        this.recursive = recursive;
        this.activity = activity;
        this.sources = sources;
        this.destinations = destinations;
        index = 0;
    }

    @Override
    public final void onSuccess() {
        if (!task.enabled) {
            return;
        }


        // index counts finished items. With total 3, the third success raises it to 3, reports 3
        // of 3 and ends the run.
        callback.onProgress(++index, total, task.overwrite);


        if (index >= total) { //finish
            task.remotePath = null;
            task.localPath = null;
            return;
        }


        if (recursive) { //upload
            CloudProvider service = task.service;
            service.uploadFile(activity, sources.get(index), destinations.get(index), this);
            return;
        }


        // sources.get(index) is the local target of a download, so its parent folder is created
        // first; a path with no slash needs none.
        boolean dstFolderCreated = true;
        {
            String path = sources.get(index);
            int slash = path.lastIndexOf("/");
            if (slash >= 0) {
                File folder = new File(path.substring(0, slash));
                if (!folder.exists()) {
                    dstFolderCreated = folder.mkdirs();
                }
            }
        }
        if (!dstFolderCreated) {
            callback.onFailure(new IOException("Failed to create destination parent directory."));
            return;
        }


        CloudProvider service = task.service;
        service.downloadFile(activity, sources.get(index), destinations.get(index), this);
    }

    @Override
    public final void onFailure(Throwable cause) {
        if (!task.enabled) {
            return;
        }


        // A sign-in problem the user can resolve goes to the UI as an intent rather than a plain
        // failure; the run does not resume from here.
        if (cause instanceof UserRecoverableAuthIOException) {
            callback.onRecoverableAuth(((UserRecoverableAuthIOException) cause).getIntent());
            return;
        }


        callback.onFailure(cause);
    }
}

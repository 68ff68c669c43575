package app.cloud2;

import androidx.fragment.app.FragmentActivity;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Second half of a recursive download: receives every .mdp below the remote folder and downloads
 * each to the same relative place below the local root. An empty listing fails with noDataMessage.
 */
public final class MdpListDownloadCallback implements ListCallback {
    public final SyncManager manager;
    public final ProgressCallback callback;
    public final String noDataMessage;
    public final String localRoot;
    public final FragmentActivity activity;

    public MdpListDownloadCallback(SyncManager manager, ProgressCallback callback, String noDataMessage, String localRoot, FragmentActivity activity) {
        this.manager = manager;
        this.callback = callback;
        this.noDataMessage = noDataMessage;
        this.localRoot = localRoot;
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<FileEntry> result) {
        if (!manager.enabled) {
            return;
        }
        if (result == null || result.isEmpty()) {
            callback.onFailure(new FileNotFoundException(noDataMessage));
            return;
        }
        // Remote "dir/a/b.mdp" lands in localRoot + "/a/b.mdp": the listing is prefixed with the
        // remote folder, which is taken off again.
        String remoteRoot = manager.remotePath.endsWith("/") ? manager.remotePath : manager.remotePath + "/";
        ArrayList<String> destinations = new ArrayList<>();
        ArrayList<String> sources = new ArrayList<>();
        for (FileEntry entry : result) {
            String relative = entry.path.startsWith(remoteRoot) ? entry.path.substring(remoteRoot.length()) : entry.path;
            destinations.add(localRoot + "/" + relative);
            sources.add(entry.path);
        }
        manager.startUpload(activity, false, destinations, sources, callback);
    }

    @Override
    public void onFailure(Exception exception) {
        if (manager.enabled) {
            callback.onFailure(exception);
        }
    }
}

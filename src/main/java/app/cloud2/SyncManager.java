/*
 * Entry point for syncing .mdp files with the selected cloud back end. upload checks permission
 * and credentials, then expands localPath and remotePath into one pair or a recursive set of
 * paths. startUpload starts the first pair with a SequentialUploader that chains the rest and
 * clears both paths when the run finishes. Clearing enabled blocks new starts and makes pending
 * SequentialUploader callbacks do nothing.
 */
package app.cloud2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.dropbox.core.NetworkIOException;
import com.dropbox.core.v2.files.UploadError;
import com.dropbox.core.v2.files.UploadErrorException;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.brivoro.android.paint.tablet.R;
import app.cloud.TaggedHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SyncManager {
    public String localPath;
    public String remotePath;
    public boolean recursive;
    /**
     * Only passed through to ProgressCallback.onProgress.
     */
    public boolean overwrite;
    public boolean enabled;
    public int mode;
    public CloudProvider service;

    public SyncManager(int providerIndex) {
        this.enabled = true;
        // providerIndex is the storage spinner position less one: 0 Dropbox, 1 Google Drive.
        this.mode = providerIndex;
        // Any index other than 1 selects TaggedHandler.
        this.service = providerIndex == 1 ? new DriveProvider() : new TaggedHandler(TaggedHandler.DEFAULT_KIND);
    }

    /**
     * Maps an error to a string resource id. Insufficient space on a Dropbox upload is checked
     * first, and any exception while reading that error value is swallowed so the general mapping
     * still applies. Dropbox network errors and any other IOException give the network message;
     * everything else gives the generic one.
     */
    public static int getErrorMessage(Throwable cause) {
        if (cause instanceof UploadErrorException) {
            try {
                UploadError error = ((UploadErrorException) cause).errorValue;
                if (error.isPath() && error.getPathValue().getReason().isInsufficientSpace()) {
                    return R.string.message_dropbox_insufficient_space;
                }
            } catch (Exception e) {
                // ignore
            }
        }
        if (cause instanceof NetworkIOException) {
            return R.string.message_network_error;
        } else if (cause instanceof IOException) {
            return R.string.message_network_error;
        }
        return R.string.message_error;
    }

    /**
     * Collects .mdp files as paths relative to rootFolder: root/a.mdp and root/sub/b.mdp give
     * "a.mdp" and "sub/b.mdp". The name test runs first, so a folder named x.mdp is listed instead
     * of entered. Order follows listFiles, which is unspecified.
     */
    public static ArrayList<String> listMdpFiles(File rootFolder) {
        File[] files = rootFolder.listFiles();
        ArrayList<String> list = new ArrayList<>();
        for (File file : files) {
            if (file.getName().endsWith(".mdp")) {
                list.add(file.getName());
            } else if (file.isDirectory()) {
                ArrayList<String> entries = listMdpFiles(file);
                for (String entry : entries) {
                    list.add(file.getName() + "/" + entry);
                }
            }
        }
        return list;
    }

    /**
     * destinations and sources are parallel lists, with destinations.size() as the item count.
     * Only the first pair is started here. For a download, the local parent folder is made before
     * the first request, and a mkdirs failure is reported to callback as well as returned as
     * false.
     */
    public final boolean startUpload(FragmentActivity activity, boolean direction, List<String> destinations, List<String> sources, ProgressCallback callback) {
        if (!this.enabled) {
            return false;
        }


        SequentialUploader task = new SequentialUploader(this, callback, destinations.size(), direction, activity, destinations, sources);
        CloudProvider service = this.service;
        if (direction) { // upload
            service.uploadFile(activity, destinations.get(0), sources.get(0), task);
        } else { // download
            boolean folder_created = true;
            {
                String path = destinations.get(0);
                int slash = path.lastIndexOf("/");
                if (slash >= 0) {
                    File folder = new File(path.substring(0, slash));
                    if (!folder.exists()) {
                        folder_created = folder.mkdirs();
                    }
                }
            }
            if (!folder_created) {
                callback.onFailure(new IOException("Failed to create destination parent directory."));
                return false;
            }
            service.downloadFile(activity, destinations.get(0), sources.get(0), task);
        }
        return true;
    }

    public final boolean upload(FragmentActivity activity, boolean direction, ProgressCallback callback) {
        if (!this.enabled || this.remotePath == null || this.localPath == null) {
            return false;
        }

        if (!checkPermissions(activity, callback)) {
            return false;
        }


        final String NO_DATA = activity.getString(R.string.no_data);
        if (recursive) {
            if (direction) {
                // An empty local scan fails at once, before any network call.
                ArrayList<String> mdpFiles = listMdpFiles(new File(localPath));
                if (mdpFiles.isEmpty()) {
                    callback.onFailure(new FileNotFoundException(activity.getString(R.string.message_file_not_found)));
                    return false;
                }
                ArrayList<String> destinations = new ArrayList<>();
                ArrayList<String> sources = new ArrayList<>();
                for (String mdpFile : mdpFiles) {
                    // Each file keeps the same relative path on both sides: "sub/b.mdp" maps
                    // localPath/sub/b.mdp to remotePath/sub/b.mdp.
                    destinations.add(localPath + "/" + mdpFile);
                    sources.add(remotePath + "/" + mdpFile);
                }
                // The remote list fills the destinations slot, so each uploadFile call gets the
                // remote path first.
                return startUpload(activity, true, sources, destinations, callback);
            } else {
                // A trailing slash is trimmed so joined paths get a single separator, e.g.
                // "/sdcard/art/" becomes "/sdcard/art". Returning true here means only that the
                // listing has started.
                String rootPath = localPath.endsWith("/") ? localPath.substring(0, localPath.length() - 1) : localPath;
                MdpListDownloadCallback task = new MdpListDownloadCallback(this, callback, NO_DATA, rootPath, activity);
                final CloudProvider service = this.service;
                service.listFiles(activity, remotePath, task);
                return true;
            }
        } else { //single
            // Destinations come first: the remote path for an upload, the local path for a download.
            return startUpload(activity, direction, Collections.singletonList(direction ? remotePath : localPath), Collections.singletonList(direction ? localPath : remotePath), callback);
        }
    }

    /**
     * Runs before any transfer. Drive needs the GET_ACCOUNTS runtime permission, requested through
     * callback when missing, and then initCredential must find a stored account. When no account
     * is stored, Drive asks the UI for an account chooser, and the intent passed may be null;
     * other back ends just return false.
     */
    public final boolean checkPermissions(Context context, ActivityCallback callback) {
        //permission
        CloudProvider service = this.service;
        if (service instanceof DriveProvider) {
            if (context.checkSelfPermission(android.Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                callback.onPermissionsNeeded(new String[]{android.Manifest.permission.GET_ACCOUNTS});
                return false;
            }
        }

        //credential
        if (!service.initCredential(context)) {
            if (service instanceof DriveProvider) {
                GoogleAccountCredential credential = ((DriveProvider) service).credential;
                callback.onAccountPicker(credential == null ? null : credential.newChooseAccountIntent());
            }
            return false;
        }
        return true;
    }

    /**
     * Leaves enabled false and service null, so upload and startUpload return false until they are
     * set.
     */
    public SyncManager() {}
}

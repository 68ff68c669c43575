/*
 * Uploads a local file or folder to a chosen cloud provider and reports per-file progress. A
 * StorageManager is built for one StorageProvider, whose createBackend supplies the
 * StorageBackend. Callers call setTarget and then startUpload, which checks permission and sign-in
 * through checkAccess, builds matching local and remote path lists and hands them to
 * transferFiles. transferFiles uploads the files one at a time, with each success callback
 * starting the next. The public active flag is read by every callback, so setting it to false
 * stops further callbacks and uploads from this manager.
 */
package com.brivoro.android.paint.tablet.model.cloud;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.brivoro.android.paint.tablet.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.NotImplementedException;

public final class StorageManager {

    private StorageProvider provider;
    /**
     * Fixed at construction from the provider; checkAccess tests its concrete type to apply the
     * Google Drive specific steps.
     */
    public StorageBackend backend;

    /**
     * Cleared to null after the last file of a transfer succeeds, so startUpload refuses to run
     * again until setTarget is called.
     */
    public String remotePath;
    public String localPath;
    public boolean isDirectory;
    /**
     * Reset by setTarget and only forwarded to onProgress; transferFiles keeps uploading whatever
     * its value.
     */
    public boolean cancelled;
    /**
     * When false, startUpload and transferFiles return false, and every listing or upload callback
     * returns without notifying the caller.
     */
    public boolean active = true;

    public interface StorageCallback {

        void onError(Throwable error);

        void onSignInIntent(Intent signInIntent);

        void onAuthIntent(Intent authIntent);

        /**
         * Raised only on Android M and later, for the GET_ACCOUNTS runtime permission checked in
         * checkAccess.
         */
        @RequiresApi(api = Build.VERSION_CODES.M)
        void onPermissionNeeded(String... permissions);

    }

    public interface ProgressCallback extends StorageCallback {

        /**
         * index counts completed files, from 1 up to all.
         */
        void onProgress(int index, int all, boolean cancelled);
    }

    public interface ListingCallback extends StorageCallback {

        void onListed(List<FileEntry> files);
    }

    /**
     * code is the persisted number resolved by fromCode; UNKNOWN uses -1 and is the fallback.
     */
    public enum StorageProvider {

        DROPBOX(0, "Dropbox"),
        GOOGLE_DRIVE(1, "Google Drive"),
        UNKNOWN(-1, "Unknown");

        private int code;
        private String label;

        StorageProvider(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * A linear match over the values; any unmatched code, for example 5, yields UNKNOWN rather
         * than null.
         */
        public static StorageProvider fromCode(int code) {

            for (StorageProvider p : StorageProvider.values()) {
                if (p.code == code) {
                    return p;
                }
            }

            return UNKNOWN;
        }

        /**
         * Returns the labels of providers with a non-negative code in declaration order, so
         * UNKNOWN is never offered; the present constants give two labels.
         */
        public static String[] getLabels() {
            ArrayList<String> labels = new ArrayList<>();

            for (StorageProvider p : StorageProvider.values()) {
                if (p.code >= 0) {
                    labels.add(p.label);
                }
            }

            return labels.toArray(new String[labels.size()]);
        }

        /**
         * Returns a new backend on each call. UNKNOWN gets an inline backend that fails every
         * listing and upload with NotImplementedException and reports itself neither signed in nor
         * ready.
         */
        public StorageBackend createBackend() {
            switch (this) {
                case DROPBOX:
                    return new DropboxStorage();
                case GOOGLE_DRIVE:
                    return new GoogleDriveStorage();
                default:
                    return new StorageBackend() {
                        @Override
                        public void listFiles(String folder, ListCallback callback) {
                            callback.onFailure(new NotImplementedException());
                        }

                        @Override
                        public void listFilesIn(String dir, String delimiter, ListCallback callback) {
                            callback.onFailure(new NotImplementedException());
                        }

                        @Override
                        public boolean isSignedIn(Context context) {
                            return false;
                        }

                        @Override
                        public boolean isReady(Context context) {
                            return false;
                        }

                        @Override
                        public void connect(Context context) {

                        }

                        @Override
                        public void uploadFolder(String remotePath, String localPath, OperationCallback callback) {
                            callback.onError(new NotImplementedException());
                        }

                        @Override
                        public void uploadFile(String localPath, String remoteFile, OperationCallback callback) {
                            callback.onError(new NotImplementedException());
                        }
                    };
            }
        }
    }

    /**
     * An unrecognised code falls back to UNKNOWN through fromCode, so backend is never null.
     */
    public StorageManager(int code) {
        provider = StorageProvider.fromCode(code);
        backend = provider.createBackend();
    }

    public StorageManager(StorageProvider provider) {
        this.provider = provider;
        backend = this.provider.createBackend();
    }

    public boolean isProvider(StorageProvider provider) {
        return this.provider == provider;
    }

    public boolean isReady(Context context) {
        return this.backend.isReady(context);
    }

    /**
     * Must be called before startUpload; it also clears cancelled for the new transfer.
     */
    public void setTarget(String remotePath, String localPath, boolean isDirectory) {
        this.remotePath = remotePath;
        this.localPath = localPath;
        this.isDirectory = isDirectory;
        this.cancelled = false;
    }

    /**
     * Returns true when a transfer, or the remote listing that precedes it, has started, not when
     * the uploads finish; completion and errors arrive through callback. false means nothing was
     * started: the manager is inactive, has no target or lacks access. An empty local folder also
     * reports onError first.
     */
    public boolean startUpload(Context context, boolean keepDirectory, ProgressCallback callback) {

        if (!this.active) {
            return false;
        }

        if (this.remotePath == null || this.localPath == null) {
            return false;
        }

        if (!this.checkAccess(context, callback)) {
            return false;
        }

        final String noData = context.getString(R.string.no_data);

        if (this.isDirectory) {
            // With keepDirectory, each file found under localPath is uploaded through uploadFolder
            // and keeps its relative path under remotePath.
            if (keepDirectory) {

                List<String> files = listLocalFiles(new File(this.localPath));

                if (files.isEmpty()) {
                    callback.onError(new FileNotFoundException(context.getString(R.string.message_file_not_found)));
                    return false;
                }

                List<String> localFiles = new ArrayList<>();
                List<String> remoteFiles = new ArrayList<>();

                for (String f : files) {
                    // Example: localPath /x/work and the found entry sub/a.png map to
                    // /x/work/sub/a.png locally and to remotePath/sub/a.png remotely.
                    localFiles.add(this.localPath + "/" + f);
                    remoteFiles.add(this.remotePath + "/" + f);
                }

                return this.transferFiles(true, remoteFiles, localFiles, callback);

            } else {
                // Otherwise the backend is asked to list the folder, and the upload starts from
                // its callback.
                String localRoot = this.localPath;

                // The trailing slash is stripped so that relativePath below is cut just after the
                // root and its separator.
                if (localRoot.endsWith("/")) {
                    localRoot = localRoot.substring(0, localRoot.length() - 1);
                }

                final String finalLocalRoot = localRoot;

                this.backend.listFilesIn(localRoot, "", new StorageBackend.ListCallback() {
                    @Override
                    public void onFailure(Throwable error) {

                        if (!StorageManager.this.active) {
                            return;
                        }

                        callback.onError(error);
                    }

                    @Override
                    public void onListed(List<FileEntry> allFiles) {

                        if (!StorageManager.this.active) {
                            return;
                        }

                        if (allFiles.size() > 0) {
                            List<String> localFiles = new ArrayList<>();
                            List<String> remoteFiles = new ArrayList<>();

                            for (FileEntry f : allFiles) {
                                String absPath = f.path;
                                localFiles.add(absPath);
                                // Assumes every listed path starts with the root plus a slash.
                                // Example: root /data/work (length 10) and path /data/work/a/b.png
                                // give substring(11) = a/b.png, which is uploaded as
                                // remotePath/a/b.png.
                                String relativePath = absPath.substring(finalLocalRoot.length() + 1);
                                remoteFiles.add(StorageManager.this.remotePath + "/" + relativePath);
                            }

                            // The boolean result is discarded here; failures inside transferFiles
                            // reach the caller through callback.
                            StorageManager.this.transferFiles(false, remoteFiles, localFiles, callback);
                        } else {
                            callback.onError(new FileNotFoundException(noData));
                        }
                    }
                });
                // true only means the listing was requested.
                return true;
            }
        }

        // A plain file is sent as a one-element transfer, keeping the caller's keepDirectory
        // choice.
        return this.transferFiles(keepDirectory,
                Collections.singletonList(this.remotePath),
                Collections.singletonList(this.localPath),
                callback);

    }

    /**
     * Returns false after telling callback what is needed. On Android M and later, Google Drive
     * needs the GET_ACCOUNTS permission granted, and then any backend must be signed in. Only
     * Google Drive gets a sign-in intent; other backends that are not signed in return false with
     * no callback.
     */
    public boolean checkAccess(Context context, StorageCallback callback) {

        if (this.backend instanceof GoogleDriveStorage) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(Manifest.permission.GET_ACCOUNTS) !=
                        PackageManager.PERMISSION_GRANTED) {

                    callback.onPermissionNeeded(Manifest.permission.GET_ACCOUNTS);
                    return false;
                }
            }
        }

        if (!this.backend.isSignedIn(context)) {
            if (this.backend instanceof GoogleDriveStorage) {
                callback.onSignInIntent(((GoogleDriveStorage) this.backend).getAccountPickerIntent());
            }
            return false;
        }

        return true;
    }

    /**
     * Collects file paths relative to root, recursing into subdirectories with the directory name
     * as prefix. listFiles returns null when root is not a readable directory, and that gives an
     * empty list.
     */
    private List<String> listLocalFiles(File root) {
        File[] these = root.listFiles();

        List<String> result = new ArrayList<>();

        if (these == null) {
            return result;
        }

        for (File f : these) {
            if (f.getName().endsWith("")) {
                result.add(f.getName());
            } else if (f.isDirectory()) {
                for (String file : listLocalFiles(f)) {
                    result.add(f.getName() + "/" + file);
                }
            }
        }

        return result;
    }

    /**
     * Callers always pass equal-length, non-empty lists, because get(0) is read unconditionally.
     */
    boolean transferFiles(final boolean keepDirectory,
                          final List<String> remoteFiles,
                          final List<String> localFiles,
                          final ProgressCallback callback) {

        if (!this.active) {
            return false;
        }

        final int allFileCount = remoteFiles.size();

        // One callback object drives the whole chain: i counts finished uploads and also serves as
        // the index of the next file to start.
        StorageBackend.OperationCallback callback2 = new StorageBackend.OperationCallback() {
            int i = 0;

            @Override
            public void onSuccess() {

                if (!StorageManager.this.active) {
                    return;
                }

                i++;

                // Example with three files: successive successes report 1/3, 2/3 and 3/3; after
                // the third, the target paths are cleared and the chain ends.
                callback.onProgress(i, allFileCount, StorageManager.this.cancelled);

                if (i >= allFileCount) {

                    StorageManager.this.remotePath = null;
                    StorageManager.this.localPath = null;
                    return;
                }

                if (keepDirectory) {
                    StorageManager.this.backend.uploadFolder(remoteFiles.get(i), localFiles.get(i), this);
                } else {

                    // Before each single-file upload, the parent directory of the next remote path
                    // is created on the local file system; a failure stops the chain with onError.
                    if (!ensureParentDirectory(remoteFiles.get(i))) {
                        callback.onError(new IOException("Failed to create destination parent directory."));
                        return;
                    }

                    StorageManager.this.backend.uploadFile(remoteFiles.get(i), localFiles.get(i), this);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (!StorageManager.this.active) {
                    return;
                }

                // A recoverable auth error passes its intent so the caller can let the user grant
                // access; either way the chain stops, because no further upload is started.
                if (error instanceof UserRecoverableAuthIOException) {
                    callback.onAuthIntent(((UserRecoverableAuthIOException) error).getIntent());
                } else {
                    callback.onError(error);
                }
            }
        };

        if (keepDirectory) {
            this.backend.uploadFolder(remoteFiles.get(0), localFiles.get(0), callback2);
        } else {

            if (!ensureParentDirectory(remoteFiles.get(0))) {
                callback.onError(new IOException("Failed to create destination parent directory."));
                return false;
            }

            this.backend.uploadFile(remoteFiles.get(0), localFiles.get(0), callback2);
        }

        return true;
    }

    /**
     * Returns true when the path has no slash or its parent already exists; otherwise it returns
     * the result of mkdirs. Example: a/b/c.png creates a/b.
     */
    static boolean ensureParentDirectory(String path) {

        int index = path.lastIndexOf("/");

        if (index < 0) {
            return true;
        }

        File parent = new File(path.substring(0, index));

        if (parent.exists()) {
            return true;
        }

        return parent.mkdirs();
    }

}

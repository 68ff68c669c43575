/*
 * Common contract for the storage back ends that SyncManager chooses between, DriveProvider and
 * TaggedHandler. Transfers and listings run asynchronously and report through the passed callback,
 * while hasAccount and initCredential answer at once. In DriveProvider, initCredential must
 * succeed before any transfer, or getDrive throws.
 */
package app.cloud2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.cloud.TaggedHandler;

public interface CloudProvider {
    void authenticate(Context context, String authCode, TaggedHandler taggedHandler);
    void uploadFile(FragmentActivity activity, String destinationPath, String sourcePath, SequentialUploader callback);
    void downloadFile(FragmentActivity activity, String destinationPath, String sourcePath, SequentialUploader callback);
    void listFiles(FragmentActivity activity, String path, ListCallback callback);
    boolean hasAccount(FragmentActivity activity);
    boolean initCredential(Context context);
    void signOut(Context context);
}

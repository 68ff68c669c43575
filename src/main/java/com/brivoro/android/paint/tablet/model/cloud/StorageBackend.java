/*
 * Declares the asynchronous operations a cloud storage provider offers: listing, sign-in state,
 * connecting and uploads. Results arrive through ListCallback or OperationCallback rather than
 * return values, except for the two boolean state checks.
 */
package com.brivoro.android.paint.tablet.model.cloud;

import android.content.Context;

import java.util.List;

public interface StorageBackend {

        void listFiles(String folder, ListCallback callback);

        void listFilesIn(String dir, String delimiter, ListCallback callback);

        boolean isSignedIn(Context context);

        boolean isReady(Context context);

        void connect(Context context);

        void uploadFolder(String remotePath, String localPath, OperationCallback callback);

        void uploadFile(String localPath, String remoteFile, OperationCallback callback);

        interface ListCallback {

            void onFailure(Throwable error);

            void onListed(List<FileEntry> files);

        }

        interface OperationCallback {

            void onSuccess();

            void onError(Throwable error);

        }

}

package com.brivoro.android.paint.tablet.model.cloud;

import android.content.Context;

import com.dropbox.core.InvalidAccessTokenException;

import app.cloud2.CompletionCallback;

/**
 * Receives the result of one Dropbox upload (ExportOrUploadTask, on the main thread) and passes it
 * to the storage listener. A success keeps the refreshed credential; an invalid token revokes the
 * authentication, so the user must authenticate again.
 */
public class UploadCallback implements CompletionCallback {

	final DropboxStorage storage;
	final CloudStorage.FileTransferListener listener;
	final Context context;

	public UploadCallback(DropboxStorage storage, CloudStorage.FileTransferListener listener, Context context) {
		this.storage = storage;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onSuccess() {
		if (storage.credential != null) {
			DropboxStorage.saveCredential(context, storage.credential);
		}
		listener.onSuccess();
	}

	@Override
	public void onFailure(Throwable cause) {
		if (cause instanceof InvalidAccessTokenException) {
			storage.revokeAuthentication(context);
		}
		listener.onFailure(cause);
	}
}

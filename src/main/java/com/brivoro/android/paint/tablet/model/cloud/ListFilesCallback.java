package com.brivoro.android.paint.tablet.model.cloud;

import android.content.Context;

import com.dropbox.core.InvalidAccessTokenException;

import app.cloud2.FileEntry;
import app.cloud2.ListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives a Dropbox folder listing (FetchTask, on the main thread) and passes it to the storage
 * listener as CloudFiles. A success keeps the refreshed credential; an invalid token revokes the
 * authentication, so the user must authenticate again.
 */
public class ListFilesCallback implements ListCallback {

	final DropboxStorage storage;
	final CloudStorage.FileListListener listener;
	final Context context;

	public ListFilesCallback(DropboxStorage storage, CloudStorage.FileListListener listener, Context context) {
		this.storage = storage;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onSuccess(List<FileEntry> result) {
		if (storage.credential != null) {
			DropboxStorage.saveCredential(context, storage.credential);
		}
		List<CloudFile> files = new ArrayList<>();
		for (FileEntry entry : result) {
			// FetchTask leaves null for metadata that is neither a file nor a folder.
			if (entry != null) {
				files.add(new CloudFile(entry.path, entry.modified, entry.folder));
			}
		}
		listener.onSuccess(files);
	}

	@Override
	public void onFailure(Exception exception) {
		if (exception instanceof InvalidAccessTokenException) {
			storage.revokeAuthentication(context);
		}
		listener.onFailure(exception);
	}
}

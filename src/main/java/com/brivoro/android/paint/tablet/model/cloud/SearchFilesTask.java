package com.brivoro.android.paint.tablet.model.cloud;

import app.cloud2.Task2;

import java.util.List;

/**
 * Searches a Google Drive folder given by its path from the root, and all its subfolders, for
 * titles containing query. Each path gets the folder path in front. execute runs on a background
 * thread (AppAsyncTask kind 6); finish reports the list or the failure on the main thread.
 */
public class SearchFilesTask implements Task2 {

	final GoogleDriveStorage storage;
	final String path;
	final String query;
	final CloudStorage.FileListListener listener;
	List<CloudFile> result;
	Exception error;

	public SearchFilesTask(GoogleDriveStorage storage, String path, String query,
			CloudStorage.FileListListener listener) {
		this.storage = storage;
		this.path = path;
		this.query = query;
		this.listener = listener;
	}

	@Override
	public void execute() {
		try {
			result = storage.addParentPath(storage.searchIn(ListFilesTask.getFolderId(storage, path), query), path);
		} catch (Exception e) {
			error = e;
		}
	}

	@Override
	public void finish() {
		if (error == null) {
			listener.onSuccess(result);
		} else {
			listener.onFailure(error);
		}
	}
}

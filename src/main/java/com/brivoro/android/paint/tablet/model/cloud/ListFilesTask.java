package com.brivoro.android.paint.tablet.model.cloud;

import com.google.api.services.drive.model.File;

import app.cloud2.Task2;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * Lists the direct children of a Google Drive folder given by its path from the root ("" or "/"
 * is the root). Each path gets the folder path in front. execute runs on a background thread
 * (AppAsyncTask kind 6); finish reports the list or the failure on the main thread.
 */
public class ListFilesTask implements Task2 {

	final GoogleDriveStorage storage;
	final String path;
	final CloudStorage.FileListListener listener;
	List<CloudFile> result;
	Exception error;

	public ListFilesTask(GoogleDriveStorage storage, String path, CloudStorage.FileListListener listener) {
		this.storage = storage;
		this.path = path;
		this.listener = listener;
	}

	/**
	 * Returns the Drive id of the folder at path, or throws FileNotFoundException.
	 */
	static String getFolderId(GoogleDriveStorage storage, String path) throws java.io.IOException {
		String relative = path.startsWith("/") ? path.substring(1) : path;
		if (relative.isEmpty()) {
			return "root";
		}
		File folder = storage.getFile("root", relative);
		if (folder == null) {
			throw new FileNotFoundException(path);
		}
		return folder.getId();
	}

	@Override
	public void execute() {
		try {
			result = storage.addParentPath(storage.listFiles(getFolderId(storage, path)), path);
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

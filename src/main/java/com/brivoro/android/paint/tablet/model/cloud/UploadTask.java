package com.brivoro.android.paint.tablet.model.cloud;

import app.cloud2.Task2;

/**
 * Uploads one local file to Google Drive. execute runs on a background thread (AppAsyncTask kind
 * 6) and keeps the failure; finish reports it to the listener on the main thread.
 */
public class UploadTask implements Task2 {

	final GoogleDriveStorage storage;
	final String cloudPath;
	final String localPath;
	final CloudStorage.FileTransferListener listener;
	Exception error;

	public UploadTask(GoogleDriveStorage storage, String cloudPath, String localPath,
			CloudStorage.FileTransferListener listener) {
		this.storage = storage;
		this.cloudPath = cloudPath;
		this.localPath = localPath;
		this.listener = listener;
	}

	@Override
	public void execute() {
		try {
			storage.upload(cloudPath, localPath);
		} catch (Exception e) {
			error = e;
		}
	}

	@Override
	public void finish() {
		if (error == null) {
			listener.onSuccess();
		} else {
			listener.onFailure(error);
		}
	}
}

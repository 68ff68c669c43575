package com.brivoro.android.paint.tablet.model.cloud;

import app.cloud2.Task2;

/**
 * Downloads one Google Drive file. execute runs on a background thread (AppAsyncTask kind 6) and
 * keeps the failure; finish reports it to the listener on the main thread.
 */
public class DownloadTask implements Task2 {

	final GoogleDriveStorage storage;
	final String localPath;
	final String cloudPath;
	final CloudStorage.FileTransferListener listener;
	Exception error;

	public DownloadTask(GoogleDriveStorage storage, String localPath, String cloudPath,
			CloudStorage.FileTransferListener listener) {
		this.storage = storage;
		this.localPath = localPath;
		this.cloudPath = cloudPath;
		this.listener = listener;
	}

	@Override
	public void execute() {
		try {
			storage.download(localPath, cloudPath);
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

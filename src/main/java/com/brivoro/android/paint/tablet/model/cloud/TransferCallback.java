package com.brivoro.android.paint.tablet.model.cloud;

import android.content.Context;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import java.io.IOException;
import java.util.List;

/**
 * Runs the transfers of CloudStoragePresentation.transfer one after another: item 0 is started
 * by the presentation, each result starts the next item. A failed item is counted and the next
 * one goes on; at the end the listener gets the counts, or the last failure when no file could be
 * transferred. A Google authorization the user can give stops the chain and asks the listener for
 * it. Once the presentation is invalidated, later results are dropped.
 */
public class TransferCallback implements CloudStorage.FileTransferListener {

	final CloudStoragePresentation presentation;
	final CloudStoragePresentation.TransferListener listener;
	final int numFiles;
	final boolean upload;
	final Context context;
	final List<String> dst;
	final List<String> src;
	int index = 0;
	int numTransferred = 0;
	int numFail = 0;
	Throwable lastError;

	public TransferCallback(CloudStoragePresentation presentation, CloudStoragePresentation.TransferListener listener,
			int numFiles, boolean upload, Context context, List<String> dst, List<String> src) {
		this.presentation = presentation;
		this.listener = listener;
		this.numFiles = numFiles;
		this.upload = upload;
		this.context = context;
		this.dst = dst;
		this.src = src;
	}

	@Override
	public void onSuccess() {
		if (!presentation.mIsValid) {
			return;
		}
		numTransferred++;
		startNext();
	}

	@Override
	public void onFailure(Throwable e) {
		if (!presentation.mIsValid) {
			return;
		}
		if (e instanceof UserRecoverableAuthIOException) {
			listener.onNeedGoogleApiAuthentication(((UserRecoverableAuthIOException) e).getIntent());
			return;
		}
		numFail++;
		lastError = e;
		startNext();
	}

	private void startNext() {
		index++;
		if (index >= numFiles) {
			// finished: a new transfer needs prepareTransfer again
			presentation.mTransferDestination = null;
			presentation.mTransferSource = null;
			if (numTransferred == 0 && lastError != null) {
				listener.onFailure(lastError);
			} else {
				listener.onSuccess(numTransferred, numFail, upload);
			}
			return;
		}
		if (upload) {
			presentation.mStorage.upload(context, dst.get(index), src.get(index), this);
		} else {
			if (!presentation.createParentDirectories(dst.get(index))) {
				onFailure(new IOException("Failed to create destination parent directory."));
				return;
			}
			presentation.mStorage.download(context, dst.get(index), src.get(index), this);
		}
	}
}

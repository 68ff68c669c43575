package com.brivoro.android.paint.tablet.model.cloud;

import android.content.Context;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Second half of a directory download: receives every .mdp below the remote folder src and
 * downloads each to the same relative place below the local destination, e.g. remote
 * "src/a/b.mdp" to "dst/a/b.mdp". An empty result fails with noDataMessage.
 */
public class SearchTransferListener implements CloudStorage.FileListListener {

	final CloudStoragePresentation presentation;
	final CloudStoragePresentation.TransferListener listener;
	final String noDataMessage;
	final String src;
	final Context context;

	public SearchTransferListener(CloudStoragePresentation presentation,
			CloudStoragePresentation.TransferListener listener, String noDataMessage, String src, Context context) {
		this.presentation = presentation;
		this.listener = listener;
		this.noDataMessage = noDataMessage;
		this.src = src;
		this.context = context;
	}

	@Override
	public void onFailure(Throwable e) {
		if (!presentation.mIsValid) {
			return;
		}
		if (e instanceof UserRecoverableAuthIOException) {
			listener.onNeedGoogleApiAuthentication(((UserRecoverableAuthIOException) e).getIntent());
		} else {
			listener.onFailure(e);
		}
	}

	@Override
	public void onSuccess(List<CloudFile> files) {
		if (!presentation.mIsValid) {
			return;
		}
		if (files == null || files.isEmpty()) {
			listener.onFailure(new FileNotFoundException(noDataMessage));
			return;
		}
		// Listed paths may come without the leading slash the source path has.
		String root = src.startsWith("/") ? src.substring(1) : src;
		if (!root.isEmpty()) {
			root = root + "/";
		}
		List<String> dsts = new ArrayList<>();
		List<String> srcs = new ArrayList<>();
		for (CloudFile file : files) {
			String path = file.getPath().startsWith("/") ? file.getPath().substring(1) : file.getPath();
			String relative = path.startsWith(root) ? path.substring(root.length()) : path;
			dsts.add(presentation.mTransferDestination + "/" + relative);
			srcs.add(file.getPath());
		}
		presentation.transfer(context, false, dsts, srcs, listener);
	}
}

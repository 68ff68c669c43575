package com.brivoro.android.paint.tablet.model.cloud;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Passes the result of fetchFiles (a search for ".mdp" from the storage root) to the
 * presentation's ListListener: the .mdp files only, sorted by path. A Google authorization the
 * user can give is asked for instead of failing. Once the presentation is invalidated, results are
 * dropped.
 */
public class FetchFilesListener implements CloudStorage.FileListListener {

	final CloudStoragePresentation presentation;
	final CloudStoragePresentation.ListListener listener;

	public FetchFilesListener(CloudStoragePresentation presentation, CloudStoragePresentation.ListListener listener) {
		this.presentation = presentation;
		this.listener = listener;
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
		List<CloudFile> list = new ArrayList<>();
		for (CloudFile file : files) {
			// Drive marks files found in subfolders as directories, so only the name is tested.
			if (file.getName().endsWith(".mdp")) {
				list.add(file);
			}
		}
		Collections.sort(list, new Comparator<CloudFile>() {
			@Override
			public int compare(CloudFile lhs, CloudFile rhs) {
				return lhs.getPath().compareTo(rhs.getPath());
			}
		});
		listener.onSuccess(list);
	}
}

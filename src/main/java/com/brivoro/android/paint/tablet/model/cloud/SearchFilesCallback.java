package com.brivoro.android.paint.tablet.model.cloud;

import android.content.Context;

/**
 * Receives a recursive Dropbox search (FetchTask with recursive set, on the main thread). The
 * matches are handled as a listing: passed on as CloudFiles with their paths from the root.
 */
public class SearchFilesCallback extends ListFilesCallback {

	public SearchFilesCallback(DropboxStorage storage, CloudStorage.FileListListener listener, Context context) {
		super(storage, listener, context);
	}
}

package com.brivoro.android.paint.tablet.model.cloud;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;

/**
 * Revokes the Dropbox token of the given client on a background thread. A failure (e.g. no
 * network) is ignored: the local copies are already erased by DropboxStorage.revokeAuthentication.
 */
public class RevokeTokenTask extends AsyncTask<DbxClientV2, Void, Void> {

	@Override
	protected Void doInBackground(DbxClientV2... clients) {
		try {
			clients[0].auth().tokenRevoke();
		} catch (DbxException e) {
			// ignore
		}
		return null;
	}
}

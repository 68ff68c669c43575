/*
 * Each transfer and listing call fails synchronously: the listener's onFailure runs before the
 * method returns, on the caller's thread. Authentication checks return false.
 */
package com.brivoro.android.paint.tablet.model.cloud;

import android.content.Context;

import org.apache.commons.lang.NotImplementedException;

/**
 * The storage of CloudStoragePresentation.Storage.UNKNOWN. It never authenticates, and every
 * operation reports a NotImplementedException to its listener.
 */
public class NullCloudStorage implements CloudStorage {

	@Override
	public boolean authenticate(Context context) {
		return false;
	}

	@Override
	public void download(Context context, String local, String remote, FileTransferListener listener) {
		// A null listener causes a NullPointerException here, in this method and in the other
		// three operations alike.
		listener.onFailure(new NotImplementedException());
	}

	@Override
	public boolean hasValidAuthentication(Context context) {
		return false;
	}

	@Override
	public void listFiles(Context context, String path, FileListListener listener) {
		listener.onFailure(new NotImplementedException());
	}

	/**
	 * Nothing is held, so there is nothing to revoke.
	 */
	@Override
	public void revokeAuthentication(Context context) {
	}

	@Override
	public void searchFiles(Context context, String path, String query, FileListListener listener) {
		listener.onFailure(new NotImplementedException());
	}

	@Override
	public void upload(Context context, String remote, String local, FileTransferListener listener) {
		listener.onFailure(new NotImplementedException());
	}
}

package com.brivoro.android.paint.tablet.model.cloud;

import android.content.Context;

import java.util.List;

/**
 * Provides the methods to operate data with specific cloud storage server.
 * 
 */
public interface CloudStorage {

	/**
	 * Receives the result of a list or search. It may be called after the starting call has
	 * returned.
	 */
	public interface FileListListener {
		/**
		 * Dropbox reports an IllegalStateException here when authenticate has not produced a
		 * client.
		 */
		void onFailure(Throwable e);

		void onSuccess(List<CloudFile> files);
	}

	/**
	 * Receives the outcome of one transfer. download takes (local, remote) but upload takes
	 * (remote, local), so callers and implementations must keep each order.
	 */
	public interface FileTransferListener {

		void onFailure(Throwable e);

		void onSuccess();
	}

	/**
	 * Authenticate my client id to the cloud storage.
	 * 
	 * @param context
	 *            Context to start intent to arise authentication UI, if
	 *            required.
	 * @return true if client id has already validated.
	 */
	public abstract boolean authenticate(Context context);

	/**
	 * Downloads a file at the given remote path onto local path.
	 * 
	 * @param context
	 *            the context
	 * @param local
	 *            path to the local file.
	 * @param remote
	 *            path to the remote file.
	 * @param listener
	 *            listener to notify the result. Will be notified whether is
	 *            succeeded or not, may call after this method is successfully
	 *            returned.
	 */
	public abstract void download(Context context, String local, String remote,
			FileTransferListener listener);

	/**
	 * Check the local stored authentication information has valid token.
	 * 
	 * @return true if it has valid authentication.
	 * @param context
	 */
	public abstract boolean hasValidAuthentication(Context context);

	/**
	 * List files in the specified path in the cloud storage.
	 * 
	 * @param context
	 *            Context object
	 * @param path
	 *            The path to list files from
	 * @param listener
	 *            File list listener to receive the result. May be notified after
	 *            this method returns.
	 */
	public abstract void listFiles(Context context, String path,
			FileListListener listener);

	/**
	 * Revoke the authentication to the storage.
	 * 
	 * @param context
	 */
	public abstract void revokeAuthentication(Context context);

	/**
	 * Search files in the specified path in the cloud storage.
	 * 
	 * @param context
	 *            Context object
	 * @param path
	 *            The path to list files from
	 * @param query
	 *            The search query string
	 * @param listener
	 *            File list listener to receive the result. May be notified after
	 *            this method returns.
	 */
	public abstract void searchFiles(Context context, String path, String query,
			FileListListener listener);

	/**
	 * Uploads a local file onto the specified path in the cloud storage.
	 * 
	 * @param context
	 *            the context
	 * @param remote
	 *            path to the remote file.
	 * @param local
	 *            path to the local file.
	 * @param listener
	 *            listener to notify the result. Will be notified whether is
	 *            succeeded or not, may call after this method is successfully
	 *            returned.
	 */
	public abstract void upload(Context context, String remote, String local,
			FileTransferListener listener);

}

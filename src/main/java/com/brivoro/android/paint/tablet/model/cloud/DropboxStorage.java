/*
 * Implements the cloud storage contract with the Dropbox SDK. authenticate builds a client from a
 * credential or token, taken from the SDK's auth session or from default shared preferences; if
 * none is found, it starts the PKCE OAuth flow and returns false. List, search, upload and
 * download reuse that client, run their work as background tasks and report through callback
 * objects that wrap the caller's listener. Revocation clears the stored values and sets a
 * preference flag that makes authenticate skip every saved source.
 */
package com.brivoro.android.paint.tablet.model.cloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.android.Auth;
import com.dropbox.core.oauth.DbxCredential;
import com.dropbox.core.v2.DbxClientV2;
import com.brivoro.android.paint.tablet.api.ExportOrUploadTask;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

import app.cloud2.FetchTask;

public class DropboxStorage implements CloudStorage {

	private static final String KEY_ACCESS_CREDENTIAL = "dropbox_access_credential";
	private static final String KEY_ACCESS_TOKEN = "dropbox_access_token";
	private static final String KEY_AUTHENTICATION_REVOKED = "dropbox_authentication_revoked";
	/**
	 * Stays null until authenticate succeeds, and is reset to null when it falls back to the OAuth
	 * flow. getValidClient relies on this, and each operation turns its exception into a listener
	 * failure.
	 */
	private DbxClientV2 client = null;
	DbxCredential credential = null;

	/**
	 * Leaves an empty path (the root) unchanged and prefixes relative ones, so "dir/a.mdp" becomes
	 * "/dir/a.mdp" while "/dir/a.mdp" passes through as is.
	 */
	static String addInitialSlash(String path) {
		if (path.isEmpty() || path.startsWith("/")) {
			return path;
		}
		return "/" + path;
	}

	private String getDropBoxApiKey() {
		return PaintActivity.nGetDropBoxApiKey();
	}

	private DbxClientV2 getValidClient() {
		if (client == null) {
			throw new IllegalStateException("You should authenticate first.");
		}
		return client;
	}

	private static boolean isAuthenticationRevoked(Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		return pref.getBoolean(KEY_AUTHENTICATION_REVOKED, false);
	}

	private static DbxCredential loadCredential(Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		String credential = pref.getString(KEY_ACCESS_CREDENTIAL, null);
		DbxCredential ret = null;
		if (credential != null) {
			try {
				ret = DbxCredential.Reader.readFully(credential);
			} catch (Exception e) {
				// An unreadable stored credential is erased, so later loads return null at once
				// and authenticate can fall back to a token or the OAuth flow.
				saveCredential(context, null);
			}
		}
		return ret;
	}

	private static String loadToken(Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		return pref.getString(KEY_ACCESS_TOKEN, null);
	}

	static void saveCredential(Context context, DbxCredential credential) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		if (credential != null) {
			editor.putString(KEY_ACCESS_CREDENTIAL, DbxCredential.Writer.writeToString(credential));
		} else {
			// Putting null into SharedPreferences removes the key, so passing a null credential
			// clears the stored one.
			editor.putString(KEY_ACCESS_CREDENTIAL, null);
		}
		editor.apply();
	}

	private static void saveToken(Context context, String token) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putString(KEY_ACCESS_TOKEN, token);
		editor.apply();
	}

	private static void setAuthenticationRevoked(Context context, boolean revoked) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean(KEY_AUTHENTICATION_REVOKED, revoked);
		editor.apply();
	}

	@Override
	public boolean authenticate(Context context) {
		String token = null;
		credential = null;
		// Sources are tried in this order: a credential just produced by the SDK session (saved
		// for reuse), a stored credential, then a plain token from the session (saved) or from
		// preferences. A set revoked flag skips all of them.
		if (!isAuthenticationRevoked(context)) {
			if ((credential = Auth.getDbxCredential()) != null) {
				saveCredential(context, credential);
			} else if ((credential = loadCredential(context)) == null) {
				if ((token = Auth.getOAuth2Token()) != null) {
					saveToken(context, token);
				} else {
					token = loadToken(context);
				}
			}
		}

		final String userAgent = "Name/Version";
		if (credential != null) {
			client = new DbxClientV2(new DbxRequestConfig(userAgent), credential);
			return true;

		} else if (token != null) {
			client = new DbxClientV2(new DbxRequestConfig(userAgent), token);
			return true;
		}

		// Clearing the flag lets the next call read the result of the OAuth flow started below.
		// Callers must call authenticate again after that flow completes.
		setAuthenticationRevoked(context, false);

		client = null;
		Auth.startOAuth2PKCE(context, getDropBoxApiKey(), new DbxRequestConfig(userAgent));
		return false;
	}

	@Override
	public void download(Context context, String local, String remote, FileTransferListener listener) {
		try {
			DbxClientV2 validClient = getValidClient();
			DownloadCallback callback = new DownloadCallback(this, listener, context);
			// Download passes the local path first and the slashed remote path second, with false.
			// Upload swaps the two positions and passes true.
			ExportOrUploadTask task = new ExportOrUploadTask(local, addInitialSlash(remote), false, callback);
			task.execute(validClient);

		} catch (IllegalStateException e) {
			listener.onFailure(e);
		}
	}

	/**
	 * Only reads state and neither builds the client nor opens any UI. A true result still needs
	 * authenticate to run before any transfer.
	 */
	@Override
	public boolean hasValidAuthentication(Context context) {
		// Credentials and plain tokens are considered, from Auth or preferences.
		return (!isAuthenticationRevoked(context) && (Auth.getDbxCredential() != null || loadCredential(context) != null
				|| Auth.getOAuth2Token() != null || loadToken(context) != null));
	}

	@Override
	public void listFiles(Context context, String path, FileListListener listener) {
		try {
			DbxClientV2 validClient = getValidClient();
			ListFilesCallback callback = new ListFilesCallback(this, listener, context);
			FetchTask task = new FetchTask();
			task.error = null;
			task.path = path;
			task.query = "";
			task.callback = callback;
			// Listing is non-recursive with an empty query, whereas searchFiles runs the same task
			// recursively with the caller's query.
			task.recursive = false;
			task.execute(validClient);

		} catch (IllegalStateException e) {
			listener.onFailure(e);
		}
	}

	@Override
	public void revokeAuthentication(Context context) {
		saveToken(context, null);
		saveCredential(context, null);
		final String userAgent = "Name/Version";
		DbxCredential dbxCredential = Auth.getDbxCredential();
		if (dbxCredential != null) {
			new RevokeTokenTask().execute(new DbxClientV2(new DbxRequestConfig(userAgent), dbxCredential));
		} else {
			String token = Auth.getOAuth2Token();
			if (token != null) {
				new RevokeTokenTask().execute(new DbxClientV2(new DbxRequestConfig(userAgent), token));
			}
		}
		// Set last so that authenticate ignores any credential or token the SDK session still
		// holds. The flag stays set until a later authenticate call clears it and restarts OAuth.
		setAuthenticationRevoked(context, true);
	}

	@Override
	public void searchFiles(Context context, String path, String query, FileListListener listener) {
		try {
			DbxClientV2 validClient = getValidClient();
			SearchFilesCallback callback = new SearchFilesCallback(this, listener, context);
			FetchTask task = new FetchTask();
			task.error = null;
			task.path = path;
			task.query = query;
			task.callback = callback;
			task.recursive = true;
			task.execute(validClient);

		} catch (IllegalStateException e) {
			listener.onFailure(e);
		}
	}

	@Override
	public void upload(Context context, String remote, String local, FileTransferListener listener) {
		try {
			DbxClientV2 validClient = getValidClient();
			UploadCallback callback = new UploadCallback(this, listener, context);
			ExportOrUploadTask task = new ExportOrUploadTask(addInitialSlash(remote), local, true, callback);
			task.execute(validClient);

		} catch (IllegalStateException e) {
			listener.onFailure(e);
		}
	}
}

package com.brivoro.android.paint.tablet.model.cloud;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.brivoro.android.paint.tablet.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A class to handle access to a cloud storage.
 * 
 * For ease of replacement of a cloud storage, this class provides the interface
 * not dependency on the storage implementation.
 * <p>
 * To access the storage, you must prepare some preconditions such as:
 * <ul>
 * <li>getting some storage specific permission and requesting the storage to
 * validate authentication.</li>
 * <li>starting intent for google account selection, sometimes.</li>
 * <li>showing OAuth authentication UI, sometimes.</li>
 * </ul>
 * The class will notify the result via AccessListener interface. It will
 * abort the operation and returns to the caller if any precondition is not
 * satisfied, then will notify what the caller should wait. The callee have to
 * proceed the authentication. It may ask to have a Google account or ask user
 * permission, if needed. Otherwise, it may lead to have OAuth authentication
 * web page. After an authentication completed successfully, the callee have to
 * call the original caller to proceed again.
 * 
 */
public class CloudStoragePresentation {
	/**
	 * Only ids >= 0 are selectable storages. UNKNOWN uses -1 so that getDescriptions skips it and
	 * fromId can fall back to it.
	 */
	public enum Storage {
		DROPBOX(0, "Dropbox"),
		GOOGLE_DRIVE(1, "Google Drive"),
		UNKNOWN(-1, "Unknown"),
		;

		/**
		 * Gets the descriptions of all valid cloud storages.
		 * 
		 * @return descriptions
		 */
		public static String[] getDescriptions() {
			// Descriptions follow declaration order. An index matches an id only while valid ids
			// are declared as 0, 1, … in order, e.g. index 0 is "Dropbox".
			List<String> list = new ArrayList<>();
			for (Storage storage : Storage.values()) {
				if (storage.getId() >= 0) {
					list.add(storage.getDescription());
				}
			}
			return list.toArray(new String[list.size()]);
		}

		/**
		 * Gets the Storage of the specified id.
		 * 
		 * @param id
		 *            id
		 * @return cloud storage
		 */
		public static Storage fromId(int id) {
			for (Storage storage : Storage.values()) {
				if (storage.getId() == id) {
					return storage;
				}
			}
			// An unmatched id yields UNKNOWN rather than null, and UNKNOWN instantiates a
			// NullCloudStorage.
			return UNKNOWN;
		}

		private int mId;
		private String mDescription;

		Storage(int id, String description) {
			mId = id;
			mDescription = description;
		}

		public String getDescription() {
			return mDescription;
		}

		/**
		 * Gets the id
		 * 
		 * @return id
		 */
		public int getId() {
			return mId;
		}

		/**
		 * Instantiates cloud storage instance of this storage
		 * 
		 * @return cloud storage instance
		 */
		public CloudStorage instantiate() {
			switch (this) {
			case DROPBOX:
				return new DropboxStorage();
			case GOOGLE_DRIVE:
				return new GoogleDriveStorage();
			// UNKNOWN takes this branch.
			default:
				return new NullCloudStorage();
			}
		}
	}

	public interface AccessListener {

		/**
		 * Called when a failure has occurred.
		 * 
		 * @param e
		 *            exception
		 */
		void onFailure(Throwable e);

		/**
		 * Notify the caller to proceed the original caller after google account
		 * selection UI has completed.
		 * 
		 * @param intent
		 *            intent to launch the selection UI
		 */
		void onNeedChooseGoogleAccount(Intent intent);

		/**
		 * Notify the caller to proceed the original caller after Google account
		 * authentication has completed.
		 * 
		 * @param intent
		 *            intent to launch the account authentication page
		 */
		void onNeedGoogleApiAuthentication(Intent intent);

		/**
		 * Notify the caller to proceed the original caller with the specified
		 * permissions after the user granted all of them.
		 * 
		 * @param permissions
		 *            permissions to be asked to user
		 */
		@RequiresApi(api = Build.VERSION_CODES.M)
		void onNeedPermission(String[] permissions);
	}

	public interface ListListener extends AccessListener {

		void onSuccess(List<CloudFile> files);

	}

	public interface TransferListener extends AccessListener {

		/**
		 * Notify the caller that the transferring to cloud storage has done.
		 * 
		 * @param numTransferred
		 *            number of file transferred
		 * @param numFail
		 *            number of file failed to transfer
		 * @param isUplaod
		 *            true if this involves uploading
		 */
		void onSuccess(int numTransferred, int numFail, boolean isUplaod);
	}

	/**
	 * Creates the parent directories of the specified file if they do not exist.
	 * 
	 * @param filePath
	 *            file path
	 * @return true if it already exists, or has been created.
	 */
	final boolean createParentDirectories(String filePath) {
		// A path with no slash has no parent to create, e.g. "a.mdp" returns true.
		int po = filePath.lastIndexOf("/");
		if (po < 0) {
			return true;
		}
		File dir = new File(filePath.substring(0, po));
		if (dir.exists()) {
			return true;
		}
		// Creates every missing ancestor. It is false if they could not all be created.
		return dir.mkdirs();
	}

    /**
     * Returns paths relative to dir, e.g. "a.mdp" and "sub/b.mdp". The suffix test runs before
     * isDirectory, so a directory named "x.mdp" is listed and not descended.
     */
    private @NonNull List<String> listMdpFilesIn(@NonNull File dir) {
        File[] list = dir.listFiles();
        List<String> ret = new ArrayList<>();
        // listFiles gives null for a non-directory or an I/O error. That is treated as an empty
        // tree.
        if (list == null) {
            return ret;
        }
        for (File f : list) {
            if (f.getName().endsWith(".mdp")) {
                ret.add(f.getName());
            } else if (f.isDirectory()) {
                List<String> strings = listMdpFilesIn(f);
                for (String s : strings) {
                    ret.add(f.getName() + "/" + s);
                }
            }
        }
        return ret;
    }

	/**
	 * Cleared by invalidate and never set again. While false, every operation returns false
	 * without touching the storage.
	 */
	boolean mIsValid;

	CloudStorage mStorage;
	private Storage mStorageType;
	private boolean mTransferDirectory;
	/**
	 * Reset to false by the three-argument prepareTransfer.
	 */
	boolean mIsExternalStorage = false;

	/**
	 * Set by prepareTransfer. Local or remote depending on direction. transfer returns false while
	 * either is null.
	 */
	String mTransferDestination;
	String mTransferSource;

	public CloudStoragePresentation(Storage storage) {
		mIsValid = true;
		mStorageType = storage;
		mStorage = storage.instantiate();
	}

	public CloudStoragePresentation(int storage) {
		mIsValid = true;
		mStorageType = Storage.fromId(storage);
		mStorage = mStorageType.instantiate();
	}

	/**
	 * Cheap checks come first, so the listener is asked for a permission or an account only when
	 * the prepared request is usable.
	 */
	private boolean transfer(Context context, boolean upload,
			TransferListener listener) {

		if (!mIsValid) {
			return false;
		}
		if (mTransferDestination == null || mTransferSource == null) {
			return false;
		}
		if (!validatePrecondition(context, listener)) {
			return false;
		}

		// Initial location handed to SearchTransferListener for directory downloads.
		String location = context.getString(R.string.no_data);
		if (mTransferDirectory) {
			if (upload) {
				// Uploads every .mdp under the local tree and keeps its relative path. Source "/x"
				// holding "sub/a.mdp" maps to "<dst>/sub/a.mdp".
				List<String> files = listMdpFilesIn(new File(mTransferSource));
				// An empty tree is reported through onFailure and also returns false.
				if (files.isEmpty()) {
					listener.onFailure(
							new FileNotFoundException(context.getString(R.string.message_file_not_found)));
					return false;
				} else {
					List<String> dsts = new ArrayList<>();
					List<String> srcs = new ArrayList<>();
					for (String f : files) {
						srcs.add(mTransferSource + "/" + f);
						dsts.add(mTransferDestination + "/" + f);
					}
					return transfer(context, upload, dsts, srcs, listener);
				}

			} else {
				// A trailing slash is dropped, so "/a/" and "/a" search the same folder.
				String src = mTransferSource;
				if (src.endsWith("/")) {
					src = src.substring(0, src.length() - 1);
				}
				// Returns true at once. Matching files are downloaded later through
				// SearchTransferListener.
				mStorage.searchFiles(context, src, ".mdp",
						new SearchTransferListener(this, listener, location, src, context));
			}
		} else {
			// A single file goes through the list form as one-element lists.
			return transfer(context, upload, Collections.singletonList(mTransferDestination), Collections.singletonList(mTransferSource), listener);
		}
		return true;
	}

	/**
	 * Validates this instance is ready to access to the cloud storage.
	 * 
	 * @param context
	 *            Context to use in the validation
	 * @param listener
	 *            Access listener to receive the failure notification
	 * @return true if validation has done and can proceed the operation
	 *         continuously. Otherwise false.
	 */
	private boolean validatePrecondition(Context context,
			AccessListener listener) {
		// Permission check
		if (mStorage instanceof GoogleDriveStorage) {
			// GET_ACCOUNTS is checked only for Google Drive, and before authenticate, so the
			// account chooser is never requested without it.
			if (context.checkSelfPermission(Manifest.permission.GET_ACCOUNTS)
					!= PackageManager.PERMISSION_GRANTED) {
				listener.onNeedPermission(
						new String[] { Manifest.permission.GET_ACCOUNTS });
				return false;
			}
		}
		// Only Google Drive reports a chooser intent. DropboxStorage starts its own OAuth flow
		// inside authenticate, so nothing reaches the listener here.
		if (!mStorage.authenticate(context)) {
			if (mStorage instanceof GoogleDriveStorage) {
				Intent intent = ((GoogleDriveStorage) mStorage).createChooseAccountIntent();
				listener.onNeedChooseGoogleAccount(intent);
			}
			return false;
		}
		return true;
	}

	/**
	 * Downloads a file from cloud storage.
	 * 
	 * @param context
	 *            the context
	 * @param listener
	 *            File transfer callback
	 * @return true if operation would proceed. false if preconditions are not
	 *         satisfied.
	 */
	public boolean download(Context context, TransferListener listener) {
		return transfer(context, false, listener);
	}

	/**
	 * Fetches files on the cloud storage to client memory.
	 * 
	 * @param context
	 *            Context to use
	 * @param listener
	 *            AccessListener to receive the failure
	 * @return false if authentication is not established or this instance is
	 *         already invalidated.
	 */
	public boolean fetchFiles(Context context, ListListener listener) {
		if (!mIsValid) {
			return false;
		}
		if (!validatePrecondition(context, listener)) {
			return false;
		}
		// The empty path searches from the storage root.
		mStorage.searchFiles(context, "", ".mdp", new FetchFilesListener(this, listener));
		return true;
	}

	/**
	 * Tells whether has valid authentication information for this storage.
	 * <p>
	 * If this returns true, the storage authentication UI would be skipped when
	 * the caller calls asynchronous method. Otherwise, it will establish
	 * authentication UI, which may disturb users.
	 * </p>
	 * 
	 * @param context
	 *            Context object
	 * @return true if it has valid authentication.
	 */
	public boolean hasValidAuthentication(Context context) {
		return mStorage.hasValidAuthentication(context);
	}

	/**
	 * Set unavailable the class status.
	 * 
	 * This method will make all access to this instance to be invalid.
	 */
	public void invalidate() {
		mIsValid = false;
	}

	public boolean isFor(Storage storage) {
		return mStorageType == storage;
	}

	/**
	 * Lists files in specified directory on the cloud storage.
	 * 
	 * @param context
	 *            Context to use
	 * @param path
	 *            listed directory path on the cloud storage
	 * @param listener
	 *            AccessListener to receive the failure
	 * @return false if authentication is not established or this instance is
	 *         already invalidated.
	 */
	public boolean listFiles(Context context, String path, ListListener listener) {
		if (!mIsValid) {
			return false;
		}
		if (!validatePrecondition(context, listener)) {
			return false;
		}
		mStorage.listFiles(context, path, new ListFilesListener(this, listener));
		return true;
	}

	/**
	 * Sets up transfer parameter to cloud storage. You should call this before
	 * transferring the file.
	 * 
	 * @param dst
	 *            destination. If upload, it should be the path on the cloud
	 *            storage. If download, it should be path on local.
	 * @param src
	 *            source. If upload, it should be path on local. If download, it
	 *            should be the path on the cloud storage.
	 * @param isDirectory
	 *            true if this transfers directory
	 */
	public void prepareTransfer(String dst, String src, boolean isDirectory) {
		// Also clears an external-storage flag left by an earlier four-argument call.
		mTransferDestination = dst;
		mTransferSource = src;
		mTransferDirectory = isDirectory;
		mIsExternalStorage = false;
	}

	/**
	 * Sets up transfer parameter to cloud storage. You should call this before
	 * transferring the file.
	 * 
	 * @param dst
	 *            destination. If upload, it should be the path on the cloud
	 *            storage. If download, it should be path on local.
	 * @param src
	 *            source. If upload, it should be path on local. If download, it
	 *            should be the path on the cloud storage.
	 * @param isDirectory
	 *            true if this transfers directory
	 * @param isExternalStorage
	 *            true if this path is located on external storage.
	 */
	public void prepareTransfer(String dst, String src, boolean isDirectory,
			boolean isExternalStorage) {
		mTransferDestination = dst;
		mTransferSource = src;
		mTransferDirectory = isDirectory;
		mIsExternalStorage = isExternalStorage;
	}

	/**
	 * Revoke the authentication to cloud storage. Caller is MUST inform the
	 * user the authentication will be revoked before this call is invoked.
	 * 
	 * @param context
	 *            Context object
	 */
	public void revokeAuthentication(Context context) {
		mStorage.revokeAuthentication(context);
	}

	/**
	 * Uploads a file to cloud storage. This method wraps and abstracts the
	 * access API to have specific cloud storage.
	 * 
	 * @param context
	 *            the context
	 * @param listener
	 *            File transfer callback
	 * @return true if operation would proceed. false if preconditions are not
	 *         satisfied.
	 */
	public boolean upload(Context context, TransferListener listener) {
		return transfer(context, true, listener);
	}

	/**
	 * Only element 0 is started here. The full lists and their count go to TransferCallback. dst
	 * must not be empty and src must be at least as long, or get(0) throws.
	 */
	final boolean transfer(Context context, boolean upload, List<String> dst,
			List<String> src, TransferListener listener) {

		if (!mIsValid) {
			return false;
		}

		int numFiles = dst.size();
		TransferCallback callback = new TransferCallback(this, listener, numFiles, upload, context, dst,
				src);
		if (upload) {
			mStorage.upload(context, dst.get(0), src.get(0), callback);
		} else {
			// Local parent directories must exist before a download writes. Failure is reported
			// through onFailure and returns false.
			if (!createParentDirectories(dst.get(0))) {
				listener.onFailure(new IOException("Failed to create destination parent directory."));
				return false;
			}
			mStorage.download(context, dst.get(0), src.get(0), callback);
		}
		return true;
	}

}

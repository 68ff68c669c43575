/*
 * Exports or copies a drawing file into the device save directory on a background thread,
 * registers the result with the media store and media scanner, and passes a FileProvider URI or an
 * error message to a SaveCallback on the main thread. The input comes as an untyped array holding
 * a Context, a source path and an integer format code. doInBackground sets either resultUri or
 * errorMessage, and onPostExecute reads them to pick the callback.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.drive.api.json.resources.enums.ContentType;

import java.io.File;

import org.apache.commons.lang.StringUtils;

public class ImageSaveTask2 extends AsyncTask {

	private static final String TAG = ImageSaveTask2.class.getSimpleName();

	private String errorMessage;
	private Uri resultUri;
	private SaveCallback callback;

	public ImageSaveTask2(SaveCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		// execute must get exactly these three values, in this order and with these types; a
		// missing entry or a wrong type throws here instead of producing an error message.
		Context context = (Context) params[0];
		String path = (String) params[1];
		int fileType = (int) params[2];

		// Each early exit returns false with a localized message, which onPostExecute passes to
		// onError.
		if (!FileUtil.isExternalStorageAvailable()) {
			errorMessage = context.getString(R.string.message_externalstorage_not_found_cannot_use);
			return false;
		}

		String savePath = FileUtil.getSaveDirectory();
		if (StringUtils.isEmpty(savePath)) {
			errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
			return false;
		}

		File file = new File(path);
		// For the path /a/b/pic.png, dirPath is /a/b/ and fileName is pic.png; the FileUtil
		// helpers take the directory and the name as separate arguments.
		String dirPath = file.getParent() + "/";
		String fileName = file.getName();
		String filePathAndName = "";

		// Codes 0 and 1 both export PNG and differ only in the boolean passed to exportPng; 2
		// exports JPEG; 3 and 4 write the file without adding a media-store row.
		switch (fileType) {
		case 0: {
			filePathAndName = FileUtil.exportPng(dirPath, savePath, fileName, false);
			if (StringUtils.isEmpty(filePathAndName)) {
				errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
				return false;
			}
			// The name returned by FileUtil is joined straight onto savePath, both here and in the
			// File built after the switch.
			insertIntoMediaStore(context, savePath, filePathAndName, ContentType.IMAGE_PNG);
			break;
		}
		case 1: {
			filePathAndName = FileUtil.exportPng(dirPath, savePath, fileName, true);
			if (StringUtils.isEmpty(filePathAndName)) {
				errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
				return false;
			}
			insertIntoMediaStore(context, savePath, filePathAndName, ContentType.IMAGE_PNG);
			break;
		}
		case 2: {
			filePathAndName = FileUtil.exportJpeg(dirPath, savePath, fileName);
			if (StringUtils.isEmpty(filePathAndName)) {
				errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
				return false;
			}
			insertIntoMediaStore(context, savePath, filePathAndName, ContentType.IMAGE_JPEG);
			break;
		}
		case 3: {
			filePathAndName = FileUtil.exportFile(dirPath, savePath, fileName, fileName);
			if (StringUtils.isEmpty(filePathAndName)) {
				errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
				return false;
			}
			break;
		}
		case 4: {
			filePathAndName = FileUtil.copyFile(dirPath, savePath, fileName);
			if (StringUtils.isEmpty(filePathAndName)) {
				errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
				return false;
			}
			break;
		}
		default:
		}

		file = new File(savePath + filePathAndName);
		// The authority must match a FileProvider declared in the manifest, and the file must lie
		// under one of its configured paths; otherwise getUriForFile throws
		// IllegalArgumentException.
		resultUri = FileProvider.getUriForFile(context,
				"com.brivoro.android.paint.tablet.fileprovider", file);

		// updates the saved files into media DB
		try {
			// A failed scan is only logged, and the save still reports success.
			MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	@Override
	protected void onProgressUpdate(Object... values) {
	}

	@Override
	protected void onPostExecute(Object object) {
		// A null or false result goes to onError with the errorMessage set in the background step;
		// without a callback the outcome is dropped.
		Boolean result = (Boolean) object;
		if (callback != null) {
			if (result != null && result) {
				callback.onSaved(resultUri);
			} else {
				callback.onError(errorMessage);
			}
		}
	}

	/**
	 * Adds an images row whose DATA column holds the absolute path; DATE_ADDED gets the current time
	 * in seconds and DATE_TAKEN in milliseconds.
	 */
	private static void insertIntoMediaStore(Context context, String folder, String filename,
			ContentType contentType) {
		File file = new File(folder + filename);
		final ContentResolver resolver = context.getContentResolver();
		final ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, filename);
		values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
		values.put(MediaStore.Images.Media.DATE_ADDED,System.currentTimeMillis() / 1000);
		values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
		values.put(MediaStore.Images.Media.MIME_TYPE, contentType.toString());
		values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
		// The URI returned by insert is not kept; the callback gets the FileProvider URI instead.
		resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	/**
	 * Exactly one of these methods is called from onPostExecute on the main thread for each task
	 * that completes.
	 */
	public interface SaveCallback {
		void onSaved(Uri uri);

		void onError(String errorMessage);
	}
}

/*
 * Exports a list of drawing files from a source directory to shared storage on a background
 * thread. Each file goes out as an MDP copy, a PSD conversion, or a PNG/JPEG render, and each
 * created Uri is reported. doInBackground reads its four params and picks a storage path by SDK
 * level: MediaStore inserts from Android Q onward, and before that direct files in the public
 * Pictures or Downloads folders plus a media scan. As it goes it fills mPublicUrls and mMessage.
 * Image formats use the static PaintActivity calls, which need the temp folder set and the MDP
 * opened before saving. onProgressUpdate and onPostExecute pass progress text, then either the Uri
 * list or mMessage, to the Callback.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * ファイルを書き出すタスク
 */
public class ExportFileTask extends AsyncTask<Object, String, Boolean> {
	private static final String TAG = ExportFileTask.class.getSimpleName();

	/**
	 * Called on the UI thread: sendStatus for each progress string, then one of onSuccess or
	 * onFailure; onSuccess always receives true as its Boolean.
	 */
	public interface Callback {
		void onSuccess(Boolean result, ArrayList<Uri> publicUrls);
		void onFailure(String message);
		void sendStatus(String status);
	}
	private Callback mCallback;
	/**
	 * Failure text handed to onFailure; it is reset to empty at the start of doInBackground, so a
	 * failure path that sets nothing reports the empty string.
	 */
	private String mMessage;
	/**
	 * Uris of exported files in input order, one per source that finished exporting;
	 * doInBackground replaces the list on every run.
	 */
	private ArrayList<Uri> mPublicUrls;
	/**
	 * Read inside doInBackground, so set it before starting the task; it affects only MDP and PSD
	 * exports, which then share one Downloads subfolder per run.
	 */
	private boolean mCreateSubDir;

	/**
	 * PNG and PNG_TRANSPARENT differ only in the flag passed to nSavePNG; MDP copies the source
	 * unchanged and PSD converts it through FileUtils.
	 */
	public enum ExportType {
		PNG, PNG_TRANSPARENT, JPEG, MDP, PSD
	}

	public ExportFileTask(Callback callback) {
		mCallback = callback;
	}

	/**
	 * デバイスのローカルタイムを元にした日付のstringを作る
	 * @return 日付のstring
	 */
	public static String createLocalDatetimeString() {
		String localTimeString;
		// Both branches use the same 17-digit pattern: four digits of year, then two each of
		// month, day, hour, minute and second, then three of milliseconds, so names sort by time;
		// java.time needs API 26 (O), hence the SimpleDateFormat fallback.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			LocalDateTime date = LocalDateTime.now();
			localTimeString = java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS").format(date);
		} else {
			Timestamp t = new Timestamp(System.currentTimeMillis());
			DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			localTimeString = dateFormat.format(t);
		}
		return localTimeString;
	}

	/**
	 * MDPから画像のコピーを作成してMediaStoreに登録する
	 * SDK 29未満の場合は古いSDK用の処理を使う
	 * @param context コンテキスト
	 * @param exportType エクスポート種類
	 * @param sourcePath コピー元ディレクトリ名
	 * @param sourceFileName コピー元ファイル名
	 * @return 成功したときは生成したUri
	 */
	private Uri mdpToImageCopy(Context context, ExportType exportType, String sourcePath, String sourceFileName) {
		// Below Q the public Pictures/MDP_EXPORT folder must already exist; it is not created here
		// and a missing folder yields null.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			String publicFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_PICTURES + "/MDP_EXPORT/";
			if (!FileUtils.isDirectoryExists(publicFolder)) {
				return null;
			}
			return mdpToImageCopy_older_than_SDK29(context, exportType, sourcePath, sourceFileName, publicFolder);
		}

		String file_taken=null;
		String relative_path=null;
		String copied_name=null;

		// The save calls below take no source argument, so they act on the MDP opened here, and
		// the temp folder has to be set before the open.
		PaintActivity.nSetTmpFolder(sourcePath);
		PaintActivity.nOpenMDP(sourcePath + sourceFileName);

		// Renders first to a cache file made unique by the epoch-millisecond suffix, then copies
		// it into MediaStore; the finally block deletes the cache file whether or not the copy
		// succeeded.
		String copied_dir_name = context.getCacheDir() + "/";
		String temp_name = "mdp_export_" + System.currentTimeMillis();

		// Each image type sets the cache render path, the public display name ("export" plus the
		// timestamp plus the extension) and the MediaStore folder; a failed native save, or an MDP
		// or PSD type, returns null.
		switch (exportType) {
		case PNG:
			copied_name = copied_dir_name + temp_name + ".png";
			file_taken = "export" + createLocalDatetimeString() + ".png";
			relative_path = "Pictures/MDP_EXPORT";
			if (!PaintActivity.nSavePNG(copied_name, false)) {
				return null;
			}
			break;
		case PNG_TRANSPARENT:
			copied_name = copied_dir_name + temp_name + ".png";
			file_taken = "export" + createLocalDatetimeString() + ".png";
			relative_path = "Pictures/MDP_EXPORT";
			if (!PaintActivity.nSavePNG(copied_name, true)) {
				return null;
			}
			break;
		case JPEG:
			copied_name = copied_dir_name + temp_name + ".jpeg";
			file_taken = "export" + createLocalDatetimeString() + ".jpeg";
			relative_path = "Pictures/MDP_EXPORT";
			if (!PaintActivity.saveJpeg(copied_name)) {
				return null;
			}
			break;
		default:
			return null;
		}

		//copied_nameでMediaStoreに画像を登録
		File outfile = new File(copied_name);

		//insert
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();

		// DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, hence the division by
		// 1000 only on the first.
		values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
		values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
		values.put(MediaStore.Images.Media.RELATIVE_PATH, relative_path);

		switch (exportType)
		{
			case PNG:
			case PNG_TRANSPARENT:
				values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
				values.put(MediaStore.Images.Media.TITLE, file_taken);
				values.put(MediaStore.Images.Media.DISPLAY_NAME, file_taken);
				break;
			case JPEG:
				values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
				values.put(MediaStore.Images.Media.TITLE, file_taken);
				values.put(MediaStore.Images.Media.DISPLAY_NAME, file_taken);
				break;
			default:
				return null;
		}
		// Inserting into the primary external volume creates the row and reserves its public Uri
		// before any bytes are written; a null Uri means the provider refused the row.
		Uri collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

		Uri imagePublicUri = resolver.insert(collection, values);
		if (imagePublicUri == null)
			return null;

		values.put(MediaStore.Images.Media.IS_PENDING, 1);

		//copy
		try (InputStream in  = new FileInputStream(outfile);
			OutputStream out = resolver.openOutputStream(imagePublicUri)) {

			byte[] byte_image = new byte[1024];
			int readByte_image = 0;

			// Copies in 1 KB chunks; read returns -1 at end of stream, so the positive-count test
			// ends the loop there.
			while(0 < (readByte_image = in.read(byte_image))){
				out.write(byte_image, 0, readByte_image);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			// On any copy failure the partly written MediaStore row is deleted, so no empty entry
			// remains, and null is returned.
			resolver.delete(imagePublicUri, null, null);
			return null;
		}finally {
			outfile.delete();
		}
		values.put(MediaStore.Images.Media.IS_PENDING, 0);
		resolver.update(imagePublicUri, values, null, null);

		return  imagePublicUri;
	}

	/**
	 * Mdpファイルから画像コピーをPublicフォルダに作成する（古いSDK用）
	 *
	 * @param context コンテキスト
	 * @param exportType 種類
	 * @param sourcePath コピー元ディレクトリ名
	 * @param sourceFileName コピー元ファイル名
	 * @param publicFolder コピー先ディレクトリ名
	 * @return 成功したコピー先ファイルのUri。失敗時はnull
	 */
	private Uri mdpToImageCopy_older_than_SDK29(Context context, ExportType exportType, String sourcePath, String sourceFileName, String publicFolder) {
		String copiedName;
		String copiedDirName = publicFolder;
		// Files go straight into publicFolder, named "export" plus the current epoch milliseconds
		// and the extension.
		String tempName = "export" + System.currentTimeMillis();

		// Mdpファイルから画像コピーを作成してPublicフォルダに入れる
		PaintActivity.nSetTmpFolder(sourcePath);
		PaintActivity.nOpenMDP(sourcePath + sourceFileName);
		boolean result;

		// Each failed native save sets the device-save warning before returning null; after a save
		// FileUtils.addMediaDatabase registers the new file under its folder and name.
		switch (exportType) {
		case PNG:
			copiedName = copiedDirName + tempName + ".png";
			result = PaintActivity.nSavePNG(copiedName, false);
			if (!result) {
				mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
				return null;
			}
			FileUtils.addMediaDatabase(context, copiedDirName, tempName +".png");
			break;
		case PNG_TRANSPARENT:
			copiedName = copiedDirName + "/" + tempName + ".png";
			result = PaintActivity.nSavePNG(copiedName, true);
			if (!result) {
				mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
				return null;
			}
			FileUtils.addMediaDatabase(context, copiedDirName, tempName +".png");
			break;
		case JPEG:
			copiedName = copiedDirName + "/" + tempName + ".jpeg";
			result = PaintActivity.saveJpeg(copiedName);
			if (!result) {
				mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
				return null;
			}
			FileUtils.addMediaDatabase(context, copiedDirName, tempName +".jpeg");
			break;
		default:
			return null;
		}
		// Returns a content Uri from the app's FileProvider authority; getUriForFile throws
		// IllegalArgumentException for a file outside the provider's configured paths, which
		// becomes a null return.
		String path = "com.brivoro.android.paint.tablet.fileprovider";
		Uri fileUri;
		try {
			fileUri = FileProvider.getUriForFile(context, path, new File(copiedName));
		} catch (IllegalArgumentException e) {
			fileUri = null;
		}
		return fileUri;
	}

	/**
	 * 指定された形式でファイルをエクスポートする
	 */
	@Override
	public Boolean doInBackground(Object... params) {
		String sourcePath;
		String copiedName;
		String copiedDirName = null;
		Uri imagePublicUri;

		// Params must be, in order, the Context, a List of source file names, the source directory
		// (ending in a separator, since names are appended directly) and the ExportType; any other
		// order fails with ClassCastException.
		Context context = (Context) params[0];
		@SuppressWarnings("unchecked")
		List<String> fileNames = (List<String>) params[1];
		sourcePath = (String)params[2];
		ExportType exportType = (ExportType)params[3];

		mMessage = "";
		String result;
		mPublicUrls = new ArrayList<>();

		// pre check
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			if (!FileUtils.checkExternalStorageDirectory()) {
				mMessage = context.getString(R.string.message_externalstorage_not_found_cannot_use);
				return false;
			}

			//check the public directory on external storage
			copiedDirName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_PICTURES + "/MDP_EXPORT/";
			if ( !FileUtils.isDirectoryExists(copiedDirName)) {
				mMessage = context.getString(R.string.message_externalstorage_not_found_cannot_use);
				return false;
			}
		}

		// Progress starts at 0/N and rises by one after each file, so with five files the second
		// finished file posts "...2/5" after the saving text.
		publishProgress(context.getString(R.string.saving) + "...0/" + fileNames.size());
		// Computed once per run so every file of this run lands in the same subfolder when
		// mCreateSubDir is set.
		String subDirName = "MDP_EXPORT_" + createLocalDatetimeString();
		int cnt = 0;
		// A failure on any file returns false at once; files already exported stay in storage and
		// later files are not attempted.
		for (String sourceFileName : fileNames) {
			switch (exportType) {
				case MDP:
					//Save on DownLoad Directory
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						//export date string
						String export_name = "export" + createLocalDatetimeString();
						String file_mime_type = "image/vnd.firealpaca";

						//resolver
						ContentResolver resolver = context.getContentResolver();
						ContentValues values = new ContentValues();

						//*** insert ***
						values.put(MediaStore.Downloads.DATE_ADDED, System.currentTimeMillis() / 1000);
						values.put(MediaStore.Downloads.DATE_TAKEN, System.currentTimeMillis());
						values.put(MediaStore.Downloads.MIME_TYPE, file_mime_type);
						values.put(MediaStore.Downloads.TITLE, export_name + ".mdp");
						values.put(MediaStore.Downloads.DISPLAY_NAME, export_name + ".mdp");
						// Without the subfolder no RELATIVE_PATH is set, and the Downloads
						// collection's default folder is used.
						if (mCreateSubDir) {
							values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/" + subDirName);
						}
						Uri collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;

						Uri publicUri = resolver.insert(collection, values);
						if (publicUri == null) {
							mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
							return false;
						}

						File outfile = new File(sourcePath + sourceFileName);
						values.put(MediaStore.Images.Media.IS_PENDING, 1);

						// copy
						int bufferSize = 1024;
						// 1024 × 1024, so the copy uses 1 MB chunks.
						bufferSize *= 1024;
						try ( // UriとしてMedia Storeへ

							InputStream inputStream = new FileInputStream(outfile);
							OutputStream outputStream = resolver.openOutputStream(publicUri)) {

							byte[] buffer = new byte[bufferSize];
							int size = 0;
							while (-1 != (size = inputStream.read(buffer))) {
								outputStream.write(buffer, 0, size);
							}
							outputStream.flush();

							inputStream.close();
							outputStream.close();
						} catch (IOException e) {
							mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
							return false;
						}
						// The Uri is recorded only after the whole file was copied.
						mPublicUrls.add(publicUri);
						values.put(MediaStore.Images.Media.IS_PENDING, 0);
						resolver.update(publicUri, values, null, null);
					} else {//*** for old SDK ***
						String export_name = "export" + createLocalDatetimeString();
						// Before Q the file is copied straight into public Downloads; if the
						// subfolder neither exists nor can be created, the file goes into
						// Downloads itself rather than failing.
						File public_dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
						if(mCreateSubDir) {
							File sub_dir = new File(public_dir, subDirName);
							if (sub_dir.exists() || sub_dir.mkdirs()) {
								public_dir = sub_dir;
							}
						}

						// fileCopy returns the name it wrote, and an empty or null result counts
						// as failure; the saved File is rebuilt from that returned name.
						copiedName = FileUtils.fileCopy(sourcePath, public_dir.getAbsolutePath() + "/", sourceFileName, export_name + ".mdp");
						if (StringUtils.isEmpty(copiedName)) {
							mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
							return false;
						}
						File savedFile = new File(public_dir.getAbsolutePath() + "/" + copiedName);

						imagePublicUri = Uri.fromFile(savedFile);
						mPublicUrls.add(imagePublicUri);

						// Any exception from starting the scan is swallowed, so the MDP export
						// still counts as done; its file Uri is already in the list.
						try {
							MediaScannerConnection.scanFile(
									context,
									new String[] { savedFile.getAbsolutePath() },
									new String[] { "image/vnd.firealpaca" },
									new MediaScanListener(0));
						} catch (Exception e) {
						}
					}
					break;
				case PNG:
				case PNG_TRANSPARENT:
				case JPEG:
					// Both helpers return null on failure, which becomes the device-save warning
					// here.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						//*********for SDK>=29**************
						imagePublicUri = mdpToImageCopy(context, exportType, sourcePath, sourceFileName);
					} else {
						//********-for SDK<29**************
						imagePublicUri = mdpToImageCopy_older_than_SDK29(context, exportType, sourcePath, sourceFileName, copiedDirName);
					}
					if(imagePublicUri == null) {
						mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
						return false;
					}
					mPublicUrls.add(imagePublicUri);
					break;
				case PSD:
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						// On Q and later the PSD is first converted into the app cache as tmp.psd;
						// the file named by the returned result is then streamed into a new
						// Downloads row.
						final String temp_name = "tmp.psd";

						//temporarily save as temp_name on cache directory
						String temp_dir = context.getCacheDir() + "/";
						result = FileUtils.mdpToPsdCopy(sourcePath, temp_dir, sourceFileName, temp_name);
						if (StringUtils.isEmpty(result)) {
							return false;
						}

						// psd file name
						String psd_name = "export" + createLocalDatetimeString();
						String file_mime_type = "image/vnd.adobe.photoshop";

						//resolver
						ContentResolver resolver = context.getContentResolver();
						ContentValues values = new ContentValues();

						//*** insert ***
						values.put(MediaStore.Downloads.DATE_ADDED, System.currentTimeMillis() / 1000);
						values.put(MediaStore.Downloads.DATE_TAKEN, System.currentTimeMillis());
						values.put(MediaStore.Downloads.MIME_TYPE, file_mime_type);
						values.put(MediaStore.Downloads.TITLE, psd_name + ".psd");
						values.put(MediaStore.Downloads.DISPLAY_NAME, psd_name + ".psd");
						if (mCreateSubDir) {
							values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS  + "/" + subDirName);
						}
						Uri collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;

						Uri publicUri = resolver.insert(collection, values);
						if (publicUri == null) {
							mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
							return false;
						}

						File outfile = new File(context.getCacheDir() + "/" + result);
						values.put(MediaStore.Images.Media.IS_PENDING, 1);

						// copy
						int bufferSize = 1024;
						bufferSize *= 1024;
						try ( // UriとしてMedia Storeへ

							InputStream inputStream = new FileInputStream(outfile);
							OutputStream outputStream = resolver.openOutputStream(publicUri)) {

							byte[] buffer = new byte[bufferSize];
							int size = 0;
							while (-1 != (size = inputStream.read(buffer))) {
								outputStream.write(buffer, 0, size);
							}
							outputStream.flush();

							inputStream.close();
							outputStream.close();
							} catch (IOException e) {
								mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
								return false;
							}
							mPublicUrls.add(publicUri);
							values.put(MediaStore.Images.Media.IS_PENDING, 0);
							resolver.update(publicUri, values, null, null);

					} else {
						//********for SDK<29**************
						//Make an export psd filename
						String export_name = "export" + createLocalDatetimeString();
						File public_dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
						if (mCreateSubDir) {
							File sub_dir = new File(public_dir, subDirName);
							if (sub_dir.exists() || sub_dir.mkdirs()) {
								public_dir = sub_dir;
							}
						}

						copiedName = FileUtils.mdpToPsdCopy(sourcePath, public_dir.getAbsolutePath() + "/", sourceFileName, export_name + ".psd");
						if (StringUtils.isEmpty(copiedName)){
							mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
							return false;
						}
						File savedFile = new File(public_dir.getAbsolutePath() + "/" + copiedName);
						imagePublicUri = Uri.fromFile(savedFile);
						mPublicUrls.add(imagePublicUri);
						// Unlike the MDP branch, an exception from starting the scan fails the
						// whole export here, after the Uri was already added.
						try {
							MediaScannerConnection.scanFile(
									context,
									new String[] { savedFile.getAbsolutePath() },
									new String[] { "image/vnd.adobe.photoshop" },
									new MediaScanListener(1));
						} catch (Exception e) {
							return false;
						}
					}
					break;
			}
			publishProgress(context.getString(R.string.saving) + "..." + (++cnt) + "/" + fileNames.size());
		}
		return true;
	}

	@Override
	public void onProgressUpdate(String... progress) {
		// Only the first progress string is passed on.
		mCallback.sendStatus(progress[0]);
	}

	@Override
	public void onPostExecute(Boolean result) {
		// With no callback the result is dropped.
		if (mCallback == null) {
			return;
		}

		// A null result is treated as failure, just as false is.
		if (result == null || !result) {
			mCallback.onFailure(mMessage);
		} else {
			mCallback.onSuccess(result, mPublicUrls);
		}
	}

	/**
	 * エクスポート先にサブディレクトリを作るかどうかを設定する
	 * @param createSubDir サブディレクトリを作る場合はtrue
	 */
	public void createSubDir(boolean createSubDir) {
		// Used by the MDP and PSD branches of doInBackground only.
		mCreateSubDir = createSubDir;
	}
}

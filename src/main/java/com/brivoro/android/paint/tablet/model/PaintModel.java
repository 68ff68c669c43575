/*
 * Holds the single shared painting state, PaintInfo, and drives the native canvas in PaintActivity
 * with it. It creates a new canvas, restores the last session, opens cloud versions, saves to an
 * external file, app storage or the cloud, and exports backups and images. Long work runs as
 * AsyncTasks on the thread pool, each kept in a field so that isSaveRunning and isAnyTaskRunning
 * can check it. Results come back through callback classes that update PaintInfo, call
 * savePreferences and then notify the UI listener. Methods read paintInfo without a null check, so
 * it has to be set before they run.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.BrushSaveTask;
import com.brivoro.android.paint.tablet.api.FileDownloadTask2;
import com.brivoro.android.paint.tablet.api.MdpSaveTask;
import com.brivoro.android.paint.tablet.api.OpenMdpTask;
import com.brivoro.android.paint.tablet.api.SaveMdpTask;
import com.brivoro.android.paint.tablet.api.VersionUploadTask;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.AppConstants;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.android.paint.tablet.util.PreferenceUtils;
import com.brivoro.android.paint.tablet.util.SettingsApplier;
import com.brivoro.drive.api.json.resources.Version;
import com.brivoro.drive.api.json.resources.enums.ContentType;
import com.brivoro.drive.api.json.resources.enums.Permission;
import com.brivoro.drive.api.json.resources.enums.Type;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * BrivoRo Paintのデータ管理レイヤーです。
 */
public class PaintModel {
	private static final String TAG = "p";

	/**
	 * Eagerly created single instance returned by getInstance; the callback classes receive it as
	 * their model.
	 */
	private static PaintModel INSTANCE = new PaintModel();
	
	/**
	 * Last cloud upload task started by save. backupTask is shared with exportBackup, so a running
	 * export also counts as a running save.
	 */
	VersionUploadTask cloudSaveTask;
	private MdpSaveTask backupTask;
	/** ローカルファイル保存時に使用するAsyncTask */
	private SaveMdpTask fileSaveTask;

	public ApiRequestTask createTask;
	
	/** BrivoRo Paint用データ */
	public PaintInfo paintInfo;
	/** BrivoRo Paintクラウド上の作品を開く際に使用するAsyncTask */
	public FileDownloadTask2 uploadTask;
	public ApiRequestTask downloadTask;
	/** 絵筆情報を転送する際に使用するAsyncTask */
	public BrushSaveTask syncTask;
	/** 最終保存ファイルを復元する際に使用するAsyncTask */
	public OpenMdpTask openTask;
	
	/** コミック情報 */
	public ComicInfo comicInfo;
	/** イラスト詳細情報取得に使用するAsyncTask */
	public ApiRequestTask illustrationDetailTask;
	/** コミック詳細情報取得に使用するAsyncTask */
	public ApiRequestTask comicDetailTask;

	/** Activity側でUI更新のために実装します */
	public PaintCallbackListener listener;
	
	/**
	 * PaintModelのインスタンスを取得します
	 */
	public static PaintModel getInstance() {
		return INSTANCE;
	}

	/**
	 * 新規にキャンバスを作成します
	 * @param context
	 */
	public final void startNew(Context context) {
		// The native engine is initialized first, with the stored size and colour mode 2, and
		// settings are applied before the canvas and guides are set up.
		PaintActivity.initialize(paintInfo.width, paintInfo.height, 2);
		SettingsApplier.applyPreferences(context);
		PaintActivity.nClearArtworkInfo();
		if (comicInfo == null) {
			PaintActivity.nNew(paintInfo.width, paintInfo.height);
		} else {
			// initLayer 0, 1 and 2 select a 1-bit, 8-bit or full-colour first layer.
			if (comicInfo.getInitLayer() == 0) {
				// モノクロの場合
				PaintActivity.nNew1(paintInfo.width, paintInfo.height);
			} else if (comicInfo.getInitLayer() == 1) {
				// グレースケールの場合
				PaintActivity.nNew8(paintInfo.width, paintInfo.height);
			} else if (comicInfo.getInitLayer() == 2) {
				// カラーの場合
				PaintActivity.nNew(paintInfo.width, paintInfo.height);
			}
		}
		PaintActivity.nSetDpi(paintInfo.dpi);

		if (comicInfo == null) {
			PaintActivity.nSetComicGuideVisible(false);
			
		} else {
			// トンボガイド表示
			if (comicInfo.isTombo()){
				PaintActivity.nSetComicGuideVisible(true);
				PaintActivity.nSetComicGuide(
						comicInfo.getOutSideWidth(), comicInfo.getOutSideHeight(), 
						comicInfo.getInSideWidth(), comicInfo.getInSideHeight(), comicInfo.getBleed(),
						comicInfo.getBookCoverWidth(),
						comicInfo.getDpi(), 4, comicInfo.isSpread());
			} else {
				PaintActivity.nSetComicGuideVisible(false);
			}
			
			// 背景カラー
			if(comicInfo.isBgClear()){
				PaintActivity.nSetCheckerBG(true);
				// A transparent background shows the checkerboard, with white as the default
				// colour and the flag set to true.
				PaintActivity.nSetDefaultBGColor(255, 255, 255, true);
			} else {
				PaintActivity.nSetCheckerBG(false);
				PaintActivity.nSetDefaultBGColor(Color.red(comicInfo.getColor()), Color.green(comicInfo.getColor()), Color.blue(comicInfo.getColor()), false);
			}
		}
		
		// comicInfo is used up here, so a later startNew without new settings creates a plain
		// full-colour canvas with the guide hidden.
		comicInfo = null;
		
		// A fresh canvas is always owned by the user, and the state is persisted before onReady.
		paintInfo.requesterPermission = Permission.OWNER;
		paintInfo.isFileLoad = true;
		paintInfo.lastSaveTime = System.currentTimeMillis();
		savePreferences(context);

		if (listener != null) {
			listener.onReady();
		}
	}

	/**
	 * 直前のセッションのキャンバスを復元します
	 * @param context
	 * @param isRestart tmpフォルダから復元するかどうか
	 */
	public final void restoreLastSession(final Context context, boolean isRestart) {
		PaintActivity.initialize(0, 0, 2);
		SettingsApplier.applyPreferences(context);
		
		// Engine and settings are prepared before OpenMdpTask runs; both outcomes clear the native
		// artwork info and persist PaintInfo before notifying the listener.
		openTask = new OpenMdpTask(new OpenMdpTask.OpenMdpListener() {
			@Override
			public void onSuccess() {
				PaintActivity.nClearArtworkInfo();

				paintInfo.requesterPermission = Permission.OWNER;
				paintInfo.isFileLoad = true;
				paintInfo.lastSaveTime = System.currentTimeMillis();
				savePreferences(context);

				if (listener != null) {
					listener.onReady();
				}
			}

			@Override
			public void onFailure() {
				PaintActivity.nClearArtworkInfo();
				savePreferences(context);

				if (listener != null) {
					listener.onRestoreFailed();
				}
			}
		});
		String filePath;
		// External files are reopened from their own directory and everything else from app
		// storage. A restart reads the same file name from the tmp subfolder, for example
		// <files>/tmp/, and otherwise from the base directory.
		if (paintInfo.isExternalFile) {
			filePath = paintInfo.externalDirectory;
		} else {
			filePath = context.getFilesDir().toString();
		}
		if (isRestart) {
			filePath += "/tmp/";
			openTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, paintInfo.fileName, filePath);
		} else {
			openTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, paintInfo.fileName, filePath);
		}
	}
	
	/**
	 * 上限を超えたか
	 * @param sourceFileSize
	 * @return
	 */
	static boolean isOverLimit(Long sourceFileSize) {
		// The comparison is strictly greater, so a size equal to AppConstants.ID_BASE is still
		// opened directly.
		return sourceFileSize > AppConstants.ID_BASE;
	}
	
	/**
	 * ネイティブにアートワーク情報を設定します
	 */
	public final void updateArtworkInfo() {
		// A missing version is sent as 0, and the same number fills both version arguments.
		int version = 0;
		if (paintInfo.version != null) {
			version = paintInfo.version.intValue();
		}
		// Comic items are identified by pageId under the COMICITEM type. Illustrations are
		// identified by artworkId, which then fills both id arguments.
		if (Type.COMIC.equals(paintInfo.contentsType)) {
			PaintActivity.nSetArtworkInfo(Type.COMICITEM.toString(), paintInfo.pageId.intValue(), paintInfo.artworkId.intValue(), version, version);
		} else {
			PaintActivity.nSetArtworkInfo(Type.ILLUSTRATION.toString(), paintInfo.artworkId.intValue(), paintInfo.artworkId.intValue(), version, version);
		}
	}
	
	/**
	 * ファイルを保存します
	 * @param context
	 * @param isFinishing trueの場合、保存完了後にonFinishedを通知します
	 */
	public final void save(Context context, boolean isFinishing) {
		// A finishing save skips the busy check, so it starts even while another save is running.
		// Ordinary saves are dropped silently while any save task is RUNNING.
		if (!isFinishing && isSaveRunning()) {
			return;
		}

		// Destination order: an external file wins over local mode, and the cloud upload is the
		// fallback.
		if (paintInfo.isExternalFile) {
			if (StringUtils.isEmpty(paintInfo.fileName)) {
				// A name like <milliseconds>.mdp is generated and persisted at once, so later
				// saves keep writing to the same file.
				paintInfo.fileName = System.currentTimeMillis() + ".mdp";
				savePreferences(context);
			}

			fileSaveTask = new SaveMdpTask(new LocalSaveCallback(this, context, isFinishing));
			fileSaveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, paintInfo.fileName, paintInfo.externalDirectory + "/");
			
		} else if (paintInfo.localMode) {
			if (StringUtils.isEmpty(paintInfo.fileName)) {
				paintInfo.fileName = System.currentTimeMillis() + ".mdp";
				savePreferences(context);
			}

			backupTask = new MdpSaveTask(new BackupCallback(this, context, isFinishing));
			backupTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, paintInfo.fileName, context.getFilesDir().toString() + "/");
			
		} else {
			cloudSaveTask = new VersionUploadTask(new CloudSaveCallback(this, context, isFinishing));
			// The cloud upload works from the tmp folder of app storage and passes the ids,
			// current version and content type from PaintInfo; no file name is generated on this
			// path.
			cloudSaveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, paintInfo.fileName, paintInfo.artworkId, paintInfo.pageId, paintInfo.version, paintInfo.contentsType, context.getFilesDir().toString() + "/tmp/");
		}
	}
	
	/**
	 * ソースファイルを開きます
	 * @param context
	 * @param targetVersion
	 */
	public final void openSourceFile(final Context context, Version targetVersion) {
		ContentType contentType = targetVersion.getSourceFile().getContentType();
		if (ContentType.IMAGE_VND_FIREALPACA.equals(contentType)) {
			String url;
			// Readers download the export file and everyone else the editable source; a non-empty
			// overrideUrl replaces either.
			if (Permission.READER.equals(paintInfo.requesterPermission)) {
				url = targetVersion.getExportFile().getUrl().toString();
			} else {
				url = targetVersion.getSourceFile().getUrl().toString();
			}
			String overriddenUrl = paintInfo.overrideUrl;

			if (!StringUtils.isEmpty(overriddenUrl)) {
				url = overriddenUrl;
			}
			uploadTask = new FileDownloadTask2(new FileDownloadTask2.DownloadCallback() {
				@Override
				public void onDownloaded(final String filename) {
					String filePath = context.getFilesDir().toString() + "/tmp";
					PaintActivity.nSetTmpFolder(filePath + "/");

					int canvasReadyMode;
					// Readers get the downloaded image as a bitmap and later onCleared. Others
					// need an openable MDP, and if the check fails, onRestoreFailed is called
					// without changing PaintInfo.
					if (Permission.READER.equals(paintInfo.requesterPermission)) {
						Bitmap bitmapImage = BitmapFactory.decodeFile(filePath + "/" + filename);
						PaintActivity.nOpenBitmap(bitmapImage);
						canvasReadyMode = 1;
					} else {
						// 開けるmdpファイルかを確認します
						if (!FileUtil.canOpenMdpInDirectory(filePath + "/", filename)) {
							if (listener != null) {
								listener.onRestoreFailed();
							}
							return;
						}

						PaintActivity.nOpenMDP(filePath + "/" + filename);
						canvasReadyMode = 0;
					}

					// Only after a successful open is PaintInfo pointed at the downloaded file,
					// persisted and synced to the native artwork info.
					paintInfo.fileName = filename;
					paintInfo.isFileLoad = true;
					paintInfo.lastSaveTime = System.currentTimeMillis();
					savePreferences(context);

					updateArtworkInfo();

					if (listener != null) {
						if (0 != canvasReadyMode) {
							listener.onCleared();
						} else {
							listener.onReady();
						}
					}
				}

				@Override
				public void onError(String message) {
					// A failed download still marks the file as loaded and persists that before
					// warning.
					paintInfo.isFileLoad = true;
					savePreferences(context);

					if (listener != null) {
						listener.onWarning(message);
					}
				}
			});
			uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, url, paintInfo.requesterPermission.toString());
		} else if (ContentType.IMAGE_VND_BRIVORO_DRAFTCOMICITEM.equals(contentType)) {
			String url;
			// Draft comic items are always opened as a bitmap from the export file or from
			// overrideUrl when set. Permission only chooses onCleared for readers and onReady for
			// others.
			url = targetVersion.getExportFile().getUrl().toString();
			String overriddenUrl = paintInfo.overrideUrl;

			if (!StringUtils.isEmpty(overriddenUrl)) {
				url = overriddenUrl;
			}
			uploadTask = new FileDownloadTask2(new FileDownloadTask2.DownloadCallback() {
				@Override
				public void onDownloaded(final String filename) {
					// bitmapを読み込む
					String filePath = context.getFilesDir().toString() + "/tmp";
					PaintActivity.nSetTmpFolder(filePath + "/");
					Bitmap bitmapImage = BitmapFactory.decodeFile(filePath + "/" + filename);
					PaintActivity.nOpenBitmap(bitmapImage);

					// 設定
					int canvasReadyMode;
					if (Permission.READER.equals(paintInfo.requesterPermission)) {
						canvasReadyMode = 1;
					} else {
						canvasReadyMode = 0;
					}

					paintInfo.fileName = filename;
					paintInfo.isFileLoad = true;
					paintInfo.lastSaveTime = System.currentTimeMillis();
					savePreferences(context);

					updateArtworkInfo();

					if (listener != null) {
						if (0 != canvasReadyMode) {
							listener.onCleared();
						} else {
							listener.onReady();
						}
					}
				}

				@Override
				public void onError(String message) {
					paintInfo.isFileLoad = true;
					savePreferences(context);

					if (listener != null) {
						listener.onWarning(message);
					}
				}
			});
			uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, url, paintInfo.requesterPermission.toString());
		} else {
			// Any other content type starts no download and only calls onSaveStarted.
			if (listener != null) {
				listener.onSaveStarted();
			}
		}
	}

	/**
	 * バックアップエクスポートを行います
	 * @param context
	 * @param isIntentThere Intentを直ちに起動するかどうか
	 * @param intent       起動するIntent
	 * @param reqestCode   Intentに対して発行するリクエストコード
	 */
	public final void exportBackup(final Context context, final boolean isIntentThere, final Intent intent,
							final int reqestCode) {
		backupTask = new MdpSaveTask(new MdpSaveTask.MdpSaveCallback() {
			@Override
			public void onSuccess(String filename) {
				paintInfo.lastSaveTime = System.currentTimeMillis();
				savePreferences(context);

				if (listener != null) {
					if (isIntentThere) {
						listener.onIntentReady(intent, reqestCode);
					} else {
						listener.onCloudError(context.getString(R.string.message_finish_backup));
					}
				}
			}

			@Override
			public void onError(String message) {
				if (listener != null) {
					listener.onWarning(message);
				}
			}
		});

		// The backup always goes to cash.mdp in the tmp folder, the file RestoreCallback later
		// copies to tmp.mdp. PaintInfo.fileName is left unchanged, and only the save time is
		// updated.
		String filename = "cash.mdp";
		backupTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, filename, context.getFilesDir().toString() + "/tmp/");

	}
	
	/**
	 * 保存処理実行中かどうかを返します
	 * @return
	 */
	public final boolean isSaveRunning() {
		// Only the RUNNING status counts, so a task that is PENDING or FINISHED is treated as
		// idle; this check covers the upload, app-storage, brush sync and external-file tasks.
		if (cloudSaveTask != null && cloudSaveTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (backupTask != null && backupTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (syncTask != null && syncTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (fileSaveTask != null && fileSaveTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		return false;
	}
	
	/**
	 * 保存処理実行中を含めた、タスクの実行中かどうかを返します
	 * @return
	 */
	public final boolean isAnyTaskRunning() {
		// Covers every task field, including the save tasks.
		if (createTask != null && createTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (uploadTask != null && uploadTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (cloudSaveTask != null && cloudSaveTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (comicDetailTask != null && comicDetailTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (illustrationDetailTask != null && illustrationDetailTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (openTask != null && openTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (backupTask != null && backupTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (syncTask != null && syncTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (fileSaveTask != null && fileSaveTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (downloadTask != null && downloadTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		return false;
	}
	
	/**
	 * 表示中のキャンバスの画像を端末に保存します
	 * @return 保存した画像ファイル
	 */
	public final File saveImage(Context context, int exportActionId) {
		File file = null;
		if (!FileUtil.isExternalStorageMounted()) {
			String message = context.getString(R.string.message_externalstorage_not_found_cannot_use);
			listener.onWarning(message);
			return null;
		}
		String paintDirectory = FileUtil.getPaintDirectory();
		if (StringUtils.isEmpty(paintDirectory)) {
			String message = context.getString(R.string.message_warning_cannot_save_in_device);
			listener.onWarning(message);
			return null;
		}

		String fileName;
		switch (exportActionId) {
			// Action 0 writes a PNG with mapAsAlpha false, action 1 the same with mapAsAlpha true,
			// and action 2 a JPEG; any other id returns null without a warning.
			case 0: {
				fileName = (System.currentTimeMillis()) + ".png";
				boolean mapAsAlpha = false;
				if (!PaintActivity.nSavePNG(paintDirectory + fileName, mapAsAlpha)) {
					String message = context.getString(R.string.message_warning_cannot_save_in_device);
					listener.onWarning(message);
					return null;
				}
				FileUtil.addImageToGallery(context, paintDirectory, fileName);
				break;
			}
			case 1: {
				fileName = (System.currentTimeMillis()) + ".png";
				boolean mapAsAlpha = true;
				if (!PaintActivity.nSavePNG(paintDirectory + fileName, mapAsAlpha)) {
					String message = context.getString(R.string.message_warning_cannot_save_in_device);
					listener.onWarning(message);
					return null;
				}
				FileUtil.addImageToGallery(context, paintDirectory, fileName);
				break;
			}
			case 2: {
				fileName = (System.currentTimeMillis()) + ".jpg";
				// The JPEG is made by rasterizing the canvas into an ARGB_8888 bitmap of the
				// native size and compressing it at quality 100.
				Bitmap bitmap = Bitmap.createBitmap(PaintActivity.nWidth(), PaintActivity.nHeight(),
						Bitmap.Config.ARGB_8888);
				PaintActivity.nRasterize(bitmap, true);
				FileOutputStream fos;
				try {
					fos = new FileOutputStream(new File(paintDirectory + fileName));
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
					fos.close();
				} catch (IOException e) {
					String message = context.getString(R.string.message_warning_cannot_save_in_device);
					listener.onWarning(message);
					return null;
				}
				FileUtil.addImageToGallery(context, paintDirectory, fileName);
				break;
			}
			default: {
				return null;
			}
		}

		file = new File(paintDirectory + fileName);

		try {
			// Media scan failures are only printed, and the saved file is still returned.
			MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
					null,
					null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return file;
	}

	/**
	 * Gsonで一時データを永続化します
	 * @param context
	 */
	public final void savePreferences(Context context) {
		// The whole PaintInfo is stored as JSON under pref_last_paint_info, the key
		// RestoreCallback reads back. Callers run this after each change, so the stored copy
		// matches the in-memory state.
		PreferenceUtils.putString(context, "pref_last_paint_info", new Gson().toJson(paintInfo));
	}
	
	/**
	 * Implemented by the UI to receive the results of the model and of its callback classes.
	 */
	public interface PaintCallbackListener {
		void onNewCanvas();
		void onTransferError(String filename);
		void onCloudError(String filename);
		void onBrushesError();
		void onRestoreFailed();
		void onSaveError(String message);
		void onSaveStarted();
		void onVersionReady(Version targetVersion);
		void onIntentReady(Intent intent, int requestCode);
		void onFinished();
		void onFileSaved(String message);
		
		/**
		 * @param message 表示するメッセージ
		 */
		void onProgress(String message);

		/**
		 * 初期化の完了を通知します
		 */
		void onReady();
		
		void onBrushesReady(List<Brush> brushes, List<Brush> eraseBrushes);
		void onWarning(String message);
		void onDone();
		void onCleared();
	}

}

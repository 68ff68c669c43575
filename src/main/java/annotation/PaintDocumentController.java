/*
 * Keeps the state of the artwork being edited in a single shared instance and drives the native
 * paint engine through PaintActivity. createNewCanvas(), openLocalFile() and openDriveFile() set
 * up the engine and load content. startSave() sends the document to one of three destinations,
 * chosen by info's flags, and exportImage() writes a PNG or JPEG to the public Pictures folder.
 * saveLastPaintInfo() persists info as JSON in preferences. Most methods read info, so it must be
 * set first, and failures are reported through fragment. Each start replaces its task field, and
 * the two running checks look only at those fields.
 */
package annotation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.ApiTask;
import com.brivoro.android.paint.tablet.api.AppAsyncTask;
import com.brivoro.android.paint.tablet.api.DriveVersionUploadTask;
import com.brivoro.android.paint.tablet.api.ExportOrUploadTask;
import com.brivoro.android.paint.tablet.api.MdpSaveTask;
import com.brivoro.android.paint.tablet.model.ComicInfo;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.PaintSaveCallbacks;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.brivoro.android.paint.tablet.util.NativeUtils;
import com.brivoro.drive.api.json.resources.enums.ContentType;
import com.brivoro.drive.api.json.resources.enums.Permission;
import com.brivoro.drive.api.json.resources.enums.Type;

import app.cloud.TaggedHandler;
import app.ui.DialogButtonListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.lang.StringUtils;

/**
 * 作品のコンテンツを編集、保存するためのコントローラ
 * 編集画面をまたいで単一インスタンスを保持し続ける
 */
public final class PaintDocumentController {
	/** シングルトンパターン */
	public static final PaintDocumentController INSTANCE;

	static {
		// Created once when the class loads and shared by every edit screen.
		INSTANCE = new PaintDocumentController();
	}

	/**
	 * info and fragment stay null here, so callers assign info before calling any method that
	 * reads it.
	 */
	public PaintDocumentController() {
		isReady = false;
		isActive = false;
	}

	/** 現在編集中の作品・コンテンツの情報 */
	public PaintInfo info;
	/** コミック用のガイドの設定情報（通常はnull） */
	public ComicInfo comicInfo;
	/** 現在の編集画面表示に対応するフラグメント */
	public PaintSaveCallbacks fragment;

	/** 編集画面の初期化が完了しているかどうか */
	public boolean isReady;
	/** 編集画面が実際に表示されているかどうか */
	public boolean isActive;

	// 以下、各APIと同期に使う非同期タスク
	public ApiRequestTask exportTask;
	public ApiTask downloadTask;
	public DriveVersionUploadTask backupTask;
	public ApiRequestTask saveTask;
	public MdpSaveTask importTask;
	public ApiRequestTask uploadTask;
	public MdpSaveTask thumbnailTask;
	public AppAsyncTask openTask;
	public MdpSaveTask syncTask;
	public ApiRequestTask listTask;
	public ApiRequestTask createTask;
	public ApiRequestTask illustrationDetailTask;
	public ApiRequestTask comicDetailTask;

	/** タイムラプスの記録中かどうか */
	public boolean timelapseEnabled;
	/** ソナーペンを使用中かどうか */
	public boolean sonarModeEnabled;
	
	/**
	 * ファイル名をクリアしてローカル保存に切り替え、編集状態を保存するメソッド
	 * @param context コンテキスト
	 */
	public final void discardSession(Context context) {
		// With no file name and localMode set, the next startSave() call takes the local branch and
		// generates a new name, unless info.externalFile is set.
		info.fileName = null;
		info.localMode = true;
		// Passing true also clears the last-backup preference.
		saveLastPaintInfo(context, true);
	}

	/**
	 * 新規作成時に呼び出すメソッド
	 * 作業領域のキャンバス情報等を設定し編集画面表示に切り替える
	 * @param context コンテキスト
	 */
	public final void createNewCanvas(Context context) {
		// キャンバスの初期化を行う
		PaintActivity.setupEngine(info.width, info.height, 2);

		// Drawing settings are applied after the engine is set up, before the canvas is created.
		MaterialUtils.applyDrawingSettings(context);

		// A new canvas has no Drive artwork yet, so any artwork info set earlier through updateArtworkInfo() is
		// cleared first.
		PaintActivity.nClearArtworkInfo();

		// コミックガイド付きの場合はレイヤー構成を初期化
		if (comicInfo == null) {
			// initLayer 0 creates the canvas with nNew1, 1 with nNew8, and 2 or no comic info with
			// nNew. For any other initLayer value, no nNew variant is called.
			PaintActivity.nNew(info.width, info.height);
		} else if (comicInfo.getInitLayer() == 0) {
			PaintActivity.nNew1(info.width, info.height);
		} else if (comicInfo.getInitLayer() == 1) {
			PaintActivity.nNew8(info.width, info.height);
		} else if (comicInfo.getInitLayer() == 2) {
			PaintActivity.nNew(info.width, info.height);
		}

		// 解像度はキャンバスのプロパティから設定
		PaintActivity.nSetDpi(info.dpi);

		// コミックガイド付きの場合はガイドを表示
		if (comicInfo == null) {
			PaintActivity.nSetComicGuideVisible(false);
		} else {
			if (comicInfo.isTombo()) {
				PaintActivity.nSetComicGuideVisible(true);
				// Takes the outer and inner sizes, bleed, cover width and dpi from comicInfo, then
				// the fixed 4 and the spread flag.
				PaintActivity.nSetComicGuide(
						comicInfo.getOutSideWidth(),
						comicInfo.getOutSideHeight(),
						comicInfo.getInSideWidth(),
						comicInfo.getInSideHeight(),
						comicInfo.getBleed(),
						comicInfo.getBookCoverWidth(),
						comicInfo.getDpi(),
						4,
						comicInfo.isSpread());
			} else {
				PaintActivity.nSetComicGuideVisible(false);
			}

			if (comicInfo.isBgClear()) {
				// A clear background shows the checker pattern with white as the default color.
				PaintActivity.nSetCheckerBG(true);
				PaintActivity.nSetDefaultBGColor(255, 255, 255, true);
			} else {
				PaintActivity.nSetCheckerBG(false);
				// Only the RGB channels of the comic color are passed, so its alpha is dropped.
				// For example, 0xFF3366CC becomes (51, 102, 204).
				PaintActivity.nSetDefaultBGColor(Color.red(comicInfo.getColor()), Color.green(comicInfo.getColor()), Color.blue(comicInfo.getColor()), false);
			}
			// The chosen koma template is laid inside the guide set above.
			NativeUtils.setKoma(comicInfo, comicInfo.isKomaRasterrize());
		}
		// Cleared even when unused, so a later createNewCanvas() without fresh comic info creates a plain
		// canvas.
		comicInfo = null; // コミックガイド生成情報は使い回さない

		// オーナー権限で編集を開始
		info.requesterPermission = Permission.OWNER;

		// Marks the file as loaded and starts the save timer from now, before info is persisted
		// below.
		info.fileLoad = true;
		info.lastSaveTime = System.currentTimeMillis();

		// 編集状態を保存する
		saveLastPaintInfo(context, true);
		
		// fragment can be null when no edit screen is attached, and then the brush shortcuts are
		// not refreshed.
		if (fragment != null) {
			fragment.refreshBrushShortcuts();
		}
	}
	
	/**
	 * キャンバスを画像としてエクスポートするメソッド
	 * @param context コンテキスト
	 * @param outputFormat 0と1はPNG、2はJPEG
	 * @return 保存した画像のURI、失敗した場合はnull
	 */
	public final Uri exportImage(Context context, int outputFormat) {
		String desc = null;
		String fileName = null;
		Uri uri = null;
		String filePath = null;
		File file = null;
		String path = null;
		OutputStream output = null;
		boolean success = false;

		// Below Android 10 the image is written straight into <external
		// storage>/Pictures/MDP_EXPORT/. From Android 10 it is written to the cache dir and copied
		// into MediaStore.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			if (!MaterialUtils.isExternalStorageMounted()) {
				// Failures here are reported through fragment, so it must be set before exportImage() is
				// called.
				desc = context.getString(R.string.message_externalstorage_not_found_cannot_use);
				fragment.onSaveFailed(desc);
				return null;
			}
			
			File directory = Environment.getExternalStorageDirectory();
			filePath = directory.getAbsolutePath() + "/" + Environment.DIRECTORY_PICTURES + "/" + "MDP_EXPORT" + "/";
			
			if (!MaterialUtils.ensureDirExists(filePath)) {
				desc = context.getString(R.string.message_warning_cannot_save_in_device);
				fragment.onSaveFailed(desc);
				return null;
			}

			// Formats 0 and 1 both write PNG and differ only in the flag passed to nSavePNG, and 2
			// writes JPEG. Any other value returns null without calling onSaveFailed.
			switch (outputFormat) {
				case 1 :
					// PNGファイルを書き出す
					fileName = new StringBuilder("export").append(new java.text.SimpleDateFormat("yyyyMMddHHmmssSSS").format(new java.util.Date())).append(".png").toString();
					success = PaintActivity.nSavePNG(filePath + fileName, true);
					if (!success) {
						desc = context.getString(R.string.message_warning_cannot_save_in_device);
						fragment.onSaveFailed(desc);
						return null;
					}
					MaterialUtils.insertImageToGallery(context, filePath, fileName);
					break;
				case 0 :
					// PNGファイルを書き出す
					fileName = new StringBuilder("export").append(new java.text.SimpleDateFormat("yyyyMMddHHmmssSSS").format(new java.util.Date())).append(".png").toString();
					success = PaintActivity.nSavePNG(filePath + fileName, false);
					if (!success) {
						desc = context.getString(R.string.message_warning_cannot_save_in_device);
						fragment.onSaveFailed(desc);
						return null;
					}
					MaterialUtils.insertImageToGallery(context, filePath, fileName);
					break;
				case 2 :
					// JPEGファイルを書き出す
					fileName = new StringBuilder("export").append(new java.text.SimpleDateFormat("yyyyMMddHHmmssSSS").format(new java.util.Date())).append(".jpg").toString();
					success = PaintActivity.saveJpeg(filePath + fileName);
					if (!success) {
						desc = context.getString(R.string.message_warning_cannot_save_in_device);
						fragment.onSaveFailed(desc);
						return null;
					}
					MaterialUtils.insertImageToGallery(context, filePath, fileName);
					break;
				default:
					return null;
			}

			// Scan failures are swallowed, so the export still returns the file URI.
			file = new File(filePath + fileName);
			try {
				String[] paths = new String[1];
				paths[0] = file.getAbsolutePath();
				MediaScannerConnection.scanFile(context, paths, null, null);
			} catch (Exception ignored) {
			}
			uri = Uri.fromFile(file);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {


			// The cache file name uses currentTimeMillis, while the gallery name below uses
			// createTimestamp(), so the two names differ.
			path = context.getCacheDir() + "/";

			//ファイル名を作成
			String title = "mdp_export_" + System.currentTimeMillis();

			//MDPからネイティブでPNGやJPEGで保存
			switch (outputFormat) {
				case 1 :
				    filePath = path + title + ".png";
					success = PaintActivity.nSavePNG(path + title + ".png", true);
					break;
				case 0 :
				    filePath = path + title + ".png";
					success = PaintActivity.nSavePNG(path + title + ".png", false);
					break;
				case 2 :
				    filePath = path + title + ".jpeg";
					success = PaintActivity.saveJpeg(path + title + ".jpeg");
					break;
				default:
                    return null;
			}

			// On this path a native write failure returns null without calling onSaveFailed.
			if (!success) {
				return null;
			}

			// 保存したPNGやJPEG画像をcacheから読み出す
			file = new File(filePath);
			ContentResolver resolver = context.getContentResolver();

			//ContentValuesのインスタンスを生成
			ContentValues attachment = new ContentValues();

			desc = "export" + ExportOrUploadTask.createTimestamp();

			//登録時刻
			long imageTime = System.currentTimeMillis();

			//MediaScannerから参照される時間を登録
			attachment.put(MediaStore.Images.ImageColumns.DATE_ADDED, imageTime / 1000);
			attachment.put(MediaStore.Images.ImageColumns.DATE_TAKEN,imageTime);
			// The relative path puts the image in the same Pictures/MDP_EXPORT folder that the
			// older path uses.
			attachment.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "Pictures/MDP_EXPORT");

			//ContentResolverにmdpからエクスポートした画像のcontentを追加する
			//MediaStore.Images.ImageColumnsに登録
			switch (outputFormat) {
				case 1 :
				case 0 :
					attachment.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
					attachment.put(MediaStore.Images.ImageColumns.TITLE,desc + ".png");
					attachment.put(MediaStore.Images.ImageColumns.DISPLAY_NAME,desc + ".png");
					break;
				case 2 :
					attachment.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
					attachment.put(MediaStore.Images.ImageColumns.TITLE,desc + ".jpg");
					attachment.put(MediaStore.Images.ImageColumns.DISPLAY_NAME,desc + ".jpg");
					break;
				default:
					return null;
			}

			//MediaStoreの画像をis_pendingを追加してFlagを立て
			attachment.put(MediaStore.Images.ImageColumns.IS_PENDING,1);

			uri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),attachment);

            // On a null insert the method returns here, before the finally block that deletes the
            // cache file.
            if (uri == null) {
                return null;
			}

			InputStream input = null;
			try {
				input = new FileInputStream(file);
				output = resolver.openOutputStream(uri);
				// Copies 1 KB at a time and stops when read returns 0 or -1.
				byte[] b = new byte[1024];
				int c;
				while ((c = input.read(b)) > 0) {
					output.write(b, 0, c);
				}
				output.close();
				input.close();
			} catch (IOException e) {
				closeQuietly(output);
				closeQuietly(input);
				// Deletes the pending MediaStore row so a failed copy leaves no gallery entry
				// behind.
				resolver.delete(uri, null, null);
				desc = context.getString(R.string.message_warning_cannot_save_in_device);
				fragment.onSaveFailed(desc);
				return null;
			} finally {
				// The finally block runs after success and after failure. A second close goes
				// through closeQuietly, and the cache copy is always removed.
				closeQuietly(output);
				closeQuietly(input);
				file.delete();
			}

			//entryのflagを0にアップデート
			attachment.put(MediaStore.MediaColumns.IS_PENDING,0);
			resolver.update(uri,attachment,null,null);

		} else {
			fragment.onSaveFailed(context.getString(R.string.system_error));
			return null;
		}

		return uri;
	}

	/**
	 * 保存処理が進行中かを示す
	 * @return trueなら進行中、falseなら進行中でない
	 */
	public final boolean isTransferRunning() {
		// Checks only the four save-type tasks. startSave() uses this check to skip a non-forced
		// save while one of them is running.
		if (backupTask != null && backupTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (importTask != null && importTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (thumbnailTask != null && thumbnailTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (syncTask != null && syncTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		return false;
	}

	/**
	 * 各種処理が進行中かを示す
	 * @return trueなら進行中、falseなら進行中でない
	 */
	public final boolean isAnyTaskRunning() {
		// Adds the export, download, save, upload, open and list tasks to the save-type tasks.
		if (exportTask != null && exportTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (downloadTask != null && downloadTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (backupTask != null && backupTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (saveTask != null && saveTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (uploadTask != null && uploadTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (openTask != null && openTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (importTask != null && importTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (thumbnailTask != null && thumbnailTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (syncTask != null && syncTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		if (listTask != null && listTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return true;
		}
		return false;
	}

	/**
	 * キャンバスを初期化しMDPファイルを読み込むメソッド
	 * @param context コンテキスト
	 * @param cache trueならtmpフォルダから読み込む
	 */
	public final void openLocalFile(Context context, boolean cache) {
		// キャンバスの初期化を行う
		PaintActivity.setupEngine(0, 0, 2);

		// Engine setup and drawing settings must come before the import, which fills the canvas.
		MaterialUtils.applyDrawingSettings(context);

		// MDPファイルをインポートし編集画面表示に切替
		TaggedHandler callback = new TaggedHandler(4, this, false, context);
		// openTask is replaced on each call. An earlier task keeps running, but isTransferRunning() and isAnyTaskRunning() see
		// only the newest.
		openTask = new AppAsyncTask(1);
		openTask.callback = callback;

		String cacheDirectory;
		// externalFile wins over restart, and restart wins over the plain files dir. With restart
		// and cache both set, the folder is <filesDir>/backup//tmp/.
		if (info.externalFile) {
			cacheDirectory = info.externalDirectory;
		} else if (info.restart) {
			cacheDirectory = context.getFilesDir() + "/" + "backup" + "/";
		} else {
			// 端末内に保管されているデータの場合
			cacheDirectory = context.getFilesDir().toString();
		}
		// キャッシュから読み込むケースと、ストレージから読み込むケースでフォルダを振り分けている
		if (cache) {
			// With cache set, the files-dir case becomes <filesDir>/tmp/, the same folder the
			// Drive branch of startSave() uses.
			cacheDirectory = cacheDirectory + "/tmp/";
		}

		// The file name comes from info.fileName, so it must be set before this call.
		openTask.executeOnExecutor(AppAsyncTask.THREAD_POOL_EXECUTOR, context, info.fileName, cacheDirectory);
	}
	
	/**
	 * 作品をインポートするメソッド
	 * @param context コンテキスト
	 * @param driveFile Drive上でのファイルの情報
	 */
	public final void openDriveFile(Context context, com.brivoro.drive.api.json.resources.File driveFile) {
		ContentType type = driveFile.getContentType();
		
		// Without WRITER permission the callback is told the document is read-only.
		boolean readOnly = !info.hasPermission(Permission.WRITER);

		// Firealpacaファイルの場合
		if (ContentType.IMAGE_VND_FIREALPACA.equals(type)) {
			String uri = driveFile.getUrl().toString();
			// A non-empty info.versionSrcUrl (the chosen version's source URL) replaces the Drive URL as the download source.
			if (!StringUtils.isEmpty(info.versionSrcUrl)) {
				uri = info.versionSrcUrl;
			}
			SaveResultCallback saveCallback = new SaveResultCallback(this, context, readOnly, 5);
			downloadTask = new ApiTask(saveCallback, 3);
			// Uses info.requesterPermission.toString(), so requesterPermission must be set before
			// this call. downloadTask is replaced on each call.
			downloadTask.executeOnExecutor(ApiTask.THREAD_POOL_EXECUTOR, context, uri, info.requesterPermission.toString());

		// ComicItemの場合
		} else if (ContentType.IMAGE_VND_BRIVORO_DRAFTCOMICITEM.equals(type)) {
            String uri = driveFile.getUrl().toString();
			if (!StringUtils.isEmpty(info.versionSrcUrl)) {
				uri = info.versionSrcUrl;
			}
			SaveResultCallback saveCallback = new SaveResultCallback(this, context, readOnly, 0);
			downloadTask = new ApiTask(saveCallback, 3);
			downloadTask.executeOnExecutor(ApiTask.THREAD_POOL_EXECUTOR, context, uri, info.requesterPermission.toString());
			
		// JPEG・PNGファイルの場合
		} else if (ContentType.IMAGE_JPEG.equals(type) || ContentType.IMAGE_PNG.equals(type)) {
			String uri = driveFile.getUrl().toString();
			if (!StringUtils.isEmpty(info.versionSrcUrl)) {
				uri = info.versionSrcUrl;
			}
			SaveResultCallback saveCallback = new SaveResultCallback(this, context, readOnly, 1);
			downloadTask = new ApiTask(saveCallback, 3);
			downloadTask.executeOnExecutor(ApiTask.THREAD_POOL_EXECUTOR, context, uri, info.requesterPermission.toString());
			
		} else {
			// An unsupported type shows a dialog that cannot be cancelled, and only when a
			// fragment is attached. Otherwise nothing happens.
			if (fragment != null) {
				new AlertDialog.Builder(fragment.paintFragment.getActivity())
				.setMessage(R.string.message_unsupported_file)
				.setPositiveButton(R.string.close, new DialogButtonListener(fragment, 0))
				.setCancelable(false)
				.show();
			}
		}
	}
	/**
	 * 編集中のデータをバックアップフォルダへ保存するメソッド
	 * @param context コンテキスト
	 * @param intent コールバックに渡すインテント
	 * @param resultCode コールバックに渡す結果コード
	 * @param cache コールバックに渡すフラグ
	 */
	public final void startRestoreFromIntent(Context context, Intent intent, int resultCode, boolean cache) {
		// バックアップフォルダへ保存
		BackupResultCallback callback = new BackupResultCallback(this, context, cache, intent, resultCode);
		// Stored in importTask, so isTransferRunning() and isAnyTaskRunning() report this backup as a save in progress.
		importTask = new MdpSaveTask(callback);
		// Writes a timestamped .mdp file into <filesDir>/backup/, the folder openLocalFile() reads
		// when info.restart is set.
		importTask.executeOnExecutor(
                MdpSaveTask.THREAD_POOL_EXECUTOR,
                context,
                new StringBuilder().append(new java.text.SimpleDateFormat("yyyyMMddHHmmssSSS").format(new java.util.Date())).append(".mdp").toString(),
                context.getFilesDir() + "/" + "backup" + "/",
                true);
	}

	/**
	 * 画面の表示内容をキャッシュ保存するメソッド
	 * @param context コンテキスト
	 * @param cache trueなら他の保存処理が進行中でも実行する
	 */
	public final void startSave(Context context, boolean cache) {
		// 必要な場合のみバックアップ
		if (!cache && isTransferRunning()) {
			// With cache false, a running transfer makes this call do nothing. With cache true,
			// another save starts even if one is running.
			return;
		}

		String pathDir;
		// Branch order matters: externalFile wins over localMode, and when neither is set the save
		// goes to Drive.
		if (info.externalFile) {
			// A name is generated only when none is set, and info is persisted at once so the new
			// name survives a restart.
			if (StringUtils.isEmpty(info.fileName)) {
				info.fileName = new StringBuilder().append(new java.text.SimpleDateFormat("yyyyMMddHHmmssSSS").format(new java.util.Date())).append(".mdp").toString();
				saveLastPaintInfo(context, true);
			}

			// 外部フォルダへ保存
			SaveResultCallback callback = new SaveResultCallback(this, context, cache, 4);
			syncTask = new MdpSaveTask(2);
			syncTask.callback = callback;

			// A slash is appended to externalDirectory, because the engine expects a trailing
			// separator on every folder passed in this class.
			syncTask.executeOnExecutor(MdpSaveTask.THREAD_POOL_EXECUTOR, context, info.fileName, info.externalDirectory + "/");

		} else if (info.localMode) {
			if (StringUtils.isEmpty(info.fileName)) {
				info.fileName = new StringBuilder().append(new java.text.SimpleDateFormat("yyyyMMddHHmmssSSS").format(new java.util.Date())).append(".mdp").toString();
				saveLastPaintInfo(context, true);
			}
			// ローカルフォルダへバックアップ
			SaveResultCallback callback = new SaveResultCallback(this, context, cache, 2);
			importTask = new MdpSaveTask(callback);
			// Local saves go to the files dir root and pass false, where startRestoreFromIntent() passes true.
			importTask.executeOnExecutor(MdpSaveTask.THREAD_POOL_EXECUTOR, context, info.fileName, context.getFilesDir() + "/", false);
		} else {
			// Driveにバックアップ
			SaveResultCallback callback = new SaveResultCallback(this, context, cache, 3);
			backupTask = new DriveVersionUploadTask(callback);
			// The Drive upload reads from <filesDir>/tmp/, the folder openLocalFile() opens with cache set for
			// non-external, non-restart files.
			pathDir = context.getFilesDir() + "/" + "tmp" + "/";

			// The MODERATOR check is passed as the last argument next to the artwork, page,
			// version and type ids.
			backupTask.executeOnExecutor(
	                DriveVersionUploadTask.THREAD_POOL_EXECUTOR,
	                context,
	                info.fileName,
	                info.artworkId,
	                info.pageId,
	                info.version,
	                info.contentsType,
					pathDir,
	                info.hasPermission(Permission.MODERATOR));
		}
	}
	
	/**
	 * 編集状態を保存するメソッド
	 * @param context コンテキスト
	 * @param cache trueなら最後のバックアップ情報をクリアする
	 */
	public final void saveLastPaintInfo(Context context, boolean cache) {
		Gson gson = new Gson();
		// The whole info object is stored as JSON under pref_last_paint_info.
		String data = gson.toJson(info);
		AppUtils.setStringPref(context, "pref_last_paint_info", data);

		if (cache) {
			// With cache true, pref_last_backup is overwritten with null.
			AppUtils.setStringPref(context, "pref_last_backup", null);
		}
	}
	
	/**
	 * 作品ID、作品のバージョン、コンテンツの種類を設定する
	 */
	public final void updateArtworkInfo() {
		// A null version is sent as 0, and the same value fills both version arguments.
		int version = info.version != null ? info.version.intValue() : 0;
		if (Type.COMIC.equals(info.contentsType)) {
			// A comic sends pageId as the first id and artworkId as the second, so pageId must be
			// non-null. An illustration sends artworkId for both.
			PaintActivity.nSetArtworkInfo(Type.COMICITEM.toString(), info.pageId.intValue(), info.artworkId.intValue(), version, version);
		} else {
			PaintActivity.nSetArtworkInfo(Type.ILLUSTRATION.toString(), info.artworkId.intValue(), info.artworkId.intValue(), version, version);
		}
	}

	/**
	 * Ignores a null stream and swallows the IOException from close, so the copy code in
	 * exportImage() can close a stream that may already be closed.
	 */
	private static void closeQuietly(Closeable stream) {
		if (stream == null) {
			return;
		}
		try {
			stream.close();
		} catch (IOException ignored) {
		}
	}
}

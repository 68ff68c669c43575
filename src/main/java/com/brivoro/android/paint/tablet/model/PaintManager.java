/*
 * Manages one shared painting session. From the session's PaintInfo and the activity's saved
 * state, getPaintState picks how to start the canvas: a blank canvas, a local file, a restart
 * backup, a cloud artwork, or a rebuild after the process was killed. setup then starts the
 * matching AsyncTask job, and the job's callback reports back through PaintManagerListener. Saving
 * goes to the external directory, app-private storage or the cloud depending on PaintInfo, and
 * export writes PNG or JPEG through MediaStore or directly to external storage depending on the
 * SDK level. PaintInfo is stored as JSON in preferences so it can be restored later, and the task
 * fields let the load and save checks inspect the newest job of each kind.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.api.ExportFileTask;
import com.brivoro.android.paint.tablet.api.FileApiTask;
import com.brivoro.android.paint.tablet.api.FileSaveTask;
import com.brivoro.android.paint.tablet.api.LoadFileApiTask;
import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.android.paint.tablet.api.SaveBrushMdpFileApiTask;
import com.brivoro.android.paint.tablet.api.SaveLocalFileApiTask;
import com.brivoro.android.paint.tablet.api.SaveSdFileApiTask;
import com.brivoro.android.paint.tablet.enums.PaintState;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.AppConsts;
import com.brivoro.android.paint.tablet.util.FileUtils;
import com.brivoro.android.paint.tablet.util.GAUtils;
import com.brivoro.android.paint.tablet.util.NativeUtils;
import com.brivoro.android.paint.tablet.util.PrefUtils;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponse;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponse;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponseBody;
import com.brivoro.drive.api.json.illustrations.create.response.IllustrationsCreateResponse;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponse;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponseBody;
import com.brivoro.drive.api.json.resources.AbstractVersion;
import com.brivoro.drive.api.json.resources.enums.ContentType;
import com.brivoro.drive.api.json.resources.enums.Permission;
import com.brivoro.drive.api.json.resources.enums.Type;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.lang.StringUtils;

/**
 * おえかき状態
 *
 */
public class PaintManager {

    private static final String TAG = PaintManager.class.getSimpleName();

    /**
     * Eager singleton built when the class loads, so every caller of getInstance shares the same
     * PaintInfo, listener and task fields.
     */
    private static PaintManager ourInstance = new PaintManager();
    /**
     * Comic settings read by createNewCanvas to choose the initial layer setup and guides. They
     * are cleared once a canvas is made so a later blank canvas does not inherit them.
     */
    private ComicInfo mComicInfo;
    /**
     * Package-private so the callback classes in this package can read and update the session.
     * Most methods dereference it without a null check, so it must be set through setPaintInfo or
     * restored by setup first.
     */
    PaintInfo mPaintInfo;
    /**
     * Receives load, save and failure results. Most callers check it for null, but the export
     * methods call it directly, so a listener must be set before exporting.
     */
    PaintManagerListener mListener;

    // 非同期タスク
    private BrivoroTask mComicItemsDetailTask;
    /**
     * Latest file download. postFileApiTask fills it and picks one of three callbacks from the
     * file's content type.
     */
    private FileApiTask mFileApiTask;
    /**
     * Package-private cloud save task. It counts toward both isTaskRunning and isRunSaveTask.
     */
    FileSaveTask mFileSaveTask;
    /**
     * Fetches the parent comic's details, started by getComicItem only when the comic item has
     * neither a latest nor an applied version.
     */
    private BrivoroTask mProjectDetailTask;
    private BrivoroTask mIllustrationDetailTask;
    /**
     * Reads an .mdp file from local storage for openLocalMdp, using a directory chosen from the
     * external, restart and recovery flags.
     */
    private LoadFileApiTask mLoadFileApiTask;
    /**
     * Shared by saveBackup, saveLocalMdp and the Completable save. Each start replaces the
     * reference, so the running checks only see the most recent of these saves.
     */
    private SaveLocalFileApiTask mSaveLocalFileApiTask;
    private SaveSdFileApiTask mSaveSdFileApiTask;
    private SaveBrushMdpFileApiTask mSaveBrushMdpFileApiTask;
    /**
     * Create-illustration request from addIllustration. It counts toward isTaskRunning but toward
     * neither the load check nor the save check.
     */
    private BrivoroTask mAddIllustrationTask;

    /**
     * ソナーペンの接続状態フラグ
     */
    private boolean isConnectSonarPen = false;

    /**
     * タイムラプスのオンオフ状態
     */
    private boolean isEnabledTimelapse = false;

    /**
     * おえかき処理の結果を受け取るリスナー
     */
    public interface PaintManagerListener {
        /**
         * ロード中
         */
        void onLoading();

        /**
         * 読み込み完了
         */
        void onLoadCompleted();

        /**
         * 読み込み完了（再起動）
         */
        void onLoadCompletedRestart();

        /**
         * 読み込み完了（閲覧のみ）
         */
        void onLoadCompletedReadOnly();

        /**
         * ファイルオープン失敗
         */
        void onFileOpenFailure();

        /**
         * 失敗
         * @param message ダイアログに表示するメッセージ
         */
        void onFailure(String message);

        /**
         * バックアップ完了
         */
        void onBackupCompleted(String path);

        /**
         * バックアップ完了後アクティビティ遷移
         * @param intent    遷移先Intent
         * @param requestCode リクエストコード
         */
        void onBackupCompletedStartActivity(Intent intent, int requestCode);

        /**
         * 保存完了
         */
        void onSaveCompleted(String path);

        /**
         * 保存失敗
         * @param message 失敗時のメッセージ
         */
        void onSaveFailure(String message);

        /**
         * 終了
         */
        void onExitPaint();

        /**
         * 大容量ファイルを開く前に確認を表示
         * @param file 読み込むファイル
         */
        void onConfirmAlert(com.brivoro.drive.api.json.resources.File file);

        /**
         * 未対応形式のファイルを開いた場合
         */
        void onUnsupported();

        /**
         * ブラシの保存に成功した場合
         * @param path 保存したファイルパス
         */
        void onBrushSaveCompleted(String path, int index);

        /**
         * ブラシの保存に失敗した場合
         * @param message 失敗したときのメッセージ
         */
        void onBrushSaveFailure(String message);
    }

    /**
     * Returns the one shared instance; no state is reset on access.
     */
    public static PaintManager getInstance() {
        return ourInstance;
    }

    /**
     * おえかき情報をクリアします。
     */
    public void clearPaintInfo() {
        // Once PaintInfo is cleared, getPaintState returns STATE_MEMORY_KILL on the next setup,
        // unless a load task is still running.
        this.mPaintInfo = null;
    }

    /**
     * バックアップを保存します
     * @param context コンテキスト
     * @param requestCode 遷移時に使うリクエストコード
     */
    public void saveBackup(final Context context, final boolean systemNavigator, final Intent intentForResultToMainActivity, int requestCode) {
        // Writes a backup named from the current time in milliseconds (for example 12345.mdp) into
        // files/backup/, with true as the last argument where the normal local saves pass false.
        // The navigation arguments are only handed to BackupCallback.
        mSaveLocalFileApiTask = new SaveLocalFileApiTask(new BackupCallback(PaintManager.this, context, systemNavigator, intentForResultToMainActivity, requestCode));
        mSaveLocalFileApiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
            context,
            System.currentTimeMillis() + ".mdp",
            context.getFilesDir().toString() + "/backup/",
            true);
    }

    /**
     * MDPファイルをローカルストレージに保存する。<br/>
     * 非同期処理のため、Completableで返却する。
     */
    public Completable saveLocalMdpCompletable(Context context, boolean showToast) {
        // Completable.create defers the work: nothing is saved until subscription, and each
        // subscription starts a new save task. Completion is left to SaveLocalEmitterCallback,
        // which receives the emitter.
        return Completable.create(emitter -> {
                saveLocalMdpCompletableBody(context, emitter);
            }
        );
    }


    /**
     * MDPファイルをローカルストレージに保存する処理本体<br/>
     * 完了は emitter に通知される。
     */
    private void saveLocalMdpCompletableBody (Context context, CompletableEmitter emitter) throws Exception {
        // An unnamed canvas gets a millisecond-timestamp name. PaintInfo is persisted before the
        // save so a later recovery looks for the same name; this default savePaintInfo call also
        // forgets the last backup name.
        if (StringUtils.isEmpty(mPaintInfo.getFileName())) {
            mPaintInfo.setFileName(System.currentTimeMillis() + ".mdp");
            savePaintInfo(context);
        }
        // Same target as saveLocalMdp (the files directory root, flag false), but completion goes
        // to the emitter instead of SaveLocalCallback.
        mSaveLocalFileApiTask = new SaveLocalFileApiTask(new SaveLocalEmitterCallback(PaintManager.this, context, emitter));
        mSaveLocalFileApiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
            context,
            mPaintInfo.getFileName(),
            context.getFilesDir().toString() + "/",
            false);
    }
    /**
     * MDPファイルをローカルストレージに保存する。<br/>
     *
     * @param finishing true:アプリの終了, false:アプリの継続
     */
    private void saveLocalMdp(Context context, boolean finishing) {
        // Names an unnamed canvas the same way as the Completable variant, so repeated saves after
        // the first overwrite one file instead of creating new timestamped files.
        if (StringUtils.isEmpty(mPaintInfo.getFileName())) {
            mPaintInfo.setFileName(System.currentTimeMillis() + ".mdp");
            savePaintInfo(context);
        }
        // finishing is passed to SaveLocalCallback, so the callback can tell a save made while
        // leaving from one made while painting continues.
        mSaveLocalFileApiTask = new SaveLocalFileApiTask(new SaveLocalCallback(PaintManager.this, context, finishing));
        mSaveLocalFileApiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
            context,
            mPaintInfo.getFileName(),
            context.getFilesDir().toString() + "/",
            false);
    }

    /**
     * MDPファイルを外部ディレクトリに保存する<br/>
     */
    private void saveSdMdp(Context context, boolean finishing) {
        // External files also get a timestamp name when unnamed, so the SD save always has a
        // target file name.
        if (StringUtils.isEmpty(mPaintInfo.getFileName())) {
            mPaintInfo.setFileName(System.currentTimeMillis() + ".mdp");
            savePaintInfo(context);
        }
        // The target is PaintInfo's external directory plus "/", for example /sdcard/Art becomes
        // /sdcard/Art/.
        mSaveSdFileApiTask = new SaveSdFileApiTask(new SaveSdCallback(PaintManager.this, context, finishing));
        mSaveSdFileApiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                context,
                mPaintInfo.getFileName(),
                mPaintInfo.getExternalDirectory() + "/");
    }

    /**
     * MDPファイルをクラウドに保存する。<br/>
     *
     * @param finishing true:アプリの終了, false:アプリの継続
     */
    private void saveCloudMdp(Context context, boolean finishing) {
        // Cloud saves skip the naming step. They write through files/tmp/ and pass the artwork id,
        // page id, version, contents type and whether the requester has MODERATOR, so FileSaveTask
        // can address the right cloud item.
        mFileSaveTask = new FileSaveTask(new FileSaveCallback(PaintManager.this, context, finishing));
        final String newPath = context.getFilesDir().toString() + "/tmp/";
        mFileSaveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
            context,
            mPaintInfo.getFileName(),
            mPaintInfo.getArtworkId(),
            mPaintInfo.getPageId(),
            mPaintInfo.getVersion(),
            mPaintInfo.getContentsType(),
            newPath,
            mPaintInfo.hasPermission(Permission.MODERATOR)
        );
    }

    /**
     * @param context コンテキスト
     * @param finishing true:アプリの終了, false:アプリの継続
     */
    public void saveMdp(Context context, boolean finishing) {
        // While painting continues, a new save request is dropped if any save task is running.
        // When finishing, a save always starts so the last edits are written even if another save
        // is in progress.
        if (!finishing && isRunSaveTask()) {
            return;
        }

        // The external check comes first, so an external file is saved to its directory even if
        // local mode is also set; only non-external, non-local sessions go to the cloud.
        if (mPaintInfo.isExternalFile()) {
            saveSdMdp(context, finishing);
        } else if (mPaintInfo.isLocalMode()) {
            saveLocalMdp(context, finishing);
        } else {
            saveCloudMdp(context, finishing);
        }
    }

    /**
     * 新規保存可能かどうか。
     *
     * @return 新規保存可能な場合 true
     */
    public boolean canNewFileSaved() {
        // Only OWNER or ADMIN can save a new file; MODERATOR, WRITER and a null permission all
        // give false.
        return Permission.OWNER.equals(mPaintInfo.getRequesterPermission()) || Permission.ADMIN.equals(mPaintInfo.getRequesterPermission());
    }

    /**
     * おえかきを新規作成します。
     * 現在のPaintInfoの状態に合わせて、各種パラメータの準備を行います。
     *
     * @param context コンテキスト
     */
    private void createNewCanvas(Context context) {

        // The native canvas is sized from PaintInfo before any of the nNew calls below create the
        // layers.
        PaintActivity.initialize_(mPaintInfo.getWidth(), mPaintInfo.getHeight(), 2);
        NativeUtils.reflectNativeSettings(context);
        PaintActivity.nClearArtworkInfo();

        //コミックの初期レイヤーに合わせて初期生成を行う
        final ComicInfo comicInfo = getComicInfo();
        // The initial layer value picks the creation call: no comic uses nNew, 0 uses nNew1, 1
        // uses nNew8, and 2 uses nNew. Any other value makes none of these calls.
        if (comicInfo == null) {
            PaintActivity.nNew(mPaintInfo.getWidth(), mPaintInfo.getHeight());
        } else if (comicInfo.getInitLayer() == 0) {
            PaintActivity.nNew1(mPaintInfo.getWidth(), mPaintInfo.getHeight());
        } else if (comicInfo.getInitLayer() == 1) {
            PaintActivity.nNew8(mPaintInfo.getWidth(), mPaintInfo.getHeight());
        } else if (comicInfo.getInitLayer() == 2) {
            PaintActivity.nNew(mPaintInfo.getWidth(), mPaintInfo.getHeight());
        }

        //DPIの設定
        PaintActivity.nSetDpi(mPaintInfo.getDpi());

        //ガイドの設定を行う
        NativeUtils.setComicGuideSetting(comicInfo);

        //コミック情報をクリアする
        setComicInfo(null);

        // The user creates a new canvas and so gets OWNER permission, which makes canNewFileSaved
        // true for it.
        mPaintInfo.setRequesterPermission(Permission.OWNER);

        // Marking the file as loaded makes a later configuration change resolve to STATE_ROTATE
        // instead of building the canvas again.
        mPaintInfo.setIsFileLoad(true);
        mPaintInfo.setLastSaveTime(System.currentTimeMillis());
        // Persisting here lets a process kill right after creation be recovered. The default
        // overload also drops the previous backup name.
        savePaintInfo(context);

        if (mListener != null) {
            mListener.onLoadCompleted();
        }
    }

    /**
     * 保存時のネイティブ引数に与えるArtworkIdなど識別情報を設定します
     */
    final void setArtworkInfo() {
        // バージョン未設定の場合は0を指定する
        final int version = (mPaintInfo.getVersion() != null) ? mPaintInfo.getVersion().intValue() : 0;
        // Comic pages pass the page id and then the artwork id, while illustrations pass the
        // artwork id in both slots. For example, comic 12, page 34 with no version sends
        // (COMICITEM, 34, 12, 0, 0). For comics a page id must be set, because it is unboxed
        // directly.
        if(Type.COMIC.equals(mPaintInfo.getContentsType())) {
            PaintActivity.nSetArtworkInfo(Type.COMICITEM.toString(), mPaintInfo.getPageId().intValue(), mPaintInfo.getArtworkId().intValue(), version, version);
        } else {
            PaintActivity.nSetArtworkInfo(Type.ILLUSTRATION.toString(), mPaintInfo.getArtworkId().intValue(), mPaintInfo.getArtworkId().intValue(), version, version);
        }
    }

    /**
     * クラウドから読み込みを開始します
     */
    private void openCloudMdp(final Context context) {
        // ロード前に読み込みサブシステムを初期化する
        PaintActivity.initialize_(0, 0, 2);
        // Native settings are applied after initialize_ so they land on the freshly initialized
        // subsystem before any load callback draws into it.
        NativeUtils.reflectNativeSettings(context);

        // Only COMIC and ILLUSTRATION start a request. Any other contents type starts nothing and
        // the listener hears nothing.
        if (Type.COMIC.equals(mPaintInfo.getContentsType())) {
            // For artwork 12, page 34 the URL is base + /drive-api/v1/comics/12/items/34/. The
            // response goes to ComicItemsDetailCallback.
            mComicItemsDetailTask = new BrivoroTask<>(ComicItemsDetailResponse.class, new ComicItemsDetailCallback(PaintManager.this, context));
            mComicItemsDetailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    context,
                    ApiUtils.getBaseUrl(context) + "/drive-api/v1/comics/" + mPaintInfo.getArtworkId() + "/items/" + mPaintInfo.getPageId() + "/",
                    ApiUtils.createEmptyBody());
        } else if (Type.ILLUSTRATION.equals(mPaintInfo.getContentsType())) {
            // Illustrations are addressed by artwork id alone, for example base +
            // /drive-api/v1/illustrations/12/.
            mIllustrationDetailTask = new BrivoroTask<>(IllustrationsDetailResponse.class, new IllustrationDetailCallback(PaintManager.this, context));
            mIllustrationDetailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    context,
                    ApiUtils.getBaseUrl(context) + "/drive-api/v1/illustrations/" + mPaintInfo.getArtworkId() + "/",
                    ApiUtils.createEmptyBody());
        }
    }

    /**
     * ローカルのファイルを読み込みます。
     *
     * @see #recoveryMemoryKill(Context)
     */
    private void openLocalMdp(Context context, boolean recovery) {
        // ロード前に読み込みサブシステムを初期化する
        PaintActivity.initialize_(0, 0, 2);
        NativeUtils.reflectNativeSettings(context);

        mLoadFileApiTask = new LoadFileApiTask(new LoadFileCallback(PaintManager.this, context));
        final String dir;
        // External files are read from their own directory. Otherwise a restart reads
        // files/backup/, and a normal open reads the files directory root, where saveLocalMdp
        // writes.
        if (mPaintInfo.isExternalFile()) { // 外部ファイル
            dir = mPaintInfo.getExternalDirectory();
        } else {
            if (mPaintInfo.isRestart()) { // リスタートからの復帰
                dir = context.getFilesDir().toString() + "/backup/";
            } else { // 通常のオープン時
                dir = context.getFilesDir().toString();
            }
        }
        // Recovery appends /tmp/ to the chosen directory. A normal open of /data/x/files therefore
        // reads /data/x/files/tmp/, the working folder that cloud saves also use.
        final String filesDir = recovery
                ? dir + "/tmp/" // Memory Killからのリカバリー時
                : dir;
        mLoadFileApiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                context,
                mPaintInfo.getFileName(),
                filesDir);
    }

    /**
     * メモリキルからおえかき状態を復元します。
     */
    private void recoveryMemoryKill(Context context) {
        // ロード前に読み込みサブシステムを初期化する
        PaintActivity.initialize_(0, 0, 2);
        NativeUtils.reflectNativeSettings(context);

        // 前回起動時のペイント情報を復元
        final String paintInfoJson = PrefUtils.getString(context, "pref_last_paint_info", "");
        // Rebuilds the session from the JSON that savePaintInfo last stored under
        // pref_last_paint_info.
        mPaintInfo = new Gson().fromJson(paintInfoJson, PaintInfo.class);

        // バージョン0は未設定として扱う
        if((mPaintInfo.getVersion() != null) && (mPaintInfo.getVersion() == 0)) {
            // A stored version of 0 is turned into null, so getComicItem and getIllustration adopt
            // the server's version and canCanvasComment stays false until then.
            mPaintInfo.setVersion(null);
        }

        // 直前のバックアップが存在する場合
        String backupFileName = PrefUtils.getString(context, "pref_last_backup", null);
        // A backup name counts only while it is still stored and its file exists under
        // files/backup/. Every default savePaintInfo call drops the name, so a backup older than
        // the last save is ignored.
        String backupDirname = context.getFilesDir().toString() + "/backup/";
        if ((backupFileName != null) && (FileUtils.isFileExists(backupDirname + backupFileName))){
            String tmpDirName = context.getFilesDir().toString() + "/tmp/"; // tmpフォルダ名

            // バックアップファイルを展開し、必要ならtmpディレクトリにコピー
            FileUtils.openBackupMdp(context, backupFileName);
            // Cloud sessions copy the backup to files/tmp/tmp.mdp and restore their artwork ids so
            // the next cloud save targets the same item. Local sessions clear the artwork ids
            // instead.
            if(!mPaintInfo.isLocalMode()){
                FileUtils.fileCopy(backupDirname, tmpDirName, backupFileName, "tmp.mdp");
                mPaintInfo.setFileName("tmp.mdp");
                setArtworkInfo();
            } else {
                PaintActivity.nClearArtworkInfo();
            }

            mPaintInfo.setIsFileLoad(true);
            mPaintInfo.setLastSaveTime(System.currentTimeMillis());
            // false keeps the backup name stored, so another kill before the next save can recover
            // from the same backup.
            savePaintInfo(context, false);
            if (mListener != null) {
                mListener.onLoadCompleted();
            }
        } else {
            // バックアップファイルがない場合
            if(StringUtils.isEmpty(mPaintInfo.getFileName())){
                // With no backup and no file name, nothing was ever saved, so a blank canvas is
                // created and the method ends there.
                createNewCanvas(context);
                return;
            }

            // Cloud sessions reopen their working copy from the tmp folder (recovery true), while
            // local sessions reopen the saved file itself.
            if(!mPaintInfo.isLocalMode()){ // クラウドの場合はtmpディレクトリからオープン
                openLocalMdp(context, true);
            } else { // ローカルファイルからオープン
                openLocalMdp(context, false);
            }
        }
    }

    /**
     * 現在のライフサイクル状態やページ情報から、次の状態を推測します。
     *
     * @return 作成された {@link PaintState} オブジェクト。
     */
    public PaintState getPaintState(Bundle savedInstanceState) {
        // A running load wins over every other state, even when PaintInfo is null, so setup does
        // not start a second load.
        if (isRunLoadTask()) {
            final PaintState state = PaintState.STATE_LOADING;
            return state;
        } else if (mPaintInfo == null) {
            final PaintState state = PaintState.STATE_MEMORY_KILL;
            return state;
        }

        // Restart is checked before the local and cloud cases, so a restarting session always
        // reloads from files/backup/ through openLocalMdp.
        if (mPaintInfo.isRestart()) {
            final PaintState state = PaintState.STATE_RESTART;
            return state;
        } else if (mPaintInfo.isLocalMode() && (null == savedInstanceState || !mPaintInfo.isFileLoad())
                && StringUtils.isEmpty(mPaintInfo.getFileName())) {
            final PaintState state = PaintState.STATE_LOCAL_NEW;
            return state;
        } else if (mPaintInfo.isLocalMode() && (null == savedInstanceState || !mPaintInfo.isFileLoad())
                && !StringUtils.isEmpty(mPaintInfo.getFileName())) {
            // Local mode with a file name reloads it. For example, a restored activity whose file
            // "a.mdp" was never marked loaded gives STATE_LOCAL_LOAD, not STATE_ROTATE.
            final PaintState state = PaintState.STATE_LOCAL_LOAD;
            return state;
        } else if (!mPaintInfo.isLocalMode() && (null == savedInstanceState || !mPaintInfo.isFileLoad())) {
            // A cloud session that is starting fresh or has not finished loading refetches from
            // the server.
            final PaintState state = PaintState.STATE_CLOUD_LOAD;
            return state;
        } else if (null != savedInstanceState) {
            // A restored activity whose file is already loaded keeps the existing native canvas.
            final PaintState state = PaintState.STATE_ROTATE;
            return state;
        } else {
            // The unmatched PaintInfo is reported to analytics, and the state falls back to a new
            // local canvas.
            GAUtils.sendIllegalPaintState(mPaintInfo);
            return PaintState.STATE_LOCAL_NEW;
        }
    }

    /**
     * おえかきの再セットアップ。{@link #getPaintState(Bundle)} をも包含しています。
     *
     * @param context コンテキスト
     * @param savedInstanceState 回転時保存パラメータ
     */
    public void setup(Bundle savedInstanceState, Context context) {
        // STATE_LOADING falls to the default branch and does nothing, which leaves the running
        // load to finish.
        final PaintState paintState = getPaintState(savedInstanceState);
        switch (paintState) {
            case STATE_LOCAL_NEW:
                createNewCanvas(context);
                break;
            case STATE_LOCAL_LOAD:
            // A restart shares the local load path; openLocalMdp itself switches to the backup
            // directory because isRestart is true.
            case STATE_RESTART:
                openLocalMdp(context, false);
                break;
            case STATE_CLOUD_LOAD:
                openCloudMdp(context);
                break;
            case STATE_MEMORY_KILL:
                recoveryMemoryKill(context);
                break;
            case STATE_ROTATE:
                // On rotation the native canvas is already in memory, so only the listener is told
                // that loading is complete.
                if (mListener != null) {
                    mListener.onLoadCompleted();
                }
                break;
            default:
                break;
        }
    }

    public PaintInfo getPaintInfo() {
        return mPaintInfo;
    }

    public void setPaintInfo(PaintInfo paintInfo) {
        mPaintInfo = paintInfo;
    }

    public void savePaintInfo(Context context) {
        // The default overload also forgets the last backup name, since the state being saved is
        // newer than that backup.
        savePaintInfo(context, true);
    }

    public void savePaintInfo(Context context, boolean clearBackup) {
        Gson gson = new Gson();
        final String json = gson.toJson(mPaintInfo);
        // The whole PaintInfo is stored as one JSON string under the key that recoveryMemoryKill
        // reads.
        PrefUtils.setString(context, "pref_last_paint_info", json);

        // 指定された場合は直前のバックアップ情報をクリアする
        if(clearBackup){
            // Forgetting the backup name stops recoveryMemoryKill from restoring an older backup
            // over newer saved state.
            PrefUtils.setString(context, "pref_last_backup", null);
        }
    }

    public ComicInfo getComicInfo() {
        return mComicInfo;
    }

    public void setComicInfo(ComicInfo comicInfo) {
        mComicInfo = comicInfo;
    }

    public void setListener(PaintManagerListener listener) {
        mListener = listener;
    }


    /**
     * ブラシ用のMDPファイルを保存します
     */
    public void saveBrushMdp(Context context,int alterResID){
        // alterResID goes only to BrushSaveCallback; the task itself receives just the context.
        mSaveBrushMdpFileApiTask = new SaveBrushMdpFileApiTask(new BrushSaveCallback(PaintManager.this,alterResID));
        mSaveBrushMdpFileApiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                context);
    }

    /**
     * 何かのタスクが動いているかどうかを教えてくれます。
     *
     * @return 何かのタスクが動いている場合は true
     */
    public boolean isTaskRunning() {
        // Each term `!(null == t || !running)` is the same as `t != null && t is RUNNING`. The
        // method is true when any of the ten task fields holds a running task.
        return !(null == mComicItemsDetailTask
                || !mComicItemsDetailTask.getStatus().equals(AsyncTask.Status.RUNNING))
                || !(null == mFileApiTask
                || !mFileApiTask.getStatus().equals(AsyncTask.Status.RUNNING))
                || !(null == mFileSaveTask
                || !mFileSaveTask.getStatus().equals(AsyncTask.Status.RUNNING))
                || !(null == mProjectDetailTask
                || !mProjectDetailTask.getStatus().equals(AsyncTask.Status.RUNNING))
                || !(null == mIllustrationDetailTask
                || !mIllustrationDetailTask.getStatus().equals(AsyncTask.Status.RUNNING))
                || !(null == mLoadFileApiTask
                || !mLoadFileApiTask.getStatus().equals(AsyncTask.Status.RUNNING))
                || !(null == mSaveLocalFileApiTask
                || !mSaveLocalFileApiTask.getStatus().equals(AsyncTask.Status.RUNNING))
                || !(null == mSaveBrushMdpFileApiTask
                || !mSaveBrushMdpFileApiTask.getStatus().equals(AsyncTask.Status.RUNNING))
                || !(null == mSaveSdFileApiTask
                || !mSaveSdFileApiTask.getStatus().equals(AsyncTask.Status.RUNNING))
                || !(null == mAddIllustrationTask
                || !mAddIllustrationTask.getStatus().equals(AsyncTask.Status.RUNNING));
    }

    public boolean isTimelapseEnabled() {
        return isEnabledTimelapse;
    }

    public void setTimelapseEnabled(boolean isEnabledTimelapse) {
        this.isEnabledTimelapse = isEnabledTimelapse;
    }

    /**
     * ロード系処理が動作しているかどうかを判定します。
     *
     * @return ロード系処理が動作している場合は true
     */
    public boolean isRunLoadTask() {
        // Only the five tasks used while opening a canvas count here, including the file download;
        // save tasks and the create-illustration request are excluded.
        return !(null == mComicItemsDetailTask
                || !mComicItemsDetailTask.getStatus().equals(AsyncTask.Status.RUNNING))
                || !(null == mFileApiTask
                || !mFileApiTask.getStatus().equals(AsyncTask.Status.RUNNING))
                || !(null == mProjectDetailTask
                || !mProjectDetailTask.getStatus().equals(AsyncTask.Status.RUNNING))
                || !(null == mIllustrationDetailTask
                || !mIllustrationDetailTask.getStatus().equals(AsyncTask.Status.RUNNING))
                || !(null == mLoadFileApiTask
                || !mLoadFileApiTask.getStatus().equals(AsyncTask.Status.RUNNING));
    }

    /**
     * セーブ系処理が動作しているかどうかを判定します。
     *
     * @return セーブ系処理が動作している場合は true
     */
    public boolean isRunSaveTask() {
        // The brush save counts as a save, so while it runs a saveMdp call that is not finishing
        // returns without saving.
        return !(null == mFileSaveTask
                || !mFileSaveTask.getStatus().equals(AsyncTask.Status.RUNNING))
                || !(null == mSaveLocalFileApiTask
                || !mSaveLocalFileApiTask.getStatus().equals(AsyncTask.Status.RUNNING))
                || !(null == mSaveBrushMdpFileApiTask
                || !mSaveBrushMdpFileApiTask.getStatus().equals(AsyncTask.Status.RUNNING))
                || !(null == mSaveSdFileApiTask
                || !mSaveSdFileApiTask.getStatus().equals(AsyncTask.Status.RUNNING));
    }

    /**
     * 読み込み系処理を行っている場合、処理をキャンセルします。
     */
    public void cancelLoadTask() {
        // Only the five load tasks are cancelled, with interruption allowed. Save tasks keep
        // running, and the fields keep their references.
        if (mComicItemsDetailTask != null && mComicItemsDetailTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            mComicItemsDetailTask.cancel(true);
        }
        if (mFileApiTask != null && mFileApiTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            mFileApiTask.cancel(true);
        }
        if (mProjectDetailTask != null && mProjectDetailTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            mProjectDetailTask.cancel(true);
        }
        if (mIllustrationDetailTask != null && mIllustrationDetailTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            mIllustrationDetailTask.cancel(true);
        }
        if (mLoadFileApiTask != null && mLoadFileApiTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            mLoadFileApiTask.cancel(true);
        }
    }

    public void postFileApiTask(Context context, com.brivoro.drive.api.json.resources.File file){
        ContentType contentType = file.getContentType();
        // Without WRITER permission the file opens read-only; that flag is given to whichever
        // callback is chosen below.
        final boolean readOnly = !mPaintInfo.hasPermission(Permission.WRITER);

        // Only IMAGE_VND_FIREALPACA, IMAGE_VND_BRIVORO_DRAFTCOMICITEM, JPEG and PNG open, each
        // with its own callback. Anything else reports onUnsupported.
        if (ContentType.IMAGE_VND_FIREALPACA.equals(contentType)) {
            String createSrcUrl = file.getUrl().toString();
            // A source URL already stored in PaintInfo takes precedence; the file's own URL is
            // used only when that is empty. The requester permission travels with the request as a
            // string.
            String url = StringUtils.isEmpty(mPaintInfo.getSrcUrl()) ? createSrcUrl : mPaintInfo.getSrcUrl();
            // Each supported type gets its own callback: SpinnerItemSelectedListener for
            // IMAGE_VND_FIREALPACA, DraftComicItemCallback for draft comic items, and
            // ImageFileCallback for JPEG or PNG.
            mFileApiTask = new FileApiTask(new SpinnerItemSelectedListener(PaintManager.this, context, readOnly));
            mFileApiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    context,
                    url,
                    mPaintInfo.getRequesterPermission().toString());
        } else if (ContentType.IMAGE_VND_BRIVORO_DRAFTCOMICITEM.equals(contentType)) {
            String createSrcUrl = file.getUrl().toString();
            String url = StringUtils.isEmpty(mPaintInfo.getSrcUrl()) ? createSrcUrl : mPaintInfo.getSrcUrl();
            mFileApiTask = new FileApiTask(new DraftComicItemCallback(PaintManager.this, context, readOnly));
            mFileApiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    context,
                    url,
                    mPaintInfo.getRequesterPermission().toString());
        } else if (ContentType.IMAGE_JPEG.equals(contentType) || ContentType.IMAGE_PNG.equals(contentType)) {
            String createSrcUrl = file.getUrl().toString();
            String url = StringUtils.isEmpty(mPaintInfo.getSrcUrl()) ? createSrcUrl : mPaintInfo.getSrcUrl();
            mFileApiTask = new FileApiTask(new ImageFileCallback(PaintManager.this, context, readOnly));
            mFileApiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    context,
                    url,
                    mPaintInfo.getRequesterPermission().toString());
        } else {
            // The listener is told the file is unsupported, and no download starts.
            if (null != mListener) {
                mListener.onUnsupported();
            }
        }
    }

    /**
     * コミックアイテムを読み込みます。<br/>
     * 最新バージョンがない場合は
     * {@link com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponseBody#getAppliedVersion()}
     * を使用します。
     */
    final void getComicItem(Context context, ComicItemsDetailResponseBody body) {
        // Prefers the latest version and falls back to the applied one. When both are missing, the
        // parent comic is fetched instead.
        AbstractVersion version = body.getLatestVersion();
        if (null == version) {
            version = body.getAppliedVersion();
        }
        if (null != version) {
            com.brivoro.drive.api.json.resources.File file = version.getSourceFile();
            // Users without WRITER get the export file instead of the editable source. Writers
            // without MODERATOR still get the source but are shown a notice.
            if (!mPaintInfo.hasPermission(Permission.WRITER)) {
                file = version.getExportFile();
            } else if (!mPaintInfo.hasPermission(Permission.MODERATOR)) {
                Toast.makeText(context, R.string.cloud_open_need_moderator_permission, Toast.LENGTH_LONG).show();
            }
            // A version with no usable file shows a system error and ends painting through
            // onExitPaint.
            if (null == file) {
                Toast.makeText(context, R.string.system_error, Toast.LENGTH_LONG).show();
                if (null != mListener) {
                    mListener.onExitPaint();
                }
            } else {
                // バージョン番号が未設定の場合は、先に設定
                if (null == mPaintInfo.getVersion() || mPaintInfo.getVersion().equals(0L)) {
                    // Only an unset or 0 version is replaced. For example, null becomes the
                    // server's 5, while an existing 3 stays 3.
                    mPaintInfo.setVersion(version.getVersionNumber());
                }
                // Persisted before the download starts, so a kill during the download still
                // recovers with the adopted version.
                savePaintInfo(context);

                // Files larger than AppConsts.FILE_SIZE_WARNING are not downloaded here; the file
                // is handed to onConfirmAlert instead.
                if (!checkFileSize(file.getSize())) {
                    // ファイル容量が小さい場合はそのまま読み込み.
                    postFileApiTask(context, file);
                } else {
                    // 大容量ファイルの場合は警告を表示.
                    if (null != mListener) {
                        mListener.onConfirmAlert(file);
                    }
                }
            }
        } else {
            // With no version at all, the parent comic is fetched, and the item body is passed
            // along to ComicsDetailCallback.
            mProjectDetailTask = new BrivoroTask<>(ComicsDetailResponse.class, new ComicsDetailCallback(PaintManager.this, context, body));
            mProjectDetailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    context,
                    ApiUtils.getBaseUrl(context) + "/drive-api/v1/comics/" + mPaintInfo.getArtworkId() + "/",
                    ApiUtils.createEmptyBody());
        }
    }

    /**
     * イラストを読み込みます。<br/>
     * 最新バージョンがない場合は
     * {@link com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponseBody#getAppliedVersion()}
     * を使用します。
     */
    final void getIllustration(Context context, IllustrationsDetailResponseBody body) {
        // Version choice, permission handling and the size check match getComicItem. Only the
        // no-version case differs.
        AbstractVersion version = body.getLatestVersion();
        if (null == version) {
            version = body.getAppliedVersion();
        }

        if (null != version) {
            com.brivoro.drive.api.json.resources.File file = version.getSourceFile();
            if (!mPaintInfo.hasPermission(Permission.WRITER)) {
                // Readers without WRITER open the export file; writers without MODERATOR see a
                // notice and get the source.
                file = version.getExportFile();
            } else if (!mPaintInfo.hasPermission(Permission.MODERATOR)) {
                Toast.makeText(context, R.string.cloud_open_need_moderator_permission, Toast.LENGTH_LONG).show();
            }
            if (null == file) {
                Toast.makeText(context, R.string.system_error, Toast.LENGTH_LONG).show();
                if (null != mListener) {
                    mListener.onExitPaint();
                }
            } else {
                // バージョン番号が未設定の場合は、先に設定
                if (null == mPaintInfo.getVersion() || mPaintInfo.getVersion().equals(0L)) {
                    mPaintInfo.setVersion(version.getVersionNumber());
                }
                savePaintInfo(context);

                if (!checkFileSize(file.getSize())) {
                    // ファイル容量が小さい場合はそのまま読み込み.
                    postFileApiTask(context, file);
                } else {
                    // 大容量ファイルの場合は警告を表示.
                    if (null != mListener) {
                        mListener.onConfirmAlert(file);
                    }
                }
            }
        } else {
            // バージョンがない場合は新規キャンバスを作成する
            if (!FileUtils.saveTmpMdp(context)) {
                // If the temporary file cannot be written, a warning is shown and painting ends,
                // so no unsaved canvas is left open.
                Toast.makeText(context, R.string.message_warning_cannot_save_in_device, Toast.LENGTH_LONG).show();
                if (null != mListener) {
                    mListener.onExitPaint();
                }
            } else {

                // The subsystem is initialized with fixed arguments, while the canvas itself is
                // created from PaintInfo's width and height a few lines below.
                PaintActivity.initialize_(1000, 1414, 2);
                NativeUtils.reflectNativeSettings(context);

                // Artwork ids are set before the canvas is created so later saves carry this
                // illustration's identifiers.
                setArtworkInfo();
                PaintActivity.nNew(mPaintInfo.getWidth(), mPaintInfo.getHeight());
                PaintActivity.nSetDpi(mPaintInfo.getDpi());

                // The version is reset to null and the file name becomes tmp.mdp, so this new
                // canvas counts as not yet versioned and canCanvasComment returns false.
                mPaintInfo.setVersion(null);
                mPaintInfo.setFileName("tmp.mdp");
                mPaintInfo.setIsFileLoad(true);
                mPaintInfo.setLastSaveTime(System.currentTimeMillis());
                savePaintInfo(context);

                if (mListener != null) {
                    mListener.onLoadCompleted();
                }

            }
        }
    }

    private boolean checkFileSize(Long size) {
        // Strictly greater than the threshold: a file exactly at FILE_SIZE_WARNING downloads
        // without a prompt.
        return (size > AppConsts.FILE_SIZE_WARNING);
    }

    /**
     * ソナーペンの接続状態を設定します
     */
    public void setConnectSonarPen(boolean connectSonarPen) {
        // Stored only in this singleton, not in PaintInfo, so it is not part of the saved JSON.
        isConnectSonarPen = connectSonarPen;
    }

    /**
     * ソナーペンの接続状態を返します
     */
    public boolean isConnectSonarPen() {
        return isConnectSonarPen;
    }

    /**
     * イラストを追加します
     * @param context　コンテキスト
     */
    public void addIllustration(Context context, String artworkId, Long pageId) {
        // DeleteConfirmListener handles the create response. This request uses execute(), the
        // default serial executor, unlike the thread pool used by the other tasks.
        mAddIllustrationTask = new BrivoroTask<>(IllustrationsCreateResponse.class, new DeleteConfirmListener(PaintManager.this, context));
        mAddIllustrationTask.execute(context,
                ApiUtils.getBaseUrl(context) + "/drive-api/v1/illustrations/_create/",
                ApiUtils.createAddIllustrationBody(artworkId, pageId));
    }


    /**
     * キャンバスコメントが可能かどうかを返します
     *
     * @return コメント可能な場合 true
     */

    public boolean canCanvasComment() {
        // Local sessions can never comment, whatever their permission.
        if (mPaintInfo.isLocalMode()) {
            return false;
        }

        // バージョン番号が未設定の場合は不可
        final PaintInfo paintInfo = PaintManager.getInstance().getPaintInfo();
        // Reads the same PaintInfo through the singleton. A null or 0 version means nothing has
        // been saved to the cloud yet, so comments are refused.
        if(paintInfo.getVersion() == null || paintInfo.getVersion().equals(0L)){
            return false;
        }

        // OWNER, ADMIN, MODERATOR and WRITER may comment; any other permission, or none, gives
        // false.
        return Permission.OWNER.equals(mPaintInfo.getRequesterPermission())
                || Permission.ADMIN.equals(mPaintInfo.getRequesterPermission())
                || Permission.MODERATOR.equals(mPaintInfo.getRequesterPermission())
                || Permission.WRITER.equals(mPaintInfo.getRequesterPermission());
    }

    /**
     * ローカルモードに切り替えます
     */
    public void changeLocalMode(Context context){
        // Clearing the name makes the next local save create a new timestamped file. The default
        // savePaintInfo also forgets the last backup name.
        mPaintInfo.setFileName(null);
        mPaintInfo.setLocalMode(true);
        savePaintInfo(context);
    }

    /**
     * キャンバスを画像としてエクスポートします
     * (0, 1: PNG, 2: JPEG)
     */
    public Uri export(Context context, int variant) {
          Uri uri;
          // Q is API 29, where MediaStore RELATIVE_PATH and VOLUME_EXTERNAL_PRIMARY are available.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
              uri = export_SDK29_or_later(context,variant);
          } else {
              uri = export_older_than_SDK29(context,variant);
          }
          return uri;
    }

    /**
     * SDK29以降: キャッシュに書き出した画像をMediaStoreへコピーしてエクスポートする
     */
    private Uri export_SDK29_or_later(Context context,int variant){

        // Repeats the API check so this method never uses the API 29 MediaStore columns on an
        // older device, even if it is called directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            mListener.onFailure(context.getString(R.string.system_error));
            return null;
        }

        String cacheDirName = context.getCacheDir() + "/";
        // The cache name carries the current milliseconds, for example mdp_export_12345.png, so
        // repeated exports do not collide before the copy.
        String cacheFileName = "mdp_export_" + System.currentTimeMillis();
        String cacheFilePath;
        boolean succeeded;
        switch(variant){
           case 0:
           case 1:
               cacheFileName += ".png";
               cacheFilePath = cacheDirName+cacheFileName;
               // Variants 0 and 1 both write PNG and differ only in the boolean passed to
               // nSavePNG; variant 2 writes JPEG.
               succeeded = PaintActivity.nSavePNG(cacheFilePath,(variant==1));
               break;
            case 2:
                cacheFileName += ".jpeg";
                cacheFilePath = cacheDirName+cacheFileName;
                succeeded = PaintActivity.SaveJPEG(cacheDirName+cacheFileName);
                break;
            default:
                // An unknown variant returns null without calling the listener.
                return null;
         }
         // If the native write fails, the method returns null before creating any MediaStore
         // entry.
         if(!succeeded){
             return null;
         }

         File cacheFile = new File(cacheFilePath);
         ContentResolver resolver = context.getContentResolver();
         ContentValues values = new ContentValues();

         // The visible name is export plus ExportFileTask's local date-time string, with .png or
         // .jpg added below.
         String movedFileName = "export" + ExportFileTask.createLocalDatetimeString();
         // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds. For example, 12345678
         // ms gives 12345 for DATE_ADDED.
         values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
         values.put(MediaStore.MediaColumns.DATE_TAKEN,System.currentTimeMillis());
         // Places the image under Pictures/MDP_EXPORT on shared storage.
         values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/MDP_EXPORT");

         switch(variant){
         case 0:
         case 1:
             values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
             values.put(MediaStore.Images.Media.TITLE,movedFileName + ".png");
             values.put(MediaStore.Images.Media.DISPLAY_NAME,movedFileName+".png");
             break;
         case 2:
             values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
             values.put(MediaStore.Images.Media.TITLE,movedFileName + ".jpg");
             values.put(MediaStore.Images.Media.DISPLAY_NAME,movedFileName+".jpg");
             break;
         default:
             return null;
         }

         Uri collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
         // Creates the image row first; the bytes are copied into it afterwards through its
         // content Uri.
         Uri item = resolver.insert(collection,values);

         // A failed insert returns null; the cache file stays behind because the finally block
         // that deletes it has not been reached yet.
         if( item == null ){
             return null;
         }

         values.put(MediaStore.Images.Media.IS_PENDING, 1);
         try {
             InputStream is = new FileInputStream(cacheFile);
             OutputStream os = resolver.openOutputStream(item);

             // Copies the file in 1024-byte chunks; read returns -1 at the end of the file, which
             // stops the loop.
             byte[] buf = new byte[1024];
             int sz = 0;
             while((sz = is.read(buf))>0){
            	 os.write(buf,0,sz);
             }
             os.close();
             is.close();

         } catch (IOException e) {
            String error = context.getString(R.string.message_warning_cannot_save_in_device);
            // On an I/O error the listener gets the cannot-save message, and null is returned; the
            // finally block still deletes the cache file.
            mListener.onFailure(error);
            return null;
         } finally {
        	// Runs on success and on failure, so the cache copy never outlives the export attempt
        	// once the copy has been tried.
        	cacheFile.delete();
         }


         values.put(MediaStore.Images.Media.IS_PENDING,0);
         // Writes the final values to the row, with IS_PENDING set to 0.
         resolver.update(item, values, null, null);

         // Returns the MediaStore content Uri, not a file path.
         return item;
    }
    /**
     * SDK29未満: 外部ストレージの Pictures/MDP_EXPORT に画像を書き出す。
     *
     *@param VARIANT 0, 1: PNG, 2: JPEG
     */
    private Uri export_older_than_SDK29(Context context,int VARIANT){
        // Stops with a failure message if FileUtils reports that external storage is unavailable.
        if (!FileUtils.checkExternalStorageDirectory()) {
            final String error = context.getString(R.string.message_externalstorage_not_found_cannot_use);
            mListener.onFailure(error);
            return null;
        }
        // Targets Pictures/MDP_EXPORT/ under the external storage root, the same folder the API 29
        // path uses.
        final String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + Environment.DIRECTORY_PICTURES
                + "/MDP_EXPORT/";

        // If FileUtils reports the folder as missing, export stops here with the cannot-save
        // message.
        if (!FileUtils.isDirectoryExists(dir)){
            final String error = context.getString(R.string.message_warning_cannot_save_in_device);
            mListener.onFailure(error);
            return null;
        }

        String fileName;

        switch(VARIANT){
        case 0:
        case 1:
            // Names the file export plus the current milliseconds, for example export12345.png.
            fileName = "export" + System.currentTimeMillis() + ".png";
            if(!PaintActivity.nSavePNG(dir + fileName, VARIANT==1)){
                final String error = context.getString(R.string.message_warning_cannot_save_in_device);
                mListener.onFailure(error);
                return null;
            } else {
                // The media database is updated only after a successful PNG write.
                FileUtils.addMediaDatabase(context, dir, fileName);
            }
            break;
        case 2:
            fileName = "export" + System.currentTimeMillis() + ".jpg";
            final boolean saved = PaintActivity.SaveJPEG(dir + fileName);
            FileUtils.addMediaDatabase(context, dir, fileName);
            if (!saved){
            	final String error = context.getString(R.string.message_warning_cannot_save_in_device);
                mListener.onFailure(error);
                return null;
            }
            break;
        default:
            return null;
        }
        final File exportedFile = new File(dir + fileName);
        // Asks the media scanner to index the exported file; any exception from the scan is
        // caught, so the export still returns its Uri.
        String[] paths = { exportedFile.getAbsolutePath() };
        try {
            MediaScannerConnection.scanFile(context, paths, null, null);
        } catch (Exception e) {
        }
        return Uri.fromFile(exportedFile);
    }
}

/*
 * Opens a content URI handed over in the launching intent. onCreate reads the URI; below Android R
 * it first makes sure write-storage permission is held and asks for it if needed, and
 * onRequestPermissionsResult then either resumes loading or finishes. startLoadTask makes sure an
 * access token exists, running an AuthTask when none is stored, and startImport branches on the
 * file type of the URI. importContentToMdp decodes the stream as a bitmap and has PaintActivity's
 * native calls save it as an .mdp file in the app's files directory, returning its name.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.AuthTask;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.api.ApiAuthHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.lang.StringUtils;

public class ExternalLoadingActivity extends BaseActivity {

    public static final int REQUEST_CODE_PERMISSION_DENIED = 0;
    /**
     * Set once in onCreate from the "key_content_uri" extra and read by startImport; null if the
     * extra is missing.
     */
    public Uri contentUri;

    /**
     * AuthTaskのフィールド
     */
    public AuthTask importTask; //ログイン情報取得タスク
    public AuthTask saveTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_loading);

        /*
         * 変数初期化
         */
        contentUri = getIntent().getParcelableExtra("key_content_uri");

        /*
         * 書き込み権限チェック
         */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Below Android R, loading waits for WRITE_EXTERNAL_STORAGE. 768 is the request code
            // that onRequestPermissionsResult matches when the answer comes back.
            if (checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            ) {
                startLoadTask();
            } else {
                // 権限の許可を要求するダイアログを表示する。
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 768);
            }
        } else {
            // On Android R and above no runtime permission is requested before loading starts.
            startLoadTask();
        }
    }

    @Override
    public final void onDestroy() {
        // Only a task in the RUNNING state is cancelled; cancel(false) sets the cancelled flag
        // without interrupting a running doInBackground. The reference is dropped either way.
        if (importTask != null && importTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            importTask.cancel(false);
        }
        importTask = null;

        if (saveTask != null && saveTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            saveTask.cancel(false);
        }
        saveTask = null;

        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 768:
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial: a toast is shown and the activity finishes without loading anything.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 許可されたので読み込みを実行する。
                    startLoadTask();
                } else {
                    // 画面を終了する。
                    Toast.makeText(this, R.string.permission_message_import, Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;

            default:
                // Results for any other request code are ignored.
                break;
        }
    }

    /**
     * 読み込みに入る前にログインチェックを行う
     */
    public final void startLoadTask() {
        // One callback serves both paths. With a stored token it is invoked at once with 1;
        // without one it is handed to the AuthTask through a LoginErrorHandler.
        ActivityRef callback = new ActivityRef(ExternalLoadingActivity.this, 14);

        if (StringUtils.isEmpty(ApiAuthHelper.getApiKey(getApplicationContext()))){
            //ログインしていないときはログイン情報取得タスクを実行
            LoginErrorHandler listener = new LoginErrorHandler(callback);
            AuthTask task = new AuthTask(0);
            task.listener = listener;
            // Kept in importTask so onDestroy can cancel the task if the activity closes first.
            importTask = task;
            task.execute(getApplicationContext());
        } else {
            //ログイン済みの場合はコールバックを呼ぶ
            callback.startLoading(1);
        }
    }

    /**
     * ロードタスクを開始する
     */
    public static void startImport(ExternalLoadingActivity activity) {
        // There are three outcomes. The first type match resolves a file path and opens it on the
        // UI thread, split into directory and name; for example, "/storage/pics/art.mdp" gives
        // filePath "/storage/pics/" and name "art.mdp". The second runs an ExternalLoadingRunnable on a new
        // thread. Anything else runs one on the UI thread.
        if (AppUtils.matchesFileType(activity, activity.contentUri, 576)) {
            String path = AppUtils.getFilePath(activity, activity.contentUri);
            File file = new File(path);
            String filePath = file.getParent() + "/";
            String fileNameMdp = file.getName();
            activity.runOnUiThread(new BackgroundTask(0, activity, fileNameMdp, filePath));
        } else if (AppUtils.matchesFileType(activity, activity.contentUri, 368)){
            new Thread(new ExternalLoadingRunnable(activity, 1)).start();
        } else {
            activity.runOnUiThread(new ExternalLoadingRunnable(activity, 0));
        }
    }

    public static String importContentToMdp(ExternalLoadingActivity activity, Uri source) throws FileNotFoundException {
        // openInputStream throws FileNotFoundException when the URI cannot be opened, and the
        // exception propagates through the throws clause.
        InputStream in = activity.getContentResolver().openInputStream(source);
        String filesDir = activity.getFilesDir().toString();
        String fileNameMdp = new StringBuilder().append(new java.text.SimpleDateFormat("yyyyMMddHHmmssSSS").format(new java.util.Date())).append(".mdp").toString();

        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // 読み込み済みのため無視する
            }
        }
        // The native temporary folder is set to the files directory before the bitmap is opened,
        // and set again with a trailing slash before the save; both calls precede nSaveMDP.
        PaintActivity.nSetTmpFolder(filesDir);
        PaintActivity.nOpenBitmap(bitmap);
        PaintActivity.nSetTmpFolder(filesDir + "/");

        PaintActivity.nSaveMDP(filesDir + "/" + fileNameMdp);

        // Success is judged only by the file appearing on disk. If the save left nothing behind, a
        // FileNotFoundException naming the file goes to the caller.
        if (!AppUtils.fileExists(filesDir + "/" + fileNameMdp)) {
            throw new FileNotFoundException(fileNameMdp + " is not found.");
        }
        return fileNameMdp;
    }
}

/*
 * Downloads a file over HTTP with OkHttp on a background thread and saves it in a subdirectory of
 * the app's internal files directory, then reports the outcome to a Callback on the UI thread. The
 * constructors chain down to the seven-argument one. The saved name is built from a prefix, a
 * given name or the current time in milliseconds, and a suffix. doInBackground records either the
 * file name or an error text in mMessage, and onPostExecute turns that into onSuccess or
 * onFailure. Cancelling drops the callback so nothing is reported.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.FileUtils;
import com.brivoro.android.paint.tablet.util.MdbnUtils;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * ファイルを受け取るサーバAPIの非同期タスク
 */
public class FileDownLoadTask extends AsyncTask<Object, Void, String> {

    /**
     * ロード時の画面処理の結果をUI層に伝返却するためのインターフェイス
     */
    public interface Callback {
        /**
         * ロードが成功した際に呼ばれる
         *
         * @param directory ファイルを保存したディレクトリパス
         * @param fileName  ロードおよび保存したファイル名
         */
        void onSuccess(String directory, String fileName);

        /**
         * 失敗した際に呼ばれる
         *
         * @param message エラー文言
         */
        void onFailure(String message);
    }

    private static final String TAG = "FileDownLoadTask";

    private String mContentType;
    private String mUrl;
    private Callback mCallback;
    private String mDownloadDir;
    /**
     * Error text set by doInBackground on any failure path and read by onPostExecute when the
     * result is null.
     */
    private String mMessage;
    /**
     * Assigned only once the target directory is confirmed, so onSuccess receives the directory
     * the file was actually written to.
     */
    private String mDirName;
    private String mFilePrefix;
    private String mFileName;
    private String mFileSuffix;

    /**
     *
     * @param contentType コンテンツタイプ
     * @param url ファイルのダウンロードURL
     * @param downloadDir ダウンロード先ディレクトリ名
     * @param fileName ダウンロードするファイル名
     * @param callback 反返却先のコールバック
     */
    public FileDownLoadTask(String contentType, String url, String downloadDir,
                            String fileName, Callback callback) {
        // Passes empty prefix and suffix, which the next constructor forwards with a null name, so
        // the name is assigned afterwards; the saved file is then exactly fileName.
        this(contentType, url, downloadDir, "", "", callback);
        mFileName = fileName;
    }

    /**
     * コンストラクタ
     *
     * @param contentType ダウンロードタスクのコンテントタイプ
     * @param url ダウンロードタスクの ACTION_URL
     * @param downloadDir ファイル保存ディレクトリのパス
     * @param filePrefix ファイル保存ディレクトリのファイル名のプレフィックス
     * @param fileSuffix ファイル保存ディレクトリのファイル拡張子
     * @param callback ダウンロードタスクの結果を伝えるインターフェイス
     */
    public FileDownLoadTask(String contentType, String url, String downloadDir, String filePrefix, String fileSuffix, Callback callback) {
        this(contentType, url, downloadDir, filePrefix, null, fileSuffix, callback);
    }

    /**
     * コンストラクタ
     *
     * @param contentType ダウンロードタスクのコンテントタイプ
     * @param url ダウンロードタスクの ACTION_URL
     * @param downloadDir ファイル保存ディレクトリのパス
     * @param filePrefix ファイル保存ディレクトリのファイル名のプレフィックス
     * @param fileName ダウンロードするファイル名
     * @param fileSuffix ファイル保存ディレクトリのファイル拡張子
     * @param callback ダウンロードタスクの結果を伝えるインターフェイス
     */
    public FileDownLoadTask(String contentType, String url, String downloadDir, String filePrefix, String fileName, String fileSuffix, Callback callback) {
        mCallback = callback;
        mUrl = url;
        mContentType = contentType;
        mDownloadDir = downloadDir;
        mFilePrefix = filePrefix;
        mFileName = fileName;
        mFileSuffix = fileSuffix;
    }

    private static String createBody() throws IOException {
        StringBuilder buf = new StringBuilder();
        buf.append("");
        return buf.toString();
    }

    /**
     * Closes a stream and swallows IOException so cleanup in finally cannot replace the method's
     * own result.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void onCancelled() {
        // With the callback cleared, onPostExecute returns early and reports neither success nor
        // failure.
        mCallback = null;
        super.onCancelled();
    }

    @Override
    public String doInBackground(Object... params) {
        // The first parameter must be a Context; an empty array or another type throws before any
        // request is made.
        final Context context = (Context)params[0];

        OkHttpClient client = new OkHttpClient();

        //ネットワーク処理を実行
        Response response = null;
        try {
            Uri uri = Uri.parse(mUrl);
            Locale locale = Locale.getDefault();
            Request.Builder builder = new Request.Builder();
            builder.url(mUrl)
                    .header("User-Agent", ApiUtils.getUserAgent())
                    .addHeader("Content-Type", mContentType)
                    .addHeader("X-Brivoro-Locale", Locale.getDefault().toString());
            // Extra headers are added only for URLs that pass the MdbnUtils host check.
            if (MdbnUtils.isMdbnHost(mUrl)) {
                MdbnUtils.addMdbnHeader(context, builder);
            }
            Request request = builder.build();
            response = client.newCall(request).execute();
            // A non-2xx status returns null with an error message built from the response.
            if(!response.isSuccessful()) {
                mMessage = ApiUtils.createErrorMessage(context, response);
                return null;
            }
        } catch (NullPointerException e) {
            mMessage = context.getString(R.string.message_network_error);
            return null;
        } catch (IOException e) {
            mMessage = context.getString(R.string.message_network_error);
            return null;
        }


        InputStream is;
        try {
            is = response.body().byteStream();
        } catch (IOException e) {
            mMessage = context.getString(R.string.message_network_error);
            return null;
        }


        String filename;
        FileOutputStream fos = null;
        try {

            // Plain string concatenation, so mDownloadDir must start with a path separator, e.g.
            // "/images". The directory is never created here; if it is missing the task fails.
            String dirName = context.getFilesDir().toString() + mDownloadDir;
            if (!FileUtils.isDirectoryExists(dirName)) {
                mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                return null;
            }

            // A blank name falls back to the time in milliseconds, e.g. prefix "img_" and suffix
            // ".png" give "img_" + millis + ".png".
            filename = mFilePrefix + (StringUtils.isBlank(mFileName) ? System.currentTimeMillis() : mFileName) + mFileSuffix;

            mDirName = dirName;
            File rootDir = new File(mDirName);
            File destination = new File(rootDir, filename);

            // Opens a non-append stream, so an existing file with the same name is overwritten.
            fos = new FileOutputStream(destination.getPath());

            byte[] buffer = new byte[4096];

            int ch = 0;
            // Copies the body in chunks of up to 4096 bytes until read returns -1 at end of
            // stream.
            while ((ch = is.read(buffer)) != -1) {
                fos.write(buffer, 0, ch);
            }
            fos.flush();
            fos.close();

        } catch (IOException e) {
            mMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            return null;
        } finally {
            // Runs on error paths too; closing the already closed output stream again has no
            // effect.
            closeQuietly(fos);
            closeQuietly(is);
        }
        return filename;
    }

    @Override
    public void onPostExecute(String s) {
        // A null callback means the task was cancelled, so the result is dropped.
        if (mCallback == null) {
            return;
        }

        // A null result always means failure, and mMessage holds the reason.
        if (s != null) {
            mCallback.onSuccess(mDirName, s);
        } else {
            mCallback.onFailure(mMessage);
        }
    }
}

/*
 * Downloads one URL over HTTP on a background thread and writes the response body to a file under
 * the app's internal files directory plus subDir. doInBackground builds the request with its
 * headers, runs it synchronously, and streams the body into namePrefix + name + nameSuffix. It
 * returns that file name, or null after setting errorMessage. onPostExecute runs on the UI thread
 * and reads errorMessage and saveDir, which were written by the background step, then reports to
 * the listener unless onCancelled has cleared it.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.MaterialUtils;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * ファイルダウンロードを実行するタスク
 */
public final class FileDownloadTask2 extends AsyncTask {

    public final String url;
    public final String mimeType;
    public final String namePrefix;
    public final String nameSuffix;
    public final String subDir;
    public UrlPairCallback listener;
    /**
     * Used as the middle part of the output name; when it is null or blank, the current time in
     * milliseconds is used instead.
     */
    public String fileName;
    /**
     * Set by doInBackground just before it returns null, and passed to listener.onFailure in
     * onPostExecute.
     */
    public String errorMessage;
    /**
     * Assigned only after the target directory is confirmed to exist, and handed to onComplete2
     * together with the bare file name.
     */
    public String saveDir;

    /**
     * コンストラクタ
     *
     * @param mimeType Content-Type
     * @param url      URL
     * @param subDir   内部ストレージ内のサブディレクトリ
     * @param fileName null時はミリ秒を使う
     * @param listener リスナ
     */

    public FileDownloadTask2(String mimeType, String url, String subDir, String namePrefix, String fileName, String nameSuffix, UrlPairCallback listener) {
        this.listener = listener;
        this.url = url;
        this.mimeType = mimeType;
        this.fileName = fileName;
        this.namePrefix = namePrefix;
        this.subDir = subDir;
        this.nameSuffix = nameSuffix;
    }

    /**
     * Expects contexts[0] to be a Context. Returns the output file name on success and null on any
     * failure, so onPostExecute can tell the two apart.
     */
    @Override
    public final Object doInBackground(Object... contexts) {
        String downloadFileName = null;
        if (fileName != null) {
            downloadFileName = fileName;
        }

        // Context from parameter
        Context context = (Context) contexts[0];

        // HTTP client
        OkHttpClient client = new OkHttpClient();

        // Send request
        Response response;
        try {
            Uri.parse(url);
            Locale.getDefault();
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            // User-Agent
            String userAgent = ApiRequestFactory.getUserAgent();
            builder.header("User-Agent", userAgent);
            // Content-Type
            builder.addHeader("Content-Type", mimeType);
            // Locale
            String locale = Locale.getDefault().toString();
            builder.addHeader("X-Brivoro-Locale", locale);
            // A URL with no host, such as a relative one, yields null and skips the extra API
            // headers.
            String host = Uri.parse(url).getHost();
            //noinspection SimplifiableIfStatement
            if (host != null) {
                // Matches this domain or any subdomain of it, with an optional "studio".
                // Only those hosts get the extra API headers.
                Matcher m = Pattern.compile("(^|\\.)drawhub(|studio)\\.example$").matcher(host);
                if (m.find()) {
                    AppUtils.addApiHeaders(context, builder);
                }
            }

            Request request = builder.build();
            request.headers().toString();

            // execute blocks until the response arrives, which is acceptable only because this
            // runs off the UI thread.
            response = client.newCall(request).execute();
            // A non-2xx status stops the task before anything is written, and the server's error
            // is turned into a message.
            if (!response.isSuccessful()) {
                errorMessage = ApiRequestFactory.getErrorMessage(context, response);
                return null;
            }
        } catch (NullPointerException | IOException e) {
            // A NullPointerException or IOException while building or sending the request is
            // reported as a generic network error.
            errorMessage = context.getString(R.string.message_network_error);
            return null;
        }

        // ファイルを保存
        // TODO 進捗の表示
        try {
            // An IOException from opening the body is caught by the outer handler and reported as
            // a network error, not a storage error.
            InputStream is = response.body().byteStream();
            try {
                // ディレクトリを保証
                String dir = context.getFilesDir().toString() + subDir;
                // subDir is appended with no separator, so it must begin with one; "/dl/" gives
                // "<filesDir>/dl/".
                if (!MaterialUtils.ensureDirExists(dir)) {
                    errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                    return null;
                }

                // ファイル名を加工
                boolean hasFileName = StringUtils.isNotBlank(downloadFileName);
                // For example, prefix "p_", a null fileName, suffix ".png" and a clock of 12345
                // give "p_12345.png".
                String outputFileName = namePrefix + (hasFileName ? downloadFileName : System.currentTimeMillis()) + nameSuffix;

                // 写す
                saveDir = dir;
                File saveDirFile = new File(saveDir);
                File outputFile = new File(saveDirFile, outputFileName);
                FileOutputStream fos = new FileOutputStream(outputFile.getPath());
                try {
                    outputFile.getPath();
                    byte[] buf = new byte[4096];
                    int len;
                    // read returns -1 only at the end of the stream; each chunk of up to 4096
                    // bytes is written with its actual length.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                } finally {
                    // The output stream is closed even when a write fails; that IOException then
                    // becomes the storage error below.
                    fos.close();
                }
                // Only the bare name is returned; callers join it with saveDir to get the full
                // path.
                return outputFileName;
            } catch (IOException e) {
                errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                return null;
            } finally {
                // Closes the body stream on every path, including the early return when the
                // directory cannot be created. Close errors are ignored.
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_network_error);
        }

        return null;
    }

    /**
     * Dropping the listener also makes onPostExecute return without calling it.
     */
    @Override
    public final void onCancelled() {
        listener = null;
        super.onCancelled();
    }

    @Override
    public final void onPostExecute(Object s) {
        // A null result means failure; the message comes from errorMessage.
        final String outputFile = (String) s;
        if (listener == null) {
            return;
        }
        if (outputFile == null) {
            listener.onFailure(errorMessage);
        } else {
            listener.onComplete2(saveDir, outputFile);
        }
    }
}

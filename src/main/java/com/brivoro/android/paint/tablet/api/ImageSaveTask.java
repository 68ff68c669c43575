/*
 * Exports drawings from the app's internal files directory to the paint directory on external
 * storage in one of five formats, reporting progress as it goes. doInBackground runs saveImages,
 * which converts or copies each listed file through FileUtil. It registers PNG and JPEG output in
 * MediaStore, collects a FileProvider content URI for every saved file and asks the media scanner
 * to index it. saveImages returns a Boolean: when it is true, onPostExecute sends the collected
 * URIs to onSuccess, and otherwise it sends errorMessage to onError. The first file that fails
 * ends the run, and files saved before it stay in place.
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class ImageSaveTask extends AsyncTask {

    private ImageSaveCallback callback;
    private String errorMessage;
    /**
     * Filled on the worker thread and read in onPostExecute; null if saveImages failed before the
     * loop started.
     */
    private ArrayList<Uri> savedUris;
    private static final String LOG_TAG = "n";

    public interface ImageSaveCallback {
        void onSuccess(ArrayList<Uri> uriList);
        void onProgress(String message);
        void onError(String errorMessage);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return saveImages(objects);
    }

    @Override
    protected void onPostExecute(Object objects) {
        Boolean success = (Boolean) objects;
        if (callback != null) {
            // A null or false result both count as failure.
            if (success != null && success) {
                callback.onSuccess(savedUris);
            } else {
                callback.onError(errorMessage);
            }
        }
    }

    @Override
    protected void onProgressUpdate(final Object[] values) {
        // Each progress update carries one string, the counter text built in saveImages.
        final String[] messages = (String[]) values;
        callback.onProgress(messages[0]);
    }

    /**
     * コンストラクタ
     * @param callback 実行後に呼び出されるコールバッククラス
     */
    public ImageSaveTask(ImageSaveCallback callback) {
        this.callback = callback;
    }

    /**
     * 作品を保存する。
     * @param objects 引数の内訳
     *                0: context
     *                1: 保存する対象の出力ファイル名のリスト
     *                2: ファイル形式
     * @return 成功の場合はtrue、失敗の場合はfalse
     */
    private Boolean saveImages(Object... objects) {
        Context context = (Context) objects[0];
        // Arguments are positional: the Context, a list of internal file names, and an Integer
        // format code from 0 to 4.
        List<String> fileNameList = (List<String>) objects[1];
        int fileType = (Integer) objects[2];

        if (!FileUtil.isExternalStorageMounted()) {
            errorMessage = context.getString(R.string.message_externalstorage_not_found_cannot_use);
            return false;
        }
        // An empty paint directory path counts as unable to save, and is caught before any file is
        // touched.
        String dest = FileUtil.getPaintDirectory();
        if (StringUtils.isEmpty(dest)) {
            errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            return false;
        }

        savedUris = new ArrayList<Uri>();

        String basePath = context.getFilesDir().toString() + "/";

        String savingMessage = context.getString(R.string.saving);
        // Progress starts at 0/total and moves on once per file, so three files give the saving
        // text followed by ...0/3, ...1/3, ...2/3 and ...3/3.
        publishProgress(new String[]{savingMessage + "...0/" + fileNameList.size()});

        int counter = 0;
        for (String file : fileNameList) {
            String destName = "";
            // Codes 0 and 1 both write PNG and differ only in saveAsPng's last flag; 2 writes
            // JPEG, 3 copies the file under the same name and 4 writes PSD. Only codes 0 to 2 go
            // into MediaStore, and any other code leaves destName empty.
            switch (fileType) {
                case 0: // PNG
                    destName = FileUtil.saveAsPng(basePath, dest, file, false);
                    if (StringUtils.isEmpty(destName)) {
                        errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                        return false;
                    }
                    addToMediaStore(context, dest, destName);
                    break;
                case 1: // PNG
                    destName = FileUtil.saveAsPng(basePath, dest, file, true);
                    if (StringUtils.isEmpty(destName)) {
                        errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                        return false;
                    }
                    addToMediaStore(context, dest, destName);
                    break;
                case 2: // JPEG
                    destName = FileUtil.saveAsJpg(basePath, dest, file);
                    if (StringUtils.isEmpty(destName)) {
                        errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                        return false;
                    }
                    addToMediaStore(context, dest, destName);
                    break;
                case 3: // MDP
                    destName = FileUtil.copyFile(basePath, dest, file, file);
                    if (StringUtils.isEmpty(destName)) {
                        errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                        return false;
                    }
                    break;
                case 4: // PSD
                    destName = FileUtil.saveAsPsd(basePath, dest, file);
                    if (StringUtils.isEmpty(destName)) {
                        errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                        return false;
                    }
                    break;
                default:
                    break;
            }
            // The content URI is built with this fixed authority for every saved file, MDP and PSD
            // output included.
            File savedFile = new File(dest + destName);
            savedUris.add(FileProvider.getUriForFile(
                    context, "com.brivoro.android.paint.tablet.fileprovider", savedFile));

            // ギャラリーアプリにスキャンさせる
            MediaScannerConnection.OnScanCompletedListener listener = null;
            try {
                // Null MIME types let the scanner decide from the file itself; with no listener
                // nothing is reported back, and any exception is only printed, so the loop goes
                // on.
                MediaScannerConnection.scanFile(context,
                        new String[]{savedFile.getAbsolutePath()},
                        null,
                        listener);
            } catch (Exception e) {
                e.printStackTrace();
            }

            counter++;
            publishProgress(new String[]{savingMessage + "..." + counter + "/" + fileNameList.size()});
        }

        return true;
    }

    /**
     * Rows for .jpg/.jpeg files are typed image/jpeg, others image/png. The file is located by its absolute
     * path in the DATA column.
     */
    private static void addToMediaStore(Context context, String directory, String fileName){
        File savedFile = new File(directory + fileName);
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, fileName);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, so a clock reading of
        // 5000 ms stores 5 and 5000.
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        // Locale.ROOT keeps the extension check independent of the device language, so IMG.JPG
        // matches .jpg.
        String lowerName = fileName.toLowerCase(Locale.ROOT);
        values.put(MediaStore.MediaColumns.MIME_TYPE,
                (lowerName.endsWith(".jpg") || lowerName.endsWith(".jpeg")) ? "image/jpeg" : "image/png");
        values.put(MediaStore.MediaColumns.DATA, savedFile.getAbsolutePath());
        cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

}

/*
 * Runs one of two background jobs chosen by the constructor: mode 0 exports a list of MDP
 * documents from a temp folder as PNG, JPEG, MDP or PSD files, and mode 1 uploads or downloads one
 * file through a Dropbox client. The public fields change meaning with the mode: in mode 0 target
 * is the ExportListener and result the growing URI list, while in mode 1 errorMessage holds the
 * destination path, target the source path, useSubfolder the direction and result the
 * CompletionCallback. doInBackground returns a Boolean in mode 0, and in mode 1 either null or the
 * caught exception. onPostExecute casts that value back according to the mode to notify the
 * listener or callback. Image exports go through static PaintActivity calls that first open each
 * MDP and then save it, so documents are handled one after another.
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

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.DbxClientV2Base;
import com.dropbox.core.v2.files.WriteMode;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.brivoro.android.paint.tablet.util.FileUtils;
import com.brivoro.android.paint.tablet.util.FileUtil;
import app.cloud.TaggedHandler;
import app.cloud2.CompletionCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public final class ExportOrUploadTask extends AsyncTask
{
    /**
     * 0 selects export and any other value selects transfer in every switch below; the two
     * constructors only ever set 0 or 1.
     */
    public final int mode;

    /**
     * In export mode, true puts MDP and PSD outputs into one timestamped Download subfolder per
     * batch; in transfer mode, true means upload and false means download.
     */
    public boolean useSubfolder;
    /**
     * In export mode this is the text handed to onFailure; in transfer mode the constructor stores
     * the destination path here instead.
     */
    public String errorMessage;
    public final Object target; // ExportListener or String
    /**
     * In export mode it points at the list built inside doInBackground, so it only holds results
     * after the task has run.
     */
    public Object result; // ArrayList or CompletionCallback

    //region Export

    public ExportOrUploadTask(ExportListener listener)
    {
        super();
        this.mode = 0;


        target = listener;
    }

    /**
     * Produces an 18-digit local-time string with the year first (4+2+2+2+2+2 digits plus 4
     * fraction digits), so names sort by creation time; two calls within the same tenth of a
     * millisecond return the same value.
     */
    static public String createTimestamp()
    {
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSSS");
        return dateTimeFormatter.format(LocalDateTime.now());
    }

    /**
     * Pre-Q image path: opens the MDP, renders it straight into exportPath, hands the new file to
     * the gallery helper and returns a FileProvider content URI. It returns null for MDP or PSD,
     * or when the save fails; errorMessage is set only in the save-failure case.
     */
    public Uri saveImageFile(Context context, ExportFormat exportFormat, String tmpDirPath, String localFileName, String exportPath)
    {
        String s = "";
        String exportName = "export" + System.currentTimeMillis();
        // The temp folder is set before the open, and the document opened here is what the
        // following save call writes out.
        PaintActivity.nSetTmpFolder(tmpDirPath);
        PaintActivity.nOpenMDP(tmpDirPath + localFileName);

        switch (exportFormat) {
            case JPEG: {
                String fileName = exportPath + "/" + exportName + ".jpeg";

                if (!PaintActivity.saveJpeg(fileName)) {
                    errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                    return null;
                }

                MaterialUtils.insertImageToGallery(context, exportPath, exportName + ".jpeg");

                s = fileName;
                break;
            }
            case PNG_TRANSPARENT: {
                String fileName = exportPath + "/" + exportName + ".png";
                // true selects the transparent variant; the plain PNG case below passes false to
                // the same call.
                boolean ret = PaintActivity.nSavePNG(fileName, true);

                if (!ret) {
                    errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                    return null;
                } else {
                    MaterialUtils.insertImageToGallery(context, exportPath, exportName + ".png");
                }

                s = fileName;
                break;
            }
            case PNG: {
                String fileName = exportPath + exportName + ".png";
                boolean ret = PaintActivity.nSavePNG(fileName, false);

                if (!ret) {
                    errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                    return null;
                } else {
                    MaterialUtils.insertImageToGallery(context, exportPath, exportName + ".png");
                }

                s = fileName;
                break;
            }
            // MDP and PSD never reach this method, because doInBackground only calls it for PNG,
            // PNG_TRANSPARENT and JPEG.
            default:
                return null;
        }

        try {
            File file = new File(s);
            // The authority has to match a FileProvider declared for the app; a file outside that
            // provider's configured roots makes getUriForFile throw IllegalArgumentException,
            // which becomes a null return.
            return FileProvider.getUriForFile(context, "com.brivoro.android.paint.tablet.fileprovider", file);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Arguments differ by mode: export expects Context, a List of MDP file names, a temp dir path
     * ending in a separator (names are appended directly) and an ExportFormat, while transfer
     * reads only the Dropbox client at index 0.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Object doInBackground(Object[] args)
    {
        //region Export
        Context context;
        List mdpPaths;
        String tmpDirPath;
        ExportFormat exportFormat;
        ArrayList<Uri> uriList;
        //endregion

        switch (mode) {
            case 0: {
                //region Export
                context = (Context) args[0];
                mdpPaths = (List) args[1];
                tmpDirPath = (String) args[2];
                exportFormat = (ExportFormat) args[3];
                // Cleared per run so a failure that sets no message still reports a non-null
                // string.
                this.errorMessage = "";
                // result and uriList are the same list, so every URI added in the loop reaches
                // onSuccess2.
                this.result = uriList = new ArrayList<>();

                String downloadDirectory = null;
                // Before Q, files are written directly to shared storage, so Pictures/MDP_EXPORT
                // must exist up front. From Q on, MediaStore inserts are used and
                // downloadDirectory stays null.
                int sdkVersion = Build.VERSION.SDK_INT;
                if (sdkVersion < Build.VERSION_CODES.Q) {
                    if (!FileUtil.isExternalStorageAvailable()) {
                        errorMessage = context.getString(R.string.message_externalstorage_not_found_cannot_use);
                        return false;
                    }
                    String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    String pictureDirectory = storagePath + "/" + Environment.DIRECTORY_PICTURES;
                    downloadDirectory = pictureDirectory + "/MDP_EXPORT/";

                    if (!FileUtil.createDirectory(downloadDirectory)) {
                        errorMessage = context.getString(R.string.message_externalstorage_not_found_cannot_use);
                        return false;
                    }
                }

                // The first update shows zero of the total, for example "...0/3" after the
                // localized saving label when three documents are queued.
                publishProgress(new String[]{context.getString(R.string.saving) + "...0/" + mdpPaths.size()});

                // Computed once so every MDP or PSD file of this batch lands in the same
                // subfolder.
                String subfolderName = "MDP_EXPORT_" + createTimestamp();

                // Turns false on the first failure, which also ends the loop. Files already
                // written stay in uriList, but onPostExecute then reports failure.
                Boolean out = true;

                // The label on the loop below lets a failure inside the inner switch leave the
                // whole loop rather than just the switch.
                Iterator<String> pathIterator = mdpPaths.iterator();
                int currentFileIndex = 0;

                pathIterator:
                while (pathIterator.hasNext()) {
                    String localFileName = pathIterator.next();

                    Uri uri = null;

                    switch (exportFormat) {
                        case PNG_TRANSPARENT:
                        case PNG:
                        case JPEG: {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // From Q on, the rendered image is copied into MediaStore; earlier
                                // versions write it straight into downloadDirectory.
                                uri = saveImageFile2(context, exportFormat, tmpDirPath, localFileName);
                            } else {
                                uri = saveImageFile(context, exportFormat, tmpDirPath, localFileName, downloadDirectory);
                            }

                            // Any message set inside the save helper is replaced here by the same
                            // generic one.
                            if (uri == null) {
                                errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                                out = false;
                                break pathIterator;
                            }

                            uriList.add(uri);

                            break;
                        }

                        case MDP: {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                String displayName = "export" + createTimestamp();

                                ContentResolver resolver = context.getContentResolver();
                                ContentValues values = new ContentValues();
                                // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds,
                                // hence the division on the first only.
                                values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                                values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
                                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/vnd.firealpaca");
                                values.put(MediaStore.MediaColumns.TITLE, displayName + ".mdp");
                                values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName + ".mdp");

                                // ダウンロードディレクトリ指定
                                if (useSubfolder) {
                                    // Without RELATIVE_PATH the entry is placed in the root of the
                                    // Downloads collection.
                                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Download/" + subfolderName);
                                }
                                // A null URI means the provider refused the row, so the batch
                                // stops with nothing written for this document.
                                uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                                if (uri == null) {
                                    errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                                    out = false;
                                    break pathIterator;
                                }

                                // mdpファイルコピー
                                File cacheFile = new File(tmpDirPath + localFileName);
                                values.put(MediaStore.MediaColumns.IS_PENDING, 1);


                                // The MDP is copied byte for byte from the temp folder, with no
                                // conversion for this format.
                                try (InputStream input = new FileInputStream(cacheFile);
                                     OutputStream outputStream = resolver.openOutputStream(uri)) {
                                    // Copies in 1 MiB chunks; read returns -1 only at end of
                                    // stream, so the loop ends there.
                                    int BUFFER_SIZE = 1024 * 1024;
                                    byte[] buf = new byte[BUFFER_SIZE];

                                    int len = 0;
                                    while (-1 != (len = input.read(buf))) {
                                        outputStream.write(buf, 0, len);
                                    }
                                    outputStream.flush();
                                    input.close();
                                    outputStream.close();
                                } catch (IOException e) {
                                    errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                                    out = false;
                                    break pathIterator;
                                }

                                uriList.add(uri);

                                // The update writes the whole values set again, now with
                                // IS_PENDING cleared.
                                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                                resolver.update(uri, values, null, null);

                            } else {
                                // Before Q, the file goes into the public Downloads directory
                                // through plain file APIs.
                                File dstDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                                String dstFileName = "export" + createTimestamp() + ".mdp";
                                // ダウンロードディレクトリ指定
                                if (useSubfolder) {
                                    File uniqueDir = new File(dstDir, subfolderName);
                                    // If the subfolder can be neither found nor created, the file
                                    // falls back to the Downloads root instead of failing.
                                    if (uniqueDir.exists() || uniqueDir.mkdirs()) {
                                        dstDir = uniqueDir;
                                    }
                                }
                                String dstDirPath = dstDir.getAbsolutePath();

                                // ファイルコピー
                                dstFileName = FileUtil.copyFile(tmpDirPath, dstDirPath + "/", localFileName, dstFileName);
                                if (StringUtils.isEmpty(dstFileName)) {
                                    errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                                    out = false;
                                    break pathIterator;
                                }
                                // スキャン
                                File file = new File(dstDirPath + "/" + dstFileName);
                                // Pre-Q entries are plain file URIs, unlike the FileProvider URIs
                                // returned for images.
                                uri = Uri.fromFile(file);
                                uriList.add(uri);
                                try {
                                    // Scanning makes the new file visible to media queries.
                                    // Exceptions are ignored in this MDP branch, so a scan problem
                                    // does not fail the export.
                                    MediaScannerConnection.scanFile(
                                            context,
                                            new String[]{file.getAbsolutePath()},
                                            new String[]{"image/vnd.firealpaca"},
                                            new MediaScanListener(0));
                                } catch (Exception e) {
                                }

                            }
                            break;
                        }

                        case PSD: {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // The PSD is converted into the app cache as tmp.psd first; an
                                // empty return means conversion failed and stops the batch without
                                // setting a message.
                                String tmpPsdPath = FileUtils.mdpToPsdCopy(tmpDirPath, context.getCacheDir() + "/", localFileName, "tmp.psd");
                                if (StringUtils.isEmpty(tmpPsdPath)) {
                                    out = false;
                                    break pathIterator;
                                }

                                String displayName = "export" + createTimestamp();

                                ContentResolver resolver = context.getContentResolver();
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                                values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
                                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/vnd.adobe.photoshop");
                                values.put(MediaStore.MediaColumns.TITLE, displayName + ".psd");
                                values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName + ".psd");

                                // ダウンロードディレクトリ指定
                                if (useSubfolder) {
                                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Download/" + subfolderName);
                                }
                                uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                                if (uri == null) {
                                    errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                                    out = false;
                                    break pathIterator;
                                }

                                // psdファイルコピー
                                File cacheFile = new File(context.getCacheDir() + "/" + tmpPsdPath);
                                values.put(MediaStore.MediaColumns.IS_PENDING, 1);


                                // The source path joins the cache dir and the name returned by
                                // mdpToPsdCopy, so that call has to return a bare file name here.
                                try (InputStream input = new FileInputStream(cacheFile);
                                     OutputStream outputStream = resolver.openOutputStream(uri)) {
                                    int BUFFER_SIZE = 1024 * 1024;
                                    byte[] buf = new byte[BUFFER_SIZE];

                                    int len = 0;
                                    while (-1 != (len = input.read(buf))) {
                                        outputStream.write(buf, 0, len);
                                    }
                                    outputStream.flush();
                                    input.close();
                                    outputStream.close();
                                } catch (IOException e) {
                                    errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                                    out = false;
                                    break pathIterator;
                                }

                                uriList.add(uri);

                                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                                resolver.update(uri, values, null, null);

                            } else {

                                File dstDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                                String dstFileName = "export" + createTimestamp() + ".psd";
                                // ダウンロードディレクトリ指定
                                if (useSubfolder) {
                                    File uniqueDir = new File(dstDir, subfolderName);
                                    if (uniqueDir.exists() || uniqueDir.mkdirs()) {
                                        dstDir = uniqueDir;
                                    }
                                }
                                String dstDirPath = dstDir.getAbsolutePath();

                                // psdファイルコピー
                                dstFileName = FileUtils.mdpToPsdCopy(tmpDirPath, dstDirPath + "/", localFileName, dstFileName);
                                if (StringUtils.isEmpty(dstFileName)) {
                                    errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                                    out = false;
                                    break pathIterator;
                                }
                                // スキャン
                                File file = new File(dstDirPath + "/" + dstFileName);
                                // Like the MDP branch, the URI is added before the scan runs.
                                uri = Uri.fromFile(file);
                                uriList.add(uri);
                                try {
                                    MediaScannerConnection.scanFile(
                                            context,
                                            new String[]{file.getAbsolutePath()},
                                            new String[]{"image/vnd.adobe.photoshop"},
                                            new MediaScanListener(1));
                                } catch (Exception e) {
                                    // Unlike the MDP branch, a scan exception here fails the
                                    // batch, though the PSD file and its URI already exist.
                                    out = false;
                                    break pathIterator;
                                }
                            }

                            break;
                        }
                        default:
                            break;
                    }

                    // Counts processed documents, so after the second of three the text ends in
                    // "...2/3".
                    currentFileIndex++;
                    publishProgress(new String[]{context.getString(R.string.saving) + "..." + currentFileIndex + "/" + mdpPaths.size()});
                }

                // onPostExecute treats both false and null as failure.
                return out;
                //endregion
            }
            default: {
                try {
                    String arg_local_path;
                    String arg_cloud_path;
                    DbxClientV2Base client;

                    // The catch below handles only Dropbox and I/O errors, so a wrong argument
                    // type ends the task with a ClassCastException.
                    client = (DbxClientV2) args[0];

                    if (useSubfolder == true) {
                        arg_local_path = (String) target;
                        arg_cloud_path = this.errorMessage;
                        File file = new File(arg_local_path);
                        try (FileInputStream in = new FileInputStream(file)) {
                            // OVERWRITE replaces any existing file at the cloud path instead of
                            // reporting a conflict.
                            client.files().uploadBuilder(TaggedHandler.prependSlash(arg_cloud_path))
                                    .withMode(WriteMode.OVERWRITE)
                                    .uploadAndFinish(in);
                        }
                    } else {
                        FileOutputStream fileOut;
                        arg_local_path = this.errorMessage;
                        arg_cloud_path = (String) target;
                        File file = new File(arg_local_path);
                        // The local file is created or truncated before the download starts, so a
                        // failed download leaves it partial or empty.
                        fileOut = new FileOutputStream(file);
                        try {
                            client.files().download(TaggedHandler.prependSlash(arg_cloud_path)).download(fileOut);
                        } finally {
                            fileOut.close();
                        }
                    }

                    // null signals success; on failure the exception itself is returned so
                    // onPostExecute can pass it to the callback.
                    return null;
                } catch (DbxException | IOException e) {
                    return e;
                }
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onPostExecute(Object obj)
    {
        switch (mode) {
            case 0: {
                // A null result counts as failure, the same as false.
                Boolean success = (Boolean) obj;

                ExportListener listener = (ExportListener) target;
                if (listener != null) {
                    if (success != null && success) {
                        listener.onSuccess2((ArrayList) result);
                    } else {
                        listener.onFailure(errorMessage);
                    }
                }
                break;
            }
            default: {
                // In transfer mode a non-null value is the exception returned by doInBackground.
                Throwable throwable = (Throwable) obj;

                CompletionCallback callback = (CompletionCallback) this.result;
                if (throwable == null) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(throwable);
                }

                break;
            }
        }
    }

    @Override
    public void onProgressUpdate(Object[] progress)
    {
        switch (mode) {
            case 0: {
                // Export mode always publishes a one-element String array, so index 0 holds the
                // whole message.
                String[] messages = (String[]) progress;
                String message = messages[0];
                ((ExportListener) target).onProgress(message);
                break;
            }
            default: {
                super.onProgressUpdate(progress);
                break;
            }
        }
    }

    /**
     * Used from Q on. Renders to a cache file, inserts an entry in Pictures/MDP_EXPORT, copies the
     * bytes, then deletes the cache file. Returns null when rendering, the insert or the copy
     * fails; a failed copy also deletes the entry.
     * do/while(false) lets break jump to the return.
     */
    private Uri saveImageFile2(Context context, ExportFormat exportFormat, String tmpDirPath, String localFileName) {
        // Stays null unless the insert succeeds, and is reset to null when the copy fails, so
        // callers can test for null alone.
        Uri uri = null;

        String tmpFileName;
        do {
            PaintActivity.nSetTmpFolder(tmpDirPath);
            PaintActivity.nOpenMDP(tmpDirPath + localFileName);

            // Each render gets a new cache name stamped with the current milliseconds, so one
            // batch does not reuse earlier temp files.
            String cacheDirPath = context.getCacheDir() + "/";
            String tmpName = "mdp_export_" + System.currentTimeMillis();
            boolean ret;
            switch (exportFormat) {
                case JPEG: {
                    tmpFileName = cacheDirPath + tmpName + ".jpeg";
                    ret = PaintActivity.saveJpeg(cacheDirPath + tmpName + ".jpeg");
                    break;
                }
                case PNG:
                case PNG_TRANSPARENT: {
                    tmpFileName = cacheDirPath + tmpName + ".png";
                    // The transparency flag comes from the format, so both PNG variants share one
                    // branch.
                    ret = PaintActivity.nSavePNG(cacheDirPath + tmpName + ".png", exportFormat == ExportFormat.PNG_TRANSPARENT);
                    break;
                }
                default: {
                    ret = false;
                    tmpFileName = null;
                    break;
                }
            }
            if (ret == false) {
                break;
            }

            File cacheFile = new File(tmpFileName);
            String dstFileName = "export" + createTimestamp();

            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
            // The same Pictures/MDP_EXPORT location as the pre-Q path, given relative to the
            // storage volume.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/MDP_EXPORT");

            switch (exportFormat) {
                case PNG:
                case PNG_TRANSPARENT: {
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                    values.put(MediaStore.MediaColumns.TITLE, dstFileName + ".png");
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, dstFileName + ".png");
                    break;
                }
                case JPEG: {
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    values.put(MediaStore.MediaColumns.TITLE, dstFileName + ".jpeg");
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, dstFileName + ".jpeg");
                    break;
                }
                default: {
                    break;
                }
            }

            uri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
            if (uri != null) {
                values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                try (InputStream input = new FileInputStream(cacheFile);
                     OutputStream outputStream = resolver.openOutputStream(uri)) {
                    byte[] buffer = new byte[1024];
                    int readLen;
                    while ((readLen = input.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, readLen);
                    }
                    outputStream.close();
                    input.close();
                } catch (Exception e) {
                    // The break leaves the do/while once the finally block has removed the cache
                    // file, so null is returned.
                    resolver.delete(uri, null, null);
                    uri = null;
                    break;
                } finally {
                    // Runs on success and on failure, so the rendered cache file is gone once the
                    // copy has been attempted.
                    cacheFile.delete();
                }
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                // Clears IS_PENDING by writing the whole values set again.
                resolver.update(uri, values, null, null);
            }
        } while(false);
        return uri;
    }

    //endregion

    //region Upload

    public ExportOrUploadTask(String destinationPath, String sourcePath, boolean upload, CompletionCallback callback)
    {
        super();
        // Mode 1 sends doInBackground, onPostExecute and onProgressUpdate down their default
        // branches.
        this.mode = 1;

        this.errorMessage = destinationPath;
        target = sourcePath;
        // true uploads the local sourcePath to the cloud destinationPath; false downloads the
        // cloud sourcePath into the local file destinationPath.
        this.useSubfolder = upload;
        this.result = callback;
    }

    //endregion
}

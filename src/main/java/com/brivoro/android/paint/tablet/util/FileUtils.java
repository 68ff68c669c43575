package com.brivoro.android.paint.tablet.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.format.Formatter;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers of the paint screen, the local gallery, brushes and export. Local works are the
 * .mdp files directly under getFilesDir(); brush images and scripts live in files/mdp_brush/.
 * Directory arguments end with a separator.
 */
public class FileUtils {

    /** Extensions of the material kinds a url scheme can open (items, tones, tiles). */
    public static final String EXT_MBO = ".mbo";
    public static final String EXT_TNL = ".tnl";
    public static final String EXT_MAT = ".mat";

    private FileUtils() {
    }

    // ---------------------------------------------------------------- storage state

    public static boolean checkExternalStorageDirectory() {
        return FileUtil.isExternalStorageMounted();
    }

    /** Shows the message and returns false when no external storage is mounted. */
    public static boolean checkExternalStorageDirectory(Context context, int messageResId) {
        return FileUtil.checkStorageAvailable(context, messageResId);
    }

    public static boolean checkPermission(Context context) {
        return AppUtils.hasStoragePermission(context);
    }

    public static String getExternalStoragePath(Context context) {
        return AppUtils.getExternalStoragePath(context);
    }

    public static void showToast(int resId) {
        AppUtils.showToast(resId);
    }

    // ---------------------------------------------------------------- paid filters

    public static boolean isToneCurveEnabled(Context context) {
        return AppUtils.canApplyTone(context);
    }

    public static boolean isChromaticEnabled(Context context) {
        return AppUtils.canApplyChromaticAberration(context);
    }

    public static boolean isUnsharpEnabled(Context context) {
        return AppUtils.canApplyUnsharpMask(context);
    }

    public static boolean isMotionBlurEnabled(Context context) {
        return AppUtils.canApplyMotionBlur(context);
    }

    public static boolean isLensBlurEnabled(Context context) {
        return AppUtils.canApplyLensBlur(context);
    }

    public static boolean isWagaraEnabled(Context context) {
        return AppUtils.canApplyWagara(context);
    }

    public static boolean isCustomNoiseEnabled(Context context) {
        return AppUtils.canApplyCustomNoise(context);
    }

    // ---------------------------------------------------------------- files and folders

    public static boolean isFileExists(String path) {
        return AppUtils.fileExists(path);
    }

    public static boolean fileExists(String path) {
        return AppUtils.fileExists(path);
    }

    public static boolean isDirectoryExists(String path) {
        return AppUtils.directoryExists(path);
    }

    public static boolean isFileMdp(String name) {
        return name != null && name.toLowerCase().endsWith(".mdp");
    }

    public static void makeAppFolder(String path) {
        AppUtils.makeDirectory(path);
    }

    /** Copies srcDir + fileName to dstDir + newFileName; returns newFileName, or null on failure. */
    public static String fileCopy(String srcDir, String dstDir, String fileName, String newFileName) {
        return AppUtils.copyFile(srcDir, dstDir, fileName, newFileName);
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
    }

    public static void copyInputStreamToFile(InputStream in, File dst) {
        FileUtil.copyStreamToFile(in, dst);
    }

    /** Moves src to dst (replacing dst when overwrite); true when dst holds the file afterwards. */
    public static boolean moveFile(String src, String dst, boolean overwrite) {
        File from = new File(src);
        File to = new File(dst);
        if (!from.exists()) {
            return to.exists();
        }
        if (to.exists() && !overwrite) {
            return false;
        }
        try {
            if (to.getParentFile() != null) {
                to.getParentFile().mkdirs();
            }
            if (overwrite) {
                Files.move(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                Files.move(from.toPath(), to.toPath());
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes the local work (a name under getFilesDir()). */
    public static void deleteImage(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    public static List<File> convertFileList(List<String> names, String dirPath) {
        List<File> files = new ArrayList<>();
        for (String name : names) {
            files.add(new File(dirPath + name));
        }
        return files;
    }

    /** Names of the .mdp local works, newest first. */
    public static List<String> getFileList(Context context) {
        return FileUtil.listMdpFiles(context);
    }

    /** One page (1-based) of the folder's .mdp names, newest first. */
    public static List<String> getFileList(String dirPath, int page, int perPage) {
        return FileUtil.listMdpFiles(dirPath, page, perPage);
    }

    public static int getFileCount(Context context) {
        return FileUtil.countMdpFiles(context);
    }

    public static int getFileCount(String dirPath) {
        return FileUtil.listMdpFiles(dirPath).size();
    }

    public static String getSizeStr(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }

    /** Display name of a picked document ("" when the provider gives none). */
    public static String getDisplayName(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("file".equals(uri.getScheme())) {
            String last = uri.getLastPathSegment();
            return last == null ? "" : last;
        }
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // unreadable provider: no name
        }
        String last = uri.getLastPathSegment();
        return last == null ? "" : last;
    }

    public static boolean checkFileExtension(Context context, Uri uri, int requestCode) {
        return FileUtil.isSupportedFile(context, uri, requestCode);
    }

    public static String readTextFromUri(Context context, Uri uri) throws IOException {
        StringBuilder text = new StringBuilder();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        }
        return text.toString();
    }

    // ---------------------------------------------------------------- images

    /** Bitmap stored under getFilesDir() (path relative to it, starting with "/"). */
    public static Bitmap loadImage(Context context, String relativePath) {
        return AppUtils.loadBitmap(context, relativePath);
    }

    public static Bitmap loadImage(Context context, Uri uri) {
        return AppUtils.loadBitmap(context, uri);
    }

    /** Scales the bitmap down so its longer side is at most maxSize. */
    public static Bitmap createScaledBitmap(Bitmap bitmap, int maxSize) {
        return AppUtils.scaleBitmap(bitmap, maxSize);
    }

    public static boolean saveToPNG(Bitmap bitmap, String path) {
        return AppUtils.saveBitmap(bitmap, path);
    }

    /** Saves the brush bitmap as PNG to mdp_brush/name. */
    public static boolean saveImage(Context context, String name, Bitmap bitmap) {
        return FileUtil.saveBitmapAsPng(context, name, bitmap);
    }

    /** Width and height of an image or .mdp file. */
    public static int[] getImageSize(String path) {
        if (isFileMdp(path)) {
            return PaintActivity.nGetCanvasSize(path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /** Thumbnail of the local work named (relative to getFilesDir()). */
    public static Bitmap getLocalBitmap(Context context, String name) {
        return FileUtil.loadThumbnail(context, name);
    }

    public static void addMediaDatabase(Context context, String dir, String fileName) {
        FileUtil.addImageToGallery(context, dir, fileName);
    }

    // ---------------------------------------------------------------- .mdp and scripts

    public static boolean canOpenMDP(String path) {
        return PaintActivity.nCanOpenMDP(path);
    }

    public static boolean canOpenMDP(String dir, String fileName) {
        return FileUtil.canOpenMdpInDirectory(dir, fileName);
    }

    /** Opens srcDir + fileName and writes it as PSD to dstDir + newFileName; "" on failure. */
    public static String mdpToPsdCopy(String srcDir, String dstDir, String fileName, String newFileName) {
        PaintActivity.nSetTmpFolder(srcDir);
        if (!PaintActivity.nOpenMDP(srcDir + fileName)) {
            return "";
        }
        return PaintActivity.nSavePSD(dstDir + newFileName) ? newFileName : "";
    }

    /** Opens the backup files/backup/name in the native canvas. */
    public static boolean openBackupMdp(Context context, String fileName) {
        String dir = context.getFilesDir().toString() + "/backup/";
        PaintActivity.nSetTmpFolder(dir);
        return PaintActivity.nOpenMDP(dir + fileName);
    }

    public static boolean saveTmpMdp(Context context) {
        return FileUtil.saveTempMdp(context);
    }

    public static String saveScript(Context context, String source) {
        return FileUtil.saveTextToFile(context, source);
    }

    /**
     * Copies the bundled script to mdp_brush/name unless a non-empty copy is there; returns name,
     * or null when it cannot be written.
     */
    public static String copyRawFileIfEmpty(Context context, int rawResId, String name) {
        File dir = new File(context.getFilesDir(), "mdp_brush");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name);
        if (file.isFile() && file.length() > 0) {
            return name;
        }
        try (InputStream in = context.getResources().openRawResource(rawResId);
             OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
            return name;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}

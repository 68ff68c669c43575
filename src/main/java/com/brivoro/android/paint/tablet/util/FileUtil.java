package com.brivoro.android.paint.tablet.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * File helpers of the drafts, gallery, export and brush screens. Drafts are the .mdp files directly
 * under getFilesDir(); exported images go to Pictures/MDP_EXPORT/. Directory arguments end with a
 * separator, and the helpers that write a file return the name written ("" or null on failure).
 */
public class FileUtil {

    /** Drafts listed per page by listMdpFilesPage (DraftListFragment.pageSize). */
    public static final int DRAFTS_PER_PAGE = 8;

    /** Files over this size get the plain thumbnail, smaller ones the full one (as ThumbnailTask). */
    private static final long LARGE_MDP_SIZE = 15 * 1024 * 1024;

    private FileUtil() {
    }

    // ---------------------------------------------------------------- storage state

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageAvailable() {
        return isExternalStorageMounted();
    }

    /** Shows the message and returns false when no external storage is mounted. */
    public static boolean checkStorageAvailable(Context context, int messageResId) {
        if (!isExternalStorageMounted()) {
            Toast.makeText(context, messageResId, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public static boolean hasStoragePermission(Context context) {
        return AppUtils.hasStoragePermission(context);
    }

    /**
     * The public Pictures/MDP_EXPORT/ folder images are exported to, created when missing; "" when
     * it cannot be created.
     */
    public static String getPaintDirectory() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MDP_EXPORT");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return "";
        }
        return dir.getAbsolutePath() + "/";
    }

    public static String getSaveDirectory() {
        return getPaintDirectory();
    }

    // ---------------------------------------------------------------- files and folders

    public static boolean fileExists(String path) {
        return AppUtils.fileExists(path);
    }

    /** Creates the directory (with parents) when missing; true when it exists afterwards. */
    public static boolean createDirectory(String path) {
        return AppUtils.makeDirectory(path);
    }

    public static void ensureDirectory(String path) {
        AppUtils.makeDirectory(path);
    }

    /** Copies srcDir + fileName to dstDir + newFileName; returns newFileName, or null on failure. */
    public static String copyFile(String srcDir, String dstDir, String fileName, String newFileName) {
        return AppUtils.copyFile(srcDir, dstDir, fileName, newFileName);
    }

    /** Copies srcDir + fileName to dstDir under the same name. */
    public static String copyFile(String srcDir, String dstDir, String fileName) {
        return copyFile(srcDir, dstDir, fileName, fileName);
    }

    public static String exportFile(String srcDir, String dstDir, String fileName, String newFileName) {
        return copyFile(srcDir, dstDir, fileName, newFileName);
    }

    /** Writes the stream to the file and closes the stream; false when the write failed. */
    public static boolean copyStreamToFile(InputStream in, File dst) {
        if (in == null) {
            return false;
        }
        try (InputStream is = in; OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes the script text to mdp_brush under a new name and returns that bare name, or null. */
    public static String saveTextToFile(Context context, String text) {
        if (text == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "mdp_brush");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        String name = "s" + System.currentTimeMillis() + ".bs";
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(text.getBytes("UTF-8"));
            return name;
        } catch (IOException e) {
            return null;
        }
    }

    /** Saves the brush bitmap as PNG to mdp_brush/name. */
    public static boolean saveBitmapAsPng(Context context, String name, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        return AppUtils.saveBitmap(bitmap, context.getFilesDir().toString() + "/mdp_brush/" + name);
    }

    public static Bitmap decodeBitmapFromUri(Context context, Uri uri) {
        return AppUtils.loadBitmap(context, uri);
    }

    /** True when the picked uri has the type the request asks for (576 .mdp, 368 image, 352 .psd). */
    public static boolean isSupportedFile(Context context, Uri uri, int requestCode) {
        if (requestCode == 352) {
            String name = FileUtils.getDisplayName(context, uri);
            return name.toLowerCase().endsWith(".psd");
        }
        if (requestCode == AppUtils.FILE_TYPE_MDP) {
            return AppUtils.matchesFileType(context, uri, requestCode)
                    || FileUtils.getDisplayName(context, uri).toLowerCase().endsWith(".mdp");
        }
        return AppUtils.matchesFileType(context, uri, requestCode);
    }

    /** A new file name from the current time to the millisecond, e.g. 20240131235959123.mdp. */
    public static String newFileName(String extension) {
        return new java.text.SimpleDateFormat("yyyyMMddHHmmssSSS", java.util.Locale.US)
                .format(new java.util.Date()) + extension;
    }

    // ---------------------------------------------------------------- drafts (.mdp files)

    /** Names of the .mdp files directly in the folder, newest first. */
    static List<String> listMdpFiles(String dirPath) {
        List<File> files = new ArrayList<>();
        File[] all = dirPath == null ? null : new File(dirPath).listFiles();
        if (all != null) {
            for (File f : all) {
                if (f.isFile() && f.getName().endsWith(".mdp")) {
                    files.add(f);
                }
            }
        }
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<String> names = new ArrayList<>();
        for (File f : files) {
            names.add(f.getName());
        }
        return names;
    }

    /** One page (1-based) of the folder's .mdp names. */
    static List<String> listMdpFiles(String dirPath, int page, int perPage) {
        List<String> all = listMdpFiles(dirPath);
        int from = Math.max(0, (page - 1) * perPage);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + perPage)));
    }

    public static List<String> listMdpFiles(Context context) {
        return listMdpFiles(context.getFilesDir().toString());
    }

    public static List<String> listMdpFilesPage(Context context, int page) {
        return listMdpFiles(context.getFilesDir().toString(), page, DRAFTS_PER_PAGE);
    }

    public static int countMdpFiles(Context context) {
        return listMdpFiles(context.getFilesDir().toString()).size();
    }

    /** Thumbnail of the draft named (relative to getFilesDir()), or null when it cannot be read. */
    public static Bitmap loadThumbnail(Context context, String name) {
        String dir = context.getFilesDir().toString() + "/";
        return loadMdpThumbnail(dir, name);
    }

    static Bitmap loadMdpThumbnail(String dir, String name) {
        File file = new File(dir + name);
        if (!file.isFile()) {
            return null;
        }
        try {
            PaintActivity.nSetTmpFolder(dir);
            Bitmap bitmap;
            if (file.length() > LARGE_MDP_SIZE) {
                int[] size = PaintActivity.nGetThumbSizeMDP(file.getPath());
                bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
                PaintActivity.nGetThumbMDP(bitmap);
            } else {
                int[] size = PaintActivity.nGetThumbSizeMDPFull(file.getPath());
                bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
                PaintActivity.nGetThumbMDPFull(file.getPath(), false, 72, bitmap);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** True when the native side can open dir + name as MDP. */
    public static boolean canOpenMdpInDirectory(String dir, String name) {
        PaintActivity.nSetTmpFolder(dir);
        return PaintActivity.nCanOpenMDP(dir + name);
    }

    public static boolean canOpenMdpFile(String path) {
        return PaintActivity.nCanOpenMDP(path);
    }

    /** A saved .mdp that exists and opens. */
    public static boolean isValidFile(String path) {
        return fileExists(path) && PaintActivity.nCanOpenMDP(path);
    }

    /**
     * Makes files/tmp/ and points the native temp folder at it, so a new canvas can be saved there
     * as tmp.mdp; false when the folder cannot be made.
     */
    public static boolean saveTempMdp(Context context) {
        String tmpDir = context.getFilesDir().toString() + "/tmp/";
        if (!AppUtils.makeDirectory(tmpDir)) {
            return false;
        }
        PaintActivity.nSetTmpFolder(tmpDir);
        return true;
    }

    /** Deletes the autosave (tmp/cash.mdp) so no restore is offered. */
    public static void deleteCacheFiles(Context context) {
        File cash = new File(context.getFilesDir().toString() + "/tmp/", "cash.mdp");
        if (cash.exists()) {
            cash.delete();
        }
    }

    // ---------------------------------------------------------------- export of a draft

    private static String baseName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    private static boolean openMdp(String srcDir, String fileName) {
        PaintActivity.nSetTmpFolder(srcDir);
        return PaintActivity.nOpenMDP(srcDir + fileName);
    }

    /** Opens srcDir + fileName and writes it as PNG (transparent: keeps alpha) into dstDir. */
    public static String saveAsPng(String srcDir, String dstDir, String fileName, boolean transparent) {
        if (!openMdp(srcDir, fileName)) {
            return "";
        }
        String name = baseName(fileName) + ".png";
        return PaintActivity.nSavePNG(dstDir + name, transparent) ? name : "";
    }

    public static String saveAsJpg(String srcDir, String dstDir, String fileName) {
        if (!openMdp(srcDir, fileName)) {
            return "";
        }
        String name = baseName(fileName) + ".jpg";
        return PaintActivity.saveJpeg(dstDir + name) ? name : "";
    }

    public static String saveAsPsd(String srcDir, String dstDir, String fileName) {
        if (!openMdp(srcDir, fileName)) {
            return "";
        }
        String name = baseName(fileName) + ".psd";
        return PaintActivity.nSavePSD(dstDir + name) ? name : "";
    }

    public static String exportPng(String srcDir, String dstDir, String fileName, boolean transparent) {
        return saveAsPng(srcDir, dstDir, fileName, transparent);
    }

    public static String exportJpeg(String srcDir, String dstDir, String fileName) {
        return saveAsJpg(srcDir, dstDir, fileName);
    }

    /** Adds the image dir + fileName to the media store so gallery apps list it. */
    public static void addImageToGallery(Context context, String dir, String fileName) {
        File file = new File(dir + fileName);
        String lower = fileName.toLowerCase();
        String mime = lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "image/png";
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, fileName);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}

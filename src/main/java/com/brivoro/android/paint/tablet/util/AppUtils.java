package com.brivoro.android.paint.tablet.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.format.Formatter;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.drive.api.json.resources.enums.ContentType;
import com.brivoro.drive.api.json.resources.enums.DefaultUnit;
import com.brivoro.drive.api.json.resources.enums.MaterialType;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.squareup.okhttp.Request;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Static helpers shared by the whole app: preferences, purchase state, files, units, urls and
 * sharing. The context fields are filled once in BrivoroPaintApp.onCreate.
 */
public class AppUtils {

    /** File type of a .mdp document, for matchesFileType and canOpenUri. */
    public static final int FILE_TYPE_MDP = 576;
    /** File type of an image (png, jpeg ...), for matchesFileType and canOpenUri. */
    public static final int FILE_TYPE_IMAGE = 368;

    public static Context context;
    public static Context appContext;

    /** Shared curve preview paints, created on first use by the tools. */
    public static Paint strokePaint;
    public static Paint defaultPaint;
    private static Paint blackSemiTransparentPaint;

    /** Material type given to a reference image added from the gallery. */
    public static MaterialType defaultMaterialType = MaterialType.ITEM;

    private AppUtils() {
    }

    private static Context ctx() {
        return appContext != null ? appContext : context != null ? context : BrivoroPaintApp.appContext;
    }

    // ---------------------------------------------------------------- preferences

    public static void setStringPref(Context context, String key, String value) {
        PrefUtils.setString(context, key, value);
    }

    public static void putStringPref(Context context, String key, String value) {
        PrefUtils.setString(context, key, value);
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        return PrefUtils.getString(context, key, defaultValue);
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        PrefUtils.setBoolean(context, key, value);
    }

    public static void setBooleanPreference(Context context, String key, boolean value) {
        PrefUtils.setBoolean(context, key, value);
    }

    public static void putBooleanPreference(Context context, String key, boolean value) {
        PrefUtils.setBoolean(context, key, value);
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        return PrefUtils.getBoolean(context, key, defaultValue);
    }

    /** Note the order: value, key, context. */
    public static void setLongPref(long value, String key, Context context) {
        PrefUtils.setLong(context, key, value);
    }

    public static void putLongPref(long value, String key, Context context) {
        PrefUtils.setLong(context, key, value);
    }

    /** Reads a long preference; 0 when it was never written. */
    public static long getLongPref(Context context, String key) {
        return PrefUtils.getLong(context, key, 0L);
    }

    /** Note the order: context, value, key. */
    public static void setIntPref(Context context, int value, String key) {
        PrefUtils.setInt(context, key, value);
    }

    /** Note the order: context, default value, key. */
    public static int getIntPref(Context context, int defaultValue, String key) {
        return PrefUtils.getInt(context, key, defaultValue);
    }

    public static void putStringSet(Context context, String key, Set<String> values) {
        PrefUtils.setStringSet(context, key, values);
    }

    public static String getVisitorKey() {
        return PrefUtils.getVisitorKey();
    }

    // ---------------------------------------------------------------- purchase and reward state

    /**
     * True while a cloud subscription plan is stored and its expiry (pref_subsc_expired_at) lies in
     * the future. The expiry is Long.MAX_VALUE for a plan without end and 0 without a plan.
     */
    public static boolean isPaidMember(Context context) {
        String plan = PrefUtils.getString(context, PrefUtils.KEY_PREF_SUBSC_VALID_PLAN, "");
        long expiredAt = PrefUtils.getLong(context, PrefUtils.KEY_PREF_SUBSC_EXPIRED_AT, 0L);
        return !StringUtils.isEmpty(plan) && expiredAt > System.currentTimeMillis();
    }

    /** Premium: the subscription item was bought, or a paid cloud plan is active. */
    public static boolean isPremium(Context context) {
        return PrefUtils.getBoolean(context, PrefUtils.KEY_PREF_BUY_SUBSCRIPTION1, false)
                || isPaidMember(context);
    }

    /** Ad-free: the no-ad item was bought, or the user is premium. */
    public static boolean isAdFree(Context context) {
        return PrefUtils.getBoolean(context, PrefUtils.KEY_PREF_BUY_NO_AD_ITEM, false)
                || isPremium(context);
    }

    /**
     * True when the reward stored under pref was earned at least intervalMinutes ago, or never
     * (the function is locked again). Premium users are never locked.
     */
    public static boolean isRewardExpired(Context context, int intervalMinutes, String pref) {
        return DateUtils.isLockFunctionForDate(context, pref, intervalMinutes);
    }

    /** Same check as isRewardExpired: true once intervalMinutes have passed since the stored time. */
    public static boolean isIntervalElapsed(Context context, int intervalMinutes, String pref) {
        return DateUtils.isLockFunctionForDate(context, pref, intervalMinutes);
    }

    /**
     * True while the premium paint functions are locked, so the user can unlock them by a reward
     * (or a purchase).
     */
    public static boolean isPremiumRewardAvailable(Context context) {
        return DateUtils.isLockPaintFunction(context);
    }

    /** True when the device gets no ads at all (purchased no-ad item or premium). */
    public static boolean isRewardDisabled() {
        return ctx() != null && DeviceUtils.isNoAdAvailable(ctx());
    }

    private static boolean canApplyPremiumFilter(Context context) {
        return context != null && !DateUtils.isLockPaintFunction(context);
    }

    public static boolean canApplyTone(Context context) {
        return canApplyPremiumFilter(context);
    }

    public static boolean canApplyChromaticAberration(Context context) {
        return canApplyPremiumFilter(context);
    }

    public static boolean canApplyUnsharpMask(Context context) {
        return canApplyPremiumFilter(context);
    }

    public static boolean canApplyMotionBlur(Context context) {
        return canApplyPremiumFilter(context);
    }

    public static boolean canApplyLensBlur(Context context) {
        return canApplyPremiumFilter(context);
    }

    public static boolean canApplyWagara(Context context) {
        return canApplyPremiumFilter(context);
    }

    public static boolean canApplyCustomNoise(Context context) {
        return canApplyPremiumFilter(context);
    }

    /** Posting to the Japanese partner magazine is offered only in a Japanese locale. */
    public static boolean isPostToShueishaAvailable() {
        return LocaleHelper.isJapaneseLocale();
    }

    public static boolean shouldShowReview(Context context) {
        return RateAppHelper.shouldShowRateDialog(context);
    }

    /**
     * Recommends the external storage once a week on devices where it is worth it, unless the
     * user already can use it (premium).
     */
    public static boolean shouldRecommendExternalStorage(Context context) {
        if (!DeviceUtils.isRecommendExternalStorage(context) || isPremium(context)) {
            return false;
        }
        long last = PrefUtils.getLong(context, PrefUtils.KEY_PREF_LAST_SHOW_RECOMMEND_EXTERNAL_STORAGE, 0L);
        long now = System.currentTimeMillis();
        if (now - last < android.text.format.DateUtils.WEEK_IN_MILLIS) {
            return false;
        }
        PrefUtils.setLong(context, PrefUtils.KEY_PREF_LAST_SHOW_RECOMMEND_EXTERNAL_STORAGE, now);
        return true;
    }

    /** Legacy materials (stored under material_map) that still wait for the migration. */
    public static List getMaterialsToMigrate(Context context) {
        return CommonUtils.getLegacyMaterials(context);
    }

    /** Starts the Play in-app review flow and runs onFinish when it ends, however it ends. */
    public static void requestReview(final Activity activity, final Runnable onFinish) {
        final ReviewManager manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful() && !activity.isFinishing()) {
                ReviewInfo info = task.getResult();
                manager.launchReviewFlow(activity, info).addOnCompleteListener(t -> {
                    if (onFinish != null) {
                        onFinish.run();
                    }
                });
            } else if (onFinish != null) {
                onFinish.run();
            }
        });
    }

    // ---------------------------------------------------------------- paints

    public static Paint getBlackStrokePaint() {
        return PaintUtils.getPreviewStrokePaint();
    }

    public static Paint getWhiteStrokePaint() {
        return PaintUtils.getPreviewStrokePaintInverse();
    }

    public static Paint getBlackSemiTransparentPaint() {
        if (blackSemiTransparentPaint == null) {
            blackSemiTransparentPaint = new Paint();
            blackSemiTransparentPaint.setStyle(Paint.Style.STROKE);
            blackSemiTransparentPaint.setColor(Color.BLACK);
            blackSemiTransparentPaint.setStrokeWidth(4.0f);
            blackSemiTransparentPaint.setAlpha(150);
            blackSemiTransparentPaint.setAntiAlias(true);
        }
        return blackSemiTransparentPaint;
    }

    // ---------------------------------------------------------------- blend modes

    /** Maps a blend spinner position to the native blend value. */
    public static int nextBlendMode(int position) {
        return PaintUtils.convertBlendAndroidForNative(position);
    }

    /** Spinner position of the active layer's blend mode. */
    public static int getActiveLayerBlendIndex() {
        return PaintUtils.convertBlendNativeForAndroid();
    }

    // ---------------------------------------------------------------- numbers and units

    public static boolean isIntegerString(String value) {
        if (StringUtils.isEmpty(value)) {
            return false;
        }
        try {
            Integer.parseInt(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** True when the value is a whole number that fits in an int. */
    public static boolean isIntValue(BigDecimal value) {
        if (value == null) {
            return false;
        }
        try {
            value.intValueExact();
            return true;
        } catch (ArithmeticException e) {
            return false;
        }
    }

    public static double convertAndRound(double value, int dpi, int fromUnit, int toUnit) {
        return PaintUtils.convertUnit(value, dpi, fromUnit, toUnit);
    }

    /** Length in centimetres to pixels at the dpi. */
    public static BigDecimal inchesToCm(double value, int dpi) {
        return PaintUtils.calcCmToPixel(value, dpi);
    }

    /** Pixels to centimetres at the dpi. */
    public static BigDecimal dotsToCm(double value, int dpi) {
        return PaintUtils.calcPixelToCm(value, dpi);
    }

    public static int toPixels(double value, int dpi, DefaultUnit unit) {
        return PaintUtils.calcPixelSize(value, dpi, unit);
    }

    public static boolean isWithinLimit(double width, double height, int dpi, DefaultUnit unit) {
        return PaintUtils.validateCanvasCloudValue(width, height, dpi, unit)
                && PaintUtils.validateDpiCloudValue(dpi);
    }

    /** Brings an angle in degrees into [0, 360). */
    public static float normalizeAngle(float angle) {
        float a = angle % 360.0f;
        return a < 0 ? a + 360.0f : a;
    }

    public static float[] transformPoint(Matrix matrix, float x, float y) {
        float[] pts = {x, y};
        matrix.mapPoints(pts);
        return pts;
    }

    public static float[] mapPoint(Matrix matrix, float x, float y) {
        return transformPoint(matrix, x, y);
    }

    public static String formatFileSize(long size) {
        return Formatter.formatFileSize(ctx(), size);
    }

    public static String md5Hex(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- favourite colours

    public static ArrayList<Integer> getFavoriteColors(Context context) {
        return new ArrayList<>(PaintUtils.getFavoriteColorList(context));
    }

    public static void saveFavoriteColors(Context context, List<Integer> colors) {
        PaintUtils.saveFavoriteColorList(context, colors);
    }

    public static void saveFavoriteColors(Context context, int panelIndex, List<Integer> colors) {
        PaintUtils.saveFavoriteColorList(context, colors, panelIndex);
    }

    // ---------------------------------------------------------------- network and urls

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /** Opens the url in a browser app (CATEGORY_BROWSABLE). */
    public static void openUrlBrowsable(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /** A path starting with "/" is taken relative to the server base url; others stay as given. */
    public static String resolveUrl(Context context, String url) {
        if (url != null && url.startsWith("/")) {
            return ApiUtils.getBaseUrl(context) + url;
        }
        return url;
    }

    public static String buildUrl(Context context, String url) {
        return resolveUrl(context, url);
    }

    public static String buildWebUrl(Context context, String url) {
        return resolveUrl(context, url);
    }

    /** Adds the app's API headers (user agent, api key, app key, locale, visitor key). */
    public static void addApiHeaders(Context context, Request.Builder builder) {
        Request headers = ApiUtils.newBuilder(context, "http://localhost/").build();
        for (String name : headers.headers().names()) {
            builder.header(name, headers.header(name));
        }
    }

    // ---------------------------------------------------------------- sharing

    public static void shareImages(Context context, ArrayList<Uri> uris) {
        SocialShareHelper.shareImages(context, uris);
    }

    public static void shareToTwitter(Context context, Uri uri, ContentType type) {
        SocialShareHelper.shareToTwitter(context, uri, type);
    }

    public static void shareToFacebook(Context context, Uri uri, ContentType type) {
        SocialShareHelper.shareToFacebook(context, uri, type);
    }

    public static void shareToLine(Context context, Uri uri, ContentType type) {
        SocialShareHelper.shareToLine(context, uri, type);
    }

    public static void showToast(int resId) {
        Toast.makeText(ctx(), resId, Toast.LENGTH_SHORT).show();
    }

    // ---------------------------------------------------------------- files

    public static boolean fileExists(String path) {
        return path != null && new File(path).isFile();
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean directoryExists(String path) {
        return path != null && new File(path).isDirectory();
    }

    /** Creates the directory (with parents) when missing; true when it exists afterwards. */
    public static boolean makeDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Creates the working folders of the paint screen under the files directory. */
    public static void prepareFolders(Context context) {
        String filesDir = context.getFilesDir().toString();
        makeDirectory(filesDir + "/tmp");
        makeDirectory(filesDir + "/backup");
        makeDirectory(filesDir + "/mdp_brush");
    }

    /**
     * Copies srcDir + fileName to dstDir + newFileName and returns the name written, or null when
     * the copy failed.
     */
    public static String copyFile(String srcDir, String dstDir, String fileName, String newFileName) {
        File src = new File(srcDir, fileName);
        File dst = new File(dstDir, newFileName);
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return newFileName;
        } catch (IOException e) {
            return null;
        }
    }

    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        return dot > slash ? path.substring(dot).toLowerCase(Locale.US) : "";
    }

    public static String getInternalStoragePath(Context context) {
        return context.getFilesDir().toString() + "/";
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Shows the message and returns false when no external storage is mounted. */
    public static boolean checkExternalStorage(Context context, int messageResId) {
        if (!isExternalStorageMounted()) {
            Toast.makeText(context, messageResId, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    private static String ensureDir(File dir) {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir == null ? null : dir.toString() + "/";
    }

    /** Folder the exported .mdp files are written to and imported from. */
    public static String getExportDirectoryPath(Context context) {
        return ensureDir(new File(context.getExternalFilesDir(null), "export"));
    }

    public static String getExternalStoragePath(Context context) {
        return ensureDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }

    public static String getExternalDirectoryPath(Context context) {
        return ensureDir(context.getExternalFilesDir(null));
    }

    public static String getTimelapseDir(Context context, String uuid) {
        File dir = new File(context.getFilesDir(), uuid == null ? "timelapse" : "timelapse/" + uuid);
        return ensureDir(dir);
    }

    public static String getTimelapseFilePath(Context context, String uuid) {
        File dir = new File(context.getExternalFilesDir(null), "timelapse");
        ensureDir(dir);
        return new File(dir, uuid + ".mp4").toString();
    }

    public static String getMaterialFolder(Context context) {
        return MaterialUtils.getMaterialsDir(context);
    }

    /** Names of the .mdp files in the folder, sorted by name. */
    public static List<String> getFileNameList(String dirPath) {
        List<String> names = new ArrayList<>();
        File[] files = dirPath == null ? null : new File(dirPath).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && f.getName().endsWith(".mdp")) {
                    names.add(f.getName());
                }
            }
        }
        Collections.sort(names);
        return names;
    }

    /** Names of the .mdp files of the app's own gallery. */
    public static ArrayList<String> getLocalFileList(Context context) {
        return new ArrayList<>(getFileNameList(context.getFilesDir().toString()));
    }

    /**
     * Files and folders of path, folders first. sort 0: by name, 1: newest first, 2: oldest first.
     */
    public static ArrayList<File> getFileList(int sort, String path) {
        ArrayList<File> list = new ArrayList<>();
        File[] files = path == null ? null : new File(path).listFiles();
        if (files == null) {
            return list;
        }
        list.addAll(Arrays.asList(files));
        Comparator<File> byKind = (a, b) -> Boolean.compare(!a.isDirectory(), !b.isDirectory());
        Comparator<File> order;
        if (sort == 1) {
            order = (a, b) -> Long.compare(b.lastModified(), a.lastModified());
        } else if (sort == 2) {
            order = (a, b) -> Long.compare(a.lastModified(), b.lastModified());
        } else {
            order = (a, b) -> a.getName().compareToIgnoreCase(b.getName());
        }
        Collections.sort(list, byKind.thenComparing(order));
        return list;
    }

    public static Uri createCameraImageUri(Context context) {
        return SocialShareHelper.createImageUri(context);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return MaterialUtils.getRealPathFromURI(context, uri);
    }

    public static String getFilePath(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }

    private static String getMimeType(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        if (type == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            if (ext != null) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.US));
            }
        }
        return type;
    }

    /** True when the uri holds the file type (FILE_TYPE_MDP or FILE_TYPE_IMAGE). */
    public static boolean matchesFileType(Context context, Uri uri, int fileType) {
        if (uri == null) {
            return false;
        }
        String path = uri.getLastPathSegment();
        if (fileType == FILE_TYPE_MDP) {
            return ".mdp".equals(getExtension(path)) || ".mdp".equals(getExtension(uri.toString()));
        }
        if (fileType == FILE_TYPE_IMAGE) {
            String mime = getMimeType(context, uri);
            return mime != null && mime.startsWith("image/");
        }
        return false;
    }

    public static boolean canOpenUri(Context context, Uri uri, int fileType) {
        return matchesFileType(context, uri, fileType);
    }

    // ---------------------------------------------------------------- bitmaps and materials

    public static Bitmap loadBitmap(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** Loads a bitmap stored under the app's files directory (path relative to it). */
    public static Bitmap loadBitmap(Context context, String relativePath) {
        File file = new File(context.getFilesDir().toString() + relativePath);
        return file.isFile() ? BitmapFactory.decodeFile(file.toString()) : null;
    }

    /** Scales the bitmap down so its longer side is at most maxSize. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int longer = Math.max(w, h);
        if (longer <= maxSize) {
            return bitmap;
        }
        float scale = (float) maxSize / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)),
                Math.max(1, Math.round(h * scale)), true);
    }

    public static boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Registers a material item: a LOCAL source goes to the local list, any other to history. */
    public static void saveMaterialItem(Context context, MaterialType type, Enum<?> source, MaterialItem item, int position) {
        if (source != null && "LOCAL".equals(source.name())) {
            MaterialUtils.addLocal(context, item);
        } else {
            MaterialUtils.addHistory(context, item);
        }
    }
}

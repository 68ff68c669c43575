/*
 * Keeps the brush and eraser lists as JSON in preferences and writes them back on a single
 * background thread. At startup it copies the bundled brush files into the mdp_brush folder, runs
 * one-time preference migrations, then either starts the asset-load request or syncs with the
 * server. On demand it fetches a missing bitmap or script file from the brush detail endpoint. It
 * also converts server brush records into local Brush objects and reconciles local and remote
 * lists by artwork ID. ensureBrushResource blocks on fetchBrushSync, which waits for
 * requestBrushDetail's callback. toLocalizedBrush builds on toLocalBrush, which fills fields
 * through applyDefaultSettings and then snapshots them with saveDefaults.
 */
package com.brivoro.android.paint.tablet.util;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.api.BrushesDetailResult;
import com.brivoro.android.paint.tablet.api.FileDownloadTask2;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.activity.ActivityListener;
import com.brivoro.android.paint.tablet.ui.activity.BaseActivity;
import com.brivoro.drive.api.json.materials.brushes.detail.request.BrushesDetailRequest;
import com.brivoro.drive.api.json.materials.brushes.detail.request.BrushesDetailRequestBody;
import com.brivoro.drive.api.json.materials.brushes.detail.response.BrushesDetailResponse;
import com.brivoro.drive.api.json.materials.brushes.listall.request.BrushesListAllRequest;
import com.brivoro.drive.api.json.materials.brushes.listall.request.BrushesListAllRequestBody;
import com.brivoro.drive.api.json.materials.brushes.listall.response.BrushesListAllResponse;
import com.brivoro.drive.api.json.resources.BrushMaterialDefaultSettings;
import com.brivoro.drive.api.json.resources.BrushWithLocales;
import app.ads.DispatchHandler;
import app.ads.MultiRouter;
import app.ui2.BrushPreviewService2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

/**
 * ブラシ一覧の保存・読み込み、ブラシリソースの確保、サーバーとの同期を行う。
 */
public abstract class BrushStore {

    /**
     * With one worker thread, queued saves run one after another in submission order, so two list
     * writes never run at the same time, even for different keys.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Maps a preference key such as "brush_list" to the latest save Future for that key. This
     * class only replaces entries and never removes them, so finished futures stay until the next
     * save for the same key.
     */
    public static final ConcurrentHashMap<String, Future<?>> pendingFutures = new ConcurrentHashMap<>();

    /**
     * Writes under "brush_list", the same key that loadBrushList reads back.
     */
    public static void saveBrushList(Context context, List<Brush> list) {
        saveListAsync(context, "brush_list", list);
    }

    public static void saveEraserList(Context context, ArrayList<Brush> list) {
        saveListAsync(context, "eraser_list", list);
    }

    /**
     * Before queuing a new save it cancels any unfinished save for the same key, so the newest
     * list is the one meant to land. cancel(true) drops a save still waiting in the queue and
     * interrupts one already running. For example, two quick saveBrushList calls made while the
     * first is still queued leave only the second to run. The returned Future lets a caller wait
     * for the write, as the migration in prepareBrushes does.
     */
    public static Future<?> saveListAsync(Context context, String key, List<Brush> list) {
        if (pendingFutures.containsKey(key)) {
            // The Future can be missing even after containsKey, so the null check guards the
            // lookup.
            var existing = pendingFutures.get(key);
            if (existing != null) {
                if (!existing.isDone()) {
                    existing.cancel(true);
                }
            }
        }
        var task = new BrushListSaver(context, key, list);
        var future = executor.submit(task);
        // The new Future replaces the cancelled or finished one, so the next call for this key
        // compares against this save.
        pendingFutures.put(key, future);
        return future;
    }

    /**
     * Static slots shared across the app, each starting as null; nothing here synchronises access
     * to them.
     */
    public static Brush copiedBrush = null;
    public static BrushPreviewService2 brushMaterialLoader = null;
    public static ActivityListener currentActivity = null;

    /**
     * Runs its steps in a fixed order: copy bundled files, re-save the list under IDs, move the
     * active brush from an index to an ID, then load or sync. It blocks the calling thread on the
     * migration save, and on a first launch on the asset-load request as well.
     */
    public static void prepareBrushes(BaseActivity activity) {
        var assetManager = activity.getAssets();

        // This is the same mdp_brush folder that brushFileExists and ensureBrushResource look in.
        var dir = new File(activity.getFilesDir() + "/mdp_brush");
        // Assets are copied only when the folder already exists or was just created; if mkdir
        // fails, copying is skipped and startup goes on.
        if (!dir.exists() && !dir.mkdir()) {
            dir.getAbsolutePath();
        } else {
            String[] files;
            try {
                // A null listing copies nothing.
                files = assetManager.list("brush_files");
                if (null != files) {
                    for (var file : files) {
                        var localFile = new File(dir, file);
                        // Files already present are left as they are, so only names missing from
                        // the folder are copied and a file downloaded earlier is not overwritten.
                        if (localFile.exists()) continue;
                        try (InputStream is = assetManager.open("brush_files/" + file);
                             FileOutputStream fos = new FileOutputStream(new File(dir, file))) {
                            // Copies in 1024-byte chunks, writing only the bytes actually read; a
                            // 2500-byte asset goes out as 1024, 1024 and 452.
                            var buffer = new byte[1024];
                            var read = 0;
                            while ((read = is.read(buffer)) != -1) {
                                fos.write(buffer, 0, read);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // The labeled block lets a failed save leave both migration steps at once, without setting
        // the migrated flag, so the ID migration is tried again on the next launch.
        migration:
        {
            // ID マイグレーション: ブラシ一覧を保存し直す
            if (!AppUtils.getBooleanPref(activity, "pref_brush_id_migrated", false)) {
                // Loading and re-saving the list rewrites it in the current stored form.
                var list = loadBrushList(activity);
                if (!list.isEmpty()) {
                    try {
                        // get() waits for the single-thread executor to finish this write, so the
                        // flag below is set only after the save completed. A cancellation by a
                        // newer save also lands in the catch.
                        saveListAsync(activity, "brush_list", list).get();
                    } catch (Exception ignored) {
                        break migration;
                    }
                }
                // An empty list counts as migrated without any save.
                AppUtils.setBooleanPref(activity, "pref_brush_id_migrated", true);
            }

            // 選択中ブラシを番号指定から ID 指定へ移行する
            if (AppUtils.getStringPref(activity, "paint_active_brush_id", null) == null) {
                var list = loadBrushList(activity);
                if (!list.isEmpty()) {
                    // An old index past the end falls back to the first brush; for example, a
                    // stored 7 with 5 brushes selects index 0.
                    var number = AppUtils.getIntPref(activity, 0, "paint_active_brush_number");
                    if (number >= list.size()) {
                        number = 0;
                    }
                    AppUtils.setStringPref(activity, "paint_active_brush_id", list.get(number).mId);
                }
            }
        }

        // Until pref_brush_loaded_by_asset is set, the request runs with BrushMigrationCallback
        // and the caller waits for it. After that, each launch calls syncBrushes with
        // BrushReloadTask as its completion action.
        if (!AppUtils.getBooleanPref(activity, "pref_brush_loaded_by_asset", false)) {
            var task = new ApiRequestTask2(activity, new BrushMigrationCallback(activity, 0)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            try {
                // Blocks until the request task ends, and any failure is dropped.
                task.get();
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            syncBrushes(activity, new BrushReloadTask(activity, 0));
        }
    }

    /**
     * A missing or blank preference yields an empty list.
     */
    public static List<Brush> loadBrushList(Context context) {
        var brushJson = AppUtils.getStringPref(context, "brush_list", null);
        return parseBrushList(brushJson);
    }

    /**
     * Blank or null input returns Collections.emptyList(), which is immutable, so callers must not
     * add to that result. Otherwise Gson builds an ArrayList, and malformed JSON throws
     * JsonSyntaxException, which is not caught here.
     */
    public static List<Brush> parseBrushList(String brushJson) {
        if (StringUtils.isBlank(brushJson)) {
            return Collections.emptyList();
        }

        // The anonymous TypeToken subclass keeps the generic element type, so Gson creates Brush
        // objects instead of maps.
        var brushListType = new TypeToken<ArrayList<Brush>>() {
        }.getType();
        return new Gson().fromJson(brushJson, brushListType);
    }

    /**
     * Runs only while pref_brush_migrated is false and blocks until the load task ends, ignoring
     * failures. This method does not set the flag itself.
     */
    public static void migrateBrushes(BaseActivity activity) {
        if (!AppUtils.getBooleanPref(activity, "pref_brush_migrated", false)) {
            var task = new BrushLoadTask(activity, new BrushMigrationCallback(activity, 1)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            try {
                task.get();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The constructor takes the eight core settings, and getProperty receives the source for the
     * rest. saveDefaults then fills the copy's default fields from the source's current values,
     * not from the source's own defaults.
     */
    public static Brush copyBrush(Brush brush) {
        var pasteBrush = new Brush(brush.mType, brush.mPressWidth, brush.mPressTrans, brush.mSoftEdge, brush.mR, brush.mMinR, brush.mOpaque, brush.mName);
        pasteBrush.getProperty(brush);
        saveDefaults(brush, pasteBrush);
        return pasteBrush;
    }

    /**
     * Snapshots the source's current settings into the target's mDefault fields. Source and target
     * may be the same object, as in toLocalBrush. brush.mOptions must not be null, because the
     * ArrayList constructor is given it directly.
     */
    public static void saveDefaults(Brush brush, Brush defaultBrush) {
        defaultBrush.mDefaultType = brush.mType;
        defaultBrush.mDefaultPressWidth = brush.mPressWidth;
        defaultBrush.mDefaultPressTrans = brush.mPressTrans;
        defaultBrush.mDefaultR = brush.mR;
        defaultBrush.mDefaultMinR = brush.mMinR;
        defaultBrush.mDefaultOpaque = brush.mOpaque;
        defaultBrush.mDefaultSoftEdge = brush.mSoftEdge;

        defaultBrush.mDefaultIriNuki = brush.mIriNuki;

        defaultBrush.mDefaultOptionWcMix = brush.mOptionWcMix;
        defaultBrush.mDefaultOptionWcLoad = brush.mOptionWcLoad;

        defaultBrush.mDefaultOptionBmp0_Interval = brush.mOptionBmp0_Interval;
        defaultBrush.mDefaultOptionBmp1_Rotate = brush.mOptionBmp1_Rotate;
        defaultBrush.mDefaultOptionBmp1_Angle = brush.mOptionBmp1_Angle;
        defaultBrush.mDefaultOptionBmp2_Random = brush.mOptionBmp2_Random;
        defaultBrush.mDefaultOptionBmp3_Apply = brush.mOptionBmp3_Apply;
        defaultBrush.mDefaultOptionBmp4_CJ = brush.mOptionBmp4_CJ;
        defaultBrush.mDefaultOptionBmp5_HJ = brush.mOptionBmp5_HJ;

        defaultBrush.mDefaultOptionScat0_Strong = brush.mOptionScat0_Strong;
        defaultBrush.mDefaultOptionScat1_Size = brush.mOptionScat1_Size;
        defaultBrush.mDefaultOptionScat2_Random = brush.mOptionScat2_Random;
        defaultBrush.mDefaultOptionScat3_Rotate = brush.mOptionScat3_Rotate;
        defaultBrush.mDefaultOptionScat3_Along = brush.mOptionScat3_Along;
        defaultBrush.mDefaultOptionScat3_Angle = brush.mOptionScat3_Angle;
        defaultBrush.mDefaultOptionScat4_Apply = brush.mOptionScat4_Apply;
        defaultBrush.mDefaultOptionScat5_CJ = brush.mOptionScat5_CJ;
        defaultBrush.mDefaultOptionScat6_HJ = brush.mOptionScat6_HJ;

        defaultBrush.mDefaultOptionScatWc0_Strong = brush.mOptionScatWc0_Strong;
        defaultBrush.mDefaultOptionScatWc1_Size = brush.mOptionScatWc1_Size;
        defaultBrush.mDefaultOptionScatWc2_Random = brush.mOptionScatWc2_Random;
        defaultBrush.mDefaultOptionScatWc3_Rotate = brush.mOptionScatWc3_Rotate;
        defaultBrush.mDefaultOptionScatWc3_Along = brush.mOptionScatWc3_Along;
        defaultBrush.mDefaultOptionScatWc3_Angle = brush.mOptionScatWc3_Angle;
        defaultBrush.mDefaultOptionScatWc4_Mix = brush.mOptionScatWc4_Mix;
        defaultBrush.mDefaultOptionScatWc5_Load = brush.mOptionScatWc5_Load;

        defaultBrush.mDefaultOptionPtn_Apply = brush.mOptionPtn_Apply;
        defaultBrush.mDefaultOptionPtn_Random = brush.mOptionPtn_Random;
        defaultBrush.mDefaultOptionPtn_Direction = brush.mOptionPtn_Direction;
        defaultBrush.mDefaultOptionPtn_Direction_fix = brush.mOptionPtn_Direction_fix;

        defaultBrush.mDefaultOptionBlur_Strong = brush.mOptionBlur_Strong;

        // A new list is made so that later changes to the source's option list do not change the
        // stored defaults; the elements themselves are shared.
        defaultBrush.mDefaultOptions = new ArrayList<>(brush.mOptions);

        defaultBrush.mDefaultEdgeWidth = brush.mEdgeWidth;
    }

    /**
     * These five type codes are the ones that need an image file in mdp_brush; isMissingResource,
     * ensureBrushResource and toLocalBrush all branch on this test.
     */
    public static boolean isBitmapType(Brush brush) {
        var type = brush.mType;
        return 3 == type || 11 == type || 4 == type || 6 == type || 12 == type;
    }

    /**
     * Makes the same check as ensureBrushResource but fetches nothing. Bitmap types need
     * mBitmapName and script brushes need mScriptPath, each as a non-blank name of an existing
     * file; any other type never reports a missing resource.
     */
    public static boolean isMissingResource(Context context, Brush brush) {
        if (isBitmapType(brush)) {
            return StringUtils.isBlank(brush.mBitmapName) || !brushFileExists(context, brush.mBitmapName);
        }
        if (Brush.SCRIPT == brush.mType) {
            return StringUtils.isBlank(brush.mScriptPath) || !brushFileExists(context, brush.mScriptPath);
        }
        return false;
    }

    /**
     * Blocks the calling thread until the detail request and any download have finished. It
     * updates mBitmapName or mScriptPath on the brush in memory and reports whether the file now
     * exists. Types without a file always return true.
     */
    public static boolean ensureBrushResource(Context context, Brush brush) {
        if (isBitmapType(brush)) {
            if (StringUtils.isBlank(brush.mBitmapName) || !brushFileExists(context, brush.mBitmapName)) {
                // Without an artwork ID there is nothing to request, so the resource stays
                // missing.
                var artworkId = brush.mArtworkId;
                if (null == artworkId) {
                    brush.getName();
                    return false;
                }
                var brushesDetailResult = fetchBrushSync(context, artworkId);
                var detail = brushesDetailResult.body;
                // A failed detail request leaves no body, and the resource is reported missing.
                if (null == detail) {
                    brush.getName();
                    return false;
                }
                // The download URL is optional, and without it no download is tried; the final
                // existence check then decides the result.
                var uri = Optional.ofNullable(detail.getFile()).map(f -> f.getUrl()).orElse(null);
                if (null != uri) {
                    // Takes the extension from the last dot in the URL path. For example, a path
                    // ending in "a.png" for artwork 42 gives the name "42.png".
                    var ext = uri.getPath().substring(uri.getPath().lastIndexOf("."));
                    var brushFileName = brush.mArtworkId + ext;
                    // The name is set before downloading, so the brush points at the expected file
                    // even if the download fails.
                    brush.mBitmapName = brushFileName;
                    if (!brushFileExists(context, brushFileName)) {
                        try {
                            // Downloads into mdp_brush under the fixed name and waits for the
                            // task. Errors are ignored, because the existence check below decides
                            // the result.
                            var task = new FileDownloadTask2("application/octet-stream", uri.toString(), "/mdp_brush", "", null, "", new DispatchHandler(brush, 8));
                            task.fileName = brushFileName;
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context).get();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
            // True when the file exists, whether it was already present or was just downloaded.
            return brushFileExists(context, brush.mBitmapName);
        }
        if (Brush.SCRIPT == brush.mType) {
            if (StringUtils.isBlank(brush.mScriptPath) || !brushFileExists(context, brush.mScriptPath)) {
                var artworkId = brush.mArtworkId;
                if (null == artworkId) {
                    brush.getName();
                    return false;
                }
                var brushesDetailResult = fetchBrushSync(context, artworkId);
                var detail = brushesDetailResult.body;
                if (null == detail) {
                    brush.getName();
                    return false;
                }
                // Script brushes receive their source as text in the detail response and write it
                // locally as "<artworkId>.bs".
                var scriptText = detail.getScriptText();
                if (!StringUtils.isBlank(scriptText)) {
                    var dir = new File(context.getFilesDir() + "/mdp_brush");
                    if (!dir.exists()) {
                        // If the folder cannot be created, the result falls back to whether the
                        // current script path already exists.
                        if (!dir.mkdir()) {
                            dir.getAbsolutePath();
                            return brushFileExists(context, brush.mScriptPath);
                        }
                    }
                    var brushFileName = brush.mArtworkId + ".bs";
                    try (FileOutputStream fos = new FileOutputStream(new File(dir, brushFileName))) {
                        // String.getBytes uses the platform default charset, which is UTF-8 on
                        // Android.
                        fos.write(scriptText.getBytes());
                        // The path is recorded only after the write succeeded, so a failed write
                        // leaves the old value.
                        brush.mScriptPath = brushFileName;
                    } catch (Exception ignored) {
                    }
                }
            }
            return brushFileExists(context, brush.mScriptPath);
        }
        // Types with no external file count as ready.
        return true;
    }

    /**
     * Turns the callback-based request into a blocking call using a latch of one. await has no
     * timeout, so the call returns only once the callback has run or the thread is interrupted.
     * Interruption returns a failure result with the publish-error message and no body.
     */
    public static BrushesDetailResult fetchBrushSync(Context context, long brushId) {
        // The value is set before countDown, so the waiting thread reads it after await returns.
        var resultRef = new AtomicReference<BrushesDetailResult>();
        var latch = new CountDownLatch(1);
        requestBrushDetail(brushId, context, result -> {
            resultRef.set(result);
            latch.countDown();
        });
        try {
            latch.await();
        } catch (Exception ignored) {
            String message = context.getString(R.string.message_publish_error);
            return new BrushesDetailResult(false, null, message);
        }
        return resultRef.get();
    }

    /**
     * Sends a detail request for one brush with multiBrushSupported and forceUse set to true, and
     * passes the callback on through MultiRouter. If launching the task throws, the callback runs
     * at once with a failure result, so a waiter in fetchBrushSync is still released.
     */
    public static void requestBrushDetail(long brushId, Context context, Consumer<BrushesDetailResult> callback) {
        var url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/materials/brushes/" + brushId + "/";

        var request = new BrushesDetailRequest();
        request.setBody(new BrushesDetailRequestBody());
        request.getBody().setMultiBrushSupported(true);
        request.getBody().setForceUse(true);
        var json = new Gson().toJson(request);

        try {
            var task = new ApiRequestTask2(BrushesDetailResponse.class, 3, new MultiRouter(brushId, context, callback)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, url, json);
            // Returning here means the failure callback below runs only when the launch itself
            // threw.
            return;
        } catch (Exception ignored) {
        }
        String message = context.getString(R.string.message_publish_error);
        callback.accept(new BrushesDetailResult(false, null, message));
    }

    /**
     * The name is relative to mdp_brush under the app files folder.
     */
    public static boolean brushFileExists(Context context, String fileName) {
        return new File(context.getFilesDir() + "/mdp_brush", fileName).exists();
    }

    /**
     * Only builds the path and does not check that the PNG exists.
     */
    public static String thumbnailPath(Context context, String id) {
        return context.getFilesDir() + "/brush_list_thumbnail/" + id + ".png";
    }

    /**
     * 0 means no reward expiry has been stored. Otherwise the reward is active while now is before
     * the stored time; an expiry an hour ahead gives true, and one in the past gives false.
     */
    public static boolean isRewardActive(Context context) {
        var expiredAt = AppUtils.getLongPref(context, "pref_brush_reward_expired_at");
        if (expiredAt == 0L) return false;
        return new Date().before(new Date(expiredAt));
    }

    /**
     * When offline, onComplete runs at once on the calling thread. When online, the list-all
     * request is started and the method returns without waiting; onComplete goes to ModalConsumer
     * along with the activity.
     */
    public static void syncBrushes(BaseActivity activity, Runnable onComplete) {
        if (!AppUtils.isNetworkAvailable(activity)) {
            onComplete.run();

            return;
        }

        var callback = new ModalConsumer(1, onComplete, activity);
        var url = ApiRequestFactory.getApiUrl(activity) + "/drive-api/v1/materials/brushes/_list_all/";
        var param = new BrushesListAllRequest();
        param.setBody(new BrushesListAllRequestBody());
        var paramJson = new Gson().toJson(param);
        // The request task is not waited on, so the caller continues right away.
        new ApiRequestTask2(BrushesListAllResponse.class, 1, new DispatchHandler(callback, 9)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity, url, paramJson);
    }

    /**
     * Walks the local list in order and adds to mergedList, which is appended to and not cleared.
     * A brush with a remote match by artwork ID is replaced by the remote object, and a local
     * brush without a match is kept. Remote-only brushes are not added. Duplicate artwork IDs in
     * remoteList make toMap throw IllegalStateException. Example: local [A(t=5), B] and remote
     * [A(t=3), B, C] give [remote A updated from local, remote B], and changed is true.
     */
    public static boolean mergeBrushLists(List<Brush> brushList, List<Brush> remoteList, ArrayList<Brush> mergedList) {
        boolean changed = false;
        var remoteMap = remoteList.stream().collect(Collectors.toMap(b -> b.mArtworkId, Function.identity()));
        for (var brush : brushList) {
            var remote = remoteMap.get(brush.mArtworkId);
            if (remote != null) {
                // The copy happens only when the local server timestamp is strictly newer; on
                // equal timestamps the remote values are used as they are.
                if (brush.mServerUpdatedAt > remote.mServerUpdatedAt) {
                    remote.mNameEn = brush.mNameEn;
                    remote.mNameJa = brush.mNameJa;
                    remote.mNameEs = brush.mNameEs;
                    remote.mNameKo = brush.mNameKo;
                    remote.mNameRu = brush.mNameRu;
                    remote.mNameZhCN = brush.mNameZhCN;
                    remote.mNameZhTW = brush.mNameZhTW;
                    remote.mIsPremium = brush.mIsPremium;
                    remote.mGroupId = brush.mGroupId;
                    remote.mServerUpdatedAt = brush.mServerUpdatedAt;
                    // The local brush's current settings become the remote object's defaults; the
                    // remote object's current fields stay unchanged.
                    BrushStore.saveDefaults(brush, remote);
                    changed = true;
                }
                mergedList.add(remote);
            } else {
                mergedList.add(brush);
            }
        }
        // When nothing was copied and the sizes match, the artwork IDs are compared position by
        // position, and any reordering counts as a change. A size mismatch, or any copy above, is
        // a change on its own. The size test assumes mergedList started empty.
        if (!changed && remoteList.size() == mergedList.size()) {
            for (int i = 0; i < remoteList.size(); i++) {
                if (!java.util.Objects.equals(remoteList.get(i).mArtworkId, mergedList.get(i).mArtworkId)) {
                    changed = true;
                    break;
                }
            }
        } else {
            changed = true;
        }
        return changed;
    }

    /**
     * brushList is the reference. Each local brush with a matching artwork ID takes its premium
     * flag, changed in place. Local brushes with a null or unknown ID are skipped. An empty local
     * list returns false before the map is built, and duplicate IDs in brushList make toMap throw.
     */
    public static boolean updatePremiumFlags(List<Brush> brushList, List<Brush> localBrushList) {
        if (localBrushList.isEmpty()) return false;
        var brushMap = brushList.stream().collect(Collectors.toMap(b -> b.mArtworkId, Function.identity()));
        boolean changed = false;
        for (var localBrush : localBrushList) {
            if (null == localBrush.mArtworkId) {
                continue;
            }
            var brush = brushMap.get(localBrush.mArtworkId);
            if (null == brush) {
                continue;
            }
            if (brush.mIsPremium != localBrush.mIsPremium) {
                localBrush.mIsPremium = brush.mIsPremium;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * The artwork ID is set before applyDefaultSettings because the script case builds mScriptPath
     * from it. mType is set there before the bitmap check below. The group is set only when
     * present. Premium is true only when the flag is exactly TRUE. getUpdatedAt must not be null.
     */
    public static Brush toLocalBrush(com.brivoro.drive.api.json.resources.Brush brush) {
        var brushForEraser = new Brush();
        brushForEraser.mArtworkId = brush.getId();
        if (brush.getOfficialMaterialGroupId() != null) {
            brushForEraser.mGroupId = brush.getOfficialMaterialGroupId();
        }
        brushForEraser.mIsPremium = Boolean.TRUE.equals(brush.getNeedAuthzWithSubscr());
        brushForEraser.mServerUpdatedAt = brush.getUpdatedAt().getTime();

        applyDefaultSettings(brush.getDefaultSettings(), brushForEraser);

        if (isBitmapType(brushForEraser)) {
            // Only the one content type checked here marks a multi-image file, and the brush then
            // uses a ".mdp" name instead of ".png". For example, artwork 42 as multi gives
            // "42.mdp".
            brushForEraser.mIsMulti = brush.getFile() != null && brush.getFile().getContentType() != null && brush.getFile().getContentType() == com.brivoro.drive.api.json.resources.enums.ContentType.IMAGE_VND_FIREALPACA;
            brushForEraser.mBitmapName = brushForEraser.mArtworkId + (brushForEraser.mIsMulti ? ".mdp" : ".png");
        }
        // Passing the same object makes the defaults equal the values just applied.
        BrushStore.saveDefaults(brushForEraser, brushForEraser);
        return brushForEraser;
    }

    /**
     * Locale names replace the English name that applyDefaultSettings took from the label; a
     * missing locale sets that name to null, English included. When locales is null, mNameEn keeps
     * the label.
     */
    public static Brush toLocalizedBrush(BrushWithLocales brush) {
        var brushForEraser = toLocalBrush(brush);
        var locales = brush.getLocales();
        if (null == locales) return brushForEraser;
        brushForEraser.mNameEn = Optional.ofNullable(locales.getEn()).map(l -> l.getName()).orElse(null);
        brushForEraser.mNameEs = Optional.ofNullable(locales.getEs()).map(l -> l.getName()).orElse(null);
        brushForEraser.mNameJa = Optional.ofNullable(locales.getJa()).map(l -> l.getName()).orElse(null);
        brushForEraser.mNameKo = Optional.ofNullable(locales.getKo()).map(l -> l.getName()).orElse(null);
        brushForEraser.mNameRu = Optional.ofNullable(locales.getRu()).map(l -> l.getName()).orElse(null);
        brushForEraser.mNameZhCN = Optional.ofNullable(locales.getZhCN()).map(l -> l.getName()).orElse(null);
        brushForEraser.mNameZhTW = Optional.ofNullable(locales.getZhTW()).map(l -> l.getName()).orElse(null);
        return brushForEraser;
    }

    /**
     * Sets the common fields first, then the fields for the given type. Optional fields that are
     * null keep whatever the brush already held. Percentages become fractions: a minimum width of
     * 30 percent gives 0.3, and an opacity of 80 percent gives 0.8. mSoftEdge is reset to false,
     * and only the pattern and eraser cases can set it back to true.
     */
    public static void applyDefaultSettings(BrushMaterialDefaultSettings defaultSettings, Brush brush) {
        brush.mNameEn = defaultSettings.getLabel();

        // A missing width-by-pressure flag becomes false, while a missing opacity-by-pressure flag
        // keeps the earlier value.
        brush.mPressWidth = null == defaultSettings.getWidthByPressure() ? false : defaultSettings.getWidthByPressure();
        if (null != defaultSettings.getOpacityByPressure()) {
            brush.mPressTrans = defaultSettings.getOpacityByPressure();
        }
        brush.mSoftEdge = false;
        brush.mR = defaultSettings.getWidth();
        brush.mMinR = defaultSettings.getMinWidthRatioPercent() / 100.0F;
        brush.mOpaque = defaultSettings.getOpacityPercent() / 100.0F;

        brush.mBrushVersion = 1;

        switch (defaultSettings.getType()) {
            case PEN:
                brush.mType = Brush.PEN;
                if (null != defaultSettings.getForceFadeInOut()) {
                    brush.mIriNuki = defaultSettings.getForceFadeInOut();
                }
                break;

            case AIR_BRUSH:
                brush.mType = Brush.AIR;
                break;

            case WATER_COLOR:
                brush.mType = Brush.WC;
                if (null != defaultSettings.getBlendColor()) {
                    brush.mOptionWcMix = defaultSettings.getBlendColor().intValue();
                }
                if (null != defaultSettings.getLoadColor()) {
                    brush.mOptionWcLoad = defaultSettings.getLoadColor().intValue();
                }
                break;

            case BITMAP:
                brush.mType = Brush.BITMAP;
                // With an explicit angle, the random range is taken as given. Otherwise the angle
                // is 50 and the older randomRotate flag maps 1 to 100 and any other value to 0;
                // without that flag the random value is left unchanged.
                if (null != defaultSettings.getRotateAngle()) {
                    brush.mOptionBmp1_Angle = defaultSettings.getRotateAngle().intValue();
                    if (null != defaultSettings.getRotateRandomRange()) {
                        brush.mOptionBmp2_Random = defaultSettings.getRotateRandomRange().intValue();
                    }
                } else {
                    brush.mOptionBmp1_Angle = 50;
                    if (null != defaultSettings.getRandomRotate()) {
                        if (1 == defaultSettings.getRandomRotate()) {
                            brush.mOptionBmp2_Random = 100;
                        } else {
                            brush.mOptionBmp2_Random = 0;
                        }
                    }
                }
                if (null != defaultSettings.getSpacing()) {
                    brush.mOptionBmp0_Interval = defaultSettings.getSpacing().intValue();
                }
                if (null != defaultSettings.getRotate()) {
                    brush.mOptionBmp1_Rotate = defaultSettings.getRotate().intValue();
                }
                if (null != defaultSettings.getApplyForegroundColor()) {
                    brush.mOptionBmp3_Apply = defaultSettings.getApplyForegroundColor().intValue();
                }
                if (null != defaultSettings.getColorJitter()) {
                    brush.mOptionBmp4_CJ = defaultSettings.getColorJitter().intValue();
                }
                if (null != defaultSettings.getHueJitter()) {
                    brush.mOptionBmp5_HJ = defaultSettings.getHueJitter().intValue();
                }
                break;

            case BITMAP_SCATTER:
                brush.mType = Brush.SCATTER;
                // Follows the same angle rule as bitmap brushes. Here the rotate setting feeds
                // "along" only in the explicit branch, and the fallback branch forces it to 0.
                if (null != defaultSettings.getRotateAngle()) {
                    brush.mOptionScat3_Angle = defaultSettings.getRotateAngle().intValue();
                    if (null != defaultSettings.getRotateRandomRange()) {
                        brush.mOptionScat3_Rotate = defaultSettings.getRotateRandomRange().intValue();
                    }
                    if (null != defaultSettings.getRotate()) {
                        brush.mOptionScat3_Along = defaultSettings.getRotate().intValue();
                    }
                } else {
                    brush.mOptionScat3_Angle = 50;
                    brush.mOptionScat3_Along = 0;
                    if (null != defaultSettings.getParticleRotate()) {
                        if (1 == defaultSettings.getParticleRotate()) {
                            brush.mOptionScat3_Rotate = 100;
                        } else {
                            brush.mOptionScat3_Rotate = 0;
                        }
                    }
                }
                if (null != defaultSettings.getScatterStrength()) {
                    brush.mOptionScat0_Strong = defaultSettings.getScatterStrength().intValue();
                }
                if (null != defaultSettings.getParticleSize()) {
                    brush.mOptionScat1_Size = defaultSettings.getParticleSize().intValue();
                }
                if (null != defaultSettings.getParticleRandom()) {
                    brush.mOptionScat2_Random = defaultSettings.getParticleRandom().intValue();
                }
                if (null != defaultSettings.getApplyForegroundColor()) {
                    brush.mOptionScat4_Apply = defaultSettings.getApplyForegroundColor().intValue();
                }
                if (null != defaultSettings.getColorJitter()) {
                    brush.mOptionScat5_CJ = defaultSettings.getColorJitter().intValue();
                }
                if (null != defaultSettings.getHueJitter()) {
                    brush.mOptionScat6_HJ = defaultSettings.getHueJitter().intValue();
                }
                break;

            // Uses the scatter angle rule on the watercolour scatter fields, with blend and load
            // going to that brush's own mix and load fields.
            case BITMAP_SCATTER_WATER_COLOR:
                brush.mType = Brush.SCATTER_WC;
                if (null != defaultSettings.getRotateAngle()) {
                    brush.mOptionScatWc3_Angle = defaultSettings.getRotateAngle().intValue();
                    if (null != defaultSettings.getRotateRandomRange()) {
                        brush.mOptionScatWc3_Rotate = defaultSettings.getRotateRandomRange().intValue();
                    }
                    if (null != defaultSettings.getRotate()) {
                        brush.mOptionScatWc3_Along = defaultSettings.getRotate().intValue();
                    }
                } else {
                    brush.mOptionScatWc3_Angle = 50;
                    brush.mOptionScatWc3_Along = 0;
                    if (null != defaultSettings.getParticleRotate()) {
                        if (1 == defaultSettings.getParticleRotate()) {
                            brush.mOptionScatWc3_Rotate = 100;
                        } else {
                            brush.mOptionScatWc3_Rotate = 0;
                        }
                    }
                }
                if (null != defaultSettings.getScatterStrength()) {
                    brush.mOptionScatWc0_Strong = defaultSettings.getScatterStrength().intValue();
                }
                if (null != defaultSettings.getParticleSize()) {
                    brush.mOptionScatWc1_Size = defaultSettings.getParticleSize().intValue();
                }
                if (null != defaultSettings.getParticleRandom()) {
                    brush.mOptionScatWc2_Random = defaultSettings.getParticleRandom().intValue();
                }
                if (null != defaultSettings.getBlendColor()) {
                    brush.mOptionScatWc4_Mix = defaultSettings.getBlendColor().intValue();
                }
                if (null != defaultSettings.getLoadColor()) {
                    brush.mOptionScatWc5_Load = defaultSettings.getLoadColor().intValue();
                }
                break;

            // fadeOut controls the soft edge, and the displacement distance percent is stored as
            // the pattern random value.
            case BITMAP_PATTERN:
                brush.mType = Brush.BITMAP_PATTERN;
                if (null != defaultSettings.getFadeOut()) {
                    brush.mSoftEdge = defaultSettings.getFadeOut();
                }
                if (null != defaultSettings.getApplyForegroundColor()) {
                    brush.mOptionPtn_Apply = defaultSettings.getApplyForegroundColor().intValue();
                }
                if (null != defaultSettings.getDisplaceDirectionFixed()) {
                    brush.mOptionPtn_Direction_fix = defaultSettings.getDisplaceDirectionFixed().intValue();
                }
                if (null != defaultSettings.getDisplaceDirectionPercent()) {
                    brush.mOptionPtn_Direction = defaultSettings.getDisplaceDirectionPercent().intValue();
                }
                if (null != defaultSettings.getDisplaceDistancePercent()) {
                    brush.mOptionPtn_Random = defaultSettings.getDisplaceDistancePercent().intValue();
                }
                break;

            case BLUR:
                brush.mType = Brush.BLUR;
                if (null != defaultSettings.getBlurIntensity()) {
                    brush.mOptionBlur_Strong = defaultSettings.getBlurIntensity().intValue();
                }
                break;

            case SMUDGE:
                brush.mType = Brush.FINGER;
                break;

            // Options are replaced only when the server sends them. The script name comes from the
            // artwork ID, so a null ID would give "null.bs".
            case SCRIPT:
                brush.mType = Brush.SCRIPT;
                if (null != defaultSettings.getOptions()) {
                    brush.mOptions = defaultSettings.getOptions();
                }
                // スクリプトファイル名はアートワーク ID から作る
                brush.mScriptPath = brush.mArtworkId + ".bs";
                break;

            case EDGE:
                brush.mType = Brush.EDGE;
                if (null != defaultSettings.getEdgeWidth()) {
                    brush.mEdgeWidth = defaultSettings.getEdgeWidth().intValue();
                }
                break;

            // Combines the bitmap rotation and spacing rules with the same mix and load fields
            // that the WATER_COLOR case sets.
            case BITMAP_WATER_COLOR:
                brush.mType = Brush.BITMAP_WC;
                if (null != defaultSettings.getRotateAngle()) {
                    brush.mOptionBmp1_Angle = defaultSettings.getRotateAngle().intValue();
                    if (null != defaultSettings.getRotateRandomRange()) {
                        brush.mOptionBmp2_Random = defaultSettings.getRotateRandomRange().intValue();
                    }
                } else {
                    brush.mOptionBmp1_Angle = 50;
                    if (null != defaultSettings.getRandomRotate()) {
                        if (1 == defaultSettings.getRandomRotate()) {
                            brush.mOptionBmp2_Random = 100;
                        } else {
                            brush.mOptionBmp2_Random = 0;
                        }
                    }
                }
                if (null != defaultSettings.getSpacing()) {
                    brush.mOptionBmp0_Interval = defaultSettings.getSpacing().intValue();
                }
                if (null != defaultSettings.getRotate()) {
                    brush.mOptionBmp1_Rotate = defaultSettings.getRotate().intValue();
                }
                if (null != defaultSettings.getBlendColor()) {
                    brush.mOptionWcMix = defaultSettings.getBlendColor().intValue();
                }
                if (null != defaultSettings.getLoadColor()) {
                    brush.mOptionWcLoad = defaultSettings.getLoadColor().intValue();
                }
                break;

            // Eraser settings take only the soft edge from fadeOut, on top of the common fields.
            case ERASER:
                brush.mType = Brush.ERASER;
                if (null != defaultSettings.getFadeOut()) {
                    brush.mSoftEdge = defaultSettings.getFadeOut();
                }
                break;
        }
    }
}

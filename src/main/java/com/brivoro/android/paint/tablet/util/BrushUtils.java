/*
 * Manages the app's brush and eraser data: it copies brush files and a brush list out of the app
 * assets, converts server brush settings into Brush objects, keeps each brush's current and
 * default values, and stores four brush lists as JSON in preferences. Startup goes through
 * initializeBrush in a fixed order: copy asset files, migrate ids and the active brush, load the
 * asset lists once, then fetch the server list and only after that run the one-time local
 * migration. Saves run one after another on a single-thread executor, and a newer save to a key
 * cancels an older one still pending. Static fields share the current brush, the preview service
 * and the sync listener across screens. prepareBrush and fetchDetail block the calling thread
 * until the server answers.
 */
package com.brivoro.android.paint.tablet.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.ui2.BrushPreviewService2;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.api.FileDownLoadTask;
import com.brivoro.android.paint.tablet.api.ApiError;
import com.brivoro.android.paint.tablet.api.BrivoroGetTask;
import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.android.paint.tablet.api.Result;
import com.brivoro.android.paint.tablet.enums.CreateBrushType;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.drive.api.json.materials.brushes.detail.request.BrushesDetailRequest;
import com.brivoro.drive.api.json.materials.brushes.detail.request.BrushesDetailRequestBody;
import com.brivoro.drive.api.json.materials.brushes.detail.response.BrushesDetailResponse;
import com.brivoro.drive.api.json.materials.brushes.detail.response.BrushesDetailResponseBody;
import com.brivoro.drive.api.json.materials.brushes.listall.request.BrushesListAllRequest;
import com.brivoro.drive.api.json.materials.brushes.listall.request.BrushesListAllRequestBody;
import com.brivoro.drive.api.json.materials.brushes.listall.response.BrushesListAllResponse;
import com.brivoro.drive.api.json.resources.BrushMaterialDefaultSettings;
import com.brivoro.drive.api.json.resources.BrushSettings;
import com.brivoro.drive.api.json.resources.BrushWithLocales;
import com.brivoro.drive.api.json.resources.Locales;
import com.brivoro.drive.api.json.resources.enums.ContentType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

/**
 * ブラシ関係のユーティリティクラス
 */
public class BrushUtils {

    static final String TAG = BrushUtils.class.getSimpleName();

    /**
     * Asset folder whose files copyBrushFileByAsset copies into files/mdp_brush.
     */
    private static final String ASSET_BRUSH_FILES_DIR = "brush_files";
    /**
     * Asset JSON read by createBrushListByAsset; it is parsed as a _list_all server response, the
     * same type fetchAllList requests.
     */
    private static final String ASSET_BRUSH_FILE = "brush.json";

    // 画面をまたいで使うため保持する
    private static Brush CURRENT_BRUSH;
    /**
     * Set by attachPreviewService and cleared by detachPreviewService; previewByService reports
     * FAILURE while it is null.
     */
    public static BrushPreviewService2 sBrushPreviewService;
    /**
     * When set, handleServerBrushes passes fetched server brushes to this listener instead of
     * writing them to preferences itself.
     */
    private static OnSyncedServerBrushListener sOnSyncedServerBrushListener;

    // Prefへの保存は単一スレッドで順に実行する
    private static final ExecutorService PREF_SAVE_EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Latest save Future for each preference key, which saveToPref uses to cancel an older pending
     * write to the same key; entries are replaced but not removed in this class.
     */
    private static final Map<String, Future<Void>> SAVE_TASK_MAP = new ConcurrentHashMap<>();

    //region 生成・初期化系

    /**
     * ブラシの初期化
     *
     * @param context Context
     */
    public static void initializeBrush(@NonNull Context context) {
        // assetのブラシファイルをコピー
        copyBrushFileByAsset(context);
        // ブラシIDの移行が済んでいればアクティブブラシも移行する
        if (migrateBrushId(context)) {
            // Runs only when migrateBrushId reports success, either now or on an earlier start; a
            // failed rewrite skips it, and it is tried again on the next start.
            migrateActiveBrush(context);
        }

        // assetの初期ブラシデータがまだ読み込まれていない場合
        if (!PrefUtils.getBoolean(context, "pref_brush_loaded_by_asset", false)) {
            // assetを読み込む
            AsyncTask<Void, Void, Void> async = initializeNormalBrushList(context,
                    brushAndEraser -> onAssetBrushListLoaded(context, brushAndEraser));
            // The server sync for this path is started from onAssetBrushListLoaded, not from the
            // end of this method, which is why both exits below simply return.
            try {
                // ブラシの初期化は同期的に扱う
                async.get();
            } catch (Exception e) {
                // If the wait fails, initialization stops here; pref_brush_loaded_by_asset is set
                // only by onAssetBrushListLoaded, so an unfinished load is retried on the next
                // call.
                return;
            }
            return;
        }
        // assetデータが読み込まれている場合
        syncLatestServerBrushList(context, () -> migrateBrush(context));
    }

    /**
     * Consumer for the asset task: it saves both lists, waits for each save, and only then sets
     * pref_brush_loaded_by_asset and starts the server sync followed by migration. Two empty
     * lists, as createBrushListByAsset returns when brush.json cannot be read, set no flag, so the
     * asset load is tried again on the next initializeBrush.
     */
    private static void onAssetBrushListLoaded(Context context, BrushAndEraser brushAndEraser) {
        if (brushAndEraser.brushList.isEmpty() && brushAndEraser.eraserList.isEmpty()) {
            return;
        }
        // The asset's lists become the normal brush and eraser lists that the palette reads.
        try {
            saveNormalBrushList(context, brushAndEraser.brushList).get();
            // Waiting on each Future means the flag below is written only after both JSON strings
            // are stored; a failed or cancelled save returns with the flag still unset.
            saveNormalEraserList(context, brushAndEraser.eraserList).get();
        } catch (Exception e) {
            return;
        }
        PrefUtils.setBoolean(context, "pref_brush_loaded_by_asset", true);
        syncLatestServerBrushList(context, () -> migrateBrush(context));
    }

    /**
     * AssetからNormalBrushListを読み込む
     *
     * @param context Context
     * @return ブラシリストタスク
     */
    public static AsyncTask<Void, Void, Void> initializeNormalBrushList(
            @NonNull Context context,
            @NonNull Consumer<BrushAndEraser> brushListConsumer) {

        // Runs on the shared thread pool; the consumer is called from onPostExecute, so it runs on
        // the main thread.
        return new CreateBrushAndEraserListTask(context, brushListConsumer).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Reads assets/brush.json in full, converts each item with toBrush, and splits the result with
     * isEraserFromAsset into brushList (false key) and eraserList (true key). A read or parse
     * error returns the BrushAndEraser with both lists still empty, and a file without erasers or
     * without brushes still gives an empty list for that side through the emptyList fallbacks.
     */
    static BrushAndEraser createBrushListByAsset(@NonNull Context context) {
        BrushAndEraser brushAndEraser = new BrushAndEraser();
        try (InputStream is = context.getAssets().open(ASSET_BRUSH_FILE)) {
            // ファイルの内容を全てStringとして読み取る
            Scanner scanner = new Scanner(is, StandardCharsets.UTF_8.name());
            // The \A pattern matches only the start of input, so next() returns the whole stream
            // as one token; an empty file makes next() throw, which the catch turns into empty
            // lists.
            String json = scanner.useDelimiter("\\A").next();
            scanner.close();
            CustomObjectMapper objectMapper = new CustomObjectMapper();
            BrushesListAllResponse brushesListAllResponse = objectMapper.readValue(json, BrushesListAllResponse.class);

            // groupingBy creates only the keys that occur, so a missing key means no brush of that
            // kind, handled by the Optional fallbacks below.
            Map<Boolean, List<Brush>> assetBrushListMap = brushesListAllResponse.getBody().getItems().stream()
                    .map(BrushUtils::toBrush)
                    .collect(Collectors.groupingBy(BrushUtils::isEraserFromAsset));

            // 消しゴムと通常ブラシのリストに分ける
            brushAndEraser.brushList = Optional.ofNullable(assetBrushListMap.get(false)).orElseGet(Collections::emptyList);
            brushAndEraser.eraserList = Optional.ofNullable(assetBrushListMap.get(true)).orElseGet(Collections::emptyList);

        } catch (Exception e) {
            return brushAndEraser;
        }
        return brushAndEraser;
    }

    /**
     * Assetからファイルをコピー
     *
     * @param context Context
     */
    public static void copyBrushFileByAsset(@NonNull Context context) {
        // Copies every file under assets/brush_files into files/mdp_brush and skips names that
        // already exist, so files already on the device are never overwritten. If the folder
        // cannot be created nothing is copied.
        AssetManager assetManager = context.getAssets();

        File brushDir = new File(context.getFilesDir() + "/mdp_brush");
        if (!brushDir.exists()) {
            if (!brushDir.mkdir()) {
                return;
            }
        }

        try {
            String[] fileList = assetManager.list(ASSET_BRUSH_FILES_DIR);
            if (fileList == null) {
                return;
            }
            for (String file : fileList) {
                File fileOut = new File(brushDir, file);
                if (fileOut.exists()) {
                    continue;
                }

                try (InputStream in = assetManager.open(ASSET_BRUSH_FILES_DIR + "/" + file);
                     FileOutputStream out = new FileOutputStream(fileOut)) {
                    // Copies in 1024-byte chunks until read returns -1; an error on one file goes
                    // to the outer catch and stops copying the remaining files.
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        } catch (Exception e) {
            // コピーに失敗した場合は中断する
        }
    }

    /**
     * The reward lasts until the expiry millis stored by rewardedNow, and 0 means no reward was
     * ever given. Example: rewarded at time t stores t+10800000, so a check one hour later returns
     * true and one at three hours plus 1 ms returns false.
     */
    public static boolean hasReward(@NonNull Context context) {
        long expiredAt = PrefUtils.getLong(context, "pref_brush_reward_expired_at", 0);
        if (expiredAt == 0) {
            return false;
        }
        return new Date().before(new Date(expiredAt));
    }

    /**
     * ブラシのリワードが有効か (hasRewardと同じ)
     */
    public static boolean isRewardActive(@NonNull Context context) {
        return hasReward(context);
    }

    /**
     * Starts the window from now; an earlier unexpired reward is replaced, not extended.
     */
    public static void rewardedNow(@NonNull Context context) {
        // 3時間=1000*60*60*3
        PrefUtils.setLong(context, "pref_brush_reward_expired_at", System.currentTimeMillis() + 10800000);
    }

    /**
     * Image types are checked by mBitmapName and script types by mScriptPath, both as names inside
     * files/mdp_brush; every other type needs nothing. These are the same checks prepareBrush
     * makes, without any network access.
     */
    public static boolean needPrepareBrush(@NonNull Context context, @NonNull Brush brush) {
        if (needImage(brush)) {
            return StringUtils.isBlank(brush.mBitmapName) || !existsFile(context, brush.mBitmapName);
        } else if (needScript(brush)) {
            return StringUtils.isBlank(brush.mScriptPath) || !existsFile(context, brush.mScriptPath);
        }
        return false;
    }

    /**
     * Makes sure the file a brush draws from exists in files/mdp_brush, fetching the brush detail
     * and then downloading the image or writing the script when it is missing. It waits on
     * fetchDetail and on the download, so the calling thread blocks for the network round trips.
     * It returns false without an artwork id or a detail body, otherwise whether the file now
     * exists; other types and brushes whose file is present return true at once.
     */
    public static boolean prepareBrush(@NonNull Context context, @NonNull Brush brush) {
        if (needImage(brush)) {
            if (StringUtils.isBlank(brush.mBitmapName) || !BrushUtils.existsFile(context, brush.mBitmapName)) {
                if (brush.mArtworkId == null) {
                    return false;
                }
                // fetchDetail waits for the asynchronous request; the null check below covers a
                // Result without a body.
                Result<BrushesDetailResponseBody> result = BrushUtils.fetchDetail(context, brush.mArtworkId);
                BrushesDetailResponseBody responseBody = result.getResult();
                if (responseBody == null) {
                    return false;
                }
                // downloadImage can rename mBitmapName to the artwork id plus the URL's extension,
                // so the existence check below uses the updated name.
                BrushUtils.downloadImage(context, responseBody, brush);

                return BrushUtils.existsFile(context, brush.mBitmapName);
            }
        } else if (needScript(brush)) {
            if (StringUtils.isBlank(brush.mScriptPath) || !BrushUtils.existsFile(context, brush.mScriptPath)) {
                if (brush.mArtworkId == null) {
                    return false;
                }
                Result<BrushesDetailResponseBody> result = BrushUtils.fetchDetail(context, brush.mArtworkId);
                BrushesDetailResponseBody responseBody = result.getResult();
                if (responseBody == null) {
                    return false;
                }
                // outputScript sets mScriptPath only when the write succeeds, so a failed write
                // leaves the old name and the check below returns false.
                BrushUtils.outputScript(context, responseBody, brush);

                return BrushUtils.existsFile(context, brush.mScriptPath);
            }
        }
        return true;
    }

    /**
     * Moves legacy user brushes to the current layout: it turns the stored active index into an
     * id, saves each brush's current values as its defaults, copies mName into every locale name,
     * and moves its files into files/mdp_brush, dropping brushes whose files could not be moved.
     * Brushes with an artwork id then take the premium flag and names of the normal brush with the
     * same id, and the result is saved as the local brush list plus additions to the local eraser
     * list. Returns true when there is nothing to migrate or the saves were submitted, false when
     * the normal list is empty or the folder cannot be made, so the caller runs it again later.
     */
    static boolean migrate(@NonNull Context context) {
        List<Brush> localBrushList = BrushUtils.loadLocalBrushList(context);
        if (localBrushList.isEmpty()) {
            // 移行対象のブラシが無い
            return true;
        }
        // 以前使っていたActiveBrushの番号をIDベースに変換
        int active = PrefUtils.getInt(context, "paint_active_brush_number", -1);
        // Example: with three local brushes an index of 2 maps to the third brush's id, and the
        // index is set to -1 so this step runs once; an index of 5 or the default -1 is ignored.
        if (active >= 0 && active < localBrushList.size()) {
            PrefUtils.setString(context, "paint_active_brush_id", localBrushList.get(active).mId);
            PrefUtils.setInt(context, "paint_active_brush_number", -1);
        }
        // The artwork-id merge below needs the normal list, so migration is not attempted until
        // that list has been stored.
        if (BrushUtils.loadNormalBrushList(context).isEmpty()) {
            return false;

        } else {
            // 移行先のフォルダ
            String brushDirDstStr = context.getFilesDir() + "/mdp_brush";
            File brushDir = new File(brushDirDstStr);
            if (!brushDir.exists()) {
                if (!brushDir.mkdir()) {
                    return false;
                }
            }

            // 移行元のフォルダ
            String brushDirStr = context.getFilesDir().toString();
            List<Brush> migratableBrushList = new ArrayList<>();
            for (Brush brush : localBrushList) {
                // 現在の値をデフォルト値として保存
                copyPropertiesToDefault(brush, brush);
                // Legacy brushes carry one name, and copying it into every locale field lets it
                // show in any language; copyServerFieldsTo overwrites these later for brushes
                // matched by artwork id.
                brush.mNameJa = brush.mNameEn
                        = brush.mNameEs
                        = brush.mNameKo
                        = brush.mNameRu
                        = brush.mNameZhCN
                        = brush.mNameZhTW
                        = brush.mName;
                // The bitmap is moved before the script; a brush whose bitmap move fails is
                // skipped without its script being moved.
                if (brush.mBitmapName != null) {
                    if (!migrateBitmapFile(brush, brushDirStr, brushDirDstStr)) {
                        // ファイル移動に失敗したブラシは移行リストに含めない
                        continue;
                    }
                }
                if (brush.mScriptPath != null) {
                    if (!migrateScriptFile(brush, brushDirStr, brushDirDstStr)) {
                        // ファイル移動に失敗したブラシは移行リストに含めない
                        continue;
                    }
                }
                migratableBrushList.add(brush);
            }

            // ローカルブラシをArtworkId毎にMap化
            Map<Long, List<Brush>> groupedLocalBrushList = migratableBrushList.stream()
                    .filter(BrushUtils::hasArtworkId)
                    .collect(Collectors.groupingBy(BrushUtils::artworkIdOf));
            // 通常ブラシのサーバ由来の情報を、同じArtworkIdのローカルブラシへ反映
            BrushUtils.loadNormalBrushList(context).forEach(brush -> applyBrushToGroup(groupedLocalBrushList, brush));
            // Split by isEraser after the merge, so erasers and brushes both carry the server
            // fields.
            Map<Boolean, List<Brush>> groupedBrushAndEraser = migratableBrushList.stream().collect(Collectors.groupingBy(BrushUtils::isEraser));
            // 通常ブラシ
            BrushUtils.saveLocalBrushList(context, Optional.ofNullable(groupedBrushAndEraser.get(false)).orElseGet(Collections::emptyList));
            // 消しゴム
            List<Brush> localEraserList = new ArrayList<>(BrushUtils.loadLocalEraserList(context));
            // Migrated erasers are added after the erasers already stored rather than replacing
            // them; the list is copied first because loadLocalEraserList can return an immutable
            // empty list.
            localEraserList.addAll(Optional.ofNullable(groupedBrushAndEraser.get(true)).orElseGet(Collections::emptyList));
            BrushUtils.saveLocalEraserList(context, localEraserList);

            return true;
        }
    }

    //endregion

    //region ブラシの情報変更系

    /**
     * 引数のブラシをコピー
     *
     * @param context Context
     * @param src     コピー元ブラシ
     */
    @NonNull
    public static Brush copy(
            @NonNull Context context,
            @NonNull Brush src) {
        // Builds dst from src's basic values, then passes src to getProperty, and finally makes
        // src's current values dst's defaults, so reset on the copy returns it to how src looked
        // at copy time rather than to src's own defaults.
        Brush dst = new Brush(src.mType, src.mPressWidth, src.mPressTrans, src.mSoftEdge,
                src.mR, src.mMinR, src.mOpaque, src.mName);
        dst.getProperty(src);
        // 元ブラシの現在値を新ブラシのデフォルトとする
        copyPropertiesToDefault(src, dst);

        return dst;
    }

    /**
     * 各種ブラシのデータをdstにコピーする
     *
     * @param dst 変更対象ブラシ
     */
    private static void copyProperties(@NonNull BrushMaterialDefaultSettings settings, @NonNull Brush dst) {
        // Maps server default settings onto dst's current values: shared width, pressure and
        // opacity first, then the options of the brush type. Percent fields become fractions, so
        // minWidthRatioPercent 25 gives mMinR 0.25 and opacityPercent 80 gives mOpaque 0.8.
        // Optional settings that are null keep dst's existing values, except mPressWidth, which
        // becomes false. mNameEn takes the label here and is replaced by locale names where
        // toBrush(BrushWithLocales) applies them.
        dst.mNameEn = settings.getLabel();

        dst.mPressWidth = settings.getWidthByPressure() != null && settings.getWidthByPressure();
        if (settings.getOpacityByPressure() != null) {
            dst.mPressTrans = settings.getOpacityByPressure();
        }
        dst.mSoftEdge = false;
        dst.mR = settings.getWidth().longValue();
        dst.mMinR = settings.getMinWidthRatioPercent().longValue() / 100f;
        dst.mOpaque = settings.getOpacityPercent().longValue() / 100f;
        dst.mBrushVersion = 1;

        // Types not listed fall to default and leave dst.mType unchanged.
        switch (settings.getType()) {
            case PEN:
                dst.mType = Brush.PEN;

                if (settings.getForceFadeInOut() != null) {
                    dst.mIriNuki = settings.getForceFadeInOut();
                }
                break;

            case WATER_COLOR:
                dst.mType = Brush.WC;

                if (settings.getBlendColor() != null) {
                    dst.mOptionWcMix = settings.getBlendColor().intValue();
                }
                if (settings.getLoadColor() != null) {
                    dst.mOptionWcLoad = settings.getLoadColor().intValue();
                }

                break;
            case AIR_BRUSH:
                dst.mType = Brush.AIR;
                break;

            case BITMAP:
                dst.mType = Brush.BITMAP;

                // With a rotate angle the random range is used as given; without one the older
                // randomRotate flag maps 1 to 100 and any other value to 0, and a null flag leaves
                // mOptionBmp2_Random unchanged.
                if (settings.getRotateAngle() != null) {
                    dst.mOptionBmp1_Angle = settings.getRotateAngle().intValue();
                    if (settings.getRotateRandomRange() != null) {
                        dst.mOptionBmp2_Random = settings.getRotateRandomRange().intValue();
                    }
                } else {
                    // 角度の指定が無い場合は50固定
                    dst.mOptionBmp1_Angle = 50;
                    if (settings.getRandomRotate() != null) {
                        if (settings.getRandomRotate() == 1) {
                            dst.mOptionBmp2_Random = 100;
                        } else {
                            dst.mOptionBmp2_Random = 0;
                        }
                    }
                }
                if (settings.getSpacing() != null) {
                    dst.mOptionBmp0_Interval = settings.getSpacing().intValue();
                }
                if (settings.getRotate() != null) {
                    dst.mOptionBmp1_Rotate = settings.getRotate().intValue();
                }
                if (settings.getApplyForegroundColor() != null) {
                    dst.mOptionBmp3_Apply = settings.getApplyForegroundColor().intValue();
                }
                if (settings.getColorJitter() != null) {
                    dst.mOptionBmp4_CJ = settings.getColorJitter().intValue();
                }
                if (settings.getHueJitter() != null) {
                    dst.mOptionBmp5_HJ = settings.getHueJitter().intValue();
                }
                break;

            case BITMAP_WATER_COLOR:
                dst.mType = Brush.BITMAP_WC;

                // Same angle rule as BITMAP, but colour mixing comes from blendColor and loadColor
                // instead of foreground colour and jitter.
                if (settings.getRotateAngle() != null) {
                    dst.mOptionBmp1_Angle = settings.getRotateAngle().intValue();
                    if (settings.getRotateRandomRange() != null) {
                        dst.mOptionBmp2_Random = settings.getRotateRandomRange().intValue();
                    }
                } else {
                    // 角度の指定が無い場合は50固定
                    dst.mOptionBmp1_Angle = 50;
                    if (settings.getRandomRotate() != null) {
                        if (settings.getRandomRotate() == 1) {
                            dst.mOptionBmp2_Random = 100;
                        } else {
                            dst.mOptionBmp2_Random = 0;
                        }
                    }
                }
                if (settings.getSpacing() != null) {
                    dst.mOptionBmp0_Interval = settings.getSpacing().intValue();
                }
                if (settings.getRotate() != null) {
                    dst.mOptionBmp1_Rotate = settings.getRotate().intValue();
                }
                if (settings.getBlendColor() != null) {
                    dst.mOptionWcMix = settings.getBlendColor().intValue();
                }
                if (settings.getLoadColor() != null) {
                    dst.mOptionWcLoad = settings.getLoadColor().intValue();
                }
                break;

            case BITMAP_SCATTER_WATER_COLOR:
                dst.mType = Brush.SCATTER_WC;

                // Here getRotateRandomRange feeds the rotate value and getRotate the along value;
                // without an angle the along value is reset to 0 and particleRotate 1 maps to 100,
                // any other value to 0.
                if (settings.getRotateAngle() != null) {
                    dst.mOptionScatWc3_Angle = settings.getRotateAngle().intValue();
                    if (settings.getRotateRandomRange() != null) {
                        dst.mOptionScatWc3_Rotate = settings.getRotateRandomRange().intValue();
                    }
                    if (settings.getRotate() != null) {
                        dst.mOptionScatWc3_Along = settings.getRotate().intValue();
                    }
                } else {
                    dst.mOptionScatWc3_Angle = 50;
                    dst.mOptionScatWc3_Along = 0;
                    if (settings.getParticleRotate() != null) {
                        if (settings.getParticleRotate() == 1) {
                            dst.mOptionScatWc3_Rotate = 100;
                        } else {
                            dst.mOptionScatWc3_Rotate = 0;
                        }
                    }
                }
                if (settings.getScatterStrength() != null) {
                    dst.mOptionScatWc0_Strong = settings.getScatterStrength().intValue();
                }
                if (settings.getParticleSize() != null) {
                    dst.mOptionScatWc1_Size = settings.getParticleSize().intValue();
                }
                if (settings.getParticleRandom() != null) {
                    dst.mOptionScatWc2_Random = settings.getParticleRandom().intValue();
                }
                if (settings.getBlendColor() != null) {
                    dst.mOptionScatWc4_Mix = settings.getBlendColor().intValue();
                }
                if (settings.getLoadColor() != null) {
                    dst.mOptionScatWc5_Load = settings.getLoadColor().intValue();
                }
                break;

            case BITMAP_SCATTER:
                dst.mType = Brush.SCATTER;
                // Same angle and particle rules as the watercolour scatter case, but into the
                // mOptionScat fields, with foreground colour and jitter instead of mix and load.
                if (settings.getRotateAngle() != null) {
                    dst.mOptionScat3_Angle = settings.getRotateAngle().intValue();
                    if (settings.getRotateRandomRange() != null) {
                        dst.mOptionScat3_Rotate = settings.getRotateRandomRange().intValue();
                    }
                    if (settings.getRotate() != null) {
                        dst.mOptionScat3_Along = settings.getRotate().intValue();
                    }
                } else {
                    dst.mOptionScat3_Angle = 50;
                    dst.mOptionScat3_Along = 0;
                    if (settings.getParticleRotate() != null) {
                        if (settings.getParticleRotate() == 1) {
                            dst.mOptionScat3_Rotate = 100;
                        } else {
                            dst.mOptionScat3_Rotate = 0;
                        }
                    }
                }
                if (settings.getScatterStrength() != null) {
                    dst.mOptionScat0_Strong = settings.getScatterStrength().intValue();
                }
                if (settings.getParticleSize() != null) {
                    dst.mOptionScat1_Size = settings.getParticleSize().intValue();
                }
                if (settings.getParticleRandom() != null) {
                    dst.mOptionScat2_Random = settings.getParticleRandom().intValue();
                }
                if (settings.getApplyForegroundColor() != null) {
                    dst.mOptionScat4_Apply = settings.getApplyForegroundColor().intValue();
                }
                if (settings.getColorJitter() != null) {
                    dst.mOptionScat5_CJ = settings.getColorJitter().intValue();
                }
                if (settings.getHueJitter() != null) {
                    dst.mOptionScat6_HJ = settings.getHueJitter().intValue();
                }
                break;

            case BITMAP_PATTERN:
                dst.mType = Brush.BITMAP_PATTERN;
                // Soft edge comes from fadeOut here, and the displace distance percent is stored
                // in mOptionPtn_Random.
                if (settings.getFadeOut() != null) {
                    dst.mSoftEdge = settings.getFadeOut();
                }
                if (settings.getApplyForegroundColor() != null) {
                    dst.mOptionPtn_Apply = settings.getApplyForegroundColor().intValue();
                }
                if (settings.getDisplaceDirectionFixed() != null) {
                    dst.mOptionPtn_Direction_fix = settings.getDisplaceDirectionFixed().intValue();
                }
                if (settings.getDisplaceDirectionPercent() != null) {
                    dst.mOptionPtn_Direction = settings.getDisplaceDirectionPercent().intValue();
                }
                if (settings.getDisplaceDistancePercent() != null) {
                    dst.mOptionPtn_Random = settings.getDisplaceDistancePercent().intValue();
                }
                break;

            case ERASER:
                dst.mType = Brush.ERASER;
                if (settings.getFadeOut() != null) {
                    dst.mSoftEdge = settings.getFadeOut();
                }
                break;

            case SMUDGE:
                dst.mType = Brush.FINGER;
                break;

            case BLUR:
                dst.mType = Brush.BLUR;
                if (settings.getBlurIntensity() != null) {
                    dst.mOptionBlur_Strong = settings.getBlurIntensity().intValue();
                }
                break;

            case SCRIPT:
                dst.mType = Brush.SCRIPT;
                if (settings.getOptions() != null) {
                    dst.mOptions = settings.getOptions();
                }
                // The name follows the artworkId.bs pattern that outputScript and
                // migrateScriptFile also use, so mArtworkId has to be set before copyProperties
                // runs, as both toBrush variants do.
                dst.mScriptPath = dst.mArtworkId + ".bs";
                break;

            case EDGE:
                dst.mType = Brush.EDGE;
                if (settings.getEdgeWidth() != null) {
                    dst.mEdgeWidth = settings.getEdgeWidth().intValue();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Each field takes that locale's name, or null when the locale is missing, so a name dropped
     * by the server clears the stored one; a null Locales leaves all names as they are.
     */
    private static void copyLocaleProperties(@Nullable Locales locales, @NonNull Brush dst) {
        if (locales == null) {
            return;
        }
        dst.mNameEn = Optional.ofNullable(locales.getEn()).map(locale -> locale.getName()).orElse(null);
        dst.mNameEs = Optional.ofNullable(locales.getEs()).map(locale -> locale.getName()).orElse(null);
        dst.mNameJa = Optional.ofNullable(locales.getJa()).map(locale -> locale.getName()).orElse(null);
        dst.mNameKo = Optional.ofNullable(locales.getKo()).map(locale -> locale.getName()).orElse(null);
        dst.mNameRu = Optional.ofNullable(locales.getRu()).map(locale -> locale.getName()).orElse(null);
        dst.mNameZhCN = Optional.ofNullable(locales.getZhCN()).map(locale -> locale.getName()).orElse(null);
        dst.mNameZhTW = Optional.ofNullable(locales.getZhTW()).map(locale -> locale.getName()).orElse(null);
    }

    /**
     * 現在のDefaultブラシをターゲットに適用
     *
     * @param target 変更対象ブラシ
     */
    public static void reset(@NonNull Brush target) {
        // Uses the brush as both source and destination, turning its own saved defaults back into
        // current values.
        copyPropertiesFromDefault(target, target);
    }

    /**
     * 各種ブラシのデフォルトデータをsrcからdstにコピーする
     */
    private static void copyPropertiesFromDefault(@NonNull Brush src, @NonNull Brush dst) {
        // Field-by-field mirror of copyPropertiesToDefault; a field added to Brush has to be added
        // to both methods for reset to restore it. mOptions gets a new ArrayList so later edits to
        // the current options do not change mDefaultOptions.
        dst.mType = src.mDefaultType;

        dst.mPressWidth = src.mDefaultPressWidth;
        dst.mPressTrans = src.mDefaultPressTrans;
        dst.mR = src.mDefaultR;
        dst.mMinR = src.mDefaultMinR;
        dst.mOpaque = src.mDefaultOpaque;
        dst.mSoftEdge = src.mDefaultSoftEdge;
        dst.mIriNuki = src.mDefaultIriNuki;

        dst.mOptionWcMix = src.mDefaultOptionWcMix;
        dst.mOptionWcLoad = src.mDefaultOptionWcLoad;

        dst.mOptionBmp0_Interval = src.mDefaultOptionBmp0_Interval;
        dst.mOptionBmp1_Rotate = src.mDefaultOptionBmp1_Rotate;
        dst.mOptionBmp1_Angle = src.mDefaultOptionBmp1_Angle;
        dst.mOptionBmp2_Random = src.mDefaultOptionBmp2_Random;
        dst.mOptionBmp3_Apply = src.mDefaultOptionBmp3_Apply;
        dst.mOptionBmp4_CJ = src.mDefaultOptionBmp4_CJ;
        dst.mOptionBmp5_HJ = src.mDefaultOptionBmp5_HJ;

        dst.mOptionScat0_Strong = src.mDefaultOptionScat0_Strong;
        dst.mOptionScat1_Size = src.mDefaultOptionScat1_Size;
        dst.mOptionScat2_Random = src.mDefaultOptionScat2_Random;
        dst.mOptionScat3_Rotate = src.mDefaultOptionScat3_Rotate;
        dst.mOptionScat3_Along = src.mDefaultOptionScat3_Along;
        dst.mOptionScat3_Angle = src.mDefaultOptionScat3_Angle;
        dst.mOptionScat4_Apply = src.mDefaultOptionScat4_Apply;
        dst.mOptionScat5_CJ = src.mDefaultOptionScat5_CJ;
        dst.mOptionScat6_HJ = src.mDefaultOptionScat6_HJ;

        dst.mOptionScatWc0_Strong = src.mDefaultOptionScatWc0_Strong;
        dst.mOptionScatWc1_Size = src.mDefaultOptionScatWc1_Size;
        dst.mOptionScatWc2_Random = src.mDefaultOptionScatWc2_Random;
        dst.mOptionScatWc3_Rotate = src.mDefaultOptionScatWc3_Rotate;
        dst.mOptionScatWc3_Along = src.mDefaultOptionScatWc3_Along;
        dst.mOptionScatWc3_Angle = src.mDefaultOptionScatWc3_Angle;
        dst.mOptionScatWc4_Mix = src.mDefaultOptionScatWc4_Mix;
        dst.mOptionScatWc5_Load = src.mDefaultOptionScatWc5_Load;

        dst.mOptionPtn_Apply = src.mDefaultOptionPtn_Apply;
        dst.mOptionPtn_Random = src.mDefaultOptionPtn_Random;
        dst.mOptionPtn_Direction = src.mDefaultOptionPtn_Direction;
        dst.mOptionPtn_Direction_fix = src.mDefaultOptionPtn_Direction_fix;

        dst.mOptionBlur_Strong = src.mDefaultOptionBlur_Strong;
        dst.mOptions = new ArrayList<>(src.mDefaultOptions);

        dst.mEdgeWidth = src.mDefaultEdgeWidth;
    }

    /**
     * 現在のブラシデータをdefaultとして保存
     *
     * @param src このブラシをデフォルトとする
     * @param dst 変更対象ブラシ
     */
    public static void copyPropertiesToDefault(@NonNull Brush src, @NonNull Brush dst) {
        // src and dst may be the same brush, as in reset's counterpart and toBrush.
        // mDefaultOptions is built as a new ArrayList from src.mOptions, so src.mOptions must not
        // be null.
        dst.mDefaultType = src.mType;
        dst.mDefaultPressWidth = src.mPressWidth;
        dst.mDefaultPressTrans = src.mPressTrans;
        dst.mDefaultR = src.mR;
        dst.mDefaultMinR = src.mMinR;
        dst.mDefaultOpaque = src.mOpaque;
        dst.mDefaultSoftEdge = src.mSoftEdge;
        dst.mDefaultIriNuki = src.mIriNuki;

        dst.mDefaultOptionWcMix = src.mOptionWcMix;
        dst.mDefaultOptionWcLoad = src.mOptionWcLoad;

        dst.mDefaultOptionBmp0_Interval = src.mOptionBmp0_Interval;
        dst.mDefaultOptionBmp1_Rotate = src.mOptionBmp1_Rotate;
        dst.mDefaultOptionBmp1_Angle = src.mOptionBmp1_Angle;
        dst.mDefaultOptionBmp2_Random = src.mOptionBmp2_Random;
        dst.mDefaultOptionBmp3_Apply = src.mOptionBmp3_Apply;
        dst.mDefaultOptionBmp4_CJ = src.mOptionBmp4_CJ;
        dst.mDefaultOptionBmp5_HJ = src.mOptionBmp5_HJ;

        dst.mDefaultOptionScat0_Strong = src.mOptionScat0_Strong;
        dst.mDefaultOptionScat1_Size = src.mOptionScat1_Size;
        dst.mDefaultOptionScat2_Random = src.mOptionScat2_Random;
        dst.mDefaultOptionScat3_Rotate = src.mOptionScat3_Rotate;
        dst.mDefaultOptionScat3_Along = src.mOptionScat3_Along;
        dst.mDefaultOptionScat3_Angle = src.mOptionScat3_Angle;
        dst.mDefaultOptionScat4_Apply = src.mOptionScat4_Apply;
        dst.mDefaultOptionScat5_CJ = src.mOptionScat5_CJ;
        dst.mDefaultOptionScat6_HJ = src.mOptionScat6_HJ;

        dst.mDefaultOptionScatWc0_Strong = src.mOptionScatWc0_Strong;
        dst.mDefaultOptionScatWc1_Size = src.mOptionScatWc1_Size;
        dst.mDefaultOptionScatWc2_Random = src.mOptionScatWc2_Random;
        dst.mDefaultOptionScatWc3_Rotate = src.mOptionScatWc3_Rotate;
        dst.mDefaultOptionScatWc3_Along = src.mOptionScatWc3_Along;
        dst.mDefaultOptionScatWc3_Angle = src.mOptionScatWc3_Angle;
        dst.mDefaultOptionScatWc4_Mix = src.mOptionScatWc4_Mix;
        dst.mDefaultOptionScatWc5_Load = src.mOptionScatWc5_Load;

        dst.mDefaultOptionPtn_Apply = src.mOptionPtn_Apply;
        dst.mDefaultOptionPtn_Random = src.mOptionPtn_Random;
        dst.mDefaultOptionPtn_Direction = src.mOptionPtn_Direction;
        dst.mDefaultOptionPtn_Direction_fix = src.mOptionPtn_Direction_fix;

        dst.mDefaultOptionBlur_Strong = src.mOptionBlur_Strong;
        dst.mDefaultOptions = new ArrayList<>(src.mOptions);

        dst.mDefaultEdgeWidth = src.mEdgeWidth;
    }

    //endregion

    //region Entity変更系

    /**
     * サーバのブラシ設定からブラシ情報を作成する
     *
     * @param brush ブラシ設定
     */
    @NonNull
    public static Brush toBrush(@NonNull BrushSettings brush) {
        // Used for asset entries: mServerUpdatedAt is the conversion time, so
        // syncLatestBrushListToNormalList treats a server copy of the same brush as newer only if
        // its updatedAt is after the moment the asset was loaded.
        Brush newBrush = new Brush();
        newBrush.mArtworkId = brush.getArtworkId();
        newBrush.mServerUpdatedAt = System.currentTimeMillis();

        copyProperties(brush, newBrush);
        // 初期値はデフォルトと同じ
        copyPropertiesToDefault(newBrush, newBrush);

        return newBrush;
    }

    /**
     * サーバのブラシ設定をブラシへ反映する
     */
    public static void applySettings(@NonNull BrushSettings settings, @NonNull Brush dst) {
        // Changes only the current values; defaults and mArtworkId stay as they were, and for
        // script brushes mScriptPath is built from dst's existing mArtworkId.
        copyProperties(settings, dst);
    }

    /**
     * サーバから取得したBrush構造体をBrushに変換する
     *
     * @param brush サーバから取得したBrush構造体
     */
    @NonNull
    public static Brush toBrush(@NonNull com.brivoro.drive.api.json.resources.Brush brush) {
        // The server's updatedAt becomes mServerUpdatedAt, which syncLatestBrushListToNormalList
        // compares to decide whether a stored normal brush is refreshed; getUpdatedAt and
        // getDefaultSettings are dereferenced, so both must be present.
        Brush newBrush = new Brush();
        newBrush.mArtworkId = brush.getId();
        if (brush.getOfficialMaterialGroupId() != null) {
            newBrush.mGroupId = brush.getOfficialMaterialGroupId();
        }
        newBrush.mIsPremium = Boolean.TRUE.equals(brush.getNeedAuthzWithSubscr());

        newBrush.mServerUpdatedAt = brush.getUpdatedAt().getTime();

        copyProperties(brush.getDefaultSettings(), newBrush);

        if (BrushUtils.needImage(newBrush)) {
            // Only the file name is set here; prepareBrush fetches the file when it is needed. The
            // IMAGE_VND_FIREALPACA content type gives .mdp and anything else .png, so artwork 42
            // with a plain image becomes 42.png.
            newBrush.mIsMulti = brush.getFile() != null && brush.getFile().getContentType() != null
                    && brush.getFile().getContentType() == ContentType.IMAGE_VND_FIREALPACA;
            newBrush.mBitmapName = newBrush.mArtworkId + (newBrush.mIsMulti ? ".mdp" : ".png");

            // ダウンロードは遅延
        }

        // Defaultプロパティも初期化
        copyPropertiesToDefault(newBrush, newBrush);

        return newBrush;
    }

    @NonNull
    public static Brush toBrush(@NonNull BrushWithLocales brush) {
        // Converts through the base-type overload, then replaces the names with the locale data.
        Brush newBrush = toBrush((com.brivoro.drive.api.json.resources.Brush) brush);

        // Locale情報をコピー
        Locales locales = brush.getLocales();
        copyLocaleProperties(locales, newBrush);

        return newBrush;
    }

    /**
     * Used by migrate to give a migrated user brush the premium flag and locale names of the
     * normal brush with the same artwork id. The local mName is cleared when it equals
     * src.getName(), so only a name the user changed is kept.
     */
    private static void copyServerFieldsTo(Brush src, Brush dst) {
        // サーバーから来た項目をコピー
        dst.mIsPremium = src.mIsPremium;

        dst.mNameJa = src.mNameJa;
        dst.mNameEn = src.mNameEn;
        dst.mNameEs = src.mNameEs;
        dst.mNameKo = src.mNameKo;
        dst.mNameRu = src.mNameRu;
        dst.mNameZhCN = src.mNameZhCN;
        dst.mNameZhTW = src.mNameZhTW;

        // サーバと同じ名前ならローカルの名前は持たない
        if (src.getName().equals(dst.mName)) {
            dst.mName = null;
        }
    }

    /**
     * このブラシが消しゴムか確認する
     *
     * @param brush 確認のブラシ
     * @return 結果
     */
    private static Boolean isEraser(Brush brush) {
        return brush.mType == Brush.ERASER;
    }

    /**
     * アセットの消しゴムを消しゴムとして扱うか
     *
     * @param brush Brush
     * @return 消しゴムとしてあつかうか
     */
    private static Boolean isEraserFromAsset(Brush brush) {
        // Applies the same type test as isEraser; it is the split used for the asset list.
        return brush.mType == Brush.ERASER;
    }

    //endregion

    //region プレビュー系

    public static void attachPreviewService(BrushPreviewService2 service) {
        BrushUtils.sBrushPreviewService = service;
    }

    public static void attachSyncedListener(OnSyncedServerBrushListener listener) {
        BrushUtils.sOnSyncedServerBrushListener = listener;
    }

    public static void detachPreviewService() {
        BrushUtils.sBrushPreviewService = null;
    }

    public static void detachSyncedListener() {
        BrushUtils.sOnSyncedServerBrushListener = null;
    }

    /**
     * True between attachPreviewService and detachPreviewService.
     */
    public static boolean isReadyPreviewService() {
        return sBrushPreviewService != null;
    }

    /**
     * ブラシのプレビュー画像を生成
     *
     * @param context             Context
     * @param brush               ブラシ
     * @param width               幅
     * @param height              高さ
     * @param foregroundColorized 前景色を適用するか
     * @return プレビュー画像
     */
    public static Bitmap preview(
            @NonNull Context context,
            @NonNull Brush brush,
            int width,
            int height,
            boolean foregroundColorized) {
        // mdp以外の画像ファイルが未読み込みなら読み込む
        if (brush.mBitmapName != null && brush.mBitmap == null && !FileUtils.isFileMdp(brush.mBitmapName)) {
            // Non-.mdp image files are decoded once and kept in brush.mBitmap; .mdp names are
            // skipped here.
            brush.mBitmap = FileUtils.loadImage(context, "/mdp_brush/" + brush.mBitmapName);
        }

        // ネイティブ側にブラシをセット
        brush.setNative(context);

        // プレビューを取得
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // With foregroundColorized the bitmap is marked as having alpha and filled by the
        // transparent preview call, otherwise by the plain one; both read the brush passed to
        // setNative just above, so that call must come first.
        if (foregroundColorized) {
            bitmap.setHasAlpha(true);
            PaintActivity.nGetBrushPreviewTransparent(bitmap);
        } else {
            PaintActivity.nGetBrushPreview(bitmap);
        }

        return bitmap;
    }

    /**
     * プレビューのサービスを利用して、ブラシのプレビュー画像を生成
     *
     * @param context             Context
     * @param brush               ブラシ
     * @param width               幅
     * @param height              高さ
     * @param foregroundColorized 前景色を適用するか
     * @param forceUpdate         生成済みでも作り直すか
     * @param consumer            結果はメインスレッドで通知される
     */
    public static void previewByService(
            @NonNull Context context,
            @NonNull Brush brush,
            int width,
            int height,
            boolean foregroundColorized,
            boolean forceUpdate,
            @Nullable Consumer<PreviewResultType> consumer) {
        // Every outcome is posted to the main looper, so the consumer runs later on the main
        // thread even for the early exits. A missing service is checked before the existing
        // preview, and forceUpdate skips the existence check.
        Handler handler = new Handler(Looper.getMainLooper());

        if (sBrushPreviewService == null) {
            // サービスが無い
            if (consumer != null) {
                handler.post(() -> consumer.accept(PreviewResultType.FAILURE));
            }
            return;

        } else if (!forceUpdate && existsListPreview(context, brush.mId)) {
            // 生成済み
            if (consumer != null) {
                handler.post(() -> consumer.accept(PreviewResultType.SUCCESS_ALREADY_EXISTS));
            }
            return;
        }

        try {
            // prepareBrush can wait for a network download, so this blocks the calling thread; a
            // false result or any exception falls through to FAILURE below.
            if (prepareBrush(context, brush)) {
                sBrushPreviewService.renderPreview(brush, width, height, foregroundColorized);
                if (consumer != null) {
                    handler.post(() -> consumer.accept(PreviewResultType.SUCCESS));
                }
                return;
            }
        } catch (Exception e) {
            // 失敗として通知する
        }
        if (consumer != null) {
            handler.post(() -> consumer.accept(PreviewResultType.FAILURE));
        }
    }

    /**
     * List thumbnails are stored per brush id as files/brush_list_thumbnail/<id>.png.
     */
    public static String getListPreviewPath(@NonNull Context context, @NonNull String brushId) {
        return context.getFilesDir() + "/brush_list_thumbnail/" + brushId + ".png";
    }

    /**
     * Checks only that the file exists, not that it matches the brush's current settings;
     * previewByService relies on this unless forceUpdate is set.
     */
    public static boolean existsListPreview(@NonNull Context context, @NonNull String brushId) {
        String previewPath = getListPreviewPath(context, brushId);
        File previewFile = new File(previewPath);
        return previewFile.exists();
    }

    //endregion

    //region サーバブラシ同期リスナー
    public interface OnSyncedServerBrushListener {
        /**
         * Receives the converted server list; while a listener is attached, handleServerBrushes
         * does not write the preferences itself.
         */
        void onSynced(@NonNull List<Brush> brushList);
    }

    //endregion

    //region ローカルブラシリスト取得・保存
    private static final String PREF_BRUSH_LIST = "brush_list";
    /**
     * Keys for the user-made lists; the normal lists use brush_list_normal and eraser_list_normal.
     */
    private static final String PREF_ERASER_LIST = "eraser_list";

    @NonNull
    public static Brush createEraser(@NonNull Context context) {
        // Hard-edged eraser with radius 20, minimum ratio 0 and full opacity, where pressure
        // changes width but not opacity; its defaults are not filled in here.
        Brush brush = new Brush(Brush.ERASER, true, false, false,
                20.0f,
                0.0f,
                1.0f,
                context.getString(R.string.eraser));
        return brush;
    }

    @NonNull
    public static Brush createEraserSoft(@NonNull Context context) {
        // Same values as createEraser but with soft edge on and the soft suffix added to the name.
        Brush brush = new Brush(Brush.ERASER, true, false, true,
                20.0f,
                0.0f,
                1.0f,
                context.getString(R.string.eraser) +
                        "(" + context.getString(R.string.soft) + ")");
        return brush;
    }

    @NonNull
    public static Brush createBrush(@NonNull Context context, @NonNull CreateBrushType createBrushType, @Nullable String name) {
        // The type builds the brush, and its starting values become the defaults so reset returns
        // to them.
        Brush brush = createBrushType.createBrush(context, name);
        // 初期値をデフォルトとして保存
        copyPropertiesToDefault(brush, brush);

        return brush;
    }

    @Nullable
    public static String createBrushScriptFrom(@NonNull Context context, @Nullable Uri uri) {
        // Copies a user-picked .bs file into files/mdp_brush under a new name and returns that
        // name for mScriptPath, or null after a toast. The check uses the file's display name from
        // the content resolver, so the picked name must end in .bs.
        if (uri == null) {
            Toast.makeText(context, R.string.message_invalid_brush_script_file, Toast.LENGTH_SHORT).show();
            return null;
        }

        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                Toast.makeText(context, R.string.message_invalid_brush_script_file, Toast.LENGTH_SHORT).show();
                return null;
            }
            // 表示名の拡張子でスクリプトファイルか判定する
            int columnIndex = cursor.getColumnIndex("_display_name");
            if (columnIndex < 0) {
                Toast.makeText(context, R.string.message_invalid_brush_script_file, Toast.LENGTH_SHORT).show();
                return null;
            }
            String displayName = cursor.getString(columnIndex);
            if (displayName == null || !displayName.endsWith(".bs")) {
                Toast.makeText(context, R.string.message_invalid_brush_script_file, Toast.LENGTH_SHORT).show();
                return null;
            }

            // The stored name is b, then the current millis, then .bs, independent of the picked
            // file's name.
            String name = "b" + System.currentTimeMillis() + ".bs";

            String dstPath = context.getFilesDir().toString() + "/mdp_brush/" + name;

            // URIの内容をローカルに保存
            try (InputStream is = context.getContentResolver().openInputStream(uri);
                 FileOutputStream os = new FileOutputStream(dstPath)) {
                // A null stream returns null without a toast, unlike the other failures.
                if (is == null) {
                    return null;
                }
                FileUtils.copy(is, os);
            } catch (Exception e) {
                Toast.makeText(context, R.string.message_failed_to_create_brush, Toast.LENGTH_SHORT).show();
                return null;
            }

            return name;
        } catch (Exception e) {
            Toast.makeText(context, R.string.message_failed_to_create_brush, Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    @Nullable
    public static String createBrushImageFrom(@NonNull Context context, @Nullable Uri uri) {
        // Decodes the picked image, shrinks it to at most 500 on its longer side, saves it as PNG
        // in files/mdp_brush, and returns the new b-plus-millis file name, or null when decoding
        // or saving fails.
        if (uri == null) {
            return null;
        }

        Bitmap bitmap = FileUtils.loadImage(context, uri);
        if (bitmap == null) {
            return null;
        }
        try {
            // 最大辺を500に縮小する
            bitmap = FileUtils.createScaledBitmap(bitmap, 500);
            String filename = "b" + System.currentTimeMillis() + ".png";
            if (FileUtils.saveToPNG(bitmap, context.getFilesDir().toString() + "/mdp_brush/" + filename)) {
                return filename;
            }
        } catch (Exception e) {
            return null;
        } finally {
            // The working bitmap is recycled on every path, including success, so only the saved
            // file remains.
            bitmap.recycle();
        }

        return null;
    }

    /**
     * Both lists start as immutable empty lists; createBrushListByAsset replaces them, and
     * onAssetBrushListLoaded treats two empty lists as nothing loaded.
     */
    public static final class BrushAndEraser {
        public List<Brush> brushList = Collections.emptyList();
        public List<Brush> eraserList = Collections.emptyList();
    }

    //endregion

    //region サーバからブラシ情報をダウンロード

    /**
     * プレビュー生成の結果
     */
    public enum PreviewResultType {
        SUCCESS,
        /**
         * Returned when a list preview file already exists and forceUpdate is false; no rendering
         * happens.
         */
        SUCCESS_ALREADY_EXISTS,
        FAILURE,
    }

    /**
     * サーバから最新のブラシ情報を取得してローカルを書き換える
     *
     * @param context  Context
     * @param callback 処理完了後のコールバック
     */
    public static void syncLatestServerBrushList(@NonNull Context context, @Nullable Runnable callback) {
        // Offline, the callback runs at once and nothing is fetched; online it runs after
        // handleServerBrushes, also when the fetch failed and produced an empty list.
        if (!MdbnUtils.isConnected(context)) {
            if (callback != null) {
                callback.run();
            }
            return;
        }
        fetchAllList(context, brushList -> handleServerBrushes(callback, context, brushList));
    }

    /**
     * 通常ブラシを取得
     */
    public static List<Brush> loadNormalBrushList(@NonNull Context context) {
        // Returns an empty list when nothing is stored under brush_list_normal.
        String listJsonStr = PrefUtils.getString(context, "brush_list_normal", null);
        return jsonToBrushList(listJsonStr);
    }

    /**
     * 通常消しゴムを取得
     */
    @NonNull
    public static List<Brush> loadNormalEraserList(@NonNull Context context) {
        // Unlike loadNormalBrushList, this never returns an empty list: with nothing stored it
        // builds the two default erasers again on each call without saving them.
        String listJsonStr = PrefUtils.getString(context, "eraser_list_normal", null);
        List<Brush> brushList = jsonToBrushList(listJsonStr);
        if (brushList.isEmpty()) {
            // 保存されていなければ標準の消しゴムを使う
            brushList = new ArrayList<>();
            brushList.add(BrushUtils.createEraser(context));
            brushList.add(BrushUtils.createEraserSoft(context));
        }
        return brushList;
    }

    /**
     * 通常ブラシを保存
     *
     * @param context   Context
     * @param brushList ブラシリスト
     */
    @NonNull
    public static Future<Void> saveNormalBrushList(@NonNull Context context,
                                                   @NonNull List<Brush> brushList) {
        // The returned Future can be waited on; callers that must know the data is stored call
        // get() on it.
        return saveToPref(context, "brush_list_normal", brushList);
    }

    /**
     * 通常消しゴムを保存
     *
     * @param context   Context
     * @param eraseList 通常消しゴムのリスト
     */
    @NonNull
    public static Future<Void> saveNormalEraserList(@NonNull Context context,
                                                    @NonNull List<Brush> eraseList) {
        return saveToPref(context, "eraser_list_normal", eraseList);
    }

    /**
     * ユーザー作成ブラシを取得
     */
    public static List<Brush> loadLocalBrushList(@NonNull Context context) {
        // Returns an empty list when nothing is stored under brush_list.
        String listJsonStr = PrefUtils.getString(context, PREF_BRUSH_LIST, null);
        return jsonToBrushList(listJsonStr);
    }

    /**
     * ユーザー作成消しゴムを取得
     */
    @NonNull
    public static List<Brush> loadLocalEraserList(@NonNull Context context) {
        String listJsonStr = PrefUtils.getString(context, PREF_ERASER_LIST, null);
        return jsonToBrushList(listJsonStr);
    }

    /**
     * ユーザー作成ブラシを保存
     *
     * @param context   Context
     * @param brushList ブラシリスト
     */
    @NonNull
    public static Future<Void> saveLocalBrushList(@NonNull Context context,
                                                  @NonNull List<Brush> brushList) {
        return saveToPref(context, PREF_BRUSH_LIST, brushList);
    }

    /**
     * ユーザー作成消しゴムを保存
     *
     * @param context   Context
     * @param eraseList 消しゴムのリスト
     */
    @NonNull
    public static Future<Void> saveLocalEraserList(@NonNull Context context,
                                                   @NonNull List<Brush> eraseList) {
        return saveToPref(context, PREF_ERASER_LIST, eraseList);
    }

    /**
     * ユーザー作成ブラシを保存 (saveLocalBrushListと同じ)
     */
    @NonNull
    public static Future<Void> saveBrushList(@NonNull Context context, @NonNull List<Brush> brushList) {
        // Another entry to saveLocalBrushList; both write the same key.
        return saveLocalBrushList(context, brushList);
    }

    /**
     * ユーザー作成消しゴムを保存 (saveLocalEraserListと同じ)
     */
    @NonNull
    public static Future<Void> saveEraserList(@NonNull Context context, @NonNull List<Brush> eraseList) {
        return saveLocalEraserList(context, eraseList);
    }

    /**
     * ブラシリストをPreferenceのキーへ非同期で保存する
     */
    @NonNull
    public static Future<Void> saveListAsync(@NonNull Context context, @NonNull String key, @NonNull List<Brush> brushList) {
        // Lets callers write a brush list under any key with the same cancel-and-queue behaviour
        // as the named saves.
        return saveToPref(context, key, brushList);
    }

    @NonNull
    public static List<Brush> jsonToBrushList(@Nullable String jsonStr) {

        // Null or blank input returns the shared immutable empty list, while parsed input returns
        // a new ArrayList; callers that change the result have to copy it first, as migrate does
        // with the eraser list.
        if (StringUtils.isBlank(jsonStr)) {
            return Collections.emptyList();
        }

        Type listType = new TypeToken<ArrayList<Brush>>() {
        }.getType();

        return new Gson().fromJson(jsonStr, listType);
    }

    @NonNull
    private static Future<Void> saveToPref(@NonNull Context context, @NonNull String mapKey, @NonNull List<Brush> brushList) {
        // A save still pending for the same key is cancelled, so when saves pile up only the
        // latest list reaches preferences. get() on a cancelled Future throws, and callers that
        // wait treat that as a failed save.
        if (SAVE_TASK_MAP.containsKey(mapKey)) {
            Future<Void> future = SAVE_TASK_MAP.get(mapKey);
            if (future != null && !future.isDone()) {
                // 同じキーの保存処理がまだ動いていたら止める
                future.cancel(true);
            }
        }
        // The list is serialized when the task runs, not when it is submitted, so changes made to
        // it in the meantime are saved too.
        Future<Void> task = PREF_SAVE_EXECUTOR.submit(() -> {
            Type listType = new TypeToken<ArrayList<Brush>>() {
            }.getType();
            PrefUtils.setString(context, mapKey, new Gson().toJson(brushList, listType));
            return null;
        });
        SAVE_TASK_MAP.put(mapKey, task);
        return task;
    }

    //endregion

    private static Long artworkIdOf(Brush brush) {
        return brush.mArtworkId;
    }

    //region ブラシ種別判定

    public static boolean needImage(@NonNull Brush brush) {
        // These five types draw from an image file, which needPrepareBrush and prepareBrush check
        // by mBitmapName.
        return Brush.BITMAP == brush.mType
                || Brush.BITMAP_WC == brush.mType
                || Brush.SCATTER == brush.mType
                || Brush.SCATTER_WC == brush.mType
                || Brush.BITMAP_PATTERN == brush.mType;
    }

    public static boolean needScript(@NonNull Brush brush) {
        return Brush.SCRIPT == brush.mType;
    }

    //endregion

    //region migration

    /**
     * ローカルブラシを非同期で移行する。
     *
     * @param context Context
     */
    public static AsyncTask<Void, Void, Void> migrateLocalBrushAsync(@NonNull Context context, @NonNull Consumer<Boolean> migrationResultCallback) {
        // The callback runs from onPostExecute on the main thread with migrate's result.
        return new MigrateLocalBrushTask(context, migrationResultCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static boolean hasArtworkId(Brush brush) {
        return brush.mArtworkId != null;
    }

    /**
     * Moves a legacy script, whose path is treated as a full path, into the destination folder as
     * artworkId.bs, or under its last path segment when there is no artwork id. Example: /x/y/s.bs
     * with artwork 7 moves to mdp_brush/7.bs. An empty path counts as done; otherwise the result
     * is moveFile's.
     */
    private static boolean migrateScriptFile(Brush brush, String brushDirStr, String brushDirDstStr) {
        if (StringUtils.isEmpty(brush.mScriptPath)) {
            return true;
        }
        String sourcePath = brush.mScriptPath;
        if (brush.mArtworkId != null) {
            brush.mScriptPath = brush.mArtworkId + ".bs";
        } else {
            brush.mScriptPath = sourcePath.substring(sourcePath.lastIndexOf("/") + 1);
        }

        return FileUtils.moveFile(sourcePath, brushDirDstStr + "/" + brush.mScriptPath, true);
    }

    /**
     * .mdp names are full paths, while other names are relative to the files folder. An .mdp
     * without artwork id is only reduced to its file name and not moved; with an id it is moved
     * and renamed artworkId.mdp. Other images move from the files folder, renamed artworkId.png
     * when there is an id and keeping their name otherwise.
     */
    private static boolean migrateBitmapFile(Brush brush, String brushDirStr, String brushDirDstStr) {
        if (StringUtils.isEmpty(brush.mBitmapName)) {
            return true;
        }
        String sourcePath;
        if (brush.mBitmapName.endsWith(".mdp")) {
            sourcePath = brush.mBitmapName;
            if (brush.mArtworkId == null) {
                // ファイル名だけにしてファイルは移動しない
                brush.mBitmapName = sourcePath.substring(sourcePath.lastIndexOf("/") + 1);
                return true;
            } else {
                brush.mBitmapName = brush.mArtworkId + ".mdp";
            }
        } else {
            sourcePath = brushDirStr + "/" + brush.mBitmapName;
            if (brush.mArtworkId != null) {
                brush.mBitmapName = brush.mArtworkId + ".png";
            }
        }

        return FileUtils.moveFile(sourcePath, brushDirDstStr + "/" + brush.mBitmapName, true);
    }

    private static void migrateBrush(@NonNull Context context) {
        // Runs as the callback of the server sync, so it comes after normal brushes may have been
        // refreshed; migrate needs that list.
        if (PrefUtils.getBoolean(context, "pref_brush_migrated", false)) {
            // 移行済み
            return;
        }

        // Waits for the task so the sync callback returns only after migration; markMigrated sets
        // the flag only on success, so a false result or failed wait repeats migration at the next
        // sync.
        AsyncTask<Void, Void, Void> async = migrateLocalBrushAsync(context, isSuccess -> markMigrated(context, isSuccess));
        try {
            // 同期処理にする
            async.get();
        } catch (Exception e) {
            // 移行失敗時は次回に再実行される
        }
    }

    private static void markMigrated(Context context, Boolean isSuccess) {
        if (isSuccess) {
            PrefUtils.setBoolean(context, "pref_brush_migrated", true);
        }
    }

    /**
     * Does nothing once an active id is stored; otherwise maps the legacy index, 0 when absent or
     * out of range, to a local brush's id. Example: index 4 with three brushes falls back to the
     * first brush.
     */
    public static void migrateActiveBrush(@NonNull Context context) {
        // 以前使っていたActiveBrushの番号をIDベースに変換
        if (PrefUtils.getString(context, "paint_active_brush_id", null) != null) {
            return;
        }
        List<Brush> localBrushList = BrushUtils.loadLocalBrushList(context);
        if (localBrushList.isEmpty()) {
            return;
        }
        int active = PrefUtils.getInt(context, "paint_active_brush_number", 0);
        if (active >= localBrushList.size()) {
            active = 0;
        }
        PrefUtils.setString(context, "paint_active_brush_id", localBrushList.get(active).mId);
    }

    /**
     * Loads the local list and saves it back once, waiting for the save; the flag is set after a
     * successful save or when the list is empty. It returns false only when the save fails, which
     * leaves the flag unset so the next start tries again.
     */
    private static boolean migrateBrushId(@NonNull Context context) {
        if (PrefUtils.getBoolean(context, "pref_brush_id_migrated", false)) {
            return true;
        }
        List<Brush> localBrushList = BrushUtils.loadLocalBrushList(context);
        try {
            if (!localBrushList.isEmpty()) {
                BrushUtils.saveLocalBrushList(context, localBrushList).get();
            }
        } catch (Exception e) {
            return false;
        }
        PrefUtils.setBoolean(context, "pref_brush_id_migrated", true);
        return true;
    }

    //endregion

    /**
     * サーバのブラシリストを取得する
     *
     * @param context  アプリケーションコンテキスト
     * @param callback 取得したブラシリストを受け取るコールバック
     */
    private static void fetchAllList(
            @NonNull Context context,
            @NonNull Consumer<List<Brush>> callback) {
        // Sends a _list_all request with an empty body; BrushListCallback converts the items and
        // calls the consumer in every case, with an empty list on failure.
        final String url = ApiUtils.getBaseUrl(context) + "/drive-api/v1/materials/brushes/_list_all/";

        final BrushesListAllRequest request = new BrushesListAllRequest();
        request.setBody(new BrushesListAllRequestBody());
        final String params = new Gson().toJson(request);

        BrushListCallback c = new BrushListCallback(callback);
        new BrivoroGetTask<>(BrushesListAllResponse.class, c).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                context, url, params);
    }

    /**
     * ブラシ詳細を非同期で取得
     *
     * @param context       アプリケーションコンテキスト
     * @param artworkId     artworkId
     * @param onStoreResult 取得結果を受け取るコールバック
     */
    public static void fetchDetailAsync(
            @NonNull Context context,
            long artworkId,
            Consumer<Result<BrushesDetailResponseBody>> onStoreResult) {

        // Requests one brush's detail with multi-brush support and force use turned on; the
        // consumer gets a success Result with the body, or a failure with the publish error
        // message, also when starting the task throws.
        final String url = ApiUtils.getBaseUrl(context) + "/drive-api/v1/materials/brushes/" + artworkId + "/";

        final BrushesDetailRequest request = new BrushesDetailRequest();
        request.setBody(new BrushesDetailRequestBody());
        request.getBody().setMultiBrushSupported(true);

        request.getBody().setForceUse(true);
        final String params = new Gson().toJson(request);

        try {
            new BrivoroTask<>(BrushesDetailResponse.class, new BrushDetailCallback(context, artworkId, onStoreResult))
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, url, params);
        } catch (Exception e) {
            onStoreResult.accept(Result.failure(context, R.string.message_publish_error));
        }
    }

    /**
     * ブラシ詳細を同期的に取得
     *
     * @param context   アプリケーションコンテキスト
     * @param artworkId artworkId
     */
    private static Result<BrushesDetailResponseBody> fetchDetail(
            @NonNull Context context,
            long artworkId) {
        // 非同期の結果を受け取るための入れ物
        AtomicReference<Result<BrushesDetailResponseBody>> resultHolder = new AtomicReference<>();
        // 取得が終わるまで待つ
        CountDownLatch waiter = new CountDownLatch(1);
        // Turns fetchDetailAsync into a blocking call: the consumer stores the Result and counts
        // the latch down, and await holds the caller until that happens, with no time limit. An
        // interruption returns a failure Result instead.
        Consumer<Result<BrushesDetailResponseBody>> consumer = result -> {
            storeResultAndRelease(resultHolder, waiter, result);
        };
        fetchDetailAsync(context, artworkId, consumer);
        try {
            waiter.await();
        } catch (Exception e) {
            return Result.failure(context, R.string.message_publish_error);
        }
        return resultHolder.get();
    }

    private static void storeResultAndRelease(AtomicReference<Result<BrushesDetailResponseBody>> resultHolder,
                                              CountDownLatch waiter,
                                              Result<BrushesDetailResponseBody> result) {
        // The result is set before the count-down, so the waiting thread sees it when await
        // returns.
        resultHolder.set(result);
        waiter.countDown();
    }

    /**
     * サーバのブラシ画像をダウンロードする
     *
     * @param context      アプリケーションコンテキスト
     * @param responseBody レスポンス
     * @param brush        ブラシ
     */
    private static void downloadImage(
            @NonNull Context context,
            @NonNull BrushesDetailResponseBody responseBody,
            @NonNull Brush brush) {
        // A detail without a file URL leaves mBitmapName unchanged. The name keeps the URL path's
        // extension from its last dot, so artwork 42 with a path ending b.png becomes 42.png. The
        // download is awaited with get(), and a failure shows only through the later existence
        // check in prepareBrush.
        URI uri = Optional.ofNullable(responseBody.getFile()).map(file -> file.getUrl()).orElse(null);
        if (uri == null) {
            return;
        }
        String ext = uri.getPath().substring(uri.getPath().lastIndexOf("."));
        brush.mBitmapName = brush.mArtworkId + ext;
        if (existsFile(context, brush.mBitmapName)) {
            // ダウンロード済み
            return;
        }

        // ダウンロード
        try {
            FileDownLoadTask dlTask = new FileDownLoadTask("application/octet-stream", uri.toString(), "/mdp_brush", brush.mBitmapName, new BrushDownloadCallback(brush));
            dlTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context).get();
        } catch (Exception e) {
            // ダウンロード失敗時は何もしない
        }
    }

    /**
     * ブラシ詳細のスクリプトをファイルに書き出します。
     *
     * @param context      アプリケーションコンテキスト
     * @param responseBody レスポンス
     * @param brush        ブラシ
     */
    private static void outputScript(
            @NonNull Context context,
            @NonNull BrushesDetailResponseBody responseBody,
            @NonNull Brush brush) {
        // Writes the script text to files/mdp_brush/artworkId.bs, replacing any existing file, and
        // sets mScriptPath only after the write succeeds; blank text or a folder that cannot be
        // made changes nothing.
        if (StringUtils.isBlank(responseBody.getScriptText())) {
            // スクリプトが無い為何もしない
            return;
        }

        // 存在しなければ作る
        File brushDir = new File(context.getFilesDir() + "/mdp_brush");
        if (!brushDir.exists()) {
            if (!brushDir.mkdir()) {
                return;
            }
        }

        String scriptFileName = brush.mArtworkId + ".bs";
        try (FileOutputStream fileOutputStream = new FileOutputStream(new File(brushDir, scriptFileName))) {
            fileOutputStream.write(responseBody.getScriptText().getBytes());
            brush.mScriptPath = scriptFileName;
        } catch (Exception e) {
            // 書き出し失敗時は何もしない
        }
    }

    /**
     * mdp_brushフォルダにファイルが存在するか
     *
     * @param context        Context
     * @param brushImagePath mdp_brushフォルダからのファイル名
     * @return 存在するか
     */
    private static boolean existsFile(@NonNull Context context, @NonNull String brushImagePath) {
        // The name is resolved inside files/mdp_brush, the same folder the download, script and
        // import methods write to.
        File brushImageFile = new File(context.getFilesDir() + "/mdp_brush", brushImagePath);
        return brushImageFile.exists();
    }

    public static Brush getCurrentBrush() {
        // Returns whatever setCurrentBrush stored last, or null before the first call.
        return CURRENT_BRUSH;
    }

    public static void setCurrentBrush(Brush brush) {
        CURRENT_BRUSH = brush;
        // The canvas's premium check and the brush-image import read the same brush under these names.
        BrushStore.copiedBrush = brush;
        // All three hold the same reference, so changes through any of them are seen by the
        // others, and passing null clears all three.
        CurrentBrushHolder.brush = brush;
    }

    private static void handleServerBrushes(Runnable callback, Context context, List<Brush> brushList) {
        // An empty result, from a failed fetch or an empty server list, leaves the stored lists
        // untouched and only runs the callback.
        if (CollectionUtils.isEmpty(brushList)) {
            if (callback != null) {
                callback.run();
            }
            return;
        }

        // An attached listener takes over the list in place of the preference sync; either way the
        // callback runs last.
        OnSyncedServerBrushListener listener = BrushUtils.sOnSyncedServerBrushListener;
        if (listener == null) {
            syncLatestBrushListToPref(context, brushList);
        } else {
            listener.onSynced(brushList);
        }
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Only the premium flag is synced into user brushes, matched by artwork id; brushes without an
     * id or missing from the response are skipped. Returns whether any flag changed so the caller
     * saves only then. Collectors.toMap requires artwork ids in the response to be unique.
     */
    public static boolean syncLatestBrushListToLocalList(@NonNull List<Brush> responseBrushList, @NonNull List<Brush> localBrushList) {
        if (localBrushList.isEmpty()) {
            return false;
        }
        Map<Long, Brush> responseBrushListById = responseBrushList.stream().collect(Collectors.toMap(
                BrushUtils::artworkIdOf,
                brush -> brush));
        // プレミアム設定が変わったローカルブラシを更新
        boolean updated = false;
        for (Brush localBrush : localBrushList) {
            if (localBrush.mArtworkId == null) {
                continue;
            }
            Brush responseBrush = responseBrushListById.get(localBrush.mArtworkId);
            if (responseBrush == null) {
                continue;
            }
            if (responseBrush.mIsPremium != localBrush.mIsPremium) {
                localBrush.mIsPremium = responseBrush.mIsPremium;
                updated = true;
            }
        }
        return updated;
    }

    /**
     * Builds listAfterSync in server order: server brushes unknown locally are added as received,
     * and known ones keep the stored object, taking names, premium flag, group, timestamp and
     * defaults when the server copy is newer. Current values are not touched, so user adjustments
     * remain and reset applies the new settings. Normal brushes the server no longer lists are
     * left out. Artwork ids in normalBrushList must be unique for toMap.
     */
    public static boolean syncLatestBrushListToNormalList(@NonNull List<Brush> responseBrushList, @NonNull List<Brush> normalBrushList, @NonNull List<Brush> listAfterSync) {
        Map<Long, Brush> normalBrushListById = normalBrushList.stream().collect(Collectors.toMap(
                BrushUtils::artworkIdOf,
                brush -> brush));
        // サーバの方が新しければ通常ブラシを更新
        boolean updated = false;
        for (Brush responseBrush : responseBrushList) {
            Brush localBrush = normalBrushListById.get(responseBrush.mArtworkId);
            if (localBrush == null) {
                // 新しいブラシはそのまま追加
                listAfterSync.add(responseBrush);
                continue;
            }
            if (responseBrush.mServerUpdatedAt > localBrush.mServerUpdatedAt) {
                localBrush.mNameEn = responseBrush.mNameEn;
                localBrush.mNameJa = responseBrush.mNameJa;
                localBrush.mNameEs = responseBrush.mNameEs;
                localBrush.mNameKo = responseBrush.mNameKo;
                localBrush.mNameRu = responseBrush.mNameRu;
                localBrush.mNameZhCN = responseBrush.mNameZhCN;
                localBrush.mNameZhTW = responseBrush.mNameZhTW;
                localBrush.mIsPremium = responseBrush.mIsPremium;
                localBrush.mGroupId = responseBrush.mGroupId;
                localBrush.mServerUpdatedAt = responseBrush.mServerUpdatedAt;
                BrushUtils.copyPropertiesToDefault(responseBrush, localBrush);
                updated = true;
            }
            listAfterSync.add(localBrush);
        }
        if (updated) {
            return true;
        }
        // Without updates, the result still counts as changed when brushes were added or dropped.
        // Example: stored [1,2,3] and server [2,1] give [2,1], a different size, so true.
        if (normalBrushList.size() != listAfterSync.size()) {
            return true;
        }
        // Same size and same ids in the same order means nothing changed and the caller skips the
        // save.
        for (int i = 0; i < normalBrushList.size(); i++) {
            if (!Objects.equals(normalBrushList.get(i).mArtworkId, listAfterSync.get(i).mArtworkId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * サーバから取得したブラシリストと比較し、変更があればデータを保存する。
     *
     * @param context       アプリケーションコンテキスト
     * @param brushTypeList サーバから取得したブラシリスト
     */
    private static void syncLatestBrushListToPref(@NonNull Context context, @NonNull List<Brush> brushTypeList) {
        // 通常ブラシ
        List<Brush> localNormalBrushList = loadNormalBrushList(context);
        List<Brush> listAfterSyncNormal = new ArrayList<>();
        // listAfterSyncNormal is filled by the call and saved only when it reports a change.
        if (syncLatestBrushListToNormalList(brushTypeList, localNormalBrushList, listAfterSyncNormal)) {
            try {
                saveNormalBrushList(context, listAfterSyncNormal).get();
            } catch (Exception e) {
                // 保存失敗時は何もしない
            }
        }

        // ローカルブラシ
        List<Brush> localBrushList = loadLocalBrushList(context);
        // The local list is changed in place by the call, so the same object is saved.
        if (syncLatestBrushListToLocalList(brushTypeList, localBrushList)) {
            try {
                saveLocalBrushList(context, localBrushList).get();
            } catch (Exception e) {
                // 保存失敗時は何もしない
            }
        }
    }

    /**
     * Brushes without a matching artwork id in the map are left unchanged.
     */
    private static void applyBrushToGroup(Map<Long, List<Brush>> stringListMap, Brush groupedBrush) {
        Optional.ofNullable(stringListMap.get(groupedBrush.mArtworkId))
                .ifPresent(brushes -> applyBrushToEachItem(groupedBrush, brushes));
    }

    private static void applyBrushToEachItem(Brush groupedBrush, List<Brush> brushes) {
        brushes.forEach(brush -> copyServerFieldsTo(groupedBrush, brush));
    }


    /**
     * assetのbrush.jsonを読んでブラシと消しゴムのリストを作り、メインスレッドで渡す
     */
    private static final class CreateBrushAndEraserListTask extends AsyncTask<Void, Void, Void> {
        private final Context context;
        private final Consumer<BrushAndEraser> consumer;
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs in that order.
         */
        private BrushAndEraser result;

        CreateBrushAndEraserListTask(Context context, Consumer<BrushAndEraser> consumer) {
            this.context = context;
            this.consumer = consumer;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            result = createBrushListByAsset(context);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            consumer.accept(result);
        }
    }

    /**
     * ユーザー作成ブラシ・消しゴムの移行(migrate)をバックグラウンドで行い、結果をメインスレッドで渡す
     */
    private static final class MigrateLocalBrushTask extends AsyncTask<Void, Void, Void> {
        private final Context context;
        private final Consumer<Boolean> resultCallback;
        private boolean success;

        MigrateLocalBrushTask(Context context, Consumer<Boolean> resultCallback) {
            this.context = context;
            this.resultCallback = resultCallback;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // migrate runs on a pool thread, and its result is passed to the callback on the main
            // thread.
            success = migrate(context);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            resultCallback.accept(success);
        }
    }

    /**
     * _list_all の結果をアプリのブラシに変換して渡す。失敗時は空のリスト
     */
    private static final class BrushListCallback implements BrivoroGetTask.Callback<BrushesListAllResponse> {
        private final Consumer<List<Brush>> callback;

        BrushListCallback(Consumer<List<Brush>> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(BrushesListAllResponse result) {
            // A missing body or item list is passed on as an empty list, which handleServerBrushes
            // treats like a failed fetch.
            if (result.getBody() == null || result.getBody().getItems() == null) {
                callback.accept(Collections.emptyList());
                return;
            }
            callback.accept(result.getBody().getItems().stream()
                    .map(BrushUtils::toBrush)
                    .collect(Collectors.toList()));
        }

        @Override
        public void onFailure(ApiError e) {
            callback.accept(Collections.emptyList());
        }
    }

    /**
     * ブラシ詳細の結果を Result にして渡す
     */
    private static final class BrushDetailCallback implements BrivoroTask.Callback<BrushesDetailResponse> {
        private final Context context;
        private final long artworkId;
        private final Consumer<Result<BrushesDetailResponseBody>> onStoreResult;

        BrushDetailCallback(Context context, long artworkId, Consumer<Result<BrushesDetailResponseBody>> onStoreResult) {
            this.context = context;
            this.artworkId = artworkId;
            this.onStoreResult = onStoreResult;
        }

        @Override
        public void onSuccess(BrushesDetailResponse result) {
            // A response without a body is reported as a failure, so fetchDetail callers never
            // receive a success Result with a null body.
            if (result.getBody() == null) {
                onStoreResult.accept(Result.failure(context, R.string.message_publish_error));
            } else {
                onStoreResult.accept(Result.success(result.getBody()));
            }
        }

        @Override
        public void onFailure(String errorMessage) {
            onStoreResult.accept(Result.failure(context, R.string.message_publish_error));
        }
    }

    /**
     * ブラシ画像のダウンロード結果。失敗はファイルが無いことで後から分かるので何もしない
     */
    private static final class BrushDownloadCallback implements FileDownLoadTask.Callback {
        private final Brush brush;

        BrushDownloadCallback(Brush brush) {
            this.brush = brush;
        }

        @Override
        public void onSuccess(String directory, String fileName) {
        }

        @Override
        public void onFailure(String message) {
        }
    }
}

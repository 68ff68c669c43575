/*
 * Keeps the app's paint materials (tiles, tones and items) as Gson JSON lists in preferences, one
 * list for each material type and custom group (history, favorite, local), plus one older flat
 * list, and keeps their image files in a materials folder under the app's file path. Add, delete
 * and move calls read a list through getItemList, change it in memory and write the whole JSON
 * back, so each call rewrites the stored list. Server sync and favorite image download run
 * asynchronously: loader callbacks merge titles, thumbnails and premium flags into the stored
 * lists, and a single-thread executor waits on a latch for each download. Static fields hold
 * selection state shared between screens, and the last methods forward to other utility classes.
 */
package com.brivoro.android.paint.tablet.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.api.FileDownLoadTask;
import com.brivoro.android.paint.tablet.api.FilePathBuilder;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.android.paint.tablet.model.OfficialMaterialGroup;
import com.brivoro.android.paint.tablet.model.material.ItemList;
import com.brivoro.android.paint.tablet.model.material.TileList;
import com.brivoro.android.paint.tablet.model.material.ToneList;
import com.brivoro.drive.api.json.materials.items.detail.response.ItemsDetailResponseBody;
import com.brivoro.drive.api.json.materials.tiles.detail.response.TilesDetailResponseBody;
import com.brivoro.drive.api.json.materials.tones.detail.response.TonesDetailResponseBody;
import com.brivoro.drive.api.json.resources.Tile;
import com.brivoro.drive.api.json.resources.Tone;
import com.brivoro.drive.api.json.resources.enums.MaterialType;
import com.squareup.okhttp.ResponseBody;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import annotation.MaterialGroupKind;

import okio.BufferedSink;
import okio.Okio;

import org.apache.commons.lang.StringUtils;

/**
 *
 * 素材の操作ユーティリティ
 *
 */
public class MaterialUtils {
    /**
     * Cap that addHistory passes to addItem: when a 13th entry is put at the front, the last
     * (oldest) one is dropped.
     */
    public static final int MAX_HISTORY_SIZE = 12;
    /**
     * tag
     */
    static final String TAG = MaterialUtils.class.getSimpleName();

    /**
     * Preferenceのキー
     */
    private static final String PREF_KEY_MATERIAL_REWARD_EXPIRED_AT = "pref_material_reward_expired_at";
    /**
     * Each prefix is joined with the material type in getPrefKey, so every type and group pair has
     * its own preference key.
     */
    private static final String PREF_KEY_MATERIAL_FAVORITE_PREFIX = "pref_material_favorite_";
    private static final String PREF_KEY_MATERIAL_HISTORY_PREFIX = "pref_material_history_";
    private static final String PREF_KEY_MATERIAL_LOCAL_PREFIX = "pref_material_local_";
    /**
     * 素材情報格納先
     */
    private static final String MATERIAL_MAP = "material_map";
    /**
     * リワードの持続時間(ms)
     */
    private static final long REWARD_PERIOD = 60 * 60 * 1000L * 3; // 3時間
    /**
     * 最後に選択した素材タイプ
     */
    private static MaterialType LAST_SELECTED_TYPE = null;
    /**
     * 履歴追加予定の素材
     */
    private static MaterialItem historyTarget = null;
    /**
     * キャンバスに渡した素材（貼り付け確定時に履歴へ移す）
     */
    public static MaterialItem pendingItem = null;
    /**
     * 素材パレットで表示中の素材タイプ
     */
    public static MaterialType materialType = null;

    /**
     * IDを指定せずに素材の画像をLocalにコピーする
     *
     * @param context {@link Context}
     * @param uri     画像のURI
     * @param type    素材のタイプ
     * @return 結果
     */
    public static boolean copyMaterialIntoAppFolder(Context context, Uri uri, MaterialType type) {
        // getMaterialsDir also creates the folder when it is missing, so the output file below has
        // a parent directory.
        String filePath = getMaterialsDir(context);

        //拡張子は.png固定
        String fileName = System.currentTimeMillis() + ".png";


        // The item has no server id and no thumbnail, only the file name, so later deletes and
        // getImageFile find it by file name; the name is the millisecond clock value plus ".png".
        MaterialItem item = new MaterialItem(type, null, null, fileName, null);
        String fullPath = filePath + "/" + fileName;
        // try-with-resources closes the buffer, file stream and input stream even when a read or
        // write throws.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             FileOutputStream fos = new FileOutputStream(fullPath);
             OutputStream output = new BufferedOutputStream(fos)) {
            // Only count bytes are written on each pass, so a short final read does not write
            // stale bytes from the 4096-byte buffer.
            final int size = 4096;
            byte[] data = new byte[size];
            int count;
            // write the output file (You have now copied the file)
            while ((count = in.read(data)) != -1) {
                output.write(data, 0, count);
            }
            // The data is flushed to the file before the entry is recorded, so the local list only
            // names a file that has been fully written.
            output.flush();
            // Reached only when the copy succeeded; on an IOException the item is not added and
            // the method returns false.
            addLocal(context, item);
        } catch (IOException e) {
            return false;
        }

        return true;
    }

    /**
     * uriからファイルの実体のパスを取得
     *
     * @param context {@link Context}
     * @param uri     {@link Uri}
     * @return 実体のパス
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        // Only the MediaStore DATA column is requested, so column 0 of the first row holds the
        // file path.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // The provider may return no cursor; the result is then null and no path is reported.
        if (cursor == null) {
            return null;
        }
        try {
            // An empty result or a cursor without columns also gives null.
            if (!cursor.moveToFirst() || cursor.getColumnCount() == 0) {
                return null;
            }
            int index = 0;
            String path = cursor.getString(index);

            return path;
        } finally {
            // The finally block closes the cursor on every path, including the early null return
            // inside the try.
            cursor.close();
        }
    }

    /**
     * 履歴追加予定の素材セット
     *
     * @param historyTarget 履歴追加予定の素材
     */
    public static void setHistoryTarget(MaterialItem historyTarget) {
        // Only one item can be pending at a time; a second call replaces the first before it
        // reaches history.
        MaterialUtils.historyTarget = historyTarget;
    }

    /**
     * 履歴に予約中の素材があれば履歴に追加する
     *
     * @param context {@link Context}
     */
    public static void addHistoryForTarget(Context context) {
        // The target is cleared after it is added, so a second call without a new target does
        // nothing.
        if (historyTarget != null) {
            addHistory(context, historyTarget);
            historyTarget = null;
        }
    }

    /**
     * ブクマに追加
     *
     * @param context {@link Context}
     * @param item    ブクマに追加する素材
     */
    public static void addFavorite(Context context, MaterialItem item) {
        // Favorites are added with no size cap, so the list only grows until items are deleted.
        addItem(context, item.getMaterialType(), OfficialMaterialGroup.CustomGroup.FAVORITE, item);
    }

    /**
     * 履歴情報の追加
     *
     * @param context {@link Context}
     * @param item    履歴に追加する素材
     */
    public static void addHistory(Context context, MaterialItem item) {
        // The old entry is removed first, so using an item again moves it to the front instead of
        // listing it twice.
        deleteItem(context, item.getMaterialType(), OfficialMaterialGroup.CustomGroup.HISTORY, item);
        // After the move to the front the list is cut to 12 entries.
        addItem(context, item.getMaterialType(), OfficialMaterialGroup.CustomGroup.HISTORY, item, MAX_HISTORY_SIZE);
    }

    /**
     * ローカルに書き込み
     *
     * @param context {@link Context}
     * @param item    ローカルに書き込む素材
     */
    public static void addLocal(Context context, MaterialItem item) {
        // Local items are stored with no size cap.
        addItem(context, item.getMaterialType(), OfficialMaterialGroup.CustomGroup.LOCAL, item);
    }

    /**
     * 素材情報格納先の先頭に素材情報を追加
     *
     * @param context {@link Context}
     * @param item    {@link MaterialItem}
     */
    public static void addItem(Context context, MaterialItem item) {
        // Works on the older flat list under MATERIAL_MAP, which is not split by type or group.
        List<MaterialItem> items;
        // An empty stored string means no list exists yet, so a new one-item list is written.
        if (PrefUtils.getString(context, MATERIAL_MAP, "").isEmpty()) {
            items = new ArrayList<>();
            items.add(item);
        } else {
            items = getItems(context);
            // The new item goes to index 0, so the newest item is first.
            items.add(0, item);
        }
        PrefUtils.setString(context, MATERIAL_MAP, new Gson().toJson(items));
    }

    /**
     * 素材情報格納先に素材情報をまとめて追加
     *
     * @param context {@link Context}
     * @param items   追加する素材情報（既存の素材情報はこの後ろに続く）
     */
    public static void addItems(Context context, List<MaterialItem> items) {
        // The caller's list is changed in place: stored items are appended after it, so the given
        // items end up in front.
        if (!PrefUtils.getString(context, MATERIAL_MAP, "").isEmpty()) {
            items.addAll(getItems(context));
        }
        PrefUtils.setString(context, MATERIAL_MAP, new Gson().toJson(items));
    }

    /**
     * ダウンロードしたbitmapの保存
     *
     * @param context      {@link Context}
     * @param responseBody {@link ResponseBody}
     * @return ファイル名
     */
    public static String saveMaterialBitmap(Context context, ResponseBody responseBody) {
        // A null name makes the overload below use the clock value as the file name.
        return saveMaterialBitmap(context, responseBody, null);
    }

    /**
     * ダウンロードしたbitmapの保存
     *
     * @param context      {@link Context}
     * @param responseBody {@link ResponseBody}
     * @param fileName     ファイル名
     * @return ファイル名
     */
    public static String saveMaterialBitmap(Context context, ResponseBody responseBody, String fileName) {
        String materialsDir = getMaterialsDir(context);
        // A blank name becomes the millisecond clock value, and ".png" is always appended, so a
        // caller passing "123" gets "123.png" back.
        fileName = StringUtils.isBlank(fileName) ? (System.currentTimeMillis() + "") : fileName;
        fileName = fileName + ".png";

        File materialFile = new File(materialsDir, fileName);

        try {
            // The return value is not checked; the sink below opens the file for writing either
            // way.
            materialFile.createNewFile();
            try (BufferedSink bufferedSink = Okio.buffer(Okio.sink(materialFile))) {
                // writeAll drains the whole response source into the file before the sink is
                // closed.
                bufferedSink.writeAll(responseBody.source());
            }
            return fileName;
        } catch (Exception e) {

            // On any exception the partly written file is removed and null is returned, so a null
            // result means nothing was saved.
            if (materialFile.exists()) {
                materialFile.delete();
            }

            return null;
        }
    }

    /**
     * Moves every entry of the older flat list into the per-type groups: entries with a server id
     * go to history and entries without one go to local.
     */
    public static void migrateMaterialMapToHistoryOrLocal(Context context) {
        List<MaterialItem> items = getItems(context);
        if (!items.isEmpty()) {
            // The list is reversed because each add puts the item at the front; for a stored order
            // A, B, C, adding C, then B, then A leaves A, B, C.
            Collections.reverse(items);
            for (MaterialItem item : items) {
                if (item.getId() != null) {
                    // addHistory keeps at most 12 entries per type, so only the first 12 entries
                    // with ids of a type stay in history.
                    addHistory(context, item);
                } else {
                    addLocal(context, item);
                }
            }
        }
    }

    /**
     * 直前のリワードから一定期間は広告を見なくても使い放題
     *
     * @param context {@link Context}
     * @return true: 有効期間内, false: 期間外
     */
    public static boolean hasReward(Context context) {
        // The stored value is an absolute expiry time in milliseconds; 0 means no reward was ever
        // recorded.
        long expiredAt = PrefUtils.getLong(context, PREF_KEY_MATERIAL_REWARD_EXPIRED_AT, 0L);
        if (expiredAt == 0L) {
            return false;
        }

        // True only while the current time is still before the stored expiry.
        return new Date().before(new Date(expiredAt));
    }

    /**
     * リワードを受け取った
     *
     * @param context {@link Context}
     */
    public static void rewardedNow(Context context) {
        // The expiry is now plus REWARD_PERIOD, 3 hours or 10,800,000 ms; a reward at time t is
        // valid until t + 10,800,000.
        long now = System.currentTimeMillis();
        now += REWARD_PERIOD;
        PrefUtils.setLong(context, PREF_KEY_MATERIAL_REWARD_EXPIRED_AT, now);
    }

    /**
     * サーバーと履歴・ブクマのデータを同期する
     *
     * @param context {@link Context}
     */
    public static void syncMaterialPropFor(Context context) {
        // Three types times two groups gives six sync calls; local lists are not synced, and no
        // callback is passed.
        List<MaterialType> types = Arrays.asList(MaterialType.TILE, MaterialType.TONE, MaterialType.ITEM);
        for (MaterialType type : types) {
            List<OfficialMaterialGroup.CustomGroup> groups = Arrays.asList(
                    OfficialMaterialGroup.CustomGroup.HISTORY,
                    OfficialMaterialGroup.CustomGroup.FAVORITE
            );
            for (OfficialMaterialGroup.CustomGroup group : groups) {
                syncMaterialPropFor(context, type, group, null);
            }
        }
    }

    /**
     * ブクマから削除する
     *
     * @param context {@link Context}
     * @param item    ブクマから削除する素材
     */
    public static void deleteFavorite(Context context, MaterialItem item) {
        // Only the favorite entry is removed; the image file stays.
        deleteItem(context, item.getMaterialType(), OfficialMaterialGroup.CustomGroup.FAVORITE, item);
    }

    /**
     * ローカルから削除する
     *
     * @param context {@link Context}
     * @param item    ローカルから削除する素材
     */
    public static void deleteLocal(Context context, MaterialItem item) {
        // true deletes the image file as well as every group entry.
        deleteLocal(context, item, true);
    }

    /**
     * ブクマをすべて削除する
     *
     * @param context 素材情報削除のコンテキスト
     */
    public static void deleteFavoriteAll(Context context) {
        // Only the stored lists are emptied; no image files are deleted here.
        EnumSet<MaterialType> set = EnumSet.of(MaterialType.TILE, MaterialType.TONE, MaterialType.ITEM);
        for (MaterialType materialType : set) {
            deleteFavoriteAll(context, materialType);
        }
    }

    public static void deleteFavoriteAll(Context context, MaterialType materialType) {
        String prefKey = getPrefKey(materialType, OfficialMaterialGroup.CustomGroup.FAVORITE);
        // getPrefKey returns a key for FAVORITE, so this guard only matters if that mapping
        // changes.
        if (prefKey == null) {
            return;
        }
        // "[]" is what getItemList parses as an empty list.
        PrefUtils.setString(context, prefKey, "[]");
    }

    /**
     * マイ素材をすべて削除する
     * ローカルのファイルも削除する
     *
     * @param context 素材情報削除のコンテキスト
     */
    public static void deleteLocalAll(Context context) {
        EnumSet<MaterialType> set = EnumSet.of(MaterialType.TILE, MaterialType.TONE, MaterialType.ITEM);
        for (MaterialType materialType : set) {
            deleteLocalAll(context, materialType);
        }
    }


    /**
     * マイ素材タイプを指定してローカルの素材をすべて削除する
     * ローカルのファイルも削除する
     * @param context         素材情報削除のコンテキスト
     * @param type           削除対象のマイ素材タイプ
     */
    public static void deleteLocalAll(Context context, MaterialType type) {
        String prefKey = getPrefKey(type, OfficialMaterialGroup.CustomGroup.LOCAL);
        if (prefKey == null) {
            return;
        }
        // The items are read before the list is cleared, because the background task needs their
        // file names.
        List<MaterialItem> items = getLocal(context, type);
        // Nothing is written and no task starts when the list is already empty.
        if (items.isEmpty()) {
            return;
        }
        // The stored list is emptied at once on the caller's thread; the files are deleted later
        // on the thread pool.
        PrefUtils.setString(context, prefKey, "[]");
        new BackgroundTaskRunner(context, items).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * マイ素材タイプを指定して履歴のローカル素材をすべて削除する
     * @param context         素材情報削除のコンテキスト
     * @param type           削除対象のマイ素材タイプ
     */
    private static void deleteLocalMaterialHistoryAll(Context context, MaterialType type) {
        // Removes from the history of one type every entry without a server id; the files are not
        // deleted.
        String prefKey = getPrefKey(type, OfficialMaterialGroup.CustomGroup.HISTORY);
        if (prefKey == null) {
            return;
        }
        List<MaterialItem> items = getHistory(context, type);
        if (items.isEmpty()) {
            return;
        }
        // サーバーIDのある素材だけ残す
        List<MaterialItem> newHistories = items.stream().filter(item -> item.getId() != null).collect(Collectors.toList());
        // Entries with ids keep their order; the list is written back even when nothing was
        // filtered out.
        PrefUtils.setString(context, prefKey, new Gson().toJson(newHistories));
    }

    /**
     * 全タイプの履歴からローカル素材を削除する
     *
     * @param context 素材情報削除のコンテキスト
     */
    public static void deleteLocalMaterialHistoryAll(Context context) {
        // Runs the per-type cleanup for tiles, tones and items in turn.
        EnumSet<MaterialType> set = EnumSet.of(MaterialType.TILE, MaterialType.TONE, MaterialType.ITEM);
        for (MaterialType materialType : set) {
            deleteLocalMaterialHistoryAll(context, materialType);
        }
    }

    /**
     * ブクマの画像を全てダウンロードする
     */
    public static void downloadImageForFavorite() {
        // ネットワークの接続を確認
        final Context context = BrivoroPaintApp.getContext();
        // Without a connection nothing is started and no executor is created.
        if (!MdbnUtils.isConnected(context)) {
            return;
        }
        // A new single-thread executor is made on each call and passed in, so the worker can shut
        // it down when the loop ends.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> downloadFavoriteImages(context, executorService));
    }

    /**
     * 引数をそのまま返す
     */
    private static Tile identityTile(Tile tile) {
        // Value mapper for Collectors.toMap when the response list is turned into an id lookup.
        return tile;
    }

    /**
     * 引数をそのまま返す
     */
    private static Tone identityTone(Tone tone) {
        return tone;
    }

    /**
     * 引数をそのまま返す
     */
    private static com.brivoro.drive.api.json.resources.MaterialItem identityItem(com.brivoro.drive.api.json.resources.MaterialItem item) {
        return item;
    }

    /**
     * Runs on the executor thread and handles favorites one at a time: each missing image with a
     * server id triggers a detail request and the loop blocks on a latch until that download ends.
     */
    private static void downloadFavoriteImages(Context context, ExecutorService executorService) {
        EnumSet<MaterialType> set = EnumSet.of(MaterialType.TILE, MaterialType.TONE, MaterialType.ITEM);
        for (MaterialType materialType : set) {
            List<MaterialItem> items = getFavorite(context, materialType);
            for (MaterialItem item : items) {
                // An image already in the materials folder is not downloaded again.
                if (existsImageFile(context, item)) {
                    // 存在するファイルはダウンロード不要
                    continue;
                }
                if (item.getId() == null) {
                    // サーバーIDがなければ新規画像追加 or コピー素材
                    continue;
                }

                // Each handler must count down exactly once, when data is missing or through the
                // download callback, or latch.await below never returns.
                final CountDownLatch latch = new CountDownLatch(1);
                switch (materialType) {
                    case TILE:
                        // The loader is given the server id; the callback receives the detail body
                        // and starts the download.
                        TileList.loadDetail(context, item.getId(), body -> downloadTileImage(context, item, latch, body));
                        break;
                    case TONE:
                        ToneList.loadDetail(context, item.getId(), body -> downloadToneImage(context, item, latch, body));
                        break;
                    case ITEM:
                        ItemList.loadDetail(context, item.getId(), body -> downloadItemImage(context, item, latch, body));
                        break;
                    default:
                }
                try {
                    // ダウンロードが終わるまで待つ
                    latch.await();
                } catch (InterruptedException e) {
                    // An interrupt ends the whole loop, skipping the rest of the favorites of all
                    // types.
                    return;
                }
            }
        }
        executorService.shutdown();
    }

    /**
     * Filters the older flat list by type and keeps the stored order.
     */
    public static List<MaterialItem> getItems(Context context, MaterialType type) {
        List<MaterialItem> items = new ArrayList<>();
        for (MaterialItem item : MaterialUtils.getItems(context)) {
            if (type == item.getMaterialType()) {
                items.add(item);
            }
        }
        return items;
    }

    public static void deleteItem(Context context, MaterialItem item) {
        // Works on the older flat list, matching by file name only.
        List<MaterialItem> items = getItems(context);
        for (MaterialItem i : items) {
            if (i.getFileName().equals(item.getFileName())) {
                // The loop breaks right after remove, so the for-each does not go on over the
                // changed list; only the first match is removed.
                items.remove(i);
                // The image file of the match is deleted too.
                deleteFile(context, item.getFileName());
                break;
            }
        }

        // The list is written back even when no entry matched.
        String json = new Gson().toJson(items);
        PrefUtils.setString(context, MATERIAL_MAP, json);
    }

    /**
     * 素材情報格納先から素材情報を取得
     *
     * @param context {@link Context}
     * @return 素材情報
     */
    public static List<MaterialItem> getItems(Context context) {
        String json = PrefUtils.getString(context, MATERIAL_MAP, "");

        // An empty stored string means no list was saved, so an empty mutable list is returned.
        if (StringUtils.isEmpty(json)) {
            return new ArrayList<>();
        }

        // The TypeToken gives Gson the generic element type, so each element becomes a
        // MaterialItem.
        Type type = new TypeToken<ArrayList<MaterialItem>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    /**
     * 実体のファイルを削除
     *
     * @param context {@link Context}
     * @param name    ファイル名
     */
    static void deleteFile(Context context, String name) {
        // A blank name is skipped, so no file is deleted for an item without a file name.
        if (StringUtils.isBlank(name)) {
            return;
        }
        String path = getMaterialsDir(context);
        File file = new File(path, name);
        // The result of delete is not checked; a missing file is simply a no-op.
        file.delete();
    }

    /**
     * 保存されているappFolder/materialsを返す
     *
     * @param context Context
     * @return String
     */

    public static String getMaterialsDir(Context context) {
        String fileName = "/materials";
        // The path is built by FilePathBuilder from the app's file location plus "/materials".
        String path = FilePathBuilder.buildPath(context, new StringBuilder(), fileName);
        File folder = new File(path);
        if (!folder.exists()) {
            // mkdir creates only the last folder level; the path is returned whether or not it
            // succeeded.
            folder.mkdir();
        }
        return path;
    }

    /**
     * 素材タイプとカスタムグループに対応するPreferenceのキーを返す
     *
     * @param materialType 素材タイプ
     * @param group        カスタムグループ
     * @return prefKey
     */

    @Nullable
    private static String getPrefKey(MaterialType materialType, OfficialMaterialGroup.CustomGroup group) {
        // Stays null for any group other than history, favorite and local, and every caller that
        // checks for null then skips its work.
        String prefKey = null;
        switch (group) {
            case HISTORY:
                // The key is the prefix joined with the material type.
                prefKey = PREF_KEY_MATERIAL_HISTORY_PREFIX + materialType;
                break;
            case FAVORITE:
                prefKey = PREF_KEY_MATERIAL_FAVORITE_PREFIX + materialType;
                break;
            case LOCAL:
                prefKey = PREF_KEY_MATERIAL_LOCAL_PREFIX + materialType;
                break;
            default:
                break;
        }
        return prefKey;
    }

    /**
     * カスタムグループから素材情報を削除
     *
     * @param context {@link Context}
     * @param item    {@link MaterialItem}
     */
    private static void deleteItem(Context context, MaterialType materialType, OfficialMaterialGroup.CustomGroup group, MaterialItem item) {
        // A group without a key, such as one of the non-stored CustomGroup values, is skipped with
        // no write.
        String prefKey = getPrefKey(materialType, group);
        if (prefKey == null) {
            return;
        }
        // Reads the current stored list for this type and group.
        List<MaterialItem> items = getItemList(context, materialType, group);
        for (MaterialItem i : items) {
            // An entry with a server id is compared only by id, so an item without an id never
            // matches it.
            if (i.getId() != null) {
                if (i.getId().equals(item.getId())) {
                    // Only the first match is removed, and the break ends the loop before it goes
                    // on over the changed list.
                    items.remove(i);
                    break;
                }

            } else {
                // サーバーIDがなければファイル名で比較する
                if (i.getFileName().equals(item.getFileName())) {
                    items.remove(i);
                    break;
                }
            }
        }
        // The list is saved even when nothing was removed.
        String json = new Gson().toJson(items);
        PrefUtils.setString(context, prefKey, json);
    }

    /**
     * ローカルから削除する
     *
     * @param context ローカルから削除する
     * @param item    {@link MaterialItem}
     */
    public static void deleteLocal(Context context, MaterialItem item, boolean deleteFile) {
        // Goes through every CustomGroup value; groups with no preference key are skipped inside
        // deleteItem.
        for (OfficialMaterialGroup.CustomGroup g : OfficialMaterialGroup.CustomGroup.values()) {
            deleteItem(context, item.getMaterialType(), g, item);
        }

        if (deleteFile) {
            // The file is named by the item's file name, so deleteFile skips items without one.
            deleteFile(context, item.getFileName());
        }
    }

    /**
     * カスタムグループの先頭へ保存
     *
     * @param context {@link Context}
     * @param item    {@link MaterialItem}
     */
    private static void addItem(Context context, MaterialType materialType, OfficialMaterialGroup.CustomGroup group, MaterialItem item) {
        // A maxSize of 0 means no cap.
        addItem(context, materialType, group, item, 0);
    }


    /**
     * カスタムグループの先頭へ保存
     * maxSizeが正のときはその件数までに切り詰める
     *
     * @param context {@link Context}
     * @param item    {@link MaterialItem}
     */
    private static void addItem(Context context, MaterialType materialType, OfficialMaterialGroup.CustomGroup group, MaterialItem item, int maxSize) {
        // No key means the group is not stored, and nothing is written.
        String prefKey = getPrefKey(materialType, group);
        if (prefKey == null) {
            return;
        }

        List<MaterialItem> newItems = new ArrayList<>();
        // The new item goes first and the stored entries follow, so the group is ordered newest
        // first; duplicates are not removed here.
        newItems.add(item);

        newItems.addAll(getItemList(context, materialType, group));
        List<MaterialItem> items;

        // With 12 stored history entries and one new one the list has 13, so subList(0, 12) drops
        // the last, oldest entry.
        if (maxSize > 0 && newItems.size() > maxSize) {
            items = newItems.subList(0, maxSize);
        } else {
            items = newItems;
        }
        // Gson serializes the subList view the same way as a full list.
        String json = new Gson().toJson(items);
        PrefUtils.setString(context, prefKey, json);
    }

    /**
     * ブクマを移動する
     *
     * @param context {@link Context}
     * @param materialType   素材のタイプ
     * @param fromPosition  移動前の位置
     * @param toPosition    移動後の位置
     */
    public static void moveFavorite(Context context, MaterialType materialType, int fromPosition, int toPosition) {
        // Reorders favorites, as after a drag in the palette.
        moveItem(context, materialType, OfficialMaterialGroup.CustomGroup.FAVORITE, fromPosition, toPosition);
    }

    /**
     * マイ素材を移動する
     *
     * @param context {@link Context}
     * @param materialType   素材のタイプ
     * @param fromPosition  移動前の位置
     * @param toPosition    移動後の位置
     */
    public static void moveLocal(Context context, MaterialType materialType, int fromPosition, int toPosition) {
        // Reorders local materials the same way.
        moveItem(context, materialType, OfficialMaterialGroup.CustomGroup.LOCAL, fromPosition, toPosition);
    }

    /**
     * カスタムグループ内の素材を移動する
     *
     * @param context {@link Context}
     * @param materialType   素材のタイプ
     * @param fromPosition  移動前の位置
     * @param toPosition    移動後の位置
     */
    private static void moveItem(Context context, MaterialType materialType, OfficialMaterialGroup.CustomGroup group, int fromPosition, int toPosition) {
        // Reads the current stored list of the group.
        List<MaterialItem> items = getItemList(context, materialType, group);
        int size = items.size();

        // Both positions must be valid indexes of the current list; otherwise the list is not
        // changed or saved.
        if (fromPosition < 0 || fromPosition >= size) {
            return;
        }
        if (toPosition < 0 || toPosition >= size) {
            return;
        }

        // Remove then insert: for [A, B, C, D], moving 0 to 2 removes A to give [B, C, D] and
        // inserts it at 2 to give [B, C, A, D].
        MaterialItem item = items.remove(fromPosition);
        items.add(toPosition, item);

        String json = new Gson().toJson(items);

        // The key is built from the first item's type; the list is not empty here because both
        // index checks passed.
        PrefUtils.setString(context, getPrefKey(items.get(0).getMaterialType(), group), json);
    }

    /**
     * 素材情報格納先からブクマの素材情報を取得
     *
     * @param context   {@link Context}
     * @param materialType 取得する素材のタイプ
     * @return ブックマ済みの素材リスト
     */
    public static List<MaterialItem> getFavorite(Context context, MaterialType materialType) {
        // Favorites of one type, newest first unless reordered by moveFavorite.
        return getItemList(context, materialType, OfficialMaterialGroup.CustomGroup.FAVORITE);
    }

    /**
     * 素材情報格納先からカスタムグループの先頭の素材の画像URLを取得
     * @param context
     * @param materialType
     * @param customGroup
     * @return
     */
    public static String getCustomGroupThumbnail(Context context, MaterialType materialType, OfficialMaterialGroup.CustomGroup customGroup) {
        // Uses the first entry of the group as its thumbnail; an empty group gives null.
        List<MaterialItem> items = getItemList(context, materialType, customGroup);
        if (items.isEmpty()) {
            return null;
        }
        // 先頭1件だけ使う
        String thumbnailUrl = getThumbnailUrl(context, items.get(0));
        return thumbnailUrl;
    }

    /**
     * ブクマの素材リストを上書き保存する
     *
     * @param context {@link Context}
     * @param materialType   素材のタイプ
     * @param items   保存するブクマの素材
     */
    public static void refreshFavorite(Context context, MaterialType materialType, List<MaterialItem> items) {
        // Replaces the whole favorite list of the type with the given items.
        PrefUtils.setString(context, getPrefKey(materialType, OfficialMaterialGroup.CustomGroup.FAVORITE), new Gson().toJson(items));
    }
    /**
     * マイ素材の素材リストを上書き保存する
     *
     * @param context {@link Context}
     * @param materialType   素材のタイプ
     * @param items   保存するマイ素材の素材
     */
    public static void refreshLocal(Context context, MaterialType materialType, List<MaterialItem> items) {
        // Replaces the whole local list of the type with the given items.
        PrefUtils.setString(context, getPrefKey(materialType, OfficialMaterialGroup.CustomGroup.LOCAL), new Gson().toJson(items));
    }

    /**
     * 素材情報格納先から履歴の素材情報を取得
     *
     * @param context   {@link Context}
     * @param materialType 取得する素材のタイプ
     * @return 履歴の素材リスト
     */
    public static List<MaterialItem> getHistory(Context context, MaterialType materialType) {
        // History of one type, newest first.
        return getItemList(context, materialType, OfficialMaterialGroup.CustomGroup.HISTORY);
    }

    public static List<MaterialItem> getLocal(Context context, MaterialType materialType) {
        // Local materials of one type, in stored order.
        return getItemList(context, materialType, OfficialMaterialGroup.CustomGroup.LOCAL);
    }

    private static List<MaterialItem> getItemList(Context context, MaterialType materialType, OfficialMaterialGroup.CustomGroup group) {
        // For a group without a key the immutable Collections.emptyList() is returned, so callers
        // must not add to it in that case.
        String prefKey = getPrefKey(materialType, group);
        if (prefKey == null) {
            return Collections.emptyList();
        }
        // A missing key gives "[]", which parses to an empty mutable list.
        String items = PrefUtils.getString(context, prefKey, "[]");
        Type type = new TypeToken<ArrayList<MaterialItem>>() {
        }.getType();
        // Each call parses a new list, so changes to it are only kept if written back.
        return new Gson().fromJson(items, type);
    }

    /**
     * 素材から素材の実体のファイルを取得
     *
     * @param context    {@link Context}
     * @param materialId 素材
     * @return {@link File}
     */
    public static File getImageFile(Context context, MaterialItem materialId) {
        // The parameter is an item, not an id; null gives null.
        if (materialId == null) {
            return null;
        }

        // A server id wins: the file is "<id>.png", the same name that downloadImage saves to.
        if (materialId.getId() != null) {
            return new File(getMaterialsDir(context), materialId.getId() + ".png");

        } else if (materialId.getFileName() != null) {
            // Without an id the stored file name is used, as for locally copied images.
            return new File(getMaterialsDir(context), materialId.getFileName());

        } else {
            // Neither an id nor a file name gives null.
            return null;
        }
    }

    /**
     * お気に入りかどうかの判定
     *
     * @param context {@link Context}
     * @param item    判定する素材
     * @return true: お気に入りに入っている, false: ない
     */
    public static boolean isFavorited(Context context, MaterialItem item) {
        // Uses List.contains, so the match follows MaterialItem's equals.
        return getFavorite(context, item.getMaterialType()).contains(item);
    }

    /**
     * 素材のサムネDL先のURLをとる
     *
     * @param context  Context
     * @param itemEnum MaterialItem
     * @return thumbnailUrl
     */
    public static String getThumbnailUrl(Context context, MaterialItem itemEnum) {
        // Order of choice: local thumbnail file, remote thumbnail URL when online, then the
        // material's own image file.
        if (itemEnum == null) {
            return null;
        }

        if (itemEnum.getThumbnailUrl() != null) {
            // A thumbnail that does not start with "http" is taken as a file name in the materials
            // folder, and its absence gives null with no further fallback.
            if (!itemEnum.getThumbnailUrl().startsWith("http")) {
                File file = new File(MaterialUtils.getMaterialsDir(context), itemEnum.getThumbnailUrl());
                if (file.exists()) {
                    // A file: URI string is returned so the result has the same form as a web URL
                    // for the caller.
                    return file.toURI().toString();
                } else {
                    return null;
                }
            }

            // ネットワークに接続していないときはURLを返さない
            if (MdbnUtils.isConnected(context)) {
                return itemEnum.getThumbnailUrl();
            }
        }

        // getImageFile tries "<id>.png" first, then the file name.
        File file = MaterialUtils.getImageFile(context, itemEnum);
        if (file != null && file.exists()) {
            return file.toURI().toString();
        }

        return null;
    }

    /**
     * True only when the item maps to a file and that file is present now.
     */
    public static boolean existsImageFile(Context context, MaterialItem item) {
        File file = getImageFile(context, item);
        return file != null && file.exists();
    }

    /**
     * Held in a static field only, so it lasts for the process and is not saved.
     */
    public static void setLastSelectedItemType(MaterialType type) {
        LAST_SELECTED_TYPE = type;
    }

    public static MaterialType getLastSelectedItemType() {
        return LAST_SELECTED_TYPE;
    }

    /**
     * Handler for a tile detail response inside downloadFavoriteImages.
     */
    private static void downloadTileImage(Context context, MaterialItem item, CountDownLatch latch, TilesDetailResponseBody tile) {
        if (tile == null
                || tile.getFile() == null
                || tile.getFile().getUrl() == null) {
            // Missing detail, file or URL releases the latch at once so the waiting loop moves on.
            latch.countDown();
            return;
        }
        String url = tile.getFile().getUrl().toString();
        // Otherwise the latch is released by the download callback, on success or failure alike.
        downloadImage(context, item, url, latch::countDown);
    }

    /**
     * 画像保存処理
     *
     * @param context  Context
     * @param item     MaterialItem
     * @param url      String
     * @param runnable Runnable
     */
    public static void downloadImage(Context context, MaterialItem item, String url, Runnable runnable) {
        // Saves to "/materials" as the id plus ".png", the name getImageFile looks for; the item
        // must have a server id or toString throws.
        new FileDownLoadTask("image/png", url
                , "/materials", "", item.getId().toString(), ".png", new RunnableCallback(runnable)
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
    }

    /**
     * Same steps as the tile handler, for a tone detail response.
     */
    private static void downloadToneImage(Context context, MaterialItem item, CountDownLatch latch, TonesDetailResponseBody tone) {
        if (tone == null
                || tone.getFile() == null
                || tone.getFile().getUrl() == null) {
            // Releases the waiting loop when the response has no usable URL.
            latch.countDown();
            return;
        }
        String url = tone.getFile().getUrl().toString();
        downloadImage(context, item, url, latch::countDown);
    }

    /**
     * Same steps as the tile handler, for an item detail response.
     */
    private static void downloadItemImage(Context context, MaterialItem item, CountDownLatch latch, ItemsDetailResponseBody ItemItem) {
        if (ItemItem == null
                || ItemItem.getFile() == null
                || ItemItem.getFile().getUrl() == null) {
            // Releases the waiting loop when the response has no usable URL.
            latch.countDown();
            return;
        }
        String url = ItemItem.getFile().getUrl().toString();
        downloadImage(context, item, url, latch::countDown);
    }

    /**
     * サーバーとカスタムグループのデータを同期する
     *
     * @param context {@link Context}
     */
    public static void syncMaterialPropFor(Context context, MaterialType materialType, OfficialMaterialGroup.CustomGroup customGroup, Runnable runnable) {

        // Only non-null ids are sent; entries without a server id stay as they are.
        List<Long> ids = getItemList(context, materialType, customGroup).stream()
                .map(MaterialItem::getId)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());

        // The full id list starts the paged sync below.
        syncMaterialPropFor(context, materialType, customGroup, ids, runnable);
    }

    private static void syncMaterialPropFor(
            Context context,
            MaterialType materialType,
            OfficialMaterialGroup.CustomGroup customGroup,
            List<Long> ids,
            Runnable runnable
    ) {

        // With no ids there is nothing to ask the server, so the callback runs right away on the
        // caller's thread.
        if (ids.isEmpty()) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }

        // Each loader calls back with its result list, and that handler merges it and may request
        // the next page.
        switch (materialType) {
            case TILE:
                // The callback captures the full id list so the handler can work out the remaining
                // ids.
                TileList.loadListByIds(
                        context,
                        ids,
                        tiles -> syncTilePropsFor(
                                context,
                                materialType,
                                customGroup,
                                ids,
                                runnable,
                                tiles
                        )
                );
                break;

            case TONE:
                ToneList.loadListByIds(
                        context,
                        ids,
                        tones -> syncTonePropsFor(
                                context,
                                materialType,
                                customGroup,
                                ids,
                                runnable,
                                tones
                        )
                );
                break;

            case ITEM:
                ItemList.loadListByIds(
                        context,
                        ids,
                        materials -> syncMaterialItemPropsFor(
                                context,
                                materialType,
                                customGroup,
                                ids,
                                runnable,
                                materials
                        )
                );
                break;

            // Any other type gets no request, and the callback is never run.
            default:
        }
    }

    private static void syncTonePropsFor(
            Context context,
            MaterialType materialType,
            OfficialMaterialGroup.CustomGroup group,
            List<Long> ids,
            Runnable runnable,
            List<Tone> items
    ) {

        // Collectors.toMap throws IllegalStateException if the response holds the same id twice.
        Map<Long, Tone> lookup = items.stream().collect(Collectors.toMap(
                Tone::getId,
                MaterialUtils::identityTone));

        List<MaterialItem> newItems = new ArrayList<>();
        // The stored list is read again when the response arrives, so entries added or removed
        // since the request are kept.
        List<MaterialItem> items1 = getItemList(context, materialType, group);
        for (MaterialItem item : items1) {
            // Entries without an id are kept as they are and in place.
            if (item.getId() == null) {
                newItems.add(item);
                continue;
            }

            Tone found = lookup.get(item.getId());
            // Entries missing from the response keep their old label, thumbnail and premium flag.
            if (found != null) {
                item.setLabel(found.getMaterialTitle());
                item.setThumbnailUrl(found.getThumbnail().getUrl().toString());
                item.setIsPremium(found.getNeedAuthzWithSubscr());
            }

            newItems.add(item);
        }

        // The merged list replaces the stored one, with the order unchanged.
        PrefUtils.setString(
                context,
                getPrefKey(materialType, group),
                new Gson().toJson(newItems)
        );

        // Paging by 100: for 250 ids the next call gets the 150 from index 100, then the 50 from
        // index 200, and only then the callback runs.
        if (ids.size() > 100) {
            // もっとある
            syncMaterialPropFor(context, materialType, group, ids.subList(100, ids.size()), runnable);

        } else {
            // The callback runs once, after the last page.
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    private static void syncTilePropsFor(
            Context context,
            MaterialType materialType,
            OfficialMaterialGroup.CustomGroup group,
            List<Long> ids,
            Runnable runnable,
            List<Tile> items
    ) {

        // Same merge as for tones, keyed by tile id.
        Map<Long, Tile> lookup = items.stream().collect(Collectors.toMap(
                Tile::getId,
                MaterialUtils::identityTile));

        List<MaterialItem> newItems = new ArrayList<>();
        List<MaterialItem> items1 = getItemList(context, materialType, group);
        for (MaterialItem item : items1) {
            // Entries without an id are kept unchanged.
            if (item.getId() == null) {
                newItems.add(item);
                continue;
            }

            Tile found = lookup.get(item.getId());
            // Only entries found in the response are updated.
            if (found != null) {
                item.setLabel(found.getMaterialTitle());
                item.setThumbnailUrl(found.getThumbnail().getUrl().toString());
                item.setIsPremium(found.getNeedAuthzWithSubscr());
            }

            newItems.add(item);
        }

        // Replaces the stored list with the merged one.
        PrefUtils.setString(
                context,
                getPrefKey(materialType, group),
                new Gson().toJson(newItems)
        );

        // More than 100 ids sends the rest as the next page.
        if (ids.size() > 100) {
            // もっとある
            syncMaterialPropFor(context, materialType, group, ids.subList(100, ids.size()), runnable);

        } else {
            // The callback runs after the last page.
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    private static void syncMaterialItemPropsFor(
            Context context,
            MaterialType materialType,
            OfficialMaterialGroup.CustomGroup group,
            List<Long> ids,
            Runnable runnable,
            List<com.brivoro.drive.api.json.resources.MaterialItem> items
    ) {

        // Same merge as for tones, keyed by the server material item's id.
        Map<Long, com.brivoro.drive.api.json.resources.MaterialItem> lookup = items.stream().collect(Collectors.toMap(
                com.brivoro.drive.api.json.resources.MaterialItem::getId,
                MaterialUtils::identityItem));

        List<MaterialItem> newItems = new ArrayList<>();
        List<MaterialItem> items1 = getItemList(context, materialType, group);
        for (MaterialItem item : items1) {
            // Entries without an id are kept unchanged.
            if (item.getId() == null) {
                newItems.add(item);
                continue;
            }

            com.brivoro.drive.api.json.resources.MaterialItem found = lookup.get(item.getId());
            // Only entries found in the response are updated.
            if (found != null) {
                item.setLabel(found.getMaterialTitle());
                item.setThumbnailUrl(found.getThumbnail().getUrl().toString());
                item.setIsPremium(found.getNeedAuthzWithSubscr());
            }

            newItems.add(item);
        }

        // Replaces the stored list with the merged one.
        PrefUtils.setString(
                context,
                getPrefKey(materialType, group),
                new Gson().toJson(newItems)
        );

        // More than 100 ids sends the rest as the next page.
        if (ids.size() > 100) {
            // もっとある
            syncMaterialPropFor(context, materialType, group, ids.subList(100, ids.size()), runnable);

        } else {
            // The callback runs after the last page.
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * 素材グループ種別に対応するPreferenceのキーを返す
     */
    @Nullable
    public static String getPrefKey(MaterialType materialType, MaterialGroupKind kind) {
        // The kind is mapped to the CustomGroup constant of the same name; valueOf throws
        // IllegalArgumentException when there is none.
        return getPrefKey(materialType, OfficialMaterialGroup.CustomGroup.valueOf(kind.name()));
    }

    /**
     * 素材グループ種別から素材情報を削除する
     */
    public static void removeFromList(Context context, MaterialType materialType, MaterialGroupKind kind, MaterialItem item) {
        // Removes by id, or by file name for items without an id, as in deleteItem.
        deleteItem(context, materialType, OfficialMaterialGroup.CustomGroup.valueOf(kind.name()), item);
    }

    /**
     * 素材グループ種別の先頭へ保存する。maxSizeが正のときはその件数までに切り詰める
     */
    public static void addToHistory(Context context, MaterialType materialType, MaterialGroupKind kind, MaterialItem item, int maxSize) {
        // Despite the name, this works for any group; a maxSize of 0 or less means no cap.
        addItem(context, materialType, OfficialMaterialGroup.CustomGroup.valueOf(kind.name()), item, maxSize);
    }

    /**
     * 素材グループ種別に保存されている素材情報を返す
     */
    public static List<MaterialItem> getStoredMaterials(Context context, MaterialType materialType, MaterialGroupKind kind) {
        // Same result as getFavorite, getHistory or getLocal for the matching kind.
        return getItemList(context, materialType, OfficialMaterialGroup.CustomGroup.valueOf(kind.name()));
    }

    /**
     * 素材画像をダウンロードし、結果を通知する
     *
     * @param callback 成否と素材情報を受け取る
     */
    public static void downloadMaterialImage(Context context, MaterialItem item, String url, BiConsumer<Boolean, MaterialItem> callback) {
        // Saves to the same "/materials/<id>.png" file as downloadImage, and the item must have a
        // server id.
        new FileDownLoadTask("image/png", url, "/materials", "", item.getId().toString(), ".png",
                new FileDownLoadTask.Callback() {
                    @Override
                    public void onSuccess(String directory, String fileName) {
                        // The same item is passed back so the caller can tell which download
                        // finished.
                        callback.accept(true, item);
                    }

                    @Override
                    public void onFailure(String message) {
                        // Failure is reported with false and the same item.
                        callback.accept(false, item);
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
    }

    /**
     * @return "." から始まる拡張子 (拡張子がなければ空文字)
     */
    public static String getFileExtension(String fileName) {
        // The last dot wins: "a.b.png" gives ".png", and "name" gives an empty string.
        int index = fileName.lastIndexOf('.');
        return index < 0 ? "" : fileName.substring(index);
    }

    /**
     * アプリのファイル領域にある画像を読み込む
     *
     * @param path ファイル領域からの相対パス
     */
    @Nullable
    public static Bitmap loadBitmapFromFile(Context context, String path) {
        // The relative path is resolved with FilePathBuilder; decodeFile gives null for a missing
        // or unreadable file.
        return BitmapFactory.decodeFile(FilePathBuilder.buildPath(context, new StringBuilder(), path));
    }

    /**
     * URIの画像を読み込む。読めなければnull
     */
    @Nullable
    public static Bitmap decodeBitmapFromUri(Context context, Uri uri) {
        // try-with-resources closes the stream after decoding.
        try (InputStream is = context.getContentResolver().openInputStream(uri)) {
            // decodeStream returns null when the data is not an image.
            return BitmapFactory.decodeStream(is);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * 長辺がmaxSizeを超える画像を縦横比を保って縮小する
     */
    public static Bitmap scaleBitmapToMax(Bitmap bitmap, int maxSize) {
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Images that already fit are returned as the same instance, not copied.
        if (longSide <= maxSize) {
            return bitmap;
        }
        // Example: 4000x2000 with maxSize 1000 gives scale 0.25 and a 1000x500 result.
        float scale = (float) maxSize / longSide;
        // Math.max keeps each side at least 1 px: 5000x2 scaled by 0.2 rounds its height 0.4 to 0,
        // which becomes 1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * ファイルを移動する
     *
     * @return 成功すればtrue
     */
    public static boolean renameFile(String sourcePath, String targetPath) {
        // File.renameTo returns false on failure, for example when source and target are on
        // different file systems.
        return new File(sourcePath).renameTo(new File(targetPath));
    }

    /**
     * サーバーから素材情報を取得し、素材グループ種別の保存内容に反映する (100件ずつ続けて取得する)
     */
    public static void fetchRemoteMaterials(Context context, MaterialType materialType, MaterialGroupKind kind, List<Long> ids) {
        // Starts a server fetch for the given ids; the consumer built here handles the result.
        switch (materialType) {
            case TILE:
                TileList.loadListByIds(context, ids, new MaterialListConsumer(context, materialType, kind, ids, 0));
                break;
            case TONE:
                ToneList.loadListByIds(context, ids, new MaterialListConsumer(context, materialType, kind, ids, 1));
                break;
            // Every type other than TILE and TONE uses the item loader.
            default:
                ItemList.loadListByIds(context, ids, new MaterialListConsumer(context, materialType, kind, ids, 2));
                break;
        }
    }

    /**
     * 素材グループ種別内の素材を移動する
     */
    public static void moveMaterialItem(Context context, MaterialType materialType, MaterialGroupKind kind, int fromPosition, int toPosition) {
        // Reorders within the group mapped from the kind by constant name.
        moveItem(context, materialType, OfficialMaterialGroup.CustomGroup.valueOf(kind.name()), fromPosition, toPosition);
    }

    /**
     * 素材グループ種別の先頭へ保存する (addToHistoryと同じ)
     */
    public static void addToGroup(Context context, MaterialType materialType, MaterialGroupKind kind, MaterialItem item, int maxSize) {
        // Same as addToHistory, which works for any kind.
        addToHistory(context, materialType, kind, item, maxSize);
    }

    /**
     * 素材画像をダウンロードし、終わったらrunnableを実行する (downloadImageと同じ)
     */
    public static void downloadMaterialImage(Context context, MaterialItem item, String url, Runnable runnable) {
        // The runnable runs on success and on failure alike.
        downloadImage(context, item, url, runnable);
    }

    // ---------------------------------------------------------------- helpers of other screens (delegates)

    /** Leak step of the seek bar (0-5) to the native leak value. */
    public static int mapCodeToFlag(int leak) {
        // Forwards the seek bar step to NativeUtils.
        return NativeUtils.convertLeakToNative(leak);
    }

    /** Applies the drawing preferences (anti-aliasing, grid, anchor range ...) to the native canvas. */
    public static void applyDrawingSettings(Context context) {
        // Forwards to SettingsApplier.
        SettingsApplier.applyPreferences(context);
    }

    public static boolean isExternalStorageMounted() {
        // Forwards to AppUtils.
        return AppUtils.isExternalStorageMounted();
    }

    /** Shows the message and returns false when no external storage is mounted. */
    public static boolean checkStorageOrToast(Context context, int messageResId) {
        // Forwards to AppUtils with the message resource.
        return AppUtils.checkExternalStorage(context, messageResId);
    }

    public static boolean hasStoragePermission(Context context) {
        // Forwards to AppUtils.
        return AppUtils.hasStoragePermission(context);
    }

    /** Creates the directory (with parents) when missing; true when it exists afterwards. */
    public static boolean ensureDirExists(String path) {
        // Forwards to AppUtils.makeDirectory.
        return AppUtils.makeDirectory(path);
    }

    /** Registers the exported image dir + fileName in the media store, so galleries show it. */
    public static void insertImageToGallery(Context context, String dir, String fileName) {
        // Forwards to FileUtil.
        FileUtil.addImageToGallery(context, dir, fileName);
    }

    /** Copies srcDir + fileName to dstDir + newFileName; returns newFileName, or null on failure. */
    public static String copyFile(String srcDir, String dstDir, String fileName, String newFileName) {
        // Forwards to AppUtils.copyFile.
        return AppUtils.copyFile(srcDir, dstDir, fileName, newFileName);
    }

    /** Folder the exported .mdp files are written to and imported from. */
    public static String getImportDirectory(Context context) {
        // Returns AppUtils' export directory path, which is also used for imports.
        return AppUtils.getExportDirectoryPath(context);
    }

    /** Number of the local works (.mdp files under getFilesDir()). */
    public static int countMdpFiles(Context context) {
        // Forwards to FileUtil.
        return FileUtil.countMdpFiles(context);
    }

    /** Names of the local works, sorted by name. */
    public static ArrayList<String> listMdpFilesSortedByName(Context context) {
        // Forwards to AppUtils.getLocalFileList.
        return AppUtils.getLocalFileList(context);
    }

    /** Names of the .mdp files in the folder, newest first. */
    public static ArrayList<String> listMdpFilesSortedByDate(String dirPath) {
        // The result is copied into a new ArrayList, so callers can change it freely.
        return new ArrayList<>(FileUtil.listMdpFiles(dirPath));
    }

    /** Thumbnail of the .mdp file dir + name, or null when it cannot be read. */
    public static Bitmap loadThumbnail(String dir, String name) {
        // Adds a trailing slash when missing, so "dir" becomes "dir/" before the name is appended.
        return FileUtil.loadMdpThumbnail(dir.endsWith("/") ? dir : dir + "/", name);
    }

    /** Makes files/tmp/ the native temp folder; false when it cannot be made. */
    public static boolean saveTempMdp(Context context) {
        // Forwards to FileUtil.
        return FileUtil.saveTempMdp(context);
    }

    /** Saves the bitmap as PNG to path. */
    public static boolean saveBitmapAsPng(Bitmap bitmap, String path) {
        // Forwards to AppUtils.saveBitmap.
        return AppUtils.saveBitmap(bitmap, path);
    }

    public static String formatFileSize(Context context, long size) {
        // Forwards to FileUtils.getSizeStr.
        return FileUtils.getSizeStr(context, size);
    }

    /** Deletes the file, or the folder with everything in it. */
    public static boolean deleteRecursively(File file) {
        // listFiles returns null for a plain file or an unreadable folder, so the loop is skipped
        // then.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first because File.delete fails on a folder that is not empty; their
                // results are not checked.
                deleteRecursively(child);
            }
        }
        // The result reflects only the top file or folder.
        return file.delete();
    }

    public static boolean isJapaneseLocale() {
        // Forwards to LocaleHelper.
        return LocaleHelper.isJapaneseLocale();
    }

    /** True for a user who gets no ads (no-ad item, subscription or paid plan). */
    public static boolean isNoAdPurchasedC(Context context) {
        // Returns the same value as isAdsAllowed: both return AppUtils.isAdFree.
        return AppUtils.isAdFree(context);
    }

    /** True for a user who gets no ads, so no watermark goes on the timelapse. */
    public static boolean isAdsAllowed(Context context) {
        // Returns AppUtils.isAdFree unchanged, the same as isNoAdPurchasedC.
        return AppUtils.isAdFree(context);
    }

    /** A link for another app (market:, mailto:, intent: ...): not http(s) and not the page's own publish:// scheme. */
    public static boolean isExternalUrl(String url) {
        // A URL without a scheme gives a null scheme and so false.
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && !scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")
                && !scheme.equalsIgnoreCase("publish");
    }

    /** A link outside the service's own domain, which opens in the browser. */
    public static boolean isExternalLink(String url) {
        // True for any URL that MdbnUtils.isMdbnHost rejects.
        return !MdbnUtils.isMdbnHost(url);
    }

    /** Appends the app's ad option (ad=0 / ad=1) to a web url. */
    public static String appendAdParam(Context context, String url) {
        // Forwards to DeviceUtils.getUrlAdOption.
        return DeviceUtils.getUrlAdOption(context, url);
    }

    /**
     * ダウンロードの成否にかかわらずrunnableを実行する (呼び出し側がファイルの有無を確認する)
     */
    private static final class RunnableCallback implements FileDownLoadTask.Callback {
        /**
         * The runnable is run on both outcomes, so a waiting latch is always released.
         */
        private final Runnable runnable;

        RunnableCallback(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void onSuccess(String directory, String fileName) {
            // Runs the same runnable as on failure.
            runnable.run();
        }

        @Override
        public void onFailure(String message) {
            // Callers check afterwards whether the file exists.
            runnable.run();
        }
    }

    /**
     * 削除したマイ素材のファイルをバックグラウンドで消す
     */
    private static final class BackgroundTaskRunner extends AsyncTask<Void, Void, Void> {
        /**
         * Holds the application context, so the task does not keep an activity alive.
         */
        private final Context context;
        /**
         * The list read before the stored list was cleared; only the file names are used.
         */
        private final List<MaterialItem> items;

        BackgroundTaskRunner(Context context, List<MaterialItem> items) {
            // getApplicationContext is taken once in the constructor.
            this.context = context.getApplicationContext();
            this.items = items;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on the thread pool; items without a file name are skipped inside deleteFile.
            for (MaterialItem item : items) {
                deleteFile(context, item.getFileName());
            }
            // No result is needed, so the task returns null.
            return null;
        }
    }
}

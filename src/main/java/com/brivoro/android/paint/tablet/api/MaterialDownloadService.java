/*
 * A started service that downloads a batch of material images and tracks them with one progress
 * notification. onStartCommand picks the item list, sets the expected count to two reports per
 * item and starts each fetch. Every report ends in onItemFinished, which files finished items into
 * official and non-official lists per material type. When the count of reports reaches the
 * expected count, it saves those lists into preferences merged with what was stored, shows the
 * final notification and broadcasts the result. Equal counters mean no batch is running, and that
 * is what lets a new start command begin.
 */
package com.brivoro.android.paint.tablet.api;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.brivoro.drive.api.json.resources.enums.MaterialType;
import app.cleanup.ItemsLoader;
import app.cleanup.TilesLoader;
import app.cleanup.TonesLoader;
import app.cloud.TaggedHandler;
import annotation.MaterialGroupKind;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class MaterialDownloadService extends Service {

    /**
     * The types whose lists are saved at the end of a batch, in this order.
     */
    public static final List<MaterialType> MATERIAL_TYPES = Arrays.asList(MaterialType.TILE,
        MaterialType.TONE, MaterialType.ITEM);

    /**
     * 1 unless the intent says otherwise. 2 takes the list from MaterialUtils.getItems and, on
     * success, sets the pref_material_migrated preference. The value is sent back in the result
     * broadcast.
     */
    public int downloadType;
    /**
     * The number of reports that ends the batch. onItemFinished compares completedCount with it
     * after each report.
     */
    public int expectedCount;
    public int completedCount;
    /**
     * Set by any failed report and reset only when the next batch starts, so one failure turns the
     * whole batch into an error.
     */
    public boolean hasError;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Its primary and secondary fields are read as maps from MaterialType to item lists, with
     * official items in primary and the rest in secondary. A list must exist under every type that
     * is filed or saved.
     */
    public TaggedHandler materialsByType;
    /**
     * Notification and broadcast texts, chosen by download type at the start of each batch.
     */
    public String completeTitle;
    public String completeText;
    public String startText;
    public String errorTitle;
    public String errorText;
    public String progressTitle;

    /**
     * Reports success at once when the image file is already on disk. Otherwise it downloads from
     * the url and reports whatever result the download callback gives.
     */
    public final void downloadItem(final MaterialItem item, final String url) {
        if (MaterialUtils.existsImageFile(getApplicationContext(), item)) {
            onItemFinished(true, item);
            return;
        }

        item.getId();

        MaterialUtils.downloadMaterialImage(getApplicationContext(), item, url,
            (isSuccess, finishedItem) -> onItemFinished(isSuccess, finishedItem));
    }

    /**
     * Draws the single batch notification, id 1. A value of -1 means error and 100 means done. Any
     * other value is progress, shown as the progress title followed by the percentage, for example
     * 50%, plus a bar.
     */
    public final void updateNotification(int percentage) {
        int iconResource = 0;
        String notificationText = "";
        String notificationTitle = "";

        if (percentage == -1) {
            iconResource = R.drawable.ic_stat_error;
            notificationText = errorText;
            notificationTitle = errorTitle;
        } else if (percentage == 100) {
            iconResource = R.drawable.ic_stat_download;
            notificationText = completeText;
            notificationTitle = completeTitle;
        } else {
            iconResource = R.drawable.ic_stat_download;
            notificationText = "";
            notificationTitle = progressTitle + " " + percentage + "%";
        }

        // The builder is kept across calls, so progress updates reuse the icon, style and channel
        // set by the first full update.
        if (null == notificationBuilder) {
            notificationBuilder = new NotificationCompat.Builder(this,
                "material_download_notification");
        }

        // Only values strictly between 0 and 100 take this short path. The values 0, 100 and -1
        // also set the icons, ticker and text. A batch starts with a call for 0, so those fields
        // are in place before any progress update.
        if (0 < percentage && 100 > percentage) {
            notificationBuilder.setContentTitle(notificationTitle)
                .setProgress(100, percentage, false);
        } else {
            notificationBuilder
                .setSmallIcon(iconResource)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setTicker(notificationTitle)
                .setContentTitle(notificationTitle)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText))
                .setProgress(100, percentage, false)
                .setAutoCancel(true);
        }

        NotificationManager manager = (NotificationManager) getApplicationContext()
            .getSystemService(NOTIFICATION_SERVICE);
        manager.notify(1, notificationBuilder.build());
    }

    /**
     * Handles one report. A success with an item files that item, a failure only marks the batch
     * as failed, and either way the count goes up. A success with a null item, as for a preview or
     * an empty batch, only counts.
     */
    public final void onItemFinished(boolean isSuccess, MaterialItem item) {
        if (isSuccess) {
            if (item != null) {
                // A null flag counts as not official, so such items go to the secondary list.
                if (item.getIsOfficial() != null && item.getIsOfficial()) {
                    ((List<MaterialItem>) ((ConcurrentHashMap<?, ?>) materialsByType.primary)
                        .get(item.getMaterialType())).add(item);
                } else {
                    ((List<MaterialItem>) ((ConcurrentHashMap<?, ?>) materialsByType.secondary)
                        .get(item.getMaterialType())).add(item);
                }
            }
        } else {
            hasError = true;
        }
        ++completedCount;

        String info = Optional.ofNullable(item)
            .map(MaterialItem::getFileName)
            .orElse("null");

        // Only the report that makes the counts equal finishes the batch. Every earlier report
        // just updates progress.
        if (completedCount == expectedCount) {
            final Intent intent = new Intent("com.brivoro.name.android.brivoro.paint.tablet.material_download");
            intent.putExtra("material_result_type", downloadType);
            if (hasError) {
                updateNotification(-1);
                intent.putExtra("material_result_message",
                    getString(R.string.message_publish_error)
                );
                intent.putExtra("material_result_is_success", false);
            } else {
                updateNotification(100);
                intent.putExtra("material_result_message", startText);
                // An empty batch ends with no item, so it names none.
                if (item != null) {
                    // The name comes from the item of the final report only, so it describes the
                    // last finished item, not the batch.
                    String type = "";
                    if (MaterialType.TILE.equals(item.getMaterialType())) {
                        type = getApplicationContext().getString(R.string.tile);
                    } else if (MaterialType.TONE.equals(item.getMaterialType())) {
                        type = getApplicationContext().getString(R.string.tone);
                    } else if (MaterialType.ITEM.equals(item.getMaterialType())) {
                        type = getApplicationContext().getString(R.string.item);
                    }
                    intent.putExtra("material_result_name", type + ":" + item.getLabel());
                }
                intent.putExtra("material_result_is_success", true);

                if (downloadType == 2) {
                    // 移行済みフラグ
                    AppUtils.setBooleanPref(getApplicationContext(), "pref_material_migrated", true);
                }
            }

            Context context = getApplicationContext();
            // This also runs after an error, so items that did finish are still saved.
            for (MaterialType type : MATERIAL_TYPES) {
                List<MaterialItem> materials = (List<MaterialItem>)
                    ((ConcurrentHashMap<?, ?>) materialsByType.primary).get(type);
                if (!materials.isEmpty()) {
                    // Reversing puts the last finished item first, and the stored entries are then
                    // appended after the new ones.
                    Collections.reverse(materials);

                    // Stored entries with the id of a new item are dropped, so an item downloaded
                    // again appears once, at its new place.
                    Set<Long> bookmarkIds = materials.stream()
                        .map(MaterialItem::getId)
                        .collect(Collectors.toSet());
                    List<MaterialItem> bookmarks =
                        new ArrayList<>(materials);
                    MaterialGroupKind group = MaterialGroupKind.FAVORITE;
                    MaterialUtils.getStoredMaterials(context, type, group)
                        .stream()
                        .filter(stored -> !bookmarkIds.contains(stored.getId()))
                        .forEach(bookmarks::add);
                    AppUtils.setStringPref(context, MaterialUtils.getPrefKey(type, group),
                        new Gson().toJson(bookmarks));
                }

                List<MaterialItem> localMaterials = (List<MaterialItem>)
                    ((ConcurrentHashMap<?, ?>) materialsByType.secondary).get(type);
                // Here stored entries are dropped by equals on the whole item rather than by id,
                // because items without an id reach this list.
                if (!localMaterials.isEmpty()) {
                    Collections.reverse(localMaterials);

                    List<MaterialItem> bookmarks =
                        new ArrayList<>(localMaterials);
                    MaterialGroupKind group = MaterialGroupKind.LOCAL;
                    MaterialUtils.getStoredMaterials(context, type, group)
                        .stream()
                        .filter(stored -> !localMaterials.contains(stored))
                        .forEach(bookmarks::add);
                    AppUtils.setStringPref(context, MaterialUtils.getPrefKey(type, group),
                        new Gson().toJson(bookmarks));
                }
            }

            // Sent after the lists are saved, so a receiver that reloads them sees the new items.
            sendBroadcast(intent);
        } else {
            // Integer division rounds down, so 1 report out of 6 shows 16%.
            updateNotification(completedCount * 100 / expectedCount);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param intent intent
     * @return IBinder
     */
    @Override
    public final IBinder onBind(Intent intent) {
        // Binding isn't supported, and the service is only started.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Equal zero counters let the first start command begin a batch.
        expectedCount = 0;
        completedCount = 0;

        NotificationManager notificationManager = (NotificationManager) getApplicationContext()
            .getSystemService(NOTIFICATION_SERVICE);

        // Low importance keeps the frequent progress updates from making a sound.
        NotificationChannel channel =
            new NotificationChannel("material_download_notification",
                "Brivoro material download channel", NotificationManager.IMPORTANCE_LOW);

        notificationManager.createNotificationChannel(channel);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A start command that arrives while a batch is still running is ignored, along with its
        // item list.
        if (completedCount == expectedCount) {
            final List<MaterialItem> materialList;

            downloadType = intent
                .getIntExtra("material_download_type", 1);
            if (downloadType == 2) {
                // マテリアル移行メッセージ
                materialList = MaterialUtils.getItems(this.getApplicationContext());
                completeTitle = getString(R.string.material_migrate_finished);
                completeText = getString(R.string.material_migrate_finished_detail);
                startText = "";
                errorTitle = getString(R.string.material_migrate_error);
                errorText = getString(R.string.material_migrate_error_detail);
                progressTitle = getString(R.string.material_migrating);
            } else {
                materialList = intent.getParcelableArrayListExtra("material_list");
                completeTitle = getString(R.string.message_download_finished);
                completeText = getString(R.string.message_download_finished_detail);
                startText = getString(R.string.message_complete_downloading_materials);
                errorTitle = getString(R.string.message_download_error);
                errorText = getString(R.string.message_download_error_detail);
                progressTitle = getString(R.string.message_downloading);
            }

            // A new holder for each batch, and onItemFinished files finished items into it.
            materialsByType = new TaggedHandler(21);

            // Every item reports twice, once for its preview and once for its body. For example, 3
            // items give 6, and 3 reports show 3*100/6 = 50%. An empty list is finished by the one
            // report after the loop.
            expectedCount = materialList.size() * 2;              // ダウンロードアイテム数を設定
            // Reset before the loop because user items report synchronously inside it, and those
            // reports can even end the batch before the loop finishes.
            completedCount = 0;
            hasError = false;

            // 本体ダウンロード進行中の通知を出す
            updateNotification(0);

            // ダウンロードする
            for (MaterialItem item : materialList) {
                // An item without an id belongs to the user, so nothing is fetched. It still sends
                // its two reports so that the count adds up.
                if (null == item.getId()) {
                    // ユーザーマテリアル
                    if (MaterialUtils.existsImageFile(getApplicationContext(), item)) {
                        // 既にDONEなのでスキップ
                        item.setIsOfficial(false);
                        // Marked not official so that the body report files it in the secondary
                        // list.
                        item.setIsPremium(false);
                        // プレビューダウンロード
                        onItemFinished(true, null);
                        // 本体ダウンロード
                        onItemFinished(true, item);
                    } else {
                        Objects.toString(item.getMaterialType());
                        item.getFileName();
                        // プレビューダウンロード
                        onItemFinished(false, null);
                        // 本体ダウンロード
                        onItemFinished(false, null);
                    }
                } else {
                    Objects.toString(item.getMaterialType());
                    item.getId();
                    // Each type has its own loader, and the index passed to the consumer is 0 for
                    // tiles, 1 for tones and 2 for items.
                    switch (item.getMaterialType()) {
                        case TILE:
                            TilesLoader.fetchDetail(getApplicationContext(), item.getId(),
                                new MaterialDetailConsumer(this, item, 0));
                            break;
                        case TONE:
                            TonesLoader.fetchDetail(getApplicationContext(), item.getId(),
                                new MaterialDetailConsumer(this, item, 1));
                            break;
                        case ITEM:
                            ItemsLoader.fetchDetail(getApplicationContext(), item.getId(),
                                new MaterialDetailConsumer(this, item, 2));
                            break;
                        default:
                            break;
                    }
                }
            }

            // An empty list has no item to report, so one report without an item ends the batch.
            if (materialList.isEmpty()) {
                expectedCount = 1;
                onItemFinished(true, null);
            }
        }

        // The system won't restart the service after killing it, so a batch cut off that way isn't
        // resumed.
        return Service.START_NOT_STICKY;
    }
}

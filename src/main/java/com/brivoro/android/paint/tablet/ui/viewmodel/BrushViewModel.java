/*
 * Holds the paint screen's brush and eraser state. That state is four lists (normal and local for
 * each), the current brush and eraser, which list each of those came from, and a group filter over
 * the normal brush list. initialize loads the lists through BrushUtils and restores the selections
 * from preferences; it must run first, because most other methods read the list values without
 * null checks. finish writes the selected ids back under the same preference keys. Edits copy the
 * current list, change the copy, publish it with setValue and save it with BrushUtils, so
 * published lists are replaced rather than edited.
 */
package com.brivoro.android.paint.tablet.ui.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hadilq.liveevent.LiveEvent;
import com.brivoro.android.paint.tablet.enums.CreateBrushType;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.util.BrushUtils;
import com.brivoro.android.paint.tablet.util.PrefUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class BrushViewModel extends ViewModel {

    private static final String TAG = "BrushViewModel";
    /**
     * canOpenBrushRewardDialog compares the running call count against this value, so it answers
     * true exactly once, on the second call.
     */
    private static final int OPEN_COUNT_THRESHOLD = 2;

    /**
     * The current brush, restored in initialize and replaced by add, copy, duplicate, remove and
     * sync operations.
     */
    public final MutableLiveData<Brush> selectedBrush = new MutableLiveData<>();
    public final MutableLiveData<Brush> selectedEraser = new MutableLiveData<>();

    public final MutableLiveData<List<Brush>> brushNormalList = new MutableLiveData<>();
    public final MutableLiveData<List<Brush>> brushLocalList = new MutableLiveData<>();
    public final MutableLiveData<List<Brush>> eraserNormalList = new MutableLiveData<>();
    public final MutableLiveData<List<Brush>> eraserLocalList = new MutableLiveData<>();
    /**
     * The normal brush list as shown after the group filter; rebuilt by filterBrushList and
     * whenever a server sync changes the normal list.
     */
    public final MutableLiveData<FilteredBrushList> filteredBrushList = new MutableLiveData<>();

    /**
     * 0 : brushNormalList.
     * 1 : brushLocalList.
     */
    public final MutableLiveData<Integer> selectedBrushListType = new MutableLiveData<>(0);

    /**
     * 0 : eraserNormalList.
     * 1 : eraserLocalList.
     */
    public final MutableLiveData<Integer> selectedEraserListType = new MutableLiveData<>(0);

    /**
     * ブラシ設定用
     */
    public final LiveEvent<Brush> currentBrushUpdated = new LiveEvent<>();
    /**
     * 消しゴム設定用
     */
    public final LiveEvent<Brush> currentEraserUpdated = new LiveEvent<>();

    /**
     * Detail target identified by id only, as defined by DetailInfo's equals.
     */
    public final MutableLiveData<DetailInfo> detailInfo = new MutableLiveData<>();
    /**
     * ブラシ新規作成用
     */
    public final LiveEvent<CreateBrushType> createBrushType = new LiveEvent<>();

    /**
     * ブラシ設定用
     */
    public final LiveEvent<Brush> navigateDetail = new LiveEvent<>();

    /**
     * Fired with null when a server sync removes the selected normal brush and the selection falls
     * back to the first brush.
     */
    public final LiveEvent<Void> navigateList = new LiveEvent<>();

    public final LiveEvent<Void> changePremiumStatus = new LiveEvent<>();

    public final LiveEvent<Void> brushPaletteOnVisible = new LiveEvent<>();

    public final MutableLiveData<Brush> showCreateBrush = new MutableLiveData<>();

    public final LiveEvent<Void> needPremiumInducement = new LiveEvent<>();

    /**
     * Last non-empty group filter, kept so that reapplyFilterBrushList can rebuild the filtered
     * list after the normal list changes; the empty list means no filter.
     */
    private List<Long> filterSelectedGroupIdList = Collections.EMPTY_LIST;
    /**
     * Counts calls to canOpenBrushRewardDialog for this ViewModel instance; it is never reset.
     */
    private int openBrushPaletteCount = 0;

    /**
     * Makes initialize run once per ViewModel instance and makes reload a no-op until then.
     */
    private boolean isInitialized = false;

    /**
     * Call once before using the lists; later calls return immediately, so the lists are not
     * reloaded when the view is recreated.
     */
    public void initialize(Context context) {
        if (isInitialized) {
            return;
        }
        isInitialized = true;

        brushNormalList.setValue(BrushUtils.loadNormalBrushList(context));
        brushLocalList.setValue(BrushUtils.loadLocalBrushList(context));
        eraserNormalList.setValue(BrushUtils.loadNormalEraserList(context));
        eraserLocalList.setValue(BrushUtils.loadLocalEraserList(context));
        selectedBrushListType.setValue(0);
        selectedEraserListType.setValue(0);

        // A stored id is looked up first in the normal list and then in the local list, and the
        // list type is switched to 1 only on a local match.
        String activeBrushId = PrefUtils.getString(context, "paint_active_brush_id", null);
        if (activeBrushId != null) {
            // ID一致するブラシを通常リストから選択する
            brushNormalList.getValue().stream().filter((brush) -> hasNormalId(activeBrushId, brush)).findFirst().ifPresent(selectedBrush::setValue);
            if (selectedBrush.getValue() == null) {
                // ID一致するブラシをローカルリストから選択する
                brushLocalList.getValue().stream().filter((brush) -> hasLocalBrushId(activeBrushId, brush)).findFirst().ifPresent(selectedBrush::setValue);
                if (selectedBrush.getValue() != null) {
                    selectedBrushListType.setValue(1);
                }
            }
        }

        // selectFirstBrush reads index 0 of the normal list, so the normal list must not be empty
        // here or get(0) throws.
        if (selectedBrush.getValue() == null) {
            selectFirstBrush();
        } else {
            // fall back to the first normal brush when the selected one needs preparing
            if (BrushUtils.needPrepareBrush(context, selectedBrush.getValue())) {
                selectedBrushListType.setValue(0);
                selectFirstBrush();
            }
        }

        // The eraser is restored the same way as the brush, but without the needPrepareBrush
        // fallback.
        String activeEraserId = PrefUtils.getString(context, "paint_active_eraser_id", null);
        if (activeEraserId != null) {
            // ID一致する消しゴムを通常リストから選択する
            eraserNormalList.getValue().stream().filter((eraser) -> hasEraserId(activeEraserId, eraser)).findFirst().ifPresent(selectedEraser::setValue);
            if (selectedEraser.getValue() == null) {
                // ID一致する消しゴムをローカルリストから選択する
                eraserLocalList.getValue().stream().filter((eraser) -> hasLocalEraserId(activeEraserId, eraser)).findFirst().ifPresent(selectedEraser::setValue);
                if (selectedEraser.getValue() != null) {
                    selectedEraserListType.setValue(1);
                }
            }
        }

        if (selectedEraser.getValue() == null) {
            selectFirstEraser();
        }

        // The initial filtered view is an unfiltered copy of the normal list, matching the empty
        // filterSelectedGroupIdList.
        filteredBrushList.setValue(new FilteredBrushList(false, new ArrayList<>(brushNormalList.getValue())));
    }

    /**
     * Reloads only the local lists from storage; the normal lists and the selections are left as
     * they are.
     */
    public void reload(Context context) {
        if (!isInitialized) {
            return;
        }

        brushLocalList.setValue(BrushUtils.loadLocalBrushList(context));
        eraserLocalList.setValue(BrushUtils.loadLocalEraserList(context));
    }

    /**
     * Persists the selected ids under the keys that initialize reads; a null selection leaves the
     * stored id unchanged.
     */
    public void finish(Context context) {
        if (selectedBrush.getValue() != null) {
            PrefUtils.setString(context, "paint_active_brush_id", selectedBrush.getValue().mId);
        }
        if (selectedEraser.getValue() != null) {
            PrefUtils.setString(context, "paint_active_eraser_id", selectedEraser.getValue().mId);
        }
    }

    /**
     * Merges a server brush list into both brush lists; each list is published and saved only when
     * its BrushUtils sync method returns true.
     */
    public void applySyncedServerBrushList(@NonNull Context context, @NonNull List<Brush> latestBrushList) {
        // update normal list
        List<Brush> currentNormalBrushList = brushNormalList.getValue();
        List<Brush> resultNormalBrushList = new ArrayList<>();
        // The result list starts empty and is filled by the sync call, so it is used only when
        // that call reports a change.
        if (BrushUtils.syncLatestBrushListToNormalList(latestBrushList, currentNormalBrushList, resultNormalBrushList)) {
            brushNormalList.setValue(resultNormalBrushList);
            // reapply last condition
            reapplyFilterBrushList();

            BrushUtils.saveNormalBrushList(context, resultNormalBrushList);

            // Only a selection from the normal list can be lost here. A local selection is matched
            // by list type 1 and is not checked against the new list.
            if (selectedBrushListType.getValue() == 0) {
                // 通常一覧選択中
                if (selectedBrush.getValue() != null) {
                    Brush selected = selectedBrush.getValue();
                    // Brushes are matched by mId rather than by equals, so a selected brush whose
                    // properties changed on the server but whose id stayed is kept.
                    if (resultNormalBrushList.stream().noneMatch((brush) -> hasSameId(selected, brush))) {
                        // 選択中のブラシが削除された
                        // 一番目のブラシを選択する
                        selectFirstBrush();
                        navigateList.setValue(null);
                    }
                }
            }
        }

        // update local list
        List<Brush> currentLocalBrushList = brushLocalList.getValue();
        // The local sync edits this copy in place, so the published list is not changed when no
        // update is reported.
        List<Brush> resultLocalBrushList = new ArrayList<>(currentLocalBrushList);
        if (BrushUtils.syncLatestBrushListToLocalList(latestBrushList, resultLocalBrushList)) {
            brushLocalList.setValue(resultLocalBrushList);
            BrushUtils.saveLocalBrushList(context, resultLocalBrushList);
        }
    }

    /**
     * Dereferences the current selection, so it may only be used while selectedBrush holds a
     * brush.
     */
    private boolean isSelectedBrushId(final Brush brush) {
        return brush.mId.equals(selectedBrush.getValue().mId);
    }

    private boolean isSelectedEraserId(final Brush eraser) {
        return eraser.mId.equals(selectedEraser.getValue().mId);
    }

    private void reapplyFilterBrushList() {
        filterBrushList(filterSelectedGroupIdList);
    }

    /**
     * Throws IndexOutOfBoundsException if the normal brush list is empty.
     */
    private void selectFirstBrush() {
        selectedBrush.setValue(brushNormalList.getValue().get(0));
    }

    private void selectFirstEraser() {
        selectedEraser.setValue(eraserNormalList.getValue().get(0));
    }

    private static boolean hasSameId(final Brush one, final Brush other) {
        return other.mId.equals(one.mId);
    }

    private static boolean hasNormalId(final String id, final Brush brush) {
        return brush.mId.equals(id);
    }

    private static boolean hasLocalBrushId(final String id, final Brush brush) {
        return brush.mId.equals(id);
    }

    private static boolean hasEraserId(final String id, final Brush brush) {
        return brush.mId.equals(id);
    }

    private static boolean hasLocalEraserId(final String id, final Brush eraser) {
        return eraser.mId.equals(id);
    }

    /**
     * Keeps a brush when its mGroupId is among the chosen group ids; used by filterBrushList.
     */
    private static boolean isInList(List<Long> groupIdList, Brush item) {
        return groupIdList.contains(item.mGroupId);
    }

    public boolean canOpenBrushRewardDialog() {
        // The counter is incremented before the comparison, so the first call returns false (1),
        // the second true (2), and every later call false.
        return ++openBrushPaletteCount == OPEN_COUNT_THRESHOLD;
    }

    /**
     * Sets the same brush again so that selectedBrush observers are notified again even though
     * nothing changed.
     */
    public void cancelAddBrush() {
        selectedBrush.setValue(selectedBrush.getValue());
    }

    /**
     * Adds to the local list, selects the new brush, switches to the local tab and fires
     * currentBrushUpdated, in that order.
     */
    public void addBrush(@NonNull Context context, @NonNull Brush brush) {
        addBrushWithoutSelect(context, brush);

        selectedBrush.setValue(brush);
        selectedBrushListType.setValue(1); // local tab
        currentBrushUpdated.setValue(brush);
    }

    /**
     * Uses the last value sent on createBrushType; with none sent it does nothing. The created
     * brush is only posted to showCreateBrush and is not added to any list.
     */
    public void addBrushByCreateBrushType(@NonNull Context context, @Nullable String name) {
        CreateBrushType type = createBrushType.getValue();
        if (type == null) {
            return;
        }
        Brush brush = BrushUtils.createBrush(context, type, name);
        showCreateBrush.setValue(brush);
    }

    /**
     * Appends to the end of the local list and saves it, without touching the selection or the
     * list type.
     */
    public void addBrushWithoutSelect(@NonNull Context context, @NonNull Brush brush) {
        BrushUtils.copyPropertiesToDefault(brush, brush);
        List<Brush> list = new ArrayList<>(brushLocalList.getValue());
        list.add(brush);

        brushLocalList.setValue(list);

        BrushUtils.saveLocalBrushList(context, list);
    }

    public void addEraser(@NonNull Context context) {
        addEraser(context, BrushUtils.createEraser(context));
    }

    public void addEraser(@NonNull Context context, @NonNull Brush eraser) {
        addEraserWithoutSelect(context, eraser);

        selectedEraser.setValue(eraser);
        selectedEraserListType.setValue(1); // local tab
        currentEraserUpdated.setValue(eraser);
    }

    public void addEraserWithoutSelect(@NonNull Context context, @NonNull Brush eraser) {
        BrushUtils.copyPropertiesToDefault(eraser, eraser);
        List<Brush> list = new ArrayList<>(eraserLocalList.getValue());
        list.add(eraser);

        eraserLocalList.setValue(list);

        BrushUtils.saveLocalEraserList(context, list);
    }

    /**
     * Works only while the local tab is selected. The selected brush is found with indexOf, which
     * relies on Brush's equals.
     */
    public void removeBrush(@NonNull Context context) {
        if (selectedBrushListType.getValue() != 1) {
            return;
        }

        Brush brush = selectedBrush.getValue();
        Objects.requireNonNull(brush);
        List<Brush> list = new ArrayList<>(brushLocalList.getValue());
        int index = list.indexOf(brush);
        if (index == -1) {
            return;
        }

        list.remove(index);

        brushLocalList.setValue(list);

        // Removing the last local brush falls back to the first normal brush and the normal tab.
        if (list.isEmpty()) {
            selectedBrushListType.setValue(0);
            selectFirstBrush();
        } else {
            // The next brush slides into the removed index. If the removed brush was last, the one
            // before it is selected: from [A, B, C], removing C (index 2) leaves size 2, so index
            // becomes 1 and B is selected.
            if (index == list.size()) {
                index = index - 1;
            }
            selectedBrush.setValue(list.get(index));
        }

        BrushUtils.saveLocalBrushList(context, list);
    }

    /**
     * Same steps as removeBrush, applied to the eraser lists and selection.
     */
    public void removeEraser(@NonNull Context context) {
        if (selectedEraserListType.getValue() != 1) {
            return;
        }

        Brush eraser = selectedEraser.getValue();
        Objects.requireNonNull(eraser);
        List<Brush> list = new ArrayList<>(eraserLocalList.getValue());
        int index = list.indexOf(eraser);
        if (index == -1) {
            return;
        }

        list.remove(index);

        eraserLocalList.setValue(list);

        if (list.isEmpty()) {
            selectedEraserListType.setValue(0);
            selectFirstEraser();
        } else {
            if (index == list.size()) {
                index = index - 1;
            }
            selectedEraser.setValue(list.get(index));
        }

        BrushUtils.saveLocalEraserList(context, list);
    }

    /**
     * The target list is chosen by the current list type, so the brush must belong to the tab that
     * is selected now; otherwise indexOf gives -1 and nothing happens.
     */
    public void updateBrush(@NonNull Context context, @NonNull Brush brush) {
        boolean isLocal = selectedBrushListType.getValue() == 1;
        MutableLiveData<List<Brush>> targetMLD = isLocal ? brushLocalList : brushNormalList;
        List<Brush> list = new ArrayList<>(targetMLD.getValue());
        int index = list.indexOf(brush);
        if (index == -1) {
            return;
        }

        // The found element is replaced by the passed object, so a caller may pass a changed brush
        // that still equals the stored one.
        list.set(index, brush);

        targetMLD.setValue(list);
        currentBrushUpdated.setValue(brush);

        // follow the same decision in this mehtod
        if (isLocal) {
            BrushUtils.saveLocalBrushList(context, list);
        } else {
            BrushUtils.saveNormalBrushList(context, list);
        }
    }

    /**
     * Mirrors updateBrush for the eraser lists, chosen by selectedEraserListType.
     */
    public void updateEraser(@NonNull Context context, @NonNull Brush eraser) {
        boolean isLocal = selectedEraserListType.getValue() == 1;
        MutableLiveData<List<Brush>> targetMLD = isLocal ? eraserLocalList : eraserNormalList;
        List<Brush> list = new ArrayList<>(targetMLD.getValue());
        int index = list.indexOf(eraser);
        if (index == -1) {
            return;
        }

        list.set(index, eraser);

        targetMLD.setValue(list);
        currentEraserUpdated.setValue(eraser);

        // follow the same decision in this method
        if (isLocal) {
            BrushUtils.saveLocalEraserList(context, list);
        } else {
            BrushUtils.saveNormalEraserList(context, list);
        }
    }

    /**
     * Moves the selected local brush by delta places; a destination outside the list cancels the
     * move.
     */
    public void moveBrush(@NonNull Context context, int delta) {
        if (selectedBrushListType.getValue() != 1) {
            return;
        }

        Brush brush = selectedBrush.getValue();
        Objects.requireNonNull(brush);
        List<Brush> list = new ArrayList<>(brushLocalList.getValue());
        int index = list.indexOf(brush);
        if (index == -1) {
            return;
        }

        final int dest = index + delta;
        // The bound is checked against the size before removal, which equals the size after remove
        // and add. From index 1 in a list of 3, delta -1 gives dest 0, while delta +2 gives dest 3
        // and is rejected.
        if (dest < 0 || dest >= list.size()) {
            return;
        }

        list.remove(index);
        list.add(dest, brush);

        brushLocalList.setValue(list);

        BrushUtils.saveLocalBrushList(context, list);
    }

    /**
     * Same reordering as moveBrush, applied to the local eraser list.
     */
    public void moveEraser(@NonNull Context context, int delta) {
        if (selectedEraserListType.getValue() != 1) {
            return;
        }

        Brush eraser = selectedEraser.getValue();
        Objects.requireNonNull(eraser);
        List<Brush> list = new ArrayList<>(eraserLocalList.getValue());
        int index = list.indexOf(eraser);
        if (index == -1) {
            return;
        }

        final int dest = index + delta;
        if (dest < 0 || dest >= list.size()) {
            return;
        }

        list.remove(index);
        list.add(dest, eraser);

        eraserLocalList.setValue(list);

        BrushUtils.saveLocalEraserList(context, list);
    }

    /**
     * The copy is placed directly after its source, then selected and announced through
     * currentBrushUpdated; this works only in the local tab.
     */
    public void duplicateBrush(@NonNull Context context) {
        if (selectedBrushListType.getValue() != 1) {
            return;
        }

        Brush src = selectedBrush.getValue();
        Objects.requireNonNull(src);
        List<Brush> list = new ArrayList<>(brushLocalList.getValue());
        int index = list.indexOf(src);
        if (index == -1) {
            return;
        }

        Brush dest = BrushUtils.copy(context, src);
        list.add(index + 1, dest);

        brushLocalList.setValue(list);
        selectedBrush.setValue(dest);
        currentBrushUpdated.setValue(dest);

        BrushUtils.saveLocalBrushList(context, list);
    }

    /**
     * Same as duplicateBrush, applied to the local eraser list and the eraser selection.
     */
    public void duplicateEraser(@NonNull Context context) {
        if (selectedEraserListType.getValue() != 1) {
            return;
        }

        Brush src = selectedEraser.getValue();
        Objects.requireNonNull(src);
        List<Brush> list = new ArrayList<>(eraserLocalList.getValue());
        int index = list.indexOf(src);
        if (index == -1) {
            return;
        }

        Brush dest = BrushUtils.copy(context, src);
        list.add(index + 1, dest);

        eraserLocalList.setValue(list);
        selectedEraser.setValue(dest);
        currentEraserUpdated.setValue(dest);

        BrushUtils.saveLocalEraserList(context, list);
    }

    /**
     * Works only while the normal tab is selected. The copy goes to the end of the local list and
     * the selection moves to it and to the local tab.
     */
    public void copyBrush(@NonNull Context context, @NonNull Brush src) {
        if (selectedBrushListType.getValue() != 0) {
            return;
        }

        Brush dest = BrushUtils.copy(context, src);

        List<Brush> list = new ArrayList<>(brushLocalList.getValue());
        list.add(dest);

        brushLocalList.setValue(list);
        selectedBrush.setValue(dest);
        selectedBrushListType.setValue(1); // local tab

        BrushUtils.saveLocalBrushList(context, list);
    }

    /**
     * Same as copyBrush, applied to erasers: a normal-tab eraser is copied to the end of the local
     * list and selected.
     */
    public void copyEraser(@NonNull Context context, @NonNull Brush src) {
        if (selectedEraserListType.getValue() != 0) {
            return;
        }

        Brush dest = BrushUtils.copy(context, src);

        List<Brush> list = new ArrayList<>(eraserLocalList.getValue());
        list.add(dest);

        eraserLocalList.setValue(list);
        selectedEraser.setValue(dest);
        selectedEraserListType.setValue(1); // local tab

        BrushUtils.saveLocalEraserList(context, list);
    }

    /**
     * With enableRewrite the given list replaces the local list; without it, the given brushes are
     * appended after the existing local ones.
     */
    public void syncBrush(@NonNull Context context, @NonNull List<Brush> list, boolean enableRewrite) {
        boolean needNavigate = false;
        if (enableRewrite) {
            List<Brush> current = brushLocalList.getValue();
            // Checked against the old local list before it is replaced. If the selected brush was
            // local, it may no longer exist, so the selection is moved below.
            needNavigate = current.stream().anyMatch((brush) -> isSelectedBrushId(brush));
            BrushUtils.saveLocalBrushList(context, list);
        } else {
            List<Brush> listTmp = new ArrayList<>(brushLocalList.getValue());
            listTmp.addAll(list);

            list = listTmp;
        }

        brushLocalList.setValue(list);
        BrushUtils.saveLocalBrushList(context, list);

        // After a rewrite that affected the selection, the first new local brush is selected; if
        // the new list is empty, selection falls back to the first normal brush and the normal
        // tab.
        if (enableRewrite && needNavigate) {
            if (list.isEmpty()) {
                selectFirstBrush();
                selectedBrushListType.setValue(0);
            } else {
                selectedBrush.setValue(list.get(0));
            }
        }
    }

    /**
     * Same as syncBrush, applied to the local eraser list and the eraser selection.
     */
    public void syncEraser(@NonNull Context context, @NonNull List<Brush> list, boolean enableRewrite) {
        boolean needNavigate = false;

        if (enableRewrite) {
            List<Brush> current = eraserLocalList.getValue();
            needNavigate = current.stream().anyMatch((eraser) -> isSelectedEraserId(eraser));
            BrushUtils.saveLocalEraserList(context, list);
        } else {
            List<Brush> listTmp = new ArrayList<>(eraserLocalList.getValue());
            listTmp.addAll(list);

            list = listTmp;
        }

        eraserLocalList.setValue(list);
        BrushUtils.saveLocalEraserList(context, list);

        if (enableRewrite && needNavigate) {
            if (list.isEmpty()) {
                selectFirstEraser();
                selectedEraserListType.setValue(0);
            } else {
                selectedEraser.setValue(list.get(0));
            }
        }
    }

    public void updateCurrentBrushOpaque(@NonNull Context context, int opaque) {
        // Accepts a percentage from 0 to 100 and stores it as a fraction: 50 becomes 0.5f.
        if (opaque < 0 || 100 < opaque) {
            return;
        }
        Brush activeBrush = selectedBrush.getValue();
        float currentOpaque = opaque / 100f;
        // The selected brush object is changed in place, then updateBrush publishes and saves the
        // list; when the value is unchanged, nothing is saved.
        if (activeBrush != null && activeBrush.mOpaque != currentOpaque) {
            activeBrush.mOpaque = currentOpaque;
            updateBrush(context, activeBrush);
        }
    }

    public void updateCurrentBrushWidth(@NonNull Context context, int width) {
        // Negative values are ignored. A changed value is written into the selected brush's mR and
        // saved through updateBrush.
        if (width < 0) {
            return;
        }
        Brush activeBrush = selectedBrush.getValue();
        if (activeBrush != null && activeBrush.mR != width) {
            activeBrush.mR = width;
            updateBrush(context, activeBrush);
        }
    }

    /**
     * Same 0 to 100 conversion as the brush version, saved through updateEraser.
     */
    public void updateCurrentEraserOpaque(@NonNull Context context, int opaque) {
        if (opaque < 0 || 100 < opaque) {
            return;
        }
        Brush activeEraser = selectedEraser.getValue();
        float currentOpaque = opaque / 100f;
        if (activeEraser != null && activeEraser.mOpaque != currentOpaque) {
            activeEraser.mOpaque = currentOpaque;
            updateEraser(context, activeEraser);
        }
    }

    /**
     * Same as updateCurrentBrushWidth, applied to the selected eraser and saved through
     * updateEraser.
     */
    public void updateCurrentEraserWidth(@NonNull Context context, int width) {
        if (width < 0) {
            return;
        }
        Brush activeEraser = selectedEraser.getValue();
        if (activeEraser != null && activeEraser.mR != width) {
            activeEraser.mR = width;
            updateEraser(context, activeEraser);
        }
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Long> getFilterSelectedGroupIdList() {
        return filterSelectedGroupIdList;
    }

    /**
     * Null or empty means no filter: the full normal list is shown with isFiltered false.
     * Otherwise, for example with [3], only brushes whose mGroupId is 3 remain and isFiltered is
     * true.
     */
    public void filterBrushList(@Nullable List<Long> groupIdList) {
        if (groupIdList == null || groupIdList.isEmpty()) {
            filterSelectedGroupIdList = Collections.EMPTY_LIST;
            filteredBrushList.setValue(new FilteredBrushList(false, new ArrayList<>(brushNormalList.getValue())));
            return;
        }

        // The caller's list is kept by reference and reused by reapplyFilterBrushList after each
        // server sync.
        filterSelectedGroupIdList = groupIdList;
        List<Brush> resultList = brushNormalList.getValue().stream().filter((brush) -> isInList(groupIdList, brush)).collect(Collectors.toList());
        filteredBrushList.setValue(new FilteredBrushList(true, resultList));
    }

    /**
     * Names the item whose detail is shown, with a flag for brush versus eraser.
     */
    public static class DetailInfo {
        public final boolean isBrush;
        public final String id;

        public DetailInfo(boolean isBrush, @NonNull String id) {
            this.isBrush = isBrush;
            this.id = id;
        }

        /**
         * Equality and hashCode use only id, so two DetailInfo objects with the same id are equal
         * whatever isBrush holds.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if (!(o instanceof DetailInfo)) {
                return false;
            }
            DetailInfo other = (DetailInfo) o;
            return Objects.equals(this.id, other.id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }
    }

    /**
     * Pairs the list shown under the group filter with whether a non-empty filter produced it.
     */
    public static final class FilteredBrushList {
        public final boolean isFiltered;
        public final List<Brush> list;

        public FilteredBrushList(final boolean isFiltered, final List<Brush> list) {
            this.isFiltered = isFiltered;
            this.list = list;
        }
    }

}

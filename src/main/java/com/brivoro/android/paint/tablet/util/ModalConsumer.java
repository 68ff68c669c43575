/*
 * A single Consumer serves three jobs chosen by mode, with target and extra cast differently for
 * each. Mode 0 hands a fetched BrushesDetailResult to a waiting thread through an AtomicReference
 * and a CountDownLatch. Mode 1 merges fetched details into the normal and custom brush lists,
 * either in preferences or in the open paint screen's view model, and then runs a continuation.
 * Mode 2 refreshes one brush row after a save and removes its listener.
 */
package com.brivoro.android.paint.tablet.util;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.util.CollectionUtils;
import com.brivoro.android.paint.tablet.api.BrushesDetailResult;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.activity.BaseActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.activity.ActivityListener;

import app.paint.BrushViewModel;
import app.ui.BrushEntry;
import app.ui.BrushIdPredicate;
import app.ui.BrushListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;


public final class ModalConsumer implements Consumer {
    /**
     * Only 0, 1 and 2 do anything; other values ignore the argument.
     */
    public final int mode;
    /**
     * Mode 0 expects an AtomicReference, mode 1 a Runnable and mode 2 a BrushListFragment; other
     * types throw ClassCastException.
     */
    public final Object target;
    /**
     * Mode 0 expects a CountDownLatch, mode 1 a BaseActivity and mode 2 a BrushEntry.
     */
    public final Object extra;

    public ModalConsumer(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            // The reference is set before countDown, so a thread released by the latch reads the
            // stored result.
            case 0:
                ((AtomicReference) this.target).set((BrushesDetailResult) obj);
                ((CountDownLatch) this.extra).countDown();
                return;
            case 1:
                // Applies fetched brush details to the stored lists, or to the live lists of an open paint screen
                List list = (List) obj;
                // A null or empty result only runs the continuation, and no list is touched.
                boolean isEmpty = CollectionUtils.isEmpty(list);
                Runnable runnable = (Runnable) this.target;
                if (isEmpty) {
                    runnable.run();
                } else {
                    // This static field decides the path: with no current listener the stored
                    // preference lists are updated, otherwise the live view model of the paint
                    // screen is updated.
                    ActivityListener productDetailsListener = BrushStore.currentActivity;
                    if (productDetailsListener == null) {
                        BaseActivity baseActivity = (BaseActivity) this.extra;
                        List storedNormal = BrushStore.parseBrushList(AppUtils.getStringPref(baseActivity, "brush_list_normal", null));
                        ArrayList mergedNormal = new ArrayList();
                        // The merged list is saved only when mergeBrushLists returns true.
                        if (BrushStore.mergeBrushLists(list, storedNormal, mergedNormal)) {
                            try {
                                // get() blocks until the save finishes, so the continuation below
                                // runs after the write; any exception is swallowed and the
                                // continuation still runs.
                                BrushStore.saveListAsync(baseActivity, "brush_list_normal", mergedNormal).get();
                            } catch (Exception unused) {
                            }
                        }
                        List storedBrushes = BrushStore.loadBrushList(baseActivity);
                        // storedBrushes is saved under "brush_list" only when updatePremiumFlags
                        // returns true.
                        if (BrushStore.updatePremiumFlags(list, storedBrushes)) {
                            try {
                                BrushStore.saveListAsync(baseActivity, "brush_list", storedBrushes).get();
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        // The listener's activity must be a PaintActivity, or the cast throws
                        // ClassCastException.
                        PaintActivity paintActivity = (PaintActivity) productDetailsListener.activity;
                        BrushViewModel brushViewModel = paintActivity.paintViewModel;
                        MutableLiveData normalLiveData = brushViewModel.normalBrushes;
                        List normalValue = (List) normalLiveData.getValue();
                        // Both live lists must already hold a value; null throws
                        // NullPointerException here.
                        Objects.requireNonNull(normalValue);
                        List<Brush> currentNormal = normalValue;
                        ArrayList mergedList = new ArrayList();
                        if (BrushStore.mergeBrushLists(list, currentNormal, mergedList)) {
                            // LiveData.setValue must be called on the main thread, so this branch
                            // has to run there.
                            normalLiveData.setValue(mergedList);
                            brushViewModel.filterBrushes(brushViewModel.filteredBrushes);
                            // Unlike the stored-list branch, this save is not waited for.
                            BrushStore.saveListAsync(paintActivity, "brush_list_normal", mergedList);
                            Integer brushMode = brushViewModel.brushMode.getValue();
                            Objects.requireNonNull(brushMode);
                            // The active-brush check runs only in brush mode 0. If no merged entry
                            // matches the predicate built from the active brush, the default brush
                            // is selected and brushEvent is cleared.
                            if (brushMode.intValue() == 0) {
                                Brush activeBrush = brushViewModel.activeBrush.getValue();
                                if (activeBrush != null && !mergedList.stream().anyMatch(new BrushIdPredicate(activeBrush, 1))) {
                                    brushViewModel.selectDefaultBrush();
                                    brushViewModel.brushEvent.setValue(null);
                                }
                            }
                        }
                        MutableLiveData customLiveData = brushViewModel.customBrushes;
                        List customValue = (List) customLiveData.getValue();
                        Objects.requireNonNull(customValue);
                        // The flags are updated on a new list, which is then set as the LiveData
                        // value only if something changed.
                        ArrayList customList = new ArrayList((List) customValue);
                        if (BrushStore.updatePremiumFlags(list, customList)) {
                            customLiveData.setValue(customList);
                            BrushStore.saveBrushList(paintActivity, customList);
                        }
                    }
                    // The continuation runs after either branch has applied its updates.
                    runnable.run();
                }
                return;
            case 2:
                SaveResult saveResult = (SaveResult) obj;
                SaveResult success = SaveResult.SUCCESS;
                BrushListFragment brushListFragment = (BrushListFragment) this.target;
                BrushEntry brushEntry = (BrushEntry) this.extra;
                // Only SUCCESS refreshes the row; the position is looked up when the posted action
                // runs on the list's thread.
                if (saveResult == success) {
                    brushListFragment.recyclerView.post(() -> brushListFragment.adapter.notifyItemChanged(
                            brushListFragment.adapter.getCurrentList().indexOf(brushEntry.brush)));
                }
                // The listener for this brush id is removed whatever the result.
                brushListFragment.listeners.remove(brushEntry.brush.mId);
                return;
            default:
                return;
        }
    }
}

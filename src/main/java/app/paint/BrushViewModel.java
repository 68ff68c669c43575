/*
 * Holds the paint screen's brush and eraser state as LiveData: normal and custom lists of each,
 * the active brush and eraser, and a mode per tool (0 normal, 1 custom) telling which list the
 * active one came from. loadBrushes fills all of it once from stored preferences and local files
 * and picks the actives by saved id, so the other methods expect it to have run. Editing methods
 * copy the chosen list, change the copy, publish it and save it back. filterBrushes publishes a
 * view of the normal brushes into brushListState, and createBrush puts a new unsaved brush into
 * editedBrush.
 */
package app.paint;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.GroupContainsPredicate;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.activity.BaseActivity;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.BrushUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import com.brivoro.android.paint.tablet.enums.CreateBrushType;
import com.hadilq.liveevent.LiveEvent;

public class BrushViewModel extends ViewModel {
    /**
     * Mode 0 means the active item comes from the normal list; loadBrushes sets 1 when it was
     * found only in the custom list.
     */
    public static final int DEFAULT_MODE = 0;

    public final MutableLiveData<Brush> activeBrush = new MutableLiveData<>();
    public final MutableLiveData<Brush> activeEraser = new MutableLiveData<>();
    public final MutableLiveData<List<Brush>> normalBrushes = new MutableLiveData<>();
    /** The normal (server) brushes; the same LiveData as normalBrushes. */
    public final MutableLiveData<List<Brush>> brushList = normalBrushes;
    public final MutableLiveData<List<Brush>> customBrushes = new MutableLiveData<>();
    public final MutableLiveData<List<Brush>> normalErasers = new MutableLiveData<>();
    public final MutableLiveData<List<Brush>> customErasers = new MutableLiveData<>();
    /**
     * Holds the ItemListState the brush list shows: a filtered flag plus its own copy of the
     * items.
     */
    public final MutableLiveData brushListState = new MutableLiveData<>();

    public final MutableLiveData<Integer> brushMode = new MutableLiveData<>(DEFAULT_MODE);
    public final MutableLiveData<Integer> eraserMode = new MutableLiveData<>(DEFAULT_MODE);

    public final LiveEvent<Brush> brushChanged = new LiveEvent<>();
    public final LiveEvent<Brush> eraserChanged = new LiveEvent<>();
    public final MutableLiveData pendingBrush = new MutableLiveData<>();

    /**
     * Holds the CreateBrushType that createBrush reads; while it has no value createBrush does
     * nothing.
     */
    public final LiveEvent brushRequest = new LiveEvent<>();
    public final LiveEvent eraserRequest = new LiveEvent<>();
    public final LiveEvent brushEvent = new LiveEvent<>();
    /** Fired when the premium state may have changed (back from login or billing): brush lists redraw their rows. */
    public final LiveEvent eraserEvent = new LiveEvent<>();
    public final LiveEvent brushLoader = new LiveEvent<>();
    public final MutableLiveData<Brush> editedBrush = new MutableLiveData<>();
    /** The brush a dialog-mode detail page edits (the same LiveData as editedBrush). */
    public final MutableLiveData<Brush> currentBrush = editedBrush;
    /**
     * The brush or eraser whose detail page the palette opened.
     */
    public final MutableLiveData<BrushSelection> selectedBrush = new MutableLiveData<>();
    /**
     * Fired each time the brush palette is shown.
     */
    public final LiveEvent visibleEvent = new LiveEvent<>();
    public final LiveEvent eraserEditEvent = new LiveEvent<>();
    /** Asks the canvas to offer premium for a premium brush. */
    public final LiveEvent<Void> needPremiumInducement = new LiveEvent<>();

    /**
     * The filter last passed to filterBrushes; an empty list means no filter is applied.
     */
    public List filteredBrushes = Collections.emptyList();
    public int scrollPosition = 0;
    /**
     * Set at the start of loadBrushes so later calls return at once, even if the first call threw
     * partway through.
     */
    public boolean loaded = false;

    /**
     * Requires normalBrushes to be set (after loadBrushes), or requireNonNull throws. Null or
     * empty items clears the filter and publishes the full list with filtered=false; otherwise
     * only the normal brushes that GroupContainsPredicate accepts are published, with
     * filtered=true.
     */
    public final void filterBrushes(final List items) {
        if (items == null || items.isEmpty()) {
            filteredBrushes = Collections.emptyList();
            brushListState.setValue(new ItemListState(false, new ArrayList<>((Collection) Objects.requireNonNull(normalBrushes.getValue()))));
            return;
        }
        filteredBrushes = items;
        final List filtered = (List) Objects.requireNonNull(normalBrushes.getValue());
        final List result = (List) filtered.stream().filter(new GroupContainsPredicate(items, 1)).collect(Collectors.toList());
        brushListState.setValue(new ItemListState(true, result));
    }

    /**
     * Builds a brush for the type in brushRequest and places it in editedBrush only; no list
     * changes and nothing is saved here. name becomes the script path for script types, the bitmap
     * name for image or multi types, and is dropped for any other type.
     */
    public final void createBrush(FragmentActivity activity, String name) {
        CreateBrushType brushGroup = (CreateBrushType) brushRequest.getValue();
        if (brushGroup == null) {
            return;
        }

        String displayName = activity.getString(brushGroup.mNameId);
        Brush brush = new Brush(brushGroup.mType, true, false, false, 5.0f, 0.0f, 1.0f, displayName);

        if (brushGroup.useScript()) {
            brush.mScriptPath = name;
        } else {
            if (brushGroup.useImage() || brushGroup.isMulti()) {
                brush.mBitmapName = name;
            }
        }

        brush.mNameEn = displayName;
        // The type's decorator runs before copyPropertiesToDefault, so that call sees the
        // type-specific settings.
        brushGroup.mBrushDecorator.accept(brush);
        BrushUtils.copyPropertiesToDefault(brush, brush);
        editedBrush.setValue(brush);
    }

    /**
     * Builds a brush from a file imported into mdp_brush (a multi brush saved from the canvas);
     * the same as createBrush.
     */
    public final void importBrush(FragmentActivity activity, String name) {
        createBrush(activity, name);
    }

    public final void loadBrushes(BaseActivity activity) {
        if (loaded) return;
        loaded = true;

        // Normal brushes come from JSON in preferences, custom brushes from local storage; custom
        // erasers below come from JSON in preferences too.
        String normalBrushesStr = AppUtils.getStringPref(activity, "brush_list_normal", null);
        normalBrushes.setValue(BrushUtils.jsonToBrushList(normalBrushesStr));
        customBrushes.setValue(BrushUtils.loadLocalBrushList(activity));

        String normalErasersStr = AppUtils.getStringPref(activity, "eraser_list_normal", null);
        List<Brush> erasers = BrushUtils.jsonToBrushList(normalErasersStr);
        // With no stored normal erasers, two built-ins are used, a plain one and a soft one that
        // differ only in the fourth constructor argument and the name, so this list is never empty
        // afterwards.
        if (erasers.isEmpty()) {
            erasers = new ArrayList<>();
            erasers.add(new Brush(5, true, false, false, 20f, 0.0f, 1.0f, activity.getString(R.string.eraser)));
            erasers.add(new Brush(5, true, false, true, 20f, 0.0f, 1.0f, activity.getString(R.string.eraser) + "(" + activity.getString(R.string.soft) + ")"));
        }
        normalErasers.setValue(erasers);

        customErasers.setValue(BrushUtils.jsonToBrushList(AppUtils.getStringPref(activity, "eraser_list", null)));
        // Both modes start at 0 and switch to 1 only when the saved id is found in the custom list
        // alone.
        brushMode.setValue(0);
        eraserMode.setValue(0);

        // 活性ブラシを読む
        String activeBrushId = AppUtils.getStringPref(activity, "paint_active_brush_id", null);

        // Search order is normal then custom: a saved id present only among custom brushes selects
        // that brush and sets brushMode to 1.
        if (activeBrushId != null) {
            List<Brush> allNormal = normalBrushes.getValue();
            allNormal.stream().filter(b -> activeBrushId.equals(b.mId)).findFirst().ifPresent(activeBrush::setValue);
            if (activeBrush.getValue() == null) {
                // if no brush found in normal brushes, find it in custom brushes
                List<Brush> allCustom = customBrushes.getValue();
                allCustom.stream().filter(b -> activeBrushId.equals(b.mId)).findFirst().ifPresent(activeBrush::setValue);
                if (activeBrush.getValue() != null) {
                    brushMode.setValue(1);
                }
            }
        }
        // Falls back to the first normal brush when no saved brush was found or the found one
        // fails needPrepareBrush; the mode is reset to 0 here because the custom search may have
        // set it to 1.
        if (activeBrush.getValue() == null) {
            // if no brush set, just set a default brush
            selectDefaultBrush();
        } else if (BrushUtils.needPrepareBrush(activity, activeBrush.getValue())) {
            // the active brush has not a valid resource, so reset a default brush
            brushMode.setValue(0);
            selectDefaultBrush();
        }

        String activeEraserId = AppUtils.getStringPref(activity, "paint_active_eraser_id", null);

        if (activeEraserId != null) {
            List<Brush> allNormal = normalErasers.getValue();
            allNormal.stream().filter(b -> activeEraserId.equals(b.mId)).findFirst().ifPresent(activeEraser::setValue);
            if (activeEraser.getValue() == null) {
                // if no eraser found in normal erasers, find it in custom erasers
                List<Brush> allCustom = customErasers.getValue();
                allCustom.stream().filter(b -> activeEraserId.equals(b.mId)).findFirst().ifPresent(activeEraser::setValue);
                if (activeEraser.getValue() != null) {
                    eraserMode.setValue(1);
                }
            }
        }

        // Erasers get no resource check like brushes do; only a missing eraser falls back to the
        // default.
        if (activeEraser.getValue() == null) {
            // if no eraser set, just set a default eraser
            selectDefaultEraser();
        }

        // The first list state is an unfiltered copy of the normal brushes.
        List<Brush> items = new ArrayList<>((Collection) Objects.requireNonNull(normalBrushes.getValue()));
        brushListState.setValue(new ItemListState(false, items));
    }

    /**
     * Takes index 0 of the normal brushes, so an empty list throws; brushMode is left as it is, so
     * the caller must make it match.
     */
    public final void selectDefaultBrush() {
        List<Brush> allNormal = normalBrushes.getValue();
        activeBrush.setValue(allNormal.get(0));
    }

    /**
     * The normal eraser list always has items after loadBrushes, thanks to the built-in fallback.
     */
    public final void selectDefaultEraser() {
        List<Brush> allNormal = normalErasers.getValue();
        activeEraser.setValue(allNormal.get(0));
    }

    /**
     * Only in custom mode: moves the active brush, found with indexOf, by delta places in a copy
     * of customBrushes, then publishes and saves it. For [A,B,C] with B active, delta -1 gives
     * [B,A,C]; delta +1 removes B to get [A,C] and inserts it at 2, giving [A,C,B]; delta +2
     * targets 3, out of range, so nothing changes.
     */
    public final void moveBrush(Context context, int delta) {
        if (Objects.requireNonNull(brushMode.getValue()) == 1) {
            Brush itemToMove = activeBrush.getValue();
            MutableLiveData data = customBrushes;
            List<Brush> brushes = new ArrayList<>((Collection) data.getValue());

            int oldIndex = brushes.indexOf(Objects.requireNonNull(itemToMove));
            if (oldIndex != -1) {
                int newIndex = oldIndex + delta;
                if (newIndex >= 0 && newIndex < brushes.size()) {
                    brushes.remove(oldIndex);
                    brushes.add(newIndex, itemToMove);
                    data.setValue(brushes);
                    BrushUtils.saveLocalBrushList(context, brushes);
                }
            }
        }
    }

    /**
     * Same as moveBrush, for the active eraser and the custom eraser list.
     */
    public final void moveEraser(Context context, int delta) {
        if (Objects.requireNonNull(eraserMode.getValue()) == 1) {
            Brush itemToMove = activeEraser.getValue();
            MutableLiveData data = customErasers;
            List<Brush> erasers = new ArrayList<>((Collection) data.getValue());

            int oldIndex = erasers.indexOf(Objects.requireNonNull(itemToMove));
            if (oldIndex != -1) {
                int newIndex = oldIndex + delta;
                if (newIndex >= 0 && newIndex < erasers.size()) {
                    erasers.remove(oldIndex);
                    erasers.add(newIndex, itemToMove);
                    data.setValue(erasers);
                    BrushUtils.saveLocalEraserList(context, erasers);
                }
            }
        }
    }

    /**
     * Replaces the entry equal to brush in the list that brushMode selects, publishes the copy,
     * fires brushChanged, then saves to the custom or normal store. A brush not found changes
     * nothing and fires no event. The list is published before the event, so observers of the
     * event already see the new list.
     */
    public final void updateBrush(Context context, Brush brush) {
        boolean isCustom = Objects.requireNonNull(brushMode.getValue()) == 1;
        MutableLiveData data = isCustom ? customBrushes : normalBrushes;
        List<Brush> brushes = new ArrayList<>((Collection) data.getValue());
        int index = brushes.indexOf(brush);
        if (index == -1) return;
        brushes.set(index, brush);
        data.setValue(brushes);
        brushChanged.setValue(brush);
        if (isCustom) {
            BrushUtils.saveLocalBrushList(context, brushes);
        } else {
            BrushUtils.saveNormalBrushList(context, brushes);
        }
    }

    /**
     * Mirrors updateBrush for erasers, choosing the list by eraserMode and firing eraserChanged.
     */
    public final void updateEraser(Context context, Brush eraser) {
        boolean isCustom = Objects.requireNonNull(eraserMode.getValue()) == 1;
        MutableLiveData data = isCustom ? customErasers : normalErasers;
        List<Brush> erasers = new ArrayList<>((Collection) data.getValue());
        int index = erasers.indexOf(eraser);
        if (index == -1) return;
        erasers.set(index, eraser);
        data.setValue(erasers);
        eraserChanged.setValue(eraser);
        if (isCustom) {
            BrushUtils.saveLocalEraserList(context, erasers);
        } else {
            BrushUtils.saveNormalEraserList(context, erasers);
        }
    }

    /**
     * Maps a 0–100 percentage to 0.0–1.0 (40 gives 0.4f) on the active brush; out-of-range input,
     * no active brush or an unchanged value returns without saving.
     */
    public final void setBrushOpacity(Context context, int opacity) {
        if (opacity >= 0 && 100 >= opacity) {
            Brush brush = activeBrush.getValue();
            float fOpaque = opacity / 100.0f;
            if (brush == null || brush.mOpaque == fOpaque) return;
            brush.mOpaque = fOpaque;
            updateBrush(context, brush);
        }
    }

    /**
     * Any size of zero or more is stored as a float in mR with no upper bound; negative input and
     * unchanged values are ignored.
     */
    public final void setBrushSize(Context context, int size) {
        if (size >= 0) {
            Brush brush = activeBrush.getValue();
            float fSize = size;
            if (brush == null || brush.mR == fSize) return;
            brush.mR = fSize;
            updateBrush(context, brush);
        }
    }

    /**
     * Same 0–100 mapping as setBrushOpacity, for the active eraser.
     */
    public final void setEraserOpacity(Context context, int opacity) {
        if (opacity >= 0 && 100 >= opacity) {
            Brush brush = activeEraser.getValue();
            float fOpaque = opacity / 100.0f;
            if (brush == null || brush.mOpaque == fOpaque) return;
            brush.mOpaque = fOpaque;
            updateEraser(context, brush);
        }
    }

    /**
     * Same rules as setBrushSize, for the active eraser.
     */
    public final void setEraserSize(Context context, int size) {
        if (size >= 0) {
            Brush brush = activeEraser.getValue();
            float fSize = size;
            if (brush == null || brush.mR == fSize) return;
            brush.mR = fSize;
            updateEraser(context, brush);
        }
    }
}

/*
 * One Consumer class serves many callbacks: the kind given at construction picks a branch of
 * accept, and target is the object that branch works on, cast to the type it expects. Branches
 * forward adapter and popup clicks, refresh list rows, push values into view models or live data,
 * apply stored brush settings, dismiss other premium dialogs, or write text to a stream, writer or
 * StrBuilder. A mismatched kind, target or argument fails with ClassCastException only when accept
 * runs. Adapters and popups chain instances through their clickListener and longClickHandler
 * fields.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import annotation.OfficialMaterialGroup;
import app.ui.BrushListAdapter;
import app.ui.BrushListFragment;
import app.ui.MaterialGroupAdapter;
import app.ui.MaterialGroupFragment;
import app.ui.MaterialGroupTabFragment;
import app.ui.MaterialListFragment;
import app.brush.popup.BrushAdapter;
import app.brush.popup.BrushCreatePopup;
import app.brush.popup.BrushFilterPopup;
import app.brush.popup.GroupFilterAdapter;
import app.paint.BrushViewModel;

import com.brivoro.android.paint.tablet.enums.CreateBrushType;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.widget.MaterialPalette;
import com.brivoro.android.paint.tablet.util.BrushSettingsApplier;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import org.apache.commons.lang3.text.StrBuilder;

public final class DispatchingConsumer implements Consumer {

    public final int kind;
    public final Object target;

    public DispatchingConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 1: {
                // Kind 1: target maps artwork id to a settings list; a brush whose artwork id has
                // no entry is left unchanged.
                Brush brush = (Brush) obj;
                Long artworkId = brush.mArtworkId;
                Map settingsByArtwork = (Map) target;
                Optional<List> brushSettings = Optional.ofNullable((List) settingsByArtwork.get(artworkId));
                brushSettings.ifPresent(new BrushSettingsApplier(brush, 0));
                return;
            }
            case 2: {
                // Kind 2 posts the chosen create type with setValue, which LiveData requires on
                // the main thread.
                CreateBrushType item = (CreateBrushType) obj;
                BrushListFragment listFragment = (BrushListFragment) target;
                listFragment.viewModel.brushRequest.setValue(item);
                return;
            }
            // Kinds 17 and 18 print each string on its own line.
            case 17: {
                ((PrintStream) target).println((String) obj);
                return;
            }
            case 3: {
                // Kind 3 redraws the single row at the given position.
                int position = (Integer) obj;
                BrushListAdapter listAdapter = (BrushListAdapter) target;
                listAdapter.notifyItemChanged(position);
                return;
            }
            case 4: {
                List list = (List) obj;
                BrushViewModel brushViewModel = (BrushViewModel) target;
                brushViewModel.filterBrushes(list);
                return;
            }
            case 10: {
                Integer position = (Integer) obj;
                GroupFilterAdapter filterAdapter = (GroupFilterAdapter) target;
                // Kind 10 toggles one group filter; a null entry at the position does nothing, not
                // even a callback.
                OfficialMaterialGroup group = filterAdapter.getCurrentList().get(position);
                if (group != null) {
                    // Id 0 is the entry that clears the whole selection
                    long allGroupsId = 0;
                    long selectedId = group.groupId;
                    int index = 0;
                    if (allGroupsId == selectedId) {
                        // The old selection is copied before clearing so the loop can redraw row 0
                        // and exactly the rows that lose their mark. Example: with 3 and 5
                        // selected, tapping the id-0 row clears both and redraws row 0 and the
                        // rows holding ids 3 and 5.
                        List<Long> remember = new ArrayList(filterAdapter.selectedIds);
                        filterAdapter.selectedIds.clear();
                        index = 0;
                        while (index < filterAdapter.getItemCount()) {
                            OfficialMaterialGroup filterItem = filterAdapter.getCurrentList().get(index);
                            long itemId = filterItem.groupId;
                            if (index != 0) {
                                if (remember.contains(itemId)) filterAdapter.notifyItemChanged(index);
                            } else {
                                filterAdapter.notifyItemChanged(index);
                            }

                            index = index + 1;
                        }
                    } else {
                        // Other ids toggle: with {3} selected, tapping id 3 empties the set and
                        // tapping id 7 gives {3, 7}.
                        if (filterAdapter.selectedIds.contains(selectedId)) {
                            filterAdapter.selectedIds.remove(selectedId);
                        } else {
                            filterAdapter.selectedIds.add(selectedId);
                        }
                        // index is still 0 here, so row 0 is redrawn along with the tapped row.
                        filterAdapter.notifyItemChanged(index);
                        filterAdapter.notifyItemChanged(position.intValue());
                    }

                    DispatchingConsumer clickListener = filterAdapter.clickListener;
                    // The listener gets a copy of the selection, so later toggles don't change a
                    // list it keeps.
                    if (clickListener != null) clickListener.accept(new ArrayList(filterAdapter.selectedIds));

                }

                return;
            }
            // Kind 19 applies the function and drops its result.
            case 19: {
                ((Function) target).apply(obj);
                return;
            }
            case 21: {
                // Kind 21 appends each method to the target list, duplicates included.
                List<Method> allMethods = (List<Method>) target;
                Method method = (Method) obj;
                allMethods.add(method);
                return;
            }
            case 6: {
                Integer position = (Integer) obj;
                MaterialGroupAdapter groupAdapter = (MaterialGroupAdapter) target;
                DispatchingConsumer longClickHandler = groupAdapter.longClickHandler;
                // Kind 6 forwards the long-pressed group at the position, if a handler is set.
                if (longClickHandler != null) longClickHandler.accept(groupAdapter.getCurrentList().get(position));
                return;
            }
            case 7: {
                CreateBrushType item = (CreateBrushType) obj;
                BrushCreatePopup createPopup = (BrushCreatePopup) target;
                DispatchingConsumer clickListener = createPopup.clickListener;
                if (clickListener != null) clickListener.accept(item);
                // Kind 7 is one-shot: after forwarding, the popup closes and its listener is
                // cleared, so later selections reach no one until a new listener is set.
                if (createPopup.window != null && createPopup.window.isShowing()) createPopup.window.dismiss();
                createPopup.clickListener = (DispatchingConsumer) null;

                return;
            }
            case 5: {
                OfficialMaterialGroup group = (OfficialMaterialGroup) obj;
                MaterialGroupFragment groupFragment = (MaterialGroupFragment) target;
                // Kind 5 opens the material list for the group; a missing listener or palette
                // skips it silently.
                MaterialGroupTabFragment tabFragment = groupFragment.listener;
                if (tabFragment != null) {
                    MaterialType materialType = groupFragment.materialType;
                    MaterialPalette palette = tabFragment.palette;
                    if (palette != null) {
                        Objects.toString(materialType);
                        String groupName = group.name;
                        // Page 1 of the palette pager must be the material list; it is bound
                        // before the pager scrolls to it with animation.
                        MaterialListFragment materialList = (MaterialListFragment) ((ArrayList) palette.pagerAdapter.pages).get(1);
                        materialList.palette = palette;
                        materialList.bindList(materialType, group);
                        palette.viewPager.setCurrentItem(1, true);
                    }
                }

                return;
            }
            case 8: {
                Integer position = (Integer) obj;
                BrushAdapter brushAdapter = (BrushAdapter) target;
                DispatchingConsumer clickListener = brushAdapter.clickListener;
                // Kind 8 forwards the brush at the position, if a listener is set.
                if (clickListener != null) clickListener.accept(brushAdapter.getCurrentList().get(position));
                return;
            }
            case 9: {
                List list = (List) obj;
                BrushFilterPopup filterPopup = (BrushFilterPopup) target;
                DispatchingConsumer clickListener = filterPopup.clickListener;
                // Kind 9 forwards the filter list unchanged.
                if (clickListener != null) clickListener.accept(list);
                return;
            }
            case 0: {
                Fragment fragment = (Fragment) obj;
                // Kind 0 runs for each fragment of a premium dialog's parent manager; the identity
                // check keeps the dialog from dismissing itself, and dismissAllowingStateLoss
                // avoids an exception once state is saved.
                PremiumInducementDialogFragment dialogFragment = (PremiumInducementDialogFragment) target;
                // Only one premium inducement dialog is kept open
                if (fragment instanceof PremiumInducementDialogFragment && fragment != dialogFragment) {
                    ((DialogFragment) fragment).dismissAllowingStateLoss();
                }
                return;
            }
            case 18: {
                ((PrintWriter) target).println((String) obj);
                return;
            }
            // Kind 11 stores the brush in the live data, on the main thread as setValue requires.
            case 11: {
                ((MutableLiveData) target).setValue((Brush) obj);
                return;
            }
            default: {
                // Every other kind, including unlisted numbers, appends the argument to a
                // StrBuilder.
                StrBuilder builder = (StrBuilder) target;
                builder.append(obj);
                return;
            }
        }
    }
}

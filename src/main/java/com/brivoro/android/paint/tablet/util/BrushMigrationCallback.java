/*
 * Reacts to the outcome of brush loading. In mode 0 it takes ItemLists; if either list has items,
 * it records that brushes came from assets and starts BrushStore.syncBrushes with a mode-1
 * BrushReloadTask. Any other mode takes a Boolean and sets pref_brush_migrated only when it is
 * true.
 */
package com.brivoro.android.paint.tablet.util;

import com.brivoro.android.paint.tablet.ui.activity.BaseActivity;

import java.util.function.Consumer;

public final class BrushMigrationCallback implements Consumer {
    /**
     * Picks the branch and the expected argument type: mode 0 needs ItemLists and any other mode a
     * Boolean; a wrong type throws ClassCastException.
     */
    public final int mode;
    public final BaseActivity activity;

    public BrushMigrationCallback(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                ItemLists itemLists = (ItemLists) obj;
                itemLists.primary.size();
                itemLists.secondary.size();
                if (!itemLists.primary.isEmpty() || !itemLists.secondary.isEmpty()) {
                    BaseActivity baseActivity = this.activity;
                    AppUtils.setBooleanPref(baseActivity, "pref_brush_loaded_by_asset", true);
                    BrushStore.syncBrushes(baseActivity, new BrushReloadTask(baseActivity, 1));
                    return;
                }
                return;
            default:
                // A false result leaves the migrated flag unset.
                if (((Boolean) obj).booleanValue()) {
                    AppUtils.setBooleanPref(this.activity, "pref_brush_migrated", true);
                }
                return;
        }
    }
}

/*
 * Tests items against a shared list. Kind 0 keeps a MaterialItem that is absent from the list; any
 * other kind keeps a Brush whose group id is in it.
 */
package com.brivoro.android.paint.tablet.api;

import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.model.MaterialItem;

import java.util.List;
import java.util.function.Predicate;

public final class GroupContainsPredicate implements Predicate {

    public final List list;

    public final int kind;

    public GroupContainsPredicate(final List list, final int kind) {
        this.kind = kind;

        this.list = list;
    }

    public boolean test(final Object obj) {
        final List list = this.list;

        switch (kind) {
            case 0:
                final MaterialItem materialItem = (MaterialItem) obj;
                // contains compares by equals, so the item's own equality decides membership.
                return !list.contains(materialItem);
        }
        final Brush brush = (Brush) obj;
        return list.contains(brush.mGroupId);
    }
}

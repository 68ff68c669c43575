/*
 * A Consumer that collects into the given list. Kind 0 adds each entry as a MaterialItem; any
 * other kind passes each String entry and the list to ClassUtils.f.
 */
package com.brivoro.android.paint.tablet.api;

import com.brivoro.android.paint.tablet.model.MaterialItem;

import java.util.ArrayList;
import java.util.function.Consumer;

import org.apache.commons.lang3.ClassUtils;

public final class ListCollector implements Consumer {

    public final ArrayList list;

    public final int kind;

    public ListCollector(final int kind, final ArrayList list) {
        this.kind = kind;

        this.list = list;
    }

    public void accept(final Object newEntry) {
        switch ((int) kind) {
            case 0:
                // The cast throws ClassCastException for an entry that is not a MaterialItem.
                list.add((MaterialItem) newEntry);
                break;
            default:
                ClassUtils.f((String) newEntry, list);
        }
    }
}

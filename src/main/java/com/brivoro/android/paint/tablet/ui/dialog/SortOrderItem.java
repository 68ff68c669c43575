/*
 * Pairs a content sort order with its display label. toString returns the label, so an adapter
 * that renders items through toString shows the label text.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import com.brivoro.android.paint.tablet.enums.ContentSortOrder;

public final class SortOrderItem {
    public final ContentSortOrder sortOrder;
    public final String label;

    public SortOrderItem(ContentSortOrder sortOrder, String label) {
        this.sortOrder = sortOrder;
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}

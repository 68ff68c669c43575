package com.brivoro.android.paint.tablet.ui.dialog;

import com.brivoro.android.paint.tablet.enums.ContentSortOrder;

/**
 * Pairs a sort order with its display label.
 */
public final class SortOrderItem {
    public final ContentSortOrder sortOrder;
    public final String label;

    public SortOrderItem(ContentSortOrder contentSortOrder, String str) {
        this.sortOrder = contentSortOrder;
        this.label = str;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}

/*
 * Reorders the page list when a drag-sort row is dropped, moving the dragged SortInfo from its old
 * index to its new one.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import com.mobeta.android.dslv.DragSortListView;

import com.brivoro.android.paint.tablet.model.SortInfo;

public final class DragSortListener implements DragSortListView.DropListener {

    public final PageOrderDialog sortHolder;

    public DragSortListener(PageOrderDialog sortHolder) {
        this.sortHolder = sortHolder;
    }

    @Override
    public final void drop(int oldPosition, int newPosition) {
        // A drop on the same position is ignored. The insert uses the index after removal:
        // dropping row 0 onto row 2 in A,B,C,D gives B,C,A,D.
        if (oldPosition != newPosition) {
            PageOrderDialog dialog = sortHolder;
            SortInfo sortInfo = (SortInfo) dialog.pageOrderAdapter.getItem(oldPosition);
            dialog.pageOrderAdapter.remove(sortInfo);
            dialog.pageOrderAdapter.insert(sortInfo, newPosition);
        }
    }
}

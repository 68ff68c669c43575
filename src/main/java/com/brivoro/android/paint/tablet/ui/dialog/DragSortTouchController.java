/*
 * Drag-sort controller that builds each floating drag row from the list's own adapter and sends
 * the float view's teardown to a per-mode hook.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.ListView;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

public final class DragSortTouchController extends DragSortController {

    public final int mode;
    /**
     * This field is not set from the constructor argument, so it must be assigned before a drag
     * begins, because onCreateFloatView dereferences it.
     */
    public DragSortListView listView;

    public DragSortTouchController(DragSortListView dragSortListView, int mode) {
        super(dragSortListView, 0, 0, 1, 0, 0);
        this.mode = mode;
    }

    @Override
    public final void onDestroyFloatView(View floatView) {
        switch (mode) {
            case 1:
                onDragStarted(floatView);
                return;
            default:
                onDragEnded(floatView);
        }
    }

    @Override
    public final View onCreateFloatView(int position) {
        switch (mode) {
            case 1: {
                final ListView listView = this.listView;
                // A null convertView makes the adapter build a fresh row, so the float view is
                // separate from the visible row.
                return listView.getAdapter().getView(position, null, listView);
            }
            default: {
                final ListView listView = this.listView;
                return listView.getAdapter().getView(position, null, listView);
            }
        }
    }

    private final void onDragStarted(View floatView) {
    }

    private final void onDragEnded(View floatView) {
    }
}

/*
 * Shows a dialog for reordering pages by dragging. It reads a serialized list from the
 * "sort_infos" argument and wraps it in a ListItemAdapter, which fills a DragSortListView. One
 * DragSortTouchController both draws the dragged row and interprets touches, starting drags only
 * from each row's handle view. Drops are reported through DragSortListener, OK goes to
 * DialogButtonListener with index 10, and cancel has no handler.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.adapter.ListItemAdapter;

import com.brivoro.android.paint.tablet.R;
import com.mobeta.android.dslv.DragSortListView;

import java.util.List;

/**
 * ページ並び替えダイアログ
 */
public class PageOrderDialog extends DialogFragment {

    /**
     * Public so the drop and button listeners created with this dialog can reach the list being
     * reordered.
     */
    public ListItemAdapter pageOrderAdapter;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments must hold a List under "sort_infos". A missing key passes null to the
        // adapter, and any other Serializable type makes the cast throw.
        List sortInfomations = (List) getArguments().getSerializable("sort_infos");

        pageOrderAdapter = new ListItemAdapter(getActivity().getApplicationContext(), R.layout.list_item_page_order, sortInfomations, 4);

        // The adapter's inflater comes from the application context, while the dialog view below
        // is inflated with the activity's inflater.
        pageOrderAdapter.cache = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_page_order, null);

        DragSortListView dragSortListView = (DragSortListView) view.findViewById(R.id.drag_sort_listview);
        DragSortTouchController dragSortTouchController;

        dragSortListView.setAdapter(pageOrderAdapter);
        // The controller must be set as both float view manager and touch listener. Without the
        // touch listener, touches never start a drag, and without the manager no floating row is
        // drawn.
        dragSortTouchController = new DragSortTouchController(dragSortListView, 0);
        // Drags begin only from the view with this id inside each row, so touches elsewhere on a
        // row do not move it.
        dragSortTouchController.setDragHandleId(R.id.layout_touch_range);
        dragSortTouchController.listView = dragSortListView;
        dragSortListView.setFloatViewManager(dragSortTouchController);
        dragSortListView.setOnTouchListener(dragSortTouchController);
        // Reordering is reported through DragSortListener. The positive button confirms through
        // DialogButtonListener.
        dragSortListView.setDropListener(new DragSortListener(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getResources().getString(R.string.ordering));
        // Pressing the fix button hands control to DialogButtonListener with index 10. Cancel
        // simply closes the dialog.
        builder.setView(view)
                .setPositiveButton(getActivity().getResources().getString(R.string.fix), new DialogButtonListener(this, 10))
                .setNegativeButton(getActivity().getResources().getString(R.string.cancel), null);

        return builder.create();
    }
}

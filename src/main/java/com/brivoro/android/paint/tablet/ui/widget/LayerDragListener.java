/*
 * Handles a drop in the layer list by moving the dragged layer to the place implied by the drop,
 * or the whole selection when multi-select is on. List positions are turned into layer page
 * numbers through the adapter. A failed move shows an error toast and skips the refresh of the
 * list and the canvas.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.PaintPopupActions;

import annotation.FilterState;

import com.mobeta.android.dslv.DragSortListView;

public final class LayerDragListener implements DragSortListView.DropListener {
    private final LayerPalette palette;

    public LayerDragListener(LayerPalette layerPalette) {
        palette = layerPalette;
    }

    @Override
    public final void drop(int from, int to) {
        // Dropping a row back where it started changes nothing, so no native call is made.
        if (from == to) {
            return;
        }
        boolean asChild = false;
        int fromLayer = palette.layerAdapter.getItem(from).pageNumber;
        int destLayer = palette.layerAdapter.getItem(to).pageNumber;
        // Dragging upward targets the row just above the drop spot. Example: from 3 to 1 uses item
        // 0's pageNumber. At the top row (to 0) asChild is set and the drop row's pageNumber plus
        // one is used instead. Dragging downward keeps the drop row's own pageNumber with asChild
        // false.
        if ((from - to) > 0) {
            //drag to upper layer
            if (to == 0) {
                asChild = true;
                destLayer++;
            } else {
                destLayer = palette.layerAdapter.getItem(to - 1).pageNumber;
                asChild = false;
            }
        }

        if (palette.mToggleButtonMulti.isChecked()) {

            // Add drag layer to selected layers
            FilterState item = palette.layerAdapter.getItem(from);
            // If the dragged row is not already selected, it is added to the selection so the
            // multi move includes it.
            int[] selected = PaintActivity.nGetSelectedLayers();
            boolean isAdded = false;
            for (int layer : selected) {
                if (layer == item.pageNumber) {
                    isAdded = true;
                    break;
                }
            }
            if (!isAdded) {
                PaintActivity.nAddSelectedLayer(palette.layerAdapter.getItem(from).pageNumber);
            }

            int result = PaintActivity.nLayerMoveMulti(fromLayer, destLayer, asChild);
            // Only results below -1 count as a failure; a result of -1 still goes on to the
            // refresh.
            if (result < -1) {
                Toast.makeText(palette.getContext(), R.string.message_error_layer_drag, Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            int result = PaintActivity.nLayerMoveSingle(fromLayer, destLayer, asChild);
            if (result < -1) {
                Toast.makeText(palette.getContext(), R.string.message_error_layer_drag, Toast.LENGTH_LONG).show();
                return;
            }
        }

        palette.refreshLayers();
        ((PaintPopupActions) palette.listener).refreshCanvas();
    }
}

/*
 * Applies a brush change to the brush list panel. Actions 1 and 2 move the adapter's selection to
 * the given brush, refresh the old and new rows, update the buttons and scroll to the selection.
 * Any other action saves the brush thumbnail for the selected row and passes the result to
 * BrushResultConsumer, which redraws that row.
 */
package app.ui;

import com.brivoro.android.paint.tablet.model.Brush;

public final class BrushUpdateTask implements Runnable {
    public final int action;
    public final Brush brush;
    public final BrushListFragment brushPanel;

    public BrushUpdateTask(BrushListFragment brushPanel, Brush brush, int action) {
        this.action = action;
        this.brushPanel = brushPanel;
        this.brush = brush;
    }

    @Override
    public final void run() {
        Brush brush = this.brush;
        BrushListFragment brushPanel = this.brushPanel;
        switch (this.action) {
            case 1:
            case 2:
                BrushListAdapter brushListAdapter = brushPanel.adapter;
                String brushId = brush.mId;
                // The old position is read before selectedId changes and the new one after it, so
                // both rows can be refreshed. A negative position means no row matches and is
                // skipped, for example when the previous selection was not in the list.
                int oldPosition = brushListAdapter.getSelectedPosition();
                brushListAdapter.selectedId = brushId;
                int newPosition = brushListAdapter.getSelectedPosition();
                if (oldPosition >= 0) {
                    brushListAdapter.notifyItemChanged(oldPosition);
                }
                if (newPosition >= 0) {
                    brushListAdapter.notifyItemChanged(newPosition);
                }
                brushPanel.updateButtonStates();
                brushPanel.scrollToSelected();
                break;
            default:
                // Nothing is saved when no row is selected; the consumer keeps the position found
                // here for the later redraw.
                int selectedPosition = brushPanel.adapter.getSelectedPosition();
                if (selectedPosition >= 0) {
                    BrushListFragment.saveBrushBitmap(brush, true, new BrushResultConsumer(brushPanel, selectedPosition));
                    break;
                }
                break;
        }
    }
}

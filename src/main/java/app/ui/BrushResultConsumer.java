/*
 * Receives the result of a brush thumbnail save. On SUCCESS it asks the brush list to redraw the
 * row at the position captured when the consumer was built; any other result changes nothing in
 * the UI.
 */
package app.ui;

import com.brivoro.android.paint.tablet.util.SaveResult;

import java.util.function.Consumer;

public final class BrushResultConsumer implements Consumer {
    public final BrushListFragment brushPanel;
    public final int position;

    public BrushResultConsumer(BrushListFragment brushPanel, int position) {
        this.brushPanel = brushPanel;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a SaveResult; any other type throws ClassCastException.
        SaveResult saveResult = (SaveResult) obj;
        BrushListFragment brushPanel = this.brushPanel;
        if (saveResult == SaveResult.SUCCESS) {
            // Posting defers the adapter notify to the RecyclerView's message queue instead of
            // calling it inside this callback.
            int position = this.position;
            // The row whose thumbnail was just written is redrawn.
            brushPanel.recyclerView.post(() -> brushPanel.adapter.notifyItemChanged(position));
            return;
        }
        brushPanel.getClass();
    }
}

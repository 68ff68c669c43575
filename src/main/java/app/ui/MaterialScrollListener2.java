/*
 * Scroll listener for the brush list. It marks the host busy while scrolling and, once scrolling
 * stops, dispatches the host's queued items that fall near the visible rows, then empties the
 * queue.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.ui.dialog.DispatchingConsumer;

public final class MaterialScrollListener2 extends RecyclerView.OnScrollListener {

    public final BrushListFragment host;

    public MaterialScrollListener2(BrushListFragment host) {
        this.host = host;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        BrushListFragment host = this.host;

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            host.busy = false;
            if (host.items.isEmpty()) {
                return;
            }

            int from, to;

            LinearLayoutManager layoutManager = (LinearLayoutManager) host.recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // one extra position on each side of the visible range
                from = layoutManager.findFirstVisibleItemPosition() - 1;
                to = layoutManager.findLastVisibleItemPosition() + 1;

                BrushListAdapter adapter = host.adapter;
                // For example, with rows 4 to 9 visible, IntRangePredicate gets 3 and 10, and each
                // matching queued item goes to a DispatchingConsumer on the adapter.
                host.items.stream()
                        .filter(new IntRangePredicate(from, to))
                        .forEach(new DispatchingConsumer(adapter, 3));
            }

            // The queue is cleared even when items fall outside the range or no layout manager
            // exists, so those items are dropped.
            host.items.clear();
        } else if (!host.busy) {
            host.busy = true;
        }
    }
}

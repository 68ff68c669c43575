/*
 * Applies LiveData changes to the brush list screen. There is one instance per observed stream,
 * and its action code picks how the BrushListFragment is updated. Changes to a single brush are
 * not applied directly. They are posted to the RecyclerView as BrushUpdateTask runs with different
 * codes, so they run on a later turn of the UI thread. List changes are submitted to the adapter
 * with a QueueWorker, and some of them also toggle the empty-list text. Other codes rebind visible
 * rows, retint the filter button or scroll to the selection.
 */
package app.ui;

import android.graphics.drawable.VectorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.auth.api.json.profile.response.ProfileResponseBody;

import java.util.List;
import java.util.Objects;

import app.paint.ItemListState;

/**
 * onChanged casts obj to the type its action expects, so each instance must observe a LiveData of
 * that type or the cast throws ClassCastException.
 */
public final class ListUpdateObserver implements Observer {

    public final int action;
    public final BrushListFragment owner;

    public ListUpdateObserver(BrushListFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        BrushListFragment owner = this.owner;
        switch (this.action) {
            case 0: {
                Brush brush = (Brush) obj;
                Objects.toString(brush);
                // A null brush is ignored here. Actions 1 and 7 post their task even for null.
                if (brush != null) {
                    owner.recyclerView.post(new BrushUpdateTask(
                        owner,
                        brush,
                        1
                    ));
                }
                return;
            }
            case 1: {
                Brush brush = (Brush) obj;
                owner.recyclerView.post(new BrushUpdateTask(
                    owner,
                    brush,
                    3
                ));
                return;
            }
            case 2: {
                // The profile body itself is not used. Its arrival rebinds every visible row, from
                // the first to the last inclusive.
                ProfileResponseBody responseBody = (ProfileResponseBody) obj;
                LinearLayoutManager layout = (LinearLayoutManager) owner.recyclerView.getLayoutManager();
                if (layout != null) {
                    int firstVisible = layout.findFirstVisibleItemPosition();
                    for (int i = firstVisible; i <= layout.findLastVisibleItemPosition(); i++) {
                        owner.adapter.notifyItemChanged(i);
                    }
                    return;
                }
                return;
            }
            case 3: {
                Void unused = (Void) obj;
                LinearLayoutManager layout = (LinearLayoutManager) owner.recyclerView.getLayoutManager();
                if (layout != null) {
                    // Refresh the visible rows plus two on each side, clamped to the list
                    int start = Math.max(0, layout.findFirstVisibleItemPosition() - 2);
                    int end = Math.min(layout.findLastVisibleItemPosition() + 2, owner.adapter.getItemCount() - 1);
                    owner.adapter.notifyItemRangeChanged(start, end - start + 1);
                }
                return;
            }
            case 4: {
                ItemListState state = (ItemListState) obj;
                Objects.toString(state.items);
                VectorDrawable filterIcon = (VectorDrawable) owner.filterButton.getDrawable();
                // The filter icon is tinted blue while a filter is active and white otherwise. The
                // same drawable is tinted and set back on the button.
                if (state.filterActive) {
                    DrawableCompat.setTint(
                        filterIcon,
                        owner.getResources().getColor(
                            R.color.background_brivoro_blue,
                            null
                        )
                    );
                }
                else {
                    DrawableCompat.setTint(
                        filterIcon,
                        owner.getResources().getColor(
                            android.R.color.white,
                            null
                        )
                    );
                }
                owner.filterButton.setImageDrawable(filterIcon);
                owner.adapter.submitList(
                    state.items,
                    new QueueWorker(owner, 1)
                );
                return;
            }
            case 5: {
                List brushes = (List) obj;
                Objects.toString(brushes);
                owner.adapter.submitList(
                    brushes,
                    new QueueWorker(owner, 1)
                );
                // The empty text is shown only when the submitted list has no items. Action 9 does
                // the same, and action 8 submits its list without touching the empty text.
                int visibility = View.GONE;
                TextView textView = owner.emptyText;
                if (brushes.isEmpty()) {
                    visibility = View.VISIBLE;
                }
                textView.setVisibility(visibility);
                return;
            }
            case 6: {
                Brush brush = (Brush) obj;
                Objects.toString(brush);
                if (brush != null) {
                    owner.recyclerView.post(new BrushUpdateTask(
                        owner,
                        brush,
                        2
                    ));
                }
                return;
            }
            case 7: {
                Brush brush = (Brush) obj;
                owner.recyclerView.post(new BrushUpdateTask(
                    owner,
                    brush,
                    0
                ));
                return;
            }
            case 8: {
                List<Brush> brushes = (List<Brush>) obj;
                Objects.toString(brushes);
                owner.adapter.submitList(
                    brushes,
                    new QueueWorker(owner, 1)
                );
                return;
            }
            case 9: {
                List<Brush> brushes = (List<Brush>) obj;
                Objects.toString(brushes);
                owner.adapter.submitList(
                    brushes,
                    new QueueWorker(owner, 1)
                );
                int visibility = View.GONE;
                TextView textView = owner.emptyText;
                if (brushes.isEmpty()) {
                    visibility = View.VISIBLE;
                }
                textView.setVisibility(visibility);
                return;
            }
            // Every action code not handled above scrolls to the selected row and ignores the
            // value.
            default: {
                Void unused = (Void) obj;
                owner.scrollToSelected();
            }
        }
    }
}

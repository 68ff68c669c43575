/*
 * Loads the next page of materials when the grid is scrolled to its end. Nothing is requested
 * while a request is in flight or a reload is pending, so a burst of scroll events asks for a page
 * only once.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    public final MaterialListFragment owner;
    public final GridLayoutManager layoutManager;

    public InfiniteScrollListener(MaterialListFragment owner, GridLayoutManager layoutManager) {
        this.owner = owner;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if ((this.owner.currentRequest == null) && !this.owner.pendingReload) {
            // Counts the child views attached to the list, which can include partly visible rows.
            int visibleItemCount = this.owner.materialList.getChildCount();
            int totalItemCount = this.layoutManager.getItemCount();
            int pastVisibleItems = this.layoutManager.findFirstVisibleItemPosition();
            // For example, 12 children with the first visible at 40 out of 52 items gives 12 + 40
            // >= 52, so page currentPage + 1 is requested.
            if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                this.owner.loadPage(this.owner.currentPage + 1L);
            }
        }
    }
}

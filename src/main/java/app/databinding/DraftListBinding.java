/*
 * Concrete draft-list binding with no variables and no observed fields, whose only state is
 * dirtyFlags, guarded by the instance lock. invalidateAll marks it 1 and asks for a rebind,
 * executeBindings clears it back to 0 without touching any view, and hasPendingBindings is true
 * exactly while it is non-zero. Instances come from DraftListBaseBinding.inflate, which passes the
 * three views in directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.EmptyView;
import com.brivoro.android.paint.tablet.ui.widget.GridViewWithHeaderAndFooter;

public final class DraftListBinding extends DraftListBaseBinding {

    /**
     * Id-to-slot table for the swipe layout, grid, empty view and fileSelectErrorView, using slots
     * 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds;

    static {

        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.swipe_layout, 1);
        sparseIntArray.put(R.id.gridview_draft_list, 2);
        sparseIntArray.put(R.id.emptyView, 3);
        sparseIntArray.put(R.id.fileSelectErrorView, 4);
        sViewsWithIds = sparseIntArray;
    }

    public long dirtyFlags;

    public DraftListBinding(DataBindingComponent component, View rootObject,
                            EmptyView emptyView, GridViewWithHeaderAndFooter gridViewDraftList,
                            SwipeRefreshLayout swipeLayout) {
        super(component, rootObject, emptyView, gridViewDraftList, swipeLayout);
    }

    @Override
    public final void executeBindings() {

        synchronized (this) {

            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags == 0L)
                return false;
        }

        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {

            dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns true for any id and keeps nothing, as the class has no variable fields.
        return true;
    }
}

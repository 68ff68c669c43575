/*
 * Works-screen binding whose views are passed in directly rather than mapped from a slot array;
 * sIncludes and sViewsWithIds describe a 10-slot layout with the network-error layout included
 * inside slot 1 and bound at slot 2. In dirtyFlags, value 1 marks a change on the included binding
 * and value 2 a full invalidation. Invalidation, pending checks, execution and the lifecycle owner
 * are each forwarded to networkErrorBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.GridViewWithHeaderAndFooter;

public final class WorksBinding extends WorksBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {

        // Slot 1 is the parent of the included layout and slot 2 its binding; the ids below take
        // slots 3 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(
                1,
                new String[] {"layout_network_error"},
                new int[] {2},
                new int[] {R.layout.layout_network_error});
        SparseIntArray sparseIntArr = new SparseIntArray();
        sViewsWithIds = sparseIntArr;
        sparseIntArr.put(com.brivoro.android.paint.tablet.R.id.toolbar, 3);
        sparseIntArr.put(R.id.image_brivoro_logo, 4);
        sparseIntArr.put(R.id.swipeRefreshLayout, 5);
        sparseIntArr.put(R.id.gridViewWorks, 6);
        sparseIntArr.put(R.id.imageButtonFloating, 7);
        sparseIntArr.put(R.id.toolbar_shadow, 8);
        sparseIntArr.put(R.id.text_search_info, 9);
    }

    /**
     * Stays 0 after construction, because the constructor does not call invalidateAll.
     */
    public long dirtyFlags;

    public WorksBinding(DataBindingComponent bindingComponent, View view,
                        NetworkErrorBinding networkErrorBinding, GridViewWithHeaderAndFooter gridViewWorks,
                        ImageView imageBrivoroLogo, SwipeRefreshLayout swipeRefreshLayout,
                        TextView textSearchInfo, Toolbar toolbar, View toolbarShadow,
                        ViewAnimator viewAnimator) {
        super(bindingComponent, view, networkErrorBinding, gridViewWorks, imageBrivoroLogo, swipeRefreshLayout,
                textSearchInfo, toolbar, toolbarShadow, viewAnimator);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
        // Only the included binding is executed; this layout sets no views of its own.
        executeBindingsOn(networkErrorBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns as soon as its own flags are set; otherwise the answer comes from the
            // included binding.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (networkErrorBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces any earlier value with 2, then invalidates the child before requesting this
            // binding's rebind.
            dirtyFlags = 2L;
        }
        networkErrorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the included binding, is observed; any other id reports no change.
        switch (localFieldId) {
            default:
                break;
            case 0:
                changed = onChangeNetworkErrorBinding((NetworkErrorBinding) object, fieldId);
                break;
        }
        return changed;
    }

    private boolean onChangeNetworkErrorBinding(NetworkErrorBinding object, int fieldId) {
        // Example: dirtyFlags 0 with fieldId 0 becomes 0 | 1 = 1, so hasPendingBindings turns
        // true; any other fieldId leaves the flags alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        // Passes the same owner down so the included binding follows the same lifecycle as this
        // one.
        networkErrorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }
}

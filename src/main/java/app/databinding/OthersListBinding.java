/*
 * Binding for a screen with a toolbar, a main frame and a ListView, adding only dirty-flag
 * bookkeeping to ListBaseBinding. invalidateAll sets dirtyFlags to 1 under the instance lock and
 * requests a rebind; executeBindings resets it to 0 and binds nothing; hasPendingBindings returns
 * whether it is non-zero. No fields are observed, so onFieldChange always returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.brivoro.android.paint.tablet.R;

public final class OthersListBinding extends ListBaseBinding {

    /**
     * Maps the toolbar, frameLayoutMain and listViewOthers ids to slots 1, 2 and 3.
     */
    public static final SparseIntArray sViewsWithIds;

    static {

        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(com.brivoro.android.paint.tablet.R.id.frameLayoutMain, 2);
        sparseIntArray.put(com.brivoro.android.paint.tablet.R.id.listViewOthers, 3);
        sViewsWithIds = sparseIntArray;
    }

    /**
     * Zero means nothing to rebind; the constructor leaves it at zero.
     */
    public long dirtyFlags;

    public OthersListBinding(DataBindingComponent component, View rootObject,
                             ListView listView, Toolbar toolbar) {
        super(component, rootObject, listView, toolbar);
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
        return true;
    }
}

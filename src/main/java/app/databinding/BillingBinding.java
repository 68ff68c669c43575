/*
 * Binding for a layout whose id-bearing views (toolbar, price text, billing and restore buttons,
 * terms text) are listed in sViewsWithIds, while the binding itself holds no variables or observed
 * fields. Its only state is mDirtyFlags: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings resets it to 0, and hasPendingBindings reports whether it is non-zero. Every
 * read and write of the flags locks on the binding instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.brivoro.android.paint.tablet.R;

public final class BillingBinding extends ViewBindingBase {

    /**
     * Maps each of the five view ids to a slot index, 1 to 5, in the binding's view array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {

        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(com.brivoro.android.paint.tablet.R.id.text_price, 2);
        sparseIntArray.put(com.brivoro.android.paint.tablet.R.id.button_billing, 3);
        sparseIntArray.put(com.brivoro.android.paint.tablet.R.id.button_restore_item, 4);
        sparseIntArray.put(com.brivoro.android.paint.tablet.R.id.text_terms_and_privacy, 5);
        sViewsWithIds = sparseIntArray;
    }

    public long mDirtyFlags;

    public BillingBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void executeBindings() {

        synchronized (this) {

            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {

            if (mDirtyFlags == 0L)
                return false;
        }

        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {

            mDirtyFlags = 1L;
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

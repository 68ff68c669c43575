/*
 * Minimal binding over ViewBindingBase with no view references, variables or observed fields. Its
 * only state is dirtyFlags, locked on the instance: invalidateAll sets it to 1 and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.view.View;

public final class PlainBinding extends ViewBindingBase {

    public long dirtyFlags;

    public PlainBinding(Object component, View rootObject, int localFieldCount) {
        super(component, rootObject, localFieldCount);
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

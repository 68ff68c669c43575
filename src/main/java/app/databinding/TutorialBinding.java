/*
 * Tutorial binding that adds dirty-flag bookkeeping to TutorialBaseBinding and binds no data.
 * dirtyFlags is read and written under the instance lock: invalidateAll sets it to 1 and then
 * requests a rebind, executeBindings resets it to 0, and hasPendingBindings is true while it is
 * non-zero. The constructor takes the three views directly and does not invalidate, so a new
 * instance reports no pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brivoro.android.paint.tablet.R;

public final class TutorialBinding extends TutorialBaseBinding {

    /**
     * Maps viewPager, indicator and button_close to slots 1, 2 and 3.
     */
    public static final SparseIntArray sViewsWithIds;

    static {

        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.viewPager, 1);
        sparseIntArray.put(R.id.indicator, 2);
        sparseIntArray.put(R.id.button_close, 3);
        sViewsWithIds = sparseIntArray;
    }

    public long dirtyFlags;

    public TutorialBinding(DataBindingComponent component, View rootObject,
                           ImageButton buttonClose, TabLayout indicator,
                           ViewPager2 viewPager) {
        super(component, rootObject, buttonClose, indicator, viewPager);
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
        // Returns true for any id without storing the value.
        return true;
    }
}

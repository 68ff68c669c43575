/*
 * Concrete stamp-screen binding built from the layout's root view. The public constructor runs
 * mapBindings over 21 slots, using sViewsWithIds for views found by id and sIncludes for the
 * included network-error layout; the private constructor then casts each slot into the base-class
 * fields, clears binding tags and calls invalidateAll. In mDirtyFlags, value 1 records a change on
 * the included binding and value 2 a full invalidation. Invalidation, pending checks, execution
 * and the lifecycle owner are all forwarded to the included NetworkErrorBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brivoro.android.paint.tablet.R;

public final class StampBinding extends StampBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {

        // 21 is the total slot count: 0 the root, 1 the main animator, 2 the included binding, and
        // 3 to 20 the id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The included layout_network_error sits inside slot 1, and its binding is placed in slot
        // 2.
        sIncludes.setIncludes(
                1,
                new String[] {"layout_network_error"},
                new int[] {2},
                new int[] {R.layout.layout_network_error});
        SparseIntArray sparseIntArr = new SparseIntArray();
        sViewsWithIds = sparseIntArr;
        sparseIntArr.put(R.id.image_back_ground, 3);
        sparseIntArr.put(com.brivoro.android.paint.tablet.R.id.toolbar, 4);
        sparseIntArr.put(R.id.frameLayoutMain, 5);
        sparseIntArr.put(R.id.swipeRefreshLayout, 6);
        sparseIntArr.put(R.id.listViewContentComment, 7);
        sparseIntArr.put(R.id.linearLayoutGoToWeb, 8);
        sparseIntArr.put(R.id.buttonToWeb, 9);
        sparseIntArr.put(R.id.linearLayoutComment, 10);
        sparseIntArr.put(R.id.imageViewStamp, 11);
        sparseIntArr.put(R.id.editTextComment, 12);
        sparseIntArr.put(R.id.imageViewSend, 13);
        sparseIntArr.put(R.id.linearLayoutMailNotCertified, 14);
        sparseIntArr.put(R.id.buttonGoToConfirmation, 15);
        sparseIntArr.put(R.id.layoutStamp, 16);
        sparseIntArr.put(R.id.viewAnimatorCategory, 17);
        sparseIntArr.put(R.id.tabsStamp, 18);
        sparseIntArr.put(R.id.viewStampBorder, 19);
        sparseIntArr.put(R.id.viewPagerStamps, 20);
    }

    public final FrameLayout mboundView0;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    public StampBinding(View root,
                        DataBindingComponent bindingComponent) {
        // mapBindings returns the slot array whose indices match sViewsWithIds and sIncludes;
        // every cast in the private constructor depends on those indices.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private StampBinding(DataBindingComponent bindingComponent, View root, Object[] tempObjects) {

        super(bindingComponent, root, (Button) tempObjects[15], (Button)tempObjects[9],
                (EditText)tempObjects[12], (NetworkErrorBinding)tempObjects[2],
                (ImageView) tempObjects[3], (ImageView) tempObjects[13], (ImageView) tempObjects[11],
                (RelativeLayout) tempObjects[16], (LinearLayout) tempObjects[10], (LinearLayout) tempObjects[8],
                (LinearLayout) tempObjects[14], (ListView) tempObjects[7],
                (SwipeRefreshLayout) tempObjects[6], (TabLayout) tempObjects[18], (Toolbar) tempObjects[4],
                (ViewAnimator) tempObjects[1], (ViewAnimator) tempObjects[17], (ViewPager) tempObjects[20],
                (View) tempObjects[19]);

        // Makes this binding the container of the included one, so the child's rebind requests go
        // through this binding.
        setContainedBinding((ViewDataBinding) tempObjects[2]);
        mboundView0 = (FrameLayout) tempObjects[0];
        // Slots 0 and 1 have no id entry, so mapBindings found them by their binding tags; the
        // tags are cleared once the views are resolved.
        mboundView0.setTag(null);

        this.viewAnimatorMain.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier value with the full-invalidation value 2 before the child is
            // invalidated too.
            mDirtyFlags = 2L;
        }
        networkErrorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first; the child is queried only when this binding is clean.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (networkErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNetworkErrorBinding((NetworkErrorBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNetworkErrorBinding(NetworkErrorBinding object, int fieldId) {
        // fieldId 0 sets bit 1 and reports a change; example: flags 2 after invalidateAll become 2
        // | 1 = 3, and executeBindings later resets them to 0. Any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        networkErrorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {

        synchronized (this) {
            mDirtyFlags = 0L;
        }

        // Flags are cleared before the child executes; no views of this layout itself are set.
        executeBindingsOn(networkErrorBinding);
    }
}

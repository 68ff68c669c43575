/*
 * Builds the concrete binding for activity_content_list. mapBindings fills a ten-slot array: slot
 * 0 is the root RelativeLayout, slot 1 is the ViewAnimator that contains the included
 * layout_network_error, slot 2 is that layout's binding, and slots 3 to 9 are views found by id.
 * errorLayout is the only observed field, and its changes set a dirty bit here. Invalidation,
 * pending checks, the lifecycle owner and execution are all passed on to it, so the two bindings
 * move together.
 */
package com.brivoro.android.paint.tablet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivoro.android.paint.tablet.R;

public class ActivityContentListBindingImpl extends ActivityContentListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten entries, one per slot. The include on slot 1 places layout_network_error's binding
        // in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"layout_network_error"},
            new int[] {2},
            new int[] {R.layout.layout_network_error});
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.gridViewWorks maps to 6, and the constructor casts bindings[6] to
        // GridViewWithHeaderAndFooter for gridViewWorks.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.image_brivoro_logo, 4);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 5);
        sViewsWithIds.put(R.id.gridViewWorks, 6);
        sViewsWithIds.put(R.id.imageButtonFloating, 7);
        sViewsWithIds.put(R.id.toolbar_shadow, 8);
        sViewsWithIds.put(R.id.text_search_info, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityContentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityContentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, which is errorLayout; onFieldChange routes it to
        // onChangeErrorLayout.
        super(bindingComponent, root, 1
            , (com.brivoro.android.paint.tablet.databinding.LayoutNetworkErrorBinding) bindings[2]
            , (com.brivoro.android.paint.tablet.ui.widget.GridViewWithHeaderAndFooter) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.ViewAnimator) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The ViewAnimator has no entry in sViewsWithIds, so its tag is cleared here along with
        // the root's.
        this.viewAnimator.setTag(null);
        setContainedBinding(this.errorLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the whole binding dirty, apart from bit 0x1 set by
                // onChangeErrorLayout. errorLayout is invalidated too, so both rebind.
                mDirtyFlags = 0x2L;
        }
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in errorLayout counts as pending here even when this binding's own flags
        // are zero.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same lifecycle owner, so both bindings follow one
        // lifecycle.
        errorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeErrorLayout((com.brivoro.android.paint.tablet.databinding.LayoutNetworkErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorLayout(com.brivoro.android.paint.tablet.databinding.LayoutNetworkErrorBinding ErrorLayout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 of errorLayout sets bit 0x1 and returns true. Any other id returns
            // false and leaves the flags unchanged.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After clearing its own flags, this binding has no expressions to evaluate, so only
        // errorLayout's pending work runs.
        executeBindingsOn(errorLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

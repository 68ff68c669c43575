/*
 * Builds the concrete binding for activity_content_comment. mapBindings fills a 21-slot array:
 * slot 0 is the root FrameLayout, slot 1 is the ViewAnimator that contains the included
 * layout_network_error, slot 2 is that included layout's binding, and slots 3 to 20 are views
 * found by id. The included binding is the only observed field, and changes to it set dirty bits
 * here. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on
 * it, so the outer and inner bindings are invalidated, owned and executed together.
 */
package com.brivoro.android.paint.tablet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivoro.android.paint.tablet.R;

public class ActivityContentCommentBindingImpl extends ActivityContentCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 21 matches the slot count passed to mapBindings. setIncludes records that the
        // view in slot 1 includes layout_network_error, whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"layout_network_error"},
            new int[] {2},
            new int[] {R.layout.layout_network_error});
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.buttonGoToConfirmation maps to 15, so bindings[15] becomes
        // buttonGoToConfirmation in the super call.
        sViewsWithIds.put(R.id.image_back_ground, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.frameLayoutMain, 5);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 6);
        sViewsWithIds.put(R.id.listViewContentComment, 7);
        sViewsWithIds.put(R.id.linearLayoutGoToWeb, 8);
        sViewsWithIds.put(R.id.buttonToWeb, 9);
        sViewsWithIds.put(R.id.linearLayoutComment, 10);
        sViewsWithIds.put(R.id.imageViewStamp, 11);
        sViewsWithIds.put(R.id.editTextComment, 12);
        sViewsWithIds.put(R.id.imageViewSend, 13);
        sViewsWithIds.put(R.id.linearLayoutMailNotCertified, 14);
        sViewsWithIds.put(R.id.buttonGoToConfirmation, 15);
        sViewsWithIds.put(R.id.layoutStamp, 16);
        sViewsWithIds.put(R.id.viewAnimatorCategory, 17);
        sViewsWithIds.put(R.id.tabsStamp, 18);
        sViewsWithIds.put(R.id.viewStampBorder, 19);
        sViewsWithIds.put(R.id.viewPagerStamps, 20);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityContentCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityContentCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, which is the included binding; onFieldChange routes it to
        // onChangeError.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[12]
            , (com.brivoro.android.paint.tablet.databinding.LayoutNetworkErrorBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ListView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.ViewAnimator) bindings[1]
            , (android.widget.ViewAnimator) bindings[17]
            , (androidx.viewpager.widget.ViewPager) bindings[20]
            , (android.view.View) bindings[19]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.error);
        // The ViewAnimator has no entry in sViewsWithIds, so its tag is cleared here along with
        // the root's.
        this.viewAnimator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the whole binding dirty, apart from bit 0x1, which onChangeError
                // sets. The included binding is invalidated too, so both rebind.
                mDirtyFlags = 0x2L;
        }
        error.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here even when this binding's own
        // flags are zero.
        if (error.hasPendingBindings()) {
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
        error.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeError((com.brivoro.android.paint.tablet.databinding.LayoutNetworkErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeError(com.brivoro.android.paint.tablet.databinding.LayoutNetworkErrorBinding Error, int fieldId) {
        switch (fieldId) {
            // Only field id 0 of the included binding marks this one dirty with bit 0x1 and
            // returns true. Any other id returns false and changes nothing.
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
        // With no expressions of its own, executing this binding means clearing its flags and
        // running the included binding's pending work.
        executeBindingsOn(error);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

package com.brivoro.android.paint.tablet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brivoro.android.paint.tablet.R;
import com.google.android.material.tabs.TabLayout;

public class ActivityPaidFunctionDetailBindingImpl extends ActivityPaidFunctionDetailBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slots 1 to 3 hold the pager, tab indicator and bottom button. Slot 0 is reserved for
		// the root.
		sViewsWithIds.put(R.id.viewPager, 1);
		sViewsWithIds.put(R.id.tabLayout, 2);
		sViewsWithIds.put(R.id.button, 3);
	}
	// views
	@NonNull
	private final RelativeLayout mboundView0;

	// There are no Dirty Flag getters and setters because there are no invalidated properties.

	public ActivityPaidFunctionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 4 slots: the root plus three ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private ActivityPaidFunctionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The parent constructor wants button, tabs, pager, which is slots 3, 2, 1 in reverse
		// order.
		super(bindingComponent, root, 0
			, (Button) bindings[3]
			, (TabLayout) bindings[2]
			, (ViewPager2) bindings[1]
			);
		// initialize
		mDirtyFlags = -1L;
		this.mboundView0 = (RelativeLayout) bindings[0];
		// Drops the layout tag, then setRootTag stores this binding on the root.
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Without variables, the single bit 1L stands for a full invalidation.
				mDirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
			return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			// Resetting to 0 is all a rebind does here.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private long mDirtyFlags = -1L;
}

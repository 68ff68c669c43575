/*
 * Concrete binding for activity_others that finds the root LinearLayout and the three id-bearing
 * views once, at construction. After that it keeps only a dirty-flag word, since there are no
 * variables or expressions to evaluate. Construction marks the binding dirty and requests a
 * rebind. executeBindings only clears the flag, so hasPendingBindings reports true from an
 * invalidation until the next execution.
 */
package com.brivoro.android.paint.tablet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivoro.android.paint.tablet.R;

public class ActivityOthersBindingImpl extends ActivityOthersBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Each id maps to its slot in the array that mapBindings fills. Slot 0 is the root, which
		// is why the array size passed below is 4.
		sViewsWithIds.put(R.id.toolbar, 1);
		sViewsWithIds.put(R.id.frameLayoutMain, 2);
		sViewsWithIds.put(R.id.listViewOthers, 3);
	}
	// views
	@NonNull
	private final LinearLayout mboundView0;

	// There are no Dirty Flag getters and setters because there are no invalidated properties.

	public ActivityOthersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private ActivityOthersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (RelativeLayout) bindings[2]
			, (ListView) bindings[3]
			, (Toolbar) bindings[1]
			);
		// initialize
		mDirtyFlags = -1L;
		// The root's layout tag is cleared, and setRootTag then stores this binding on the root so
		// it can be looked up from that view later.
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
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
		// Accepts any id and stores nothing, since there are no variables to set.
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
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private long mDirtyFlags = -1L;
}

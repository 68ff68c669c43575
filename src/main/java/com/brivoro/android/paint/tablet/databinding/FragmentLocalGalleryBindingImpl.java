/*
 * Concrete binding for fragment_local_gallery that walks the inflated tree once into a five-slot
 * array. It passes the four id-bearing views to the parent and keeps the root LinearLayout
 * privately. There are no variables or observable fields, so the binding state is a single dirty
 * word. invalidateAll sets that word, executeBindings clears it and hasPendingBindings reads it,
 * each under the same lock.
 */
package com.brivoro.android.paint.tablet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.EmptyView;
import com.brivoro.android.paint.tablet.ui.widget.GridViewWithHeaderAndFooter;

public class FragmentLocalGalleryBindingImpl extends FragmentLocalGalleryBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slots 1 to 4 follow the ids here, and slot 0 is the root, which is why the array size
		// passed to mapBindings is 5.
		sViewsWithIds.put(R.id.swipe_layout, 1);
		sViewsWithIds.put(R.id.gridview_draft_list, 2);
		sViewsWithIds.put(R.id.emptyView, 3);
		sViewsWithIds.put(R.id.fileSelectErrorView, 4);
	}
	// views
	@NonNull
	private final LinearLayout mboundView0;

	// There are no Dirty Flag getters and setters because there are no invalidated properties.

	public FragmentLocalGalleryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private FragmentLocalGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The parent takes empty view, error view, grid, swipe layout, which is slots 3, 4, 2, 1.
		// The casts hold only if those ids sit on views of these types.
		super(bindingComponent, root, 0
			, (EmptyView) bindings[3]
			, (LinearLayout) bindings[4]
			, (GridViewWithHeaderAndFooter) bindings[2]
			, (SwipeRefreshLayout) bindings[1]
			);
		// initialize
		mDirtyFlags = -1L;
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
		boolean variableSet = true;
			return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so no field change ever marks the binding dirty.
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

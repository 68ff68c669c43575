/*
 * Concrete binding for dialog_loading, whose only mapped view is the root LinearLayout. The
 * constructor maps the tree into a one-slot array, tags the root with this binding and marks it
 * dirty. There are no variables or expressions, so executeBindings only clears the dirty word that
 * hasPendingBindings reads.
 */
package com.brivoro.android.paint.tablet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogLoadingBindingImpl extends DialogLoadingBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// No view ids are mapped, so mapBindings below is asked for a single slot, which holds the
		// root.
		sViewsWithIds = null;
	}
	// views
	@NonNull
	private final LinearLayout mboundView0;

	// There are no Dirty Flag getters and setters because there are no invalidated properties.

	public DialogLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}
	private DialogLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			);
		// initialize
		mDirtyFlags = -1L;
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Sets the dirty word to 1 and requests a rebind, so a pending binding is reported until
		// executeBindings runs.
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
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			// Nothing is evaluated here; clearing the flag is what ends the pending state.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private long mDirtyFlags = -1L;
}

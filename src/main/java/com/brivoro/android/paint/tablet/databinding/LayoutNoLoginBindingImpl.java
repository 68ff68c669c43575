/*
 * Locates the three buttons of the no-login layout, passes them to the parent and marks a rebind
 * pending; with no variables or expressions, binding only clears the dirty flag.
 */
package com.brivoro.android.paint.tablet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brivoro.android.paint.tablet.R;

public class LayoutNoLoginBindingImpl extends LayoutNoLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots: login is 1, close is 2 and new account is 3; slot 0 is the root LinearLayout.
    sViewsWithIds.put(R.id.button_login, 1);
    sViewsWithIds.put(R.id.button_close, 2);
    sViewsWithIds.put(R.id.button_new_account, 3);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public LayoutNoLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: the root and the three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutNoLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are reordered to the parent's close, login, new account parameters: slots 2, 1, 3.
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (Button) bindings[1]
        , (Button) bindings[3]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough, because the only thing a rebind does is clear this flag.
      mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id is accepted, since there is nothing to store.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll() then sets it to 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Data-binding implementation for a login layout with a toolbar, a progress bar, a web view, a
 * Facebook login button and a network error button. It binds no variables, so its only work is to
 * find those views and track one dirty flag. The public constructor maps the view tree into a
 * six-slot array. The private constructor casts each slot into the base class's view fields.
 * invalidateAll then requests a rebind, and executeBindings answers it by clearing the flag.
 */
package com.brivoro.android.paint.tablet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brivoro.android.paint.tablet.R;
import com.facebook.login.widget.LoginButton;

public class LayoutWebviewLoginBindingImpl extends LayoutWebviewLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to its slot in the bindings array; slot 0 is the root LinearLayout, which is
    // why mapBindings is asked for 6 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.progressBar, 2);
    sViewsWithIds.put(R.id.webView, 3);
    sViewsWithIds.put(R.id.button_facebook_login, 4);
    sViewsWithIds.put(R.id.button_network_error, 5);
  }

  public LayoutWebviewLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LayoutWebviewLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observed local fields, none here; each cast must match the slot number
    // given to that view's id in sViewsWithIds.
    super(bindingComponent, root, 0
        , (LoginButton) bindings[4]
        , (Button) bindings[5]
        , (ProgressBar) bindings[2]
        , (LinearLayout) bindings[0]
        , (Toolbar) bindings[1]
        , (WebView) bindings[3]);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only dirty bit used; hasPendingBindings reports true until executeBindings
      // resets it to 0.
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
    // The layout declares no variables; any id is reported as set and the value is not stored.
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
   * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}

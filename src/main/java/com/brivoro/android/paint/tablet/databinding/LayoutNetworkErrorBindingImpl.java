/*
 * Finds the two views of the network error layout by id, passes them to the parent and then marks
 * a rebind pending.
 */
package com.brivoro.android.paint.tablet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brivoro.android.paint.tablet.R;

public class LayoutNetworkErrorBindingImpl extends LayoutNetworkErrorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * This is the same id-to-slot table as the parent's public one; this copy is the one mapBindings
   * reads here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text_error_description, 1);
    sViewsWithIds.put(R.id.button_network_error, 2);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public LayoutNetworkErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the LinearLayout root plus the two ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutNetworkErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The button is in slot 2 and the text in slot 1, so they are swapped to match the parent's
    // parameters.
    super(bindingComponent, root
        , (Button) bindings[2]
        , (TextView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}

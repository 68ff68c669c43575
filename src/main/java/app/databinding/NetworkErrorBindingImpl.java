/*
 * Concrete network error binding that maps two view ids to indexes and tracks only mDirtyFlags.
 * executeBindings clears the flag without touching any view, and setVariable stores nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.brivoro.android.paint.tablet.R;

public final class NetworkErrorBindingImpl extends NetworkErrorBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    // SparseIntArray keys are the view ids, so put with a repeated id would replace the earlier
    // index.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text_error_description, 1);
    sViewsWithIds.put(R.id.button_network_error, 2);
  }

  public NetworkErrorBindingImpl(DataBindingComponent bindingComponent, View root,
      Button retryButton, TextView errorDescription) {
    super(bindingComponent, root, retryButton, errorDescription);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Marked dirty before the rebind request, so hasPendingBindings reports true until
      // executeBindings runs.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Cleared under the same lock that hasPendingBindings takes, so the two never see a
      // half-done change.
      mDirtyFlags = 0;
    }
  }
}

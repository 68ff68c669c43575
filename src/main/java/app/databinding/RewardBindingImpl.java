/*
 * Concrete reward binding that maps five view ids to indexes 1 through 5 and keeps a single
 * mDirtyFlags value: invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.brivoro.android.paint.tablet.R;

public final class RewardBindingImpl extends RewardBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    // Indexes follow the order of insertion; the array is keyed by view id, so a repeated id would
    // keep only its last index.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView_walkthrough, 1);
    sViewsWithIds.put(R.id.textView_walkthrough, 2);
    sViewsWithIds.put(R.id.button_purchase, 3);
    sViewsWithIds.put(R.id.linearLayout_reward_container, 4);
    sViewsWithIds.put(R.id.button_reward, 5);
  }

  public RewardBindingImpl(DataBindingComponent bindingComponent, View root,
      Button purchaseButton, Button rewardButton, ImageView walkthroughImage,
      LinearLayout rewardContainer, TextView walkthroughText) {
    super(bindingComponent, root, purchaseButton, rewardButton, walkthroughImage,
        rewardContainer, walkthroughText);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 1 is the only non-zero value set in this class, so any dirty state looks the same to
      // hasPendingBindings.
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
      // Every variable id is reported as set, though the value is not stored.
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing under the lock pairs with the synchronized read in hasPendingBindings.
      mDirtyFlags = 0;
    }
  }
}

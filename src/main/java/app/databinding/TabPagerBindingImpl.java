/*
 * Concrete tab pager binding whose only state is mDirtyFlags: invalidateAll sets it to 1 and
 * requests a rebind, hasPendingBindings reports true while it is non-zero, and executeBindings
 * resets it to 0 without updating views. setVariable stores nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BannerAdFrameLayout;

public final class TabPagerBindingImpl extends TabPagerBinding {
  /**
   * Maps the layout's view ids to indexes 1 to 4.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    // R.id.toolbar resolves through the imported R; the other three ids use the full package name,
    // which names the same class.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(com.brivoro.android.paint.tablet.R.id.tabs, 2);
    sViewsWithIds.put(com.brivoro.android.paint.tablet.R.id.viewpager, 3);
    sViewsWithIds.put(com.brivoro.android.paint.tablet.R.id.banner_footer, 4);
  }

  public TabPagerBindingImpl(DataBindingComponent bindingComponent, View root,
      BannerAdFrameLayout banner, TabLayout tabs, Toolbar toolbar, ViewPager2 viewPager) {
    super(bindingComponent, root, banner, tabs, toolbar, viewPager);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Set under the lock so that a concurrent hasPendingBindings sees either the old value or 1.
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
      // Any variable id is accepted and dropped, as the layout has nothing to bind.
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

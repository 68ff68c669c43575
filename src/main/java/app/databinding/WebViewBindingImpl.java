/*
 * Concrete web view binding that maps five view ids to indexes 1 to 5 and tracks only mDirtyFlags.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and no view is updated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.brivoro.android.paint.tablet.R;

public final class WebViewBindingImpl extends WebViewBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    // R.id.toolbar and R.id.webView use the imported R; the other ids use the full name of the
    // same class.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(com.brivoro.android.paint.tablet.R.id.progress_page_loading, 2);
    sViewsWithIds.put(R.id.webView, 3);
    sViewsWithIds.put(com.brivoro.android.paint.tablet.R.id.button_facebook_login, 4);
    sViewsWithIds.put(com.brivoro.android.paint.tablet.R.id.buttonNotConnect, 5);
  }

  public WebViewBindingImpl(DataBindingComponent bindingComponent, View root,
      LinearLayout container, WebView webView) {
    super(bindingComponent, root, container, webView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 1 is the only non-zero value set in this class, so hasPendingBindings is true exactly
      // between invalidateAll and the next executeBindings.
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
      // Reports success for any id without storing the value.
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

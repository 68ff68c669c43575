/*
 * Wires the toolbar and list view of an inflated layout into an activity's fields, then clears
 * them on unbind, which may run only once.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class OthersActivity_ViewBinding implements Unbinder {
  private OthersActivity target;

  @UiThread
  public OthersActivity_ViewBinding(OthersActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception raised when the view is absent or of
    // another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mOthers = Utils.findRequiredViewAsType(source, R.id.listViewOthers, "field 'mOthers'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OthersActivity target = this.target;
    // A second unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mOthers = null;
  }
}

/*
 * Fills PaidFunctionsListActivity's toolbar and list view from a root view, and clears them in
 * unbind; a second unbind call throws.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class PaidFunctionsListActivity_ViewBinding implements Unbinder {
  public PaidFunctionsListActivity target;

  @UiThread
  public PaidFunctionsListActivity_ViewBinding(PaidFunctionsListActivity target, View source) {
    this.target = target;

    // Throws if an id is not in the layout or the view has the wrong class; the quoted field name
    // appears in the error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mOthers = Utils.findRequiredViewAsType(source, R.id.listViewOthers, "field 'mOthers'", ListView.class);
  }

  @Override
  public final void unbind() {
    PaidFunctionsListActivity target = this.target;
    // Clearing target before the fields is what makes a repeated unbind fail with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mOthers = null;
  }
}

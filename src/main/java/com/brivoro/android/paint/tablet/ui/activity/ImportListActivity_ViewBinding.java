/*
 * Connects ImportListActivity's three view fields to views in its layout and disconnects them
 * again. The constructor looks each view up by id in source and assigns it to the target, and
 * unbind sets the same fields back to null so the activity no longer holds them.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class ImportListActivity_ViewBinding implements Unbinder {
  public ImportListActivity target;

  @UiThread
  public ImportListActivity_ViewBinding(ImportListActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another type, naming
    // the field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.textExportFilePath = Utils.findRequiredViewAsType(source, R.id.text_export_file_path, "field 'textExportFilePath'", TextView.class);
    target.mlistViewFile = Utils.findRequiredViewAsType(source, R.id.listViewFile, "field 'mlistViewFile'", ListView.class);
  }

  @Override
  public final void unbind() {
    ImportListActivity target = this.target;
    // A second unbind throws here; target is cleared before the fields, so any repeated call
    // reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.textExportFilePath = null;
    target.mlistViewFile = null;
  }
}

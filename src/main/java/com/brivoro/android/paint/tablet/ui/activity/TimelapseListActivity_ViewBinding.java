/*
 * Binds the four views of the timelapse list layout to the activity's fields, and clears them
 * again on unbind. The constructor looks up each view by id in the source view and casts it to the
 * field's type; a missing view or a wrong type throws an exception.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.EmptyView;

public class TimelapseListActivity_ViewBinding implements Unbinder {
  public TimelapseListActivity target;

  @UiThread
  public TimelapseListActivity_ViewBinding(TimelapseListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timelapseList, "field 'mRecyclerView'", RecyclerView.class);
    target.mMergeButton = Utils.findRequiredViewAsType(source, R.id.timelapseMergeButton, "field 'mMergeButton'", Button.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  public final void unbind() {
    TimelapseListActivity target = this.target;
    // Clearing target first makes unbind a one-time call. A second call finds null and throws
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mMergeButton = null;
    target.mEmptyView = null;
  }
}

/*
 * Connects MovieListActivity's toolbar and list fields to views under the given source view. The
 * constructor fills both fields, and unbind nulls them along with the stored target.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class MovieListActivity_ViewBinding implements Unbinder {
  public MovieListActivity target;

  @UiThread
  public MovieListActivity_ViewBinding(MovieListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mListViewMovie = Utils.findRequiredViewAsType(source, R.id.listViewMovie, "field 'mListViewMovie'", ListView.class);
  }

  @Override
  public final void unbind() {
    MovieListActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mListViewMovie = null;
  }
}

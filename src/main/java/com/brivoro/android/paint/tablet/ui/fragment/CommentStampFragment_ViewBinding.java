/*
 * Fills CommentStampFragment's two @BindView fields from the inflated view when ButterKnife.bind
 * runs, and sets them back to null on unbind, which may happen only once.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.GridViewWithHeaderAndFooter;

public class CommentStampFragment_ViewBinding implements Unbinder {
  public CommentStampFragment target;

  @UiThread
  public CommentStampFragment_ViewBinding(CommentStampFragment target, View source) {
    this.target = target;

    // Throws when the layout lacks the id or holds another view type there, so
    // fragment_comment_stamp must contain both views.
    target.mViewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'mViewAnimator'", ViewAnimator.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridViewStamps, "field 'mGridView'", GridViewWithHeaderAndFooter.class);
  }

  @Override
  public final void unbind() {
    CommentStampFragment target = this.target;
    // The first call nulls target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewAnimator = null;
    target.mGridView = null;
  }
}

/*
 * Copies the five views of the page-list layout into ComicItemListFragment's fields when it is
 * built, and nulls them all again in unbind, which the fragment calls from onDestroyView.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class ComicItemListFragment_ViewBinding implements Unbinder {
    public ComicItemListFragment target;

    @UiThread
    public ComicItemListFragment_ViewBinding(ComicItemListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or its view has a
        // different type, so the inflated layout must contain all five views.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mGridviewComicItemList = Utils.findRequiredViewAsType(source, R.id.gridviewComicItemList, "field 'mGridviewComicItemList'", GridView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.mButtonNetworkError = Utils.findRequiredViewAsType(source, R.id.button_network_error, "field 'mButtonNetworkError'", Button.class);
        target.mViewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'mViewAnimator'", ViewAnimator.class);
    }

    @Override
    public final void unbind() {
        // target is cleared on the first call, so a second unbind finds null and throws
        // IllegalStateException instead of clearing the fields twice.
        ComicItemListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the destroyed view hierarchy while the fragment itself may
        // be retained.
        target.mToolbar = null;
        target.mGridviewComicItemList = null;
        target.mSwipeLayout = null;
        target.mButtonNetworkError = null;
        target.mViewAnimator = null;
    }
}

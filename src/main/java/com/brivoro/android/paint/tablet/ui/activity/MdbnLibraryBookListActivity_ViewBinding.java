/*
 * Fills the book list activity's four bound view fields from a source view hierarchy and clears
 * them again. The constructor looks up each view by id and expected type with the required-view
 * lookup. unbind drops the target reference and then nulls every field that the constructor set.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

/**
 *
 * ButterKnife binding
 *
 */
public class MdbnLibraryBookListActivity_ViewBinding implements Unbinder {
	public MdbnLibraryBookListActivity target;

	@UiThread
	public MdbnLibraryBookListActivity_ViewBinding(MdbnLibraryBookListActivity target, View source) {
		this.target = target;

		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mBookList = Utils.findRequiredViewAsType(source, R.id.mdbn_library_book_list, "field 'mBookList'", ListView.class);
		target.mButtonRequest = Utils.findRequiredViewAsType(source, R.id.mdbn_library_request_button, "field 'mButtonRequest'", Button.class);
		target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
	}

	@Override
	public final void unbind() {
		MdbnLibraryBookListActivity target = this.target;
		// The target reference is cleared before the fields, so a second unbind call reaches this
		// check and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
		target.mBookList = null;
		target.mButtonRequest = null;
		target.mSwipeRefresh = null;
	}
}

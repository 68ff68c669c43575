/*
 * Assigns the page list activity's toolbar, list and banner image fields by required id and type
 * lookup, and nulls them again on unbind. Because the target reference is cleared before the
 * fields, a second unbind throws instead of silently clearing fields that are already null.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class MdbnLibraryPageListActivity_ViewBinding implements Unbinder {
	public MdbnLibraryPageListActivity target;

	@UiThread
	public MdbnLibraryPageListActivity_ViewBinding(MdbnLibraryPageListActivity target, View source) {
		this.target = target;

		// Each lookup throws when the view with this id is missing or has another type, so the
		// activity never receives a null field here.
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mPageList = Utils.findRequiredViewAsType(source, R.id.mdbn_library_page_list, "field 'mPageList'", ListView.class);
		target.mImageViewBanne = Utils.findRequiredViewAsType(source, R.id.book_banner, "field 'mImageViewBanne'", ImageView.class);
	}

	@Override
	public final void unbind() {
		MdbnLibraryPageListActivity target = this.target;
		// A target that is already null means this binding was released once before.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
		target.mPageList = null;
		target.mImageViewBanne = null;
	}
}

/*
 * Typed handle for the fragment_local_gallery layout. It exposes a SwipeRefreshLayout, a
 * GridViewWithHeaderAndFooter, an EmptyView and a LinearLayout error container as final fields.
 * Callers obtain it by inflating the layout or by binding a view already inflated from it. The
 * overloads without a component substitute DataBindingUtil's default and forward to the deprecated
 * ones, which name the layout resource and let ViewDataBinding choose the concrete subclass.
 */
package com.brivoro.android.paint.tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.EmptyView;
import com.brivoro.android.paint.tablet.ui.widget.GridViewWithHeaderAndFooter;

public abstract class FragmentLocalGalleryBinding extends ViewDataBinding {

	@NonNull
	public final EmptyView emptyView;

	@NonNull
	public final LinearLayout fileSelectErrorView;

	@NonNull
	public final GridViewWithHeaderAndFooter gridviewDraftList;

	@NonNull
	public final SwipeRefreshLayout swipeLayout;

	/**
	 * Fields are assigned from parameters in the order empty view, error container, grid, swipe
	 * layout, and a subclass must supply them in that order.
	 */
	public FragmentLocalGalleryBinding(Object _bindingComponent, View _root,
			int _localFieldCount, EmptyView emptyView, LinearLayout fileSelectErrorView,
			GridViewWithHeaderAndFooter gridviewDraftList, SwipeRefreshLayout swipeLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.emptyView = emptyView;
		this.fileSelectErrorView = fileSelectErrorView;
		this.gridviewDraftList = gridviewDraftList;
		this.swipeLayout = swipeLayout;
	}

	/**
	 * With attachToRoot true the tree is added to root. With false, a non-null root only lends its
	 * layout params.
	 */
	@NonNull
	public static FragmentLocalGalleryBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentLocalGalleryBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Uses the default component; the view should come from fragment_local_gallery so the binding
	 * matches the layout.
	 */
	public static FragmentLocalGalleryBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentLocalGalleryBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<FragmentLocalGalleryBinding>inflateInternal(inflater, R.layout.fragment_local_gallery, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static FragmentLocalGalleryBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return ViewDataBinding.<FragmentLocalGalleryBinding>inflateInternal(inflater, R.layout.fragment_local_gallery, null, false, component);
	}

	@Deprecated
	public static FragmentLocalGalleryBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast narrows the base ViewDataBinding that bind returns.
		return (FragmentLocalGalleryBinding)bind(component, view, R.layout.fragment_local_gallery);
	}
}

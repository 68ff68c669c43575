/*
 * Typed handle for the fragment_my_gallery layout, exposing its toolbar, a TabLayout, a ViewPager2
 * and a BannerAdFrameLayout footer as final fields. The layout can be inflated fresh, or a view
 * already inflated from it can be bound. Each short factory supplies DataBindingUtil's default
 * component and forwards to a deprecated overload. That overload names
 * R.layout.fragment_my_gallery and delegates to ViewDataBinding, which picks the concrete binding.
 */
package com.brivoro.android.paint.tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BannerAdFrameLayout;

public abstract class FragmentMyGalleryBinding extends ViewDataBinding {

	@NonNull
	public final BannerAdFrameLayout bannerFooter;

	@NonNull
	public final TabLayout tabs;

	@NonNull
	public final Toolbar toolbar;

	@NonNull
	public final ViewPager2 viewpager;

	/**
	 * Views are stored in the order footer, tabs, toolbar, pager, and a subclass must supply them
	 * in that same order.
	 */
	public FragmentMyGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
			BannerAdFrameLayout bannerFooter, TabLayout tabs, Toolbar toolbar,
			ViewPager2 viewpager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.bannerFooter = bannerFooter;
		this.tabs = tabs;
		this.toolbar = toolbar;
		this.viewpager = viewpager;
	}

	@NonNull
	public static FragmentMyGalleryBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FragmentMyGalleryBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static FragmentMyGalleryBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static FragmentMyGalleryBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// When attachToRoot is false, a non-null root only supplies layout params and the returned
		// tree stays detached.
		return ViewDataBinding.<FragmentMyGalleryBinding>inflateInternal(inflater, R.layout.fragment_my_gallery, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static FragmentMyGalleryBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// A null parent means the root view's own XML layout params are not applied.
		return ViewDataBinding.<FragmentMyGalleryBinding>inflateInternal(inflater, R.layout.fragment_my_gallery, null, false, component);
	}

	@Deprecated
	public static FragmentMyGalleryBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast narrows the base ViewDataBinding that bind returns.
		return (FragmentMyGalleryBinding)bind(component, view, R.layout.fragment_my_gallery);
	}
}

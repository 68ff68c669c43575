/*
 * Offers static ways to obtain the binding for activity_paid_function_detail, either by inflating
 * that layout or by attaching to a view already inflated from it. The overloads without a
 * component supply DataBindingUtil's default and forward to the deprecated ones. Those name the
 * layout resource and delegate to ViewDataBinding, where the concrete subclass is chosen. The
 * three views are fixed at construction and exposed as final fields.
 */
package com.brivoro.android.paint.tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brivoro.android.paint.tablet.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Exposes the id-bearing views of the activity_paid_function_detail layout: a pager, its tab
 * indicator and the bottom button.
 */
public abstract class ActivityPaidFunctionDetailBinding extends ViewDataBinding {

	/**
	 * Always non-null once the binding is built, because it is assigned from the mapped view in
	 * the constructor.
	 */
	@NonNull
	public final Button button;

	@NonNull
	public final TabLayout tabLayout;

	@NonNull
	public final ViewPager2 viewPager;

	/**
	 * Views are stored in the order button, tab layout, pager, and a subclass must pass them in
	 * that order. The local field count goes to ViewDataBinding unchanged.
	 */
	public ActivityPaidFunctionDetailBinding(Object _bindingComponent, View _root,
			int _localFieldCount, Button button,
			TabLayout tabLayout, ViewPager2 viewPager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.button = button;
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
	}

	@NonNull
	public static ActivityPaidFunctionDetailBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityPaidFunctionDetailBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static ActivityPaidFunctionDetailBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivityPaidFunctionDetailBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// When attachToRoot is true the tree is added to root. Otherwise a non-null root only
		// supplies layout params, and the returned tree stays detached.
		return ViewDataBinding.<ActivityPaidFunctionDetailBinding>inflateInternal(inflater, R.layout.activity_paid_function_detail, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static ActivityPaidFunctionDetailBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// A null parent means the root view's own XML layout params are not applied.
		return ViewDataBinding.<ActivityPaidFunctionDetailBinding>inflateInternal(inflater, R.layout.activity_paid_function_detail, null, false, component);
	}

	@Deprecated
	public static ActivityPaidFunctionDetailBinding bind(@NonNull View view,
			@Nullable Object component) {
		// The cast is needed because the inherited bind returns the base ViewDataBinding type.
		return (ActivityPaidFunctionDetailBinding)bind(component, view, R.layout.activity_paid_function_detail);
	}
}

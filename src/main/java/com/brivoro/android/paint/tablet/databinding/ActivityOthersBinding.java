/*
 * Gives typed access to the three id-bearing views of the activity_others layout, which are a
 * toolbar, a RelativeLayout and a ListView. It also offers static factories that either inflate
 * that layout or attach to a view already inflated from it. The short factories fill in
 * DataBindingUtil's default component and forward to the longer overloads. Those name
 * R.layout.activity_others and hand off to the ViewDataBinding helpers, which pick the concrete
 * binding class.
 */
package com.brivoro.android.paint.tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivoro.android.paint.tablet.R;

public abstract class ActivityOthersBinding extends ViewDataBinding {

	@NonNull
	public final RelativeLayout frameLayoutMain;

	@NonNull
	public final ListView listViewOthers;

	@NonNull
	public final Toolbar toolbar;

	/**
	 * _localFieldCount goes to ViewDataBinding unchanged, and the three views arrive already
	 * resolved from the inflated tree.
	 */
	public ActivityOthersBinding(Object _bindingComponent, View _root, int _localFieldCount,
			RelativeLayout frameLayoutMain, ListView listViewOthers, Toolbar toolbar) {
		super(_bindingComponent, _root, _localFieldCount);
		this.frameLayoutMain = frameLayoutMain;
		this.listViewOthers = listViewOthers;
		this.toolbar = toolbar;
	}

	@NonNull
	public static ActivityOthersBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityOthersBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Meant for a view inflated from activity_others, because the two-argument form binds it
	 * against that layout resource.
	 */
	public static ActivityOthersBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ActivityOthersBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ActivityOthersBinding>inflateInternal(inflater, R.layout.activity_others, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static ActivityOthersBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// A null parent with attachToRoot false returns the tree detached, and the root's XML
		// layout params are not applied.
		return ViewDataBinding.<ActivityOthersBinding>inflateInternal(inflater, R.layout.activity_others, null, false, component);
	}

	@Deprecated
	public static ActivityOthersBinding bind(@NonNull View view, @Nullable Object component) {
		return (ActivityOthersBinding)bind(component, view, R.layout.activity_others);
	}
}

/*
 * Binding type for the dialog_loading layout, which exposes no views by id, so the class has no
 * fields. Its only role is to give the layout a typed handle and its factories. The inflate and
 * bind variants without a component fill in DataBindingUtil's default. They then forward to the
 * deprecated overloads, which pass R.layout.dialog_loading to ViewDataBinding's inflation or
 * binding helpers.
 */
package com.brivoro.android.paint.tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivoro.android.paint.tablet.R;

public abstract class DialogLoadingBinding extends ViewDataBinding {

	/**
	 * Only forwards to ViewDataBinding, since there are no view references to store.
	 */
	public DialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	@NonNull
	public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static DialogLoadingBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<DialogLoadingBinding>inflateInternal(inflater, R.layout.dialog_loading, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// With a null parent and attachToRoot false, the inflated tree is returned detached and
		// its root's XML layout params are not applied.
		return ViewDataBinding.<DialogLoadingBinding>inflateInternal(inflater, R.layout.dialog_loading, null, false, component);
	}

	@Deprecated
	public static DialogLoadingBinding bind(@NonNull View view, @Nullable Object component) {
		return (DialogLoadingBinding)bind(component, view, R.layout.dialog_loading);
	}
}

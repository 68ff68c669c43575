/*
 * Holds typed references to the five views of the activity_billing layout: two buttons, two text
 * views and a toolbar. The static factories come in pairs. The overloads without a component fetch
 * DataBindingUtil's default component and delegate to the overloads that take one. Those bind or
 * inflate R.layout.activity_billing through ViewDataBinding and cast the result to this type.
 */
package com.brivoro.android.paint.tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivoro.android.paint.tablet.R;

public abstract class ActivityBillingBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonBilling;

  @NonNull
  public final Button buttonRestoreItem;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTermsAndPrivacy;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each view once in a final field, so a binding keeps pointing at the same views for its
   * whole life. The local field count goes to ViewDataBinding unchanged.
   */
  public ActivityBillingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonBilling, Button buttonRestoreItem, TextView textPrice,
      TextView textTermsAndPrivacy, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBilling = buttonBilling;
    this.buttonRestoreItem = buttonRestoreItem;
    this.textPrice = textPrice;
    this.textTermsAndPrivacy = textTermsAndPrivacy;
    this.toolbar = toolbar;
  }

  public static ActivityBillingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBillingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the object returned for R.layout.activity_billing is an instance
    // of this type, such as ActivityBillingBindingImpl.
    return (ActivityBillingBinding)bind(component, view, R.layout.activity_billing);
  }

  @Deprecated
  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityBillingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_billing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root view is detached and the
    // caller must add it to a window or parent itself.
    return (ActivityBillingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_billing, null, false, component);
  }
}

/*
 * Holds typed references to the views of activity_content_list: a toolbar with logo and shadow, a
 * swipe-to-refresh grid with a floating button, search info text and a ViewAnimator. It also holds
 * errorLayout, the binding of an included network-error layout. The factories without a component
 * delegate with DataBindingUtil's default component to the overloads that take one. Those bind or
 * inflate R.layout.activity_content_list and cast the result to this type.
 */
package com.brivoro.android.paint.tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.GridViewWithHeaderAndFooter;

public abstract class ActivityContentListBinding extends ViewDataBinding {
  /**
   * Holds an included layout's binding rather than a view. In ActivityContentListBindingImpl it
   * fills slot 2, inside the ViewAnimator of slot 1.
   */
  @NonNull
  public final LayoutNetworkErrorBinding errorLayout;

  /**
   * Comes from this app's ui.widget package, not from the Android framework.
   */
  @NonNull
  public final GridViewWithHeaderAndFooter gridViewWorks;

  @NonNull
  public final ImageButton imageButtonFloating;

  @NonNull
  public final ImageView imageBrivoroLogo;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textSearchInfo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarShadow;

  @NonNull
  public final ViewAnimator viewAnimator;

  /**
   * Stores each argument in its final field. The parameters follow the fields' alphabetical order,
   * not the slot order the subclass maps.
   */
  public ActivityContentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutNetworkErrorBinding errorLayout,
      GridViewWithHeaderAndFooter gridViewWorks, ImageButton imageButtonFloating,
      ImageView imageBrivoroLogo, SwipeRefreshLayout swipeRefreshLayout, TextView textSearchInfo,
      Toolbar toolbar, View toolbarShadow, ViewAnimator viewAnimator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.gridViewWorks = gridViewWorks;
    this.imageButtonFloating = imageButtonFloating;
    this.imageBrivoroLogo = imageBrivoroLogo;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textSearchInfo = textSearchInfo;
    this.toolbar = toolbar;
    this.toolbarShadow = toolbarShadow;
    this.viewAnimator = viewAnimator;
  }

  public static ActivityContentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContentListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the object returned for R.layout.activity_content_list is an
    // instance of this class.
    return (ActivityContentListBinding)bind(component, view, R.layout.activity_content_list);
  }

  @Deprecated
  @NonNull
  public static ActivityContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityContentListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_content_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument inflate below with the default component, which means no parent and
    // no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller receives a detached root and must add it to a
    // window or parent itself.
    return (ActivityContentListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_content_list, null, false, component);
  }
}

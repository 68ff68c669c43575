/*
 * Holds the views of the walkthrough fragment layout and offers the static ways to get a binding:
 * inflating the layout with or without a parent, or binding a view that is already inflated. The
 * one-argument and three-argument forms pass the default DataBindingComponent to the forms that
 * take a component. Those forms hand R.layout.fragment_walkthrough to ViewDataBinding, which
 * creates the concrete subclass. The views are set once in the constructor and never change.
 */
package com.brivoro.android.paint.tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivoro.android.paint.tablet.R;

/**
 * Views of fragment_walkthrough: the page image and text, the purchase button and the reward area with its button.
 */
public abstract class FragmentWalkthroughBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonPurchase;

  @NonNull
  public final Button buttonReward;

  @NonNull
  public final ImageView imageViewWalkthrough;

  @NonNull
  public final LinearLayout linearLayoutRewardContainer;

  @NonNull
  public final TextView textViewWalkthrough;

  /**
   * Called by the concrete subclass with the views it found by id; _localFieldCount is the number
   * of observable fields it watches.
   */
  public FragmentWalkthroughBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonPurchase, Button buttonReward, ImageView imageViewWalkthrough, LinearLayout linearLayoutRewardContainer, TextView textViewWalkthrough) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPurchase = buttonPurchase;
    this.buttonReward = buttonReward;
    this.imageViewWalkthrough = imageViewWalkthrough;
    this.linearLayoutRewardContainer = linearLayoutRewardContainer;
    this.textViewWalkthrough = textViewWalkthrough;
  }

  @NonNull
  public static FragmentWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies the layout params; with attachToRoot true, the inflated views are also added to
   * it.
   */
  @Deprecated
  @NonNull
  public static FragmentWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWalkthroughBinding>inflateInternal(inflater, R.layout.fragment_walkthrough, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view gets no layout params from one and is not attached.
   */
  @NonNull
  public static FragmentWalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWalkthroughBinding>inflateInternal(inflater, R.layout.fragment_walkthrough, null, false, component);
  }

  /**
   * view is expected to be the root of an inflated fragment_walkthrough layout.
   */
  public static FragmentWalkthroughBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWalkthroughBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWalkthroughBinding)bind(component, view, R.layout.fragment_walkthrough);
  }
}

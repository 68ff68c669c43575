/*
 * Gives typed access to the three buttons of the no-login layout, along with the static factories
 * that create or attach it. The variants without a component argument pass the default
 * DataBindingComponent on. The component variants inflate or bind R.layout.layout_no_login through
 * ViewDataBinding. The button fields are final and set only by the constructor.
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
import com.brivoro.android.paint.tablet.R;

/**
 * Views of layout_no_login, shown in place of a screen that needs a login: login, new account and close buttons.
 */
public abstract class LayoutNoLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonClose;

  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final Button buttonNewAccount;

  /**
   * Subclasses pass the buttons they located and their count of watched observable fields.
   */
  public LayoutNoLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonClose, Button buttonLogin, Button buttonNewAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonLogin = buttonLogin;
    this.buttonNewAccount = buttonNewAccount;
  }

  @NonNull
  public static LayoutNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root is used only for the layout params of the inflated view.
   */
  @Deprecated
  @NonNull
  public static LayoutNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNoLoginBinding>inflateInternal(inflater, R.layout.layout_no_login, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the view gets no layout params from a container and is not
   * attached.
   */
  @Deprecated
  @NonNull
  public static LayoutNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutNoLoginBinding>inflateInternal(inflater, R.layout.layout_no_login, null, false, component);
  }

  public static LayoutNoLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view should be the root view of layout_no_login.
   */
  @Deprecated
  public static LayoutNoLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutNoLoginBinding)bind(component, view, R.layout.layout_no_login);
  }
}

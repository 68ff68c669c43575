/*
 * Exposes the six views of the web-view login layout, along with the static factories that produce
 * the binding. Every factory without a component argument forwards the default
 * DataBindingComponent. The forms that take a component inflate or bind
 * R.layout.layout_webview_login through ViewDataBinding. The view fields are final and fixed by
 * the constructor, so callers read them directly instead of calling findViewById.
 */
package com.brivoro.android.paint.tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brivoro.android.paint.tablet.R;
import com.facebook.login.widget.LoginButton;

/**
 * Views of layout_webview_login: the toolbar, the login web page with its progress bar, the Facebook login button and the retry button.
 */
public abstract class LayoutWebviewLoginBinding extends ViewDataBinding {
  /**
   * This LoginButton type comes from the Facebook login SDK, not from the Android widgets.
   */
  @NonNull
  public final LoginButton buttonFacebookLogin;

  @NonNull
  public final Button buttonNetworkError;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Receives each view found by the subclass, plus its count of watched observable fields.
   */
  public LayoutWebviewLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, LoginButton buttonFacebookLogin, Button buttonNetworkError, ProgressBar progressBar, LinearLayout rootLayout, Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFacebookLogin = buttonFacebookLogin;
    this.buttonNetworkError = buttonNetworkError;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static LayoutWebviewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root gives the inflated tree its layout params and, with attachToRoot true, becomes its
   * parent.
   */
  @Deprecated
  @NonNull
  public static LayoutWebviewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWebviewLoginBinding>inflateInternal(inflater, R.layout.layout_webview_login, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWebviewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given: the tree gets no layout params from a container and stays detached.
   */
  @Deprecated
  @NonNull
  public static LayoutWebviewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutWebviewLoginBinding>inflateInternal(inflater, R.layout.layout_webview_login, null, false, component);
  }

  /**
   * view is expected to be the root of an inflated layout_webview_login.
   */
  public static LayoutWebviewLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWebviewLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutWebviewLoginBinding)bind(component, view, R.layout.layout_webview_login);
  }
}

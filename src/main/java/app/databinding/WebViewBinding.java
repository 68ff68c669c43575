/*
 * Abstract binding for a web view layout, holding its container LinearLayout and WebView, and
 * passing zero local observable fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final WebView webView;

  public WebViewBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout container, WebView webView) {
    super((Object) _bindingComponent, _root, 0);
    this.container = container;
    this.webView = webView;
  }
}

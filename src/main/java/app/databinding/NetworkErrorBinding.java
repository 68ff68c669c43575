/*
 * Abstract binding for a network error layout, holding its retry button and error description text
 * view, and passing zero local observable fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class NetworkErrorBinding extends ViewDataBinding {
  public final Button retryButton;

  public final TextView errorDescription;

  public NetworkErrorBinding(DataBindingComponent _bindingComponent, View _root,
      Button retryButton, TextView errorDescription) {
    super((Object) _bindingComponent, _root, 0);
    this.retryButton = retryButton;
    this.errorDescription = errorDescription;
  }
}

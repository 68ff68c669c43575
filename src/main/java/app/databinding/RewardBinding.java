/*
 * Abstract binding for a reward layout, holding its purchase and reward buttons, walkthrough image
 * and text, and reward container, and passing zero local observable fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RewardBinding extends ViewDataBinding {
  public static final int NONE;

  public final Button purchaseButton;

  public final Button rewardButton;

  public final ImageView walkthroughImage;

  public final LinearLayout rewardContainer;

  public final TextView walkthroughText;

  static {
    // Assigned in a static block, so NONE is not a compile-time constant and other classes read it
    // at run time instead of inlining it.
    NONE = 0;
  }

  public RewardBinding(DataBindingComponent _bindingComponent, View _root,
      Button purchaseButton, Button rewardButton, ImageView walkthroughImage,
      LinearLayout rewardContainer, TextView walkthroughText) {
    super((Object) _bindingComponent, _root, 0);
    this.purchaseButton = purchaseButton;
    this.rewardButton = rewardButton;
    this.walkthroughImage = walkthroughImage;
    this.rewardContainer = rewardContainer;
    this.walkthroughText = walkthroughText;
  }
}

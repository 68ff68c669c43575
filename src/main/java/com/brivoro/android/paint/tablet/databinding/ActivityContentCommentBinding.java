/*
 * Holds typed references to the views of activity_content_comment: a toolbar, a swipe-to-refresh
 * comment list, the comment input row, a stamp picker with tabs and a pager, two ViewAnimators and
 * a background image. It also holds error, the binding of an included network-error layout. The
 * factories without a component look up DataBindingUtil's default component and delegate to the
 * overloads that take one. Those bind or inflate R.layout.activity_content_comment through
 * ViewDataBinding and cast the result to this type.
 */
package com.brivoro.android.paint.tablet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brivoro.android.paint.tablet.R;

public abstract class ActivityContentCommentBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonGoToConfirmation;

  @NonNull
  public final Button buttonToWeb;

  @NonNull
  public final EditText editTextComment;

  /**
   * Holds the included layout's binding object rather than a view, so anything inside that layout
   * is reached through this object.
   */
  @NonNull
  public final LayoutNetworkErrorBinding error;

  @NonNull
  public final RelativeLayout frameLayoutMain;

  @NonNull
  public final ImageView imageBackGround;

  @NonNull
  public final ImageView imageViewSend;

  @NonNull
  public final ImageView imageViewStamp;

  @NonNull
  public final RelativeLayout layoutStamp;

  @NonNull
  public final LinearLayout linearLayoutComment;

  @NonNull
  public final LinearLayout linearLayoutGoToWeb;

  @NonNull
  public final LinearLayout linearLayoutMailNotCertified;

  @NonNull
  public final ListView listViewContentComment;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabsStamp;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled from slot 1 in ActivityContentCommentBindingImpl, which is the view that contains the
   * included network-error layout bound to error.
   */
  @NonNull
  public final ViewAnimator viewAnimator;

  @NonNull
  public final ViewAnimator viewAnimatorCategory;

  @NonNull
  public final ViewPager viewPagerStamps;

  @NonNull
  public final View viewStampBorder;

  /**
   * Stores each argument in its final field. The parameters follow the fields' alphabetical order,
   * not the slot order the subclass reads from its bindings array.
   */
  public ActivityContentCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonGoToConfirmation, Button buttonToWeb,
      EditText editTextComment, LayoutNetworkErrorBinding error, RelativeLayout frameLayoutMain,
      ImageView imageBackGround, ImageView imageViewSend, ImageView imageViewStamp,
      RelativeLayout layoutStamp, LinearLayout linearLayoutComment, LinearLayout linearLayoutGoToWeb,
      LinearLayout linearLayoutMailNotCertified, ListView listViewContentComment,
      SwipeRefreshLayout swipeRefreshLayout, TabLayout tabsStamp, Toolbar toolbar,
      ViewAnimator viewAnimator, ViewAnimator viewAnimatorCategory, ViewPager viewPagerStamps,
      View viewStampBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonGoToConfirmation = buttonGoToConfirmation;
    this.buttonToWeb = buttonToWeb;
    this.editTextComment = editTextComment;
    this.error = error;
    this.frameLayoutMain = frameLayoutMain;
    this.imageBackGround = imageBackGround;
    this.imageViewSend = imageViewSend;
    this.imageViewStamp = imageViewStamp;
    this.layoutStamp = layoutStamp;
    this.linearLayoutComment = linearLayoutComment;
    this.linearLayoutGoToWeb = linearLayoutGoToWeb;
    this.linearLayoutMailNotCertified = linearLayoutMailNotCertified;
    this.listViewContentComment = listViewContentComment;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabsStamp = tabsStamp;
    this.toolbar = toolbar;
    this.viewAnimator = viewAnimator;
    this.viewAnimatorCategory = viewAnimatorCategory;
    this.viewPagerStamps = viewPagerStamps;
    this.viewStampBorder = viewStampBorder;
  }

  public static ActivityContentCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityContentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContentCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the object returned for R.layout.activity_content_comment is an
    // instance of this class.
    return (ActivityContentCommentBinding)bind(component, view, R.layout.activity_content_comment);
  }

  @Deprecated
  @NonNull
  public static ActivityContentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityContentCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_content_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, because the two-argument inflate it calls
    // passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached, so the caller must
    // add it to a window or parent itself.
    return (ActivityContentCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_content_comment, null, false, component);
  }
}

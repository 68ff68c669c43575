/*
 * Abstract binding for a tabbed pager screen, holding its banner ad frame, tab layout, toolbar and
 * ViewPager2, and passing zero local observable fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.brivoro.android.paint.tablet.ui.widget.BannerAdFrameLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
  public static final int NONE;

  public final BannerAdFrameLayout banner;

  public final TabLayout tabs;

  public final Toolbar toolbar;

  public final ViewPager2 viewPager;

  static {
    // Set in a static block rather than at the declaration, so NONE is not a compile-time
    // constant.
    NONE = 0;
  }

  public TabPagerBinding(DataBindingComponent _bindingComponent, View _root,
      BannerAdFrameLayout banner, TabLayout tabs, Toolbar toolbar, ViewPager2 viewPager) {
    super((Object) _bindingComponent, _root, 0);
    this.banner = banner;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}

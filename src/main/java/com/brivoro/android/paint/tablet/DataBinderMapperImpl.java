/*
 * Resolves Android data-binding layouts for this app: a layout resource id is turned into a small
 * case number through a fixed table, and that case checks the root view's tag, maps the inflated
 * view tree into an indexed array, and builds the matching generated binding class. The table is
 * filled once in the static block and only read afterward, so getDataBinder depends on it being
 * complete. Layouts and binding ids from the data-binding base adapters library are left to the
 * mapper returned by collectDependencies. Tag strings are turned into layout ids, and binding ids
 * into names, through separate lookup tables.
 */
package com.brivoro.android.paint.tablet;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.material.f;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.tabs.TabLayout;
import com.brivoro.android.paint.tablet.ui.widget.BannerAdFrameLayout;
import com.brivoro.android.paint.tablet.ui.widget.EmptyView;
import com.brivoro.android.paint.tablet.ui.widget.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import lookup.BindingIdLookup;

import lookup.LayoutIdLookup;

import databinding.ActivityBillingBinding;
import databinding.ActivityContentCommentBinding;
import databinding.ActivityContentListBinding;
import databinding.ActivityOthersBinding2;
import databinding.ActivityPaidFunctionDetailBinding2;
import databinding.DialogLoadingBinding;
import databinding.FragmentLocalGalleryBinding;
import databinding.FragmentMyGalleryBinding;
import databinding.FragmentWalkthroughBinding;
import databinding.ContentListIncludedBinding;
import databinding.LayoutNetworkErrorBinding;
import databinding.LayoutNoLoginBinding;
import databinding.LayoutWebviewLoginBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id to a case number from 1 to 12 used by the switch in getDataBinder, and
   * the capacity of 12 matches the entries added below. SparseIntArray.get returns 0 for absent
   * keys, so numbering starts at 1 and 0 can mean that this mapper does not handle the layout.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(12);

  static {
    // Adding a layout takes a new put here with the next number and a matching case in
    // getDataBinder, because a number with no case makes getDataBinder return null.
    layoutIds.put(com.brivoro.android.paint.tablet.R.layout.activity_billing, 1);
    layoutIds.put(com.brivoro.android.paint.tablet.R.layout.activity_content_comment, 2);
    layoutIds.put(com.brivoro.android.paint.tablet.R.layout.activity_content_list, 3);
    layoutIds.put(com.brivoro.android.paint.tablet.R.layout.activity_others, 4);
    layoutIds.put(com.brivoro.android.paint.tablet.R.layout.activity_paid_function_detail, 5);
    layoutIds.put(com.brivoro.android.paint.tablet.R.layout.dialog_loading, 6);
    layoutIds.put(com.brivoro.android.paint.tablet.R.layout.fragment_local_gallery, 7);
    layoutIds.put(com.brivoro.android.paint.tablet.R.layout.fragment_my_gallery, 8);
    layoutIds.put(com.brivoro.android.paint.tablet.R.layout.fragment_walkthrough, 9);
    layoutIds.put(com.brivoro.android.paint.tablet.R.layout.layout_network_error, 10);
    layoutIds.put(com.brivoro.android.paint.tablet.R.layout.layout_no_login, 11);
    layoutIds.put(com.brivoro.android.paint.tablet.R.layout.layout_webview_login, 12);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Lists the base adapters mapper as a dependency, so layouts and binding ids from that library
    // are resolved by it when this mapper does not know them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated layout. Unknown layout ids yield null, a known id whose
   * root has no tag throws RuntimeException, and a tag other than the expected "layout/<name>_0"
   * string throws IllegalArgumentException. For example, R.layout.dialog_loading gives 6 from the
   * table, the tag must be "layout/dialog_loading_0", and a one-slot view array is mapped before
   * DialogLoadingBinding is created.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Gives 0 for ids not in the table, which the next check treats as not handled.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the inflated root tells which layout the tree came from and is checked against
      // the expected string in each case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          // Only the "_0" tag of this layout is accepted, so a tree from another layout is
          // rejected before any of the casts below could fail.
          if (!"layout/activity_billing_0".equals(tag)) {
            String message = f.l(tag, "The tag for activity_billing is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = ActivityBillingBinding.sViewsWithIds;
          // mapBindings walks the tree and returns 6 slots, where slot 0 is the root and the
          // others hold the views listed in sViewsWithIds. The casts below rely on that index
          // order.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, ActivityBillingBinding.sViewsWithIds);
          Button firstButton = (Button) bindings[3];
          Button secondButton = (Button) bindings[4];
          TextView firstText = (TextView) bindings[2];
          TextView secondText = (TextView) bindings[5];
          Toolbar toolbar = (Toolbar) bindings[1];
          ActivityBillingBinding binding = new ActivityBillingBinding(component, view, 0);
          // Setting every bit of the dirty mask marks all bound expressions as stale, so the first
          // rebind evaluates all of them.
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          // The root's layout tag was cleared just above once it had served its check. This then
          // records the binding on the root view so it can later be retrieved from that view.
          binding.setRootTag(view);
          // Requests the first evaluation of bound expressions before the binding is returned.
          binding.invalidateAll();
          return binding;
        }
        case 2: {
          if (!"layout/activity_content_comment_0".equals(tag)) {
            String message = f.l(tag, "The tag for activity_content_comment is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          // Unlike the other cases, this binding's constructor takes the view and component
          // directly, and no tree is mapped in this method.
          return new ActivityContentCommentBinding(view, component);
        }
        case 3: {
          if (!"layout/activity_content_list_0".equals(tag)) {
            String message = f.l(tag, "The tag for activity_content_list is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object includes = ActivityContentListBinding.sIncludes;
          // Uses 10 slots and also passes sIncludes, because this layout contains an included
          // layout whose binding lands at slot 2 as a ContentListIncludedBinding rather than as a
          // plain view.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 10, ActivityContentListBinding.sIncludes, ActivityContentListBinding.sViewsWithIds);
          ContentListIncludedBinding includedBinding = (ContentListIncludedBinding) bindings[2];
          GridViewWithHeaderAndFooter gridView = (GridViewWithHeaderAndFooter) bindings[6];
          ImageButton imageButton = (ImageButton) bindings[7];
          ImageView imageView = (ImageView) bindings[4];
          SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[5];
          TextView textView = (TextView) bindings[9];
          Toolbar toolbar = (Toolbar) bindings[3];
          View childView = (View) bindings[8];
          ViewAnimator viewAnimator = (ViewAnimator) bindings[1];
          ActivityContentListBinding binding = new ActivityContentListBinding(component, view, includedBinding, gridView, imageView, swipeRefreshLayout, textView, toolbar, childView, viewAnimator);
          binding.mDirtyFlags = -1L;
          // Links the included layout's binding to this one as its container.
          binding.setContainedBinding(binding.includedLayout);
          ((RelativeLayout) bindings[0]).setTag(null);
          // Besides the root, the ViewAnimator's tag is also cleared, since it is a mapped view
          // that the binding holds.
          binding.viewAnimator.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case 4: {
          if (!"layout/activity_others_0".equals(tag)) {
            String message = f.l(tag, "The tag for activity_others is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = ActivityOthersBinding2.sViewsWithIds;
          // Four slots hold the root, a toolbar, a RelativeLayout and a ListView.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, ActivityOthersBinding2.sViewsWithIds);
          RelativeLayout relativeLayout = (RelativeLayout) bindings[2];
          ListView listView = (ListView) bindings[3];
          Toolbar toolbar = (Toolbar) bindings[1];
          ActivityOthersBinding2 binding = new ActivityOthersBinding2(component, view, listView, toolbar);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case 5: {
          if (!"layout/activity_paid_function_detail_0".equals(tag)) {
            String message = f.l(tag, "The tag for activity_paid_function_detail is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = ActivityPaidFunctionDetailBinding2.sViewsWithIds;
          // Slot order here is root, ViewPager2, TabLayout, ImageButton, while the constructor
          // takes them as button, tabs, pager.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, ActivityPaidFunctionDetailBinding2.sViewsWithIds);
          ImageButton imageButton = (ImageButton) bindings[3];
          TabLayout tabLayout = (TabLayout) bindings[2];
          ViewPager2 viewPager = (ViewPager2) bindings[1];
          ActivityPaidFunctionDetailBinding2 binding = new ActivityPaidFunctionDetailBinding2(component, view, imageButton, tabLayout, viewPager);
          binding.mDirtyFlags = -1L;
          ((RelativeLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case 6: {
          if (!"layout/dialog_loading_0".equals(tag)) {
            String message = f.l(tag, "The tag for dialog_loading is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          // No views carry ids, so only the root slot is mapped and no id table is passed.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 1, null, null);
          DialogLoadingBinding binding = new DialogLoadingBinding(component, view, 0);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case 7: {
          if (!"layout/fragment_local_gallery_0".equals(tag)) {
            String message = f.l(tag, "The tag for fragment_local_gallery is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = FragmentLocalGalleryBinding.sViewsWithIds;
          // Five slots, with the SwipeRefreshLayout at 1, the grid at 2 and the EmptyView at 3
          // passed to the constructor.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, FragmentLocalGalleryBinding.sViewsWithIds);
          EmptyView emptyView = (EmptyView) bindings[3];
          LinearLayout linearLayout = (LinearLayout) bindings[4];
          GridViewWithHeaderAndFooter gridView = (GridViewWithHeaderAndFooter) bindings[2];
          SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
          FragmentLocalGalleryBinding binding = new FragmentLocalGalleryBinding(component, view, emptyView, gridView, swipeRefreshLayout);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case 8: {
          if (!"layout/fragment_my_gallery_0".equals(tag)) {
            String message = f.l(tag, "The tag for fragment_my_gallery is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = FragmentMyGalleryBinding.sViewsWithIds;
          // Slots 1 to 4 hold the toolbar, tabs, pager and banner ad layout, which the constructor
          // takes in a different order than their slots.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, FragmentMyGalleryBinding.sViewsWithIds);
          BannerAdFrameLayout bannerAdLayout = (BannerAdFrameLayout) bindings[4];
          TabLayout tabLayout = (TabLayout) bindings[2];
          Toolbar toolbar = (Toolbar) bindings[1];
          ViewPager2 viewPager = (ViewPager2) bindings[3];
          FragmentMyGalleryBinding binding = new FragmentMyGalleryBinding(component, view, bannerAdLayout, tabLayout, toolbar, viewPager);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case 9: {
          if (!"layout/fragment_walkthrough_0".equals(tag)) {
            String message = f.l(tag, "The tag for fragment_walkthrough is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = FragmentWalkthroughBinding.sViewsWithIds;
          // Two buttons sit at slots 3 and 5, with a LinearLayout between them at 4.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, FragmentWalkthroughBinding.sViewsWithIds);
          Button firstButton = (Button) bindings[3];
          Button secondButton = (Button) bindings[5];
          ImageView imageView = (ImageView) bindings[1];
          LinearLayout linearLayout = (LinearLayout) bindings[4];
          TextView textView = (TextView) bindings[2];
          FragmentWalkthroughBinding binding = new FragmentWalkthroughBinding(component, view, firstButton, secondButton, imageView, linearLayout, textView);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case 10: {
          if (!"layout/layout_network_error_0".equals(tag)) {
            String message = f.l(tag, "The tag for layout_network_error is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = LayoutNetworkErrorBinding.sViewsWithIds;
          // Three slots: the root, a TextView at 1 and a Button at 2.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, LayoutNetworkErrorBinding.sViewsWithIds);
          Button button = (Button) bindings[2];
          TextView textView = (TextView) bindings[1];
          LayoutNetworkErrorBinding binding = new LayoutNetworkErrorBinding(component, view, button, textView);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case 11: {
          if (!"layout/layout_no_login_0".equals(tag)) {
            String message = f.l(tag, "The tag for layout_no_login is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = LayoutNoLoginBinding.sViewsWithIds;
          // Three buttons fill slots 1 to 3 after the root.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, LayoutNoLoginBinding.sViewsWithIds);
          Button firstButton = (Button) bindings[2];
          Button secondButton = (Button) bindings[1];
          Button thirdButton = (Button) bindings[3];
          LayoutNoLoginBinding binding = new LayoutNoLoginBinding(component, view, 0);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case 12: {
          if (!"layout/layout_webview_login_0".equals(tag)) {
            String message = f.l(tag, "The tag for layout_webview_login is invalid. Received: ");
            throw new IllegalArgumentException(message);
          }
          Object viewsWithIds = LayoutWebviewLoginBinding.sViewsWithIds;
          // Here slot 0 is passed to the constructor as a LinearLayout, together with the WebView
          // from slot 3.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, LayoutWebviewLoginBinding.sViewsWithIds);
          LoginButton loginButton = (LoginButton) bindings[4];
          Button button = (Button) bindings[5];
          LinearLayout linearLayout = (LinearLayout) bindings[0];
          ProgressBar progressBar = (ProgressBar) bindings[2];
          Toolbar toolbar = (Toolbar) bindings[1];
          WebView webView = (WebView) bindings[3];
          LayoutWebviewLoginBinding binding = new LayoutWebviewLoginBinding(component, view, linearLayout, webView);
          binding.mDirtyFlags = -1L;
          // The root's tag is cleared through the binding's rootLayout field instead of by casting
          // bindings[0].
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        // A table number with no case falls through to the null return.
        default:
          break;
      }
    }
    // Null tells the caller that this mapper does not handle the layout.
    return null;
  }

  /**
   * Handles layouts inflated as several root views. It returns null for null or empty input and
   * for every layout, throwing only when a known layout's first view has no tag, so none of the
   * table's layouts get a binding through this path.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag string such as "layout/dialog_loading_0" to its layout resource id through
   * LayoutIdLookup. A null tag or an unknown string gives 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) LayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns whatever name LayoutIdLookup's counterpart BindingIdLookup holds for the id, with no
   * default applied, unlike getLayoutId.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = (String) BindingIdLookup.sKeys.get(localId);
    return tmpVal;
  }
}

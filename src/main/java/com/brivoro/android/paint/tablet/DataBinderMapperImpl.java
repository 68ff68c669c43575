/*
 * Resolves Android data-binding layouts for this app: a layout resource id is turned into a small
 * case number through a fixed table, and that case checks the root view's tag, maps the inflated
 * view tree into an indexed array, and builds the matching generated binding class. The table is
 * filled once in the static block and only read afterward, so getDataBinder depends on it being
 * complete. Tag strings are turned into layout ids, and binding ids
 * into names, through separate lookup tables.
 */
package com.brivoro.android.paint.tablet;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui2.LayoutBindingMap;

import com.brivoro.android.paint.tablet.databinding.ActivityBillingBindingImpl;
import com.brivoro.android.paint.tablet.databinding.ActivityContentCommentBindingImpl;
import com.brivoro.android.paint.tablet.databinding.ActivityContentListBindingImpl;
import com.brivoro.android.paint.tablet.databinding.ActivityOthersBindingImpl;
import com.brivoro.android.paint.tablet.databinding.ActivityPaidFunctionDetailBindingImpl;
import com.brivoro.android.paint.tablet.databinding.DialogLoadingBindingImpl;
import com.brivoro.android.paint.tablet.databinding.FragmentLocalGalleryBindingImpl;
import com.brivoro.android.paint.tablet.databinding.FragmentMyGalleryBindingImpl;
import com.brivoro.android.paint.tablet.databinding.FragmentWalkthroughBindingImpl;
import com.brivoro.android.paint.tablet.databinding.LayoutNetworkErrorBindingImpl;
import com.brivoro.android.paint.tablet.databinding.LayoutNoLoginBindingImpl;
import com.brivoro.android.paint.tablet.databinding.LayoutWebviewLoginBindingImpl;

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
    // No library with its own bindings (such as the base adapters) is a dependency, so there is
    // no other mapper to fall back on.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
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
      // Each binding maps the tree into its indexed slots (root at 0, the views of its
      // sViewsWithIds after it), clears the layout tags and records itself on the root.
      switch(localizedLayoutId) {
        case 1: {
          if ("layout/activity_billing_0".equals(tag)) {
            return new ActivityBillingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_billing is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_content_comment_0".equals(tag)) {
            return new ActivityContentCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_comment is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/activity_content_list_0".equals(tag)) {
            return new ActivityContentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_list is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/activity_others_0".equals(tag)) {
            return new ActivityOthersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_others is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/activity_paid_function_detail_0".equals(tag)) {
            return new ActivityPaidFunctionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paid_function_detail is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/fragment_local_gallery_0".equals(tag)) {
            return new FragmentLocalGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_local_gallery is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/fragment_my_gallery_0".equals(tag)) {
            return new FragmentMyGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_gallery is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/fragment_walkthrough_0".equals(tag)) {
            return new FragmentWalkthroughBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_walkthrough is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/layout_network_error_0".equals(tag)) {
            return new LayoutNetworkErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_network_error is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/layout_no_login_0".equals(tag)) {
            return new LayoutNoLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_login is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/layout_webview_login_0".equals(tag)) {
            return new LayoutWebviewLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_webview_login is invalid. Received: " + tag);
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
   * LayoutBindingMap. A null tag or an unknown string gives 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutBindingMap.layoutPaths.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns whatever name InnerBrLookup holds for the id, with no
   * default applied, unlike getLayoutId.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /** Binding variable ids to names; the app's layouts declare no variables, so only _all. */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}

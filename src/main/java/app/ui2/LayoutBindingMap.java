/*
 * Looks up a generated layout resource id from a tag string of the form layout/name_0; the table
 * is filled once when the class loads and holds twelve entries.
 */
package app.ui2;

import com.brivoro.android.paint.tablet.R;

import java.util.HashMap;

public abstract class LayoutBindingMap {
    /**
     * Keys not listed here yield null from get.
     */
    public static final HashMap<String, Integer> layoutPaths;

    static {
        // A requested capacity of 12 becomes 16 buckets with a resize threshold of 16 × 0.75 = 12,
        // so all twelve entries fit without a rehash.
        layoutPaths = new HashMap<>(12);

        layoutPaths.put("layout/activity_billing_0", R.layout.activity_billing);
        layoutPaths.put("layout/activity_content_comment_0", R.layout.activity_content_comment);
        layoutPaths.put("layout/activity_content_list_0", R.layout.activity_content_list);
        layoutPaths.put("layout/activity_others_0", R.layout.activity_others);
        layoutPaths.put("layout/activity_paid_function_detail_0", R.layout.activity_paid_function_detail);
        layoutPaths.put("layout/dialog_loading_0", R.layout.dialog_loading);
        layoutPaths.put("layout/fragment_local_gallery_0", R.layout.fragment_local_gallery);
        layoutPaths.put("layout/fragment_my_gallery_0", R.layout.fragment_my_gallery);
        layoutPaths.put("layout/fragment_walkthrough_0", R.layout.fragment_walkthrough);
        layoutPaths.put("layout/layout_network_error_0", R.layout.layout_network_error);
        layoutPaths.put("layout/layout_no_login_0", R.layout.layout_no_login);
        layoutPaths.put("layout/layout_webview_login_0", R.layout.layout_webview_login);
    }
}

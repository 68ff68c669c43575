/*
 * Handles clicks in the cloud storage screen, with kind fixed at construction to pick the action:
 * an unlock screen, going up one directory, a file settings popup, the billing screen, or a
 * rewarded ad. Because one class serves several buttons, each view must be given the kind its
 * action needs. All branches act on the fragment held at construction.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import app.paint.AdFeature;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.android.paint.tablet.ui.fragment.CloudStorageFragment;
import com.brivoro.android.paint.tablet.util.AdsHelper;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;

public final class CloudStorageClickListener implements View.OnClickListener {
    public final CloudStorageFragment fragment;
    public final int kind;

    public CloudStorageClickListener(CloudStorageFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final CloudStorageFragment fragment = this.fragment;
        Context context;
        switch (this.kind) {
            case 1:
                fragment.showUnlockScreen(1);
                break;
            case 2:
                fragment.showUnlockScreen(0);
                break;
            case 3:
                // Going up cuts at the last slash, e.g. "a/b/c" becomes "a/b"; a path with no
                // slash becomes the empty root, and the listing is then reloaded for the new
                // directory.
                int idx = fragment.currentDirectory.lastIndexOf("/");
                if (idx < 0) {
                    fragment.setCurrentDirectory("");
                } else {
                    fragment.setCurrentDirectory(fragment.currentDirectory.substring(0, idx));
                }
                fragment.loadFiles();
                break;
            case 4:
                PopupMenu popupMenu = new PopupMenu(fragment.getActivity(), view);
                popupMenu.getMenuInflater().inflate(R.menu.popup_cloud_file_settings_menu, popupMenu.getMenu());
                popupMenu.show();
                // MenuItemClickListener with kind 0 receives the chosen settings item, with this
                // listener as its owner.
                popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this, 0));
                break;
            // Any kind not matched by a case, such as 5 or -1, opens billing with request code
            // 912; Java picks a case by value, so kind 0 still reaches its own case below.
            default:
                AnalyticsTracker.trackOpenBillingScreen("その他クラウド機能", "");
                Intent intent = BillingActivity2.createIntent(fragment.getActivity());
                fragment.startActivityForResult(intent, 912);
                break;
            case 0:
                context = fragment.getActivity().getApplicationContext();
                // When no ad should be shown, the reward is granted at once; otherwise the
                // rewarded ad for external cloud storage is shown on the host activity.
                if (AdsHelper.shouldShowAd(context, true) == false) {
                    fragment.showRewardUnlocked();
                } else {
                    FragmentActivity activity = fragment.requireActivity();
                    fragment.analyticsTracker.showRewardedAd(activity, AdFeature.EXTERNAL_CLOUD_STORAGE);
                }
                break;
        }
    }
}

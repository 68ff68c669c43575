/*
 * Handles clicks for SdStorageFragment controls, with action choosing the branch in onClick. Most
 * branches delegate straight to fragment methods. Branch 3 offers a device or SD card choice.
 * Branch 5 builds a settings dialog showing the last-used and initial directories. Branch 8 tracks
 * analytics and opens the billing screen for a result. The default branch either unlocks directly
 * or shows a rewarded ad, depending on AdsHelper.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.paint.AdFeature;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.android.paint.tablet.ui.fragment.SdStorageFragment;
import com.brivoro.android.paint.tablet.util.AdsHelper;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;

public final class StorageClickListener implements View.OnClickListener {
    /** Identifies the concrete branch in {@link #onClick(View)}. */
    public final int action;
    public final SdStorageFragment fragment;

    public StorageClickListener(SdStorageFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // Opens the unlock page with argument 1.
                fragment.openUnlockPage(1);
                break;
            }
            case 1: {
                SdStorageFragment.selectDeviceStorage(fragment);
                break;
            }
            case 2: {
                SdStorageFragment.selectSdStorage(fragment);
                break;
            }
            case 3: {
                // The order matters: NewItemChoiceListener receives index 0 for device and 1 for
                // SD card.
                String[] options = new String[]{fragment.getString(R.string.device), fragment
                        .getString(R.string.sd_card)};
                AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                        .setItems(options, new NewItemChoiceListener(this, 1))
                        .show();
                break;
            }
            case 4: {
                AppUtils.openAppSettings(fragment.getActivity());
                break;
            }
            case 5: {
                View clView = fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_external_storage_setting,
                        null);
                TextView lastTimeView = clView.findViewById(R.id.text_directory_last_time);
                // Serves both as the shown initial directory and as the default when no last-time
                // preference is stored.
                String initialDir = fragment.getCurrentRootPath();
                String lastTimeDir = "";
                // Type 0 reads the device preference and type 1 the SD preference; any other type
                // returns before a dialog is built, discarding the inflated view.
                switch (fragment.storageType) {
                    default:
                        return;
                    case 0:
                        lastTimeDir = AppUtils.getStringPref(fragment.getActivity().getApplicationContext(),
                                "pref_external_storage_device_last_time",
                                initialDir);
                        break;
                    case 1:
                        lastTimeDir = AppUtils.getStringPref(fragment.getActivity().getApplicationContext(),
                                "pref_external_storage_sd_last_time",
                                initialDir);
                        break;
                }
                lastTimeView.setText(" : " + lastTimeDir);
                TextView documentDirectoryView = clView.findViewById(R.id.text_directory_initial);
                documentDirectoryView.setText(" : " + initialDir);
                Button buttonLastTime = clView.findViewById(R.id.button_move_last_time);
                Button buttonInitial = clView.findViewById(R.id.button_move_initial);
                // The OK button is handled by NewItemChoiceListener with the fragment and 3;
                // Cancel has no listener and just dismisses.
                AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                        .setTitle(fragment.getActivity().getApplicationContext().getResources().getString(R.string.setting))
                        .setView(clView)
                        .setPositiveButton(fragment.getActivity().getApplicationContext().getResources()
                                        .getString(R.string.ok),
                                new NewItemChoiceListener(fragment, 3))
                        .setNegativeButton(fragment.getActivity().getApplicationContext().getResources()
                                .getString(R.string.cancel), null)
                        .create();
                // The dialog is created before show() so both move buttons can hold it, each
                // paired with its directory and a branch index (0 last time, 1 initial).
                buttonLastTime.setOnClickListener(
                        new DirectoryMoveClickListener(fragment, dialog, lastTimeDir, 0));
                buttonInitial.setOnClickListener(
                        new DirectoryMoveClickListener(fragment, dialog, initialDir, 1));
                dialog.show();
                break;
            }
            case 6: {
                fragment.showCreateFolderDialog();
                break;
            }
            case 7: {
                fragment.showNameInputDialog();
                break;
            }
            case 8: {
                // Both analytics calls run before the billing screen starts; its result returns to
                // the fragment under request code 912.
                AnalyticsTracker.trackNoAdOption(6);
                AnalyticsTracker.trackOpenBillingScreen("フォルダ機能", "");
                Intent in = BillingActivity2.createIntent(fragment.getActivity());
                fragment.startActivityForResult(in, 912);
                break;
            }
            default: {
                // When AdsHelper says no ad should show, the folder feature unlocks at once;
                // otherwise unlocking goes through the view model's rewarded ad for
                // AdFeature.FOLDER.
                if (!AdsHelper.shouldShowAd(fragment.getActivity().getApplicationContext(), true)) {
                    fragment.onRewardUnlocked();
                } else {
                    fragment.viewModel.showRewardedAd(fragment.requireActivity(), AdFeature.FOLDER);
                }
                break;
            }
        }
    }
}

/*
 * Handles taps on a material in the download grid. If the requester cannot use the item, the tap
 * is unchecked and the user is sent either to a subscription dialog or to the welcome flow with a
 * warning. A usable item makes the pager fragment refresh its download button.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.android.paint.tablet.ui.activity.MaterialDownloadActivity;
import com.brivoro.android.paint.tablet.ui.activity.WelcomeActivity;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.drive.api.json.resources.AbstractMaterial2;
import com.brivoro.drive.api.json.resources.enums.Usability;

public final class MaterialItemClickListener implements AdapterView.OnItemClickListener {
    public final MaterialDownloadFragment2 fragment;

    public MaterialItemClickListener(MaterialDownloadFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        MaterialDownloadFragment2 materialFragmentFactory = this.fragment;
        // Grid entries are AbstractMaterial2 objects; the position indexes the adapter directly.
        AbstractMaterial2 item = (AbstractMaterial2) materialFragmentFactory.adapter.getItem(i);
        if (!item.getRequesterCanUse()) {
            // Unchecking keeps an item the requester cannot use out of the grid's checked set.
            materialFragmentFactory.gridView.setItemChecked(i, false);
            if (item.getUsability().equals(Usability.AUTHORIZED)) {
                // For AUTHORIZED usability a non-cancelable dialog is shown. Its positive button
                // starts billing with request code 1136, and the negative button only closes the
                // dialog.
                new AlertDialog.Builder(materialFragmentFactory.getActivity())
                        .setMessage(materialFragmentFactory.getActivity().getResources().getString(com.brivoro.android.paint.tablet.R.string.message_subs_EM_PY_03))
                        .setPositiveButton(materialFragmentFactory.getActivity().getResources().getString(com.brivoro.android.paint.tablet.R.string.message_subs_subscribe), (dialog, which) -> materialFragmentFactory.startActivityForResult(BillingActivity2.createIntent(materialFragmentFactory.getActivity()), 1136))
                        .setNegativeButton(materialFragmentFactory.getActivity().getResources().getString(R.string.cancel), null)
                        .setCancelable(false)
                        .show();
                return;
            }
            // Every other usability records login source 3, starts the welcome screen with request
            // code 256 and shows a long toast saying the item cannot be downloaded.
            AnalyticsTracker.trackLoginSource(3);
            materialFragmentFactory.startActivityForResult(new Intent(materialFragmentFactory.getActivity(), (Class<?>) WelcomeActivity.class), 256);
            Toast.makeText(materialFragmentFactory.getActivity().getApplicationContext(), com.brivoro.android.paint.tablet.R.string.message_warning_cannot_download, Toast.LENGTH_LONG).show();
            return;
        }
        // The fragment's listener must be a MaterialDownloadActivity; the pager fragment is found
        // through its FragmentManager under the tag "material_download_pager".
        MaterialDownloadFragment pagerFragment = (MaterialDownloadFragment) ((MaterialDownloadActivity) materialFragmentFactory.listener).getFragmentManager().findFragmentByTag("material_download_pager");
        pagerFragment.updateDownloadButton();
    }
}

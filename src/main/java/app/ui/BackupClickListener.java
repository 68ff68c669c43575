/*
 * Handles a dialog button press by clearing the "pref_last_backup" string preference and closing
 * the dialog. For every mode other than 0, it then also opens the artwork list activity for a
 * result from the host fragment. One class serves more than one button; the mode passed to the
 * constructor picks the branch.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity;
import com.brivoro.android.paint.tablet.ui.fragment.HomeFragment;
import com.brivoro.android.paint.tablet.util.AppUtils;

public final class BackupClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final HomeFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        final HomeFragment f = fragment;
        switch (mode) {
        // Mode 0 only forgets the preference and dismisses. No activity is started.
        case 0:
            AppUtils.setStringPref(f.getActivity(), "pref_last_backup", null);
            dialog.dismiss();
            break;
        default:
            AppUtils.setStringPref(f.getActivity(), "pref_last_backup", null);
            dialog.dismiss();
            // Opens the list outside file-select mode with tab index 5 active. The result comes
            // back to the fragment's onActivityResult under request code 640.
            Intent intent = new Intent(f.getActivity(), ArtworkListActivity.class);
            intent.putExtra("name", (String) null);
            intent.putExtra("mode_file_select", false);
            intent.putExtra("mode_file_select_type", -1);
            intent.putExtra("default_active_tab_index", 5);
            f.startActivityForResult(intent, 640);
            break;
        }
    }

    public BackupClickListener(HomeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}

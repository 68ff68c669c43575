/*
 * Handles clicks in dialogs shown from a version list, and the type fixed at construction decides
 * the branch. Type 0 and every type above 1 open the billing screen from the version fragment
 * under request code 1136, each logging a different second analytics label. Type 1 opens the team
 * owner's contact page with a progress indicator and then reloads the version list.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.brivoro.android.paint.tablet.api.OpenWebUrlGetTask.OwnerContactArgument;
import com.brivoro.android.paint.tablet.api.OpenWebUrlLoader;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;

public final class ContactDialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final VersionClickListener owner;

    public ContactDialogClickListener(VersionClickListener versionClickListener, int type) {
        this.type = type;
        this.owner = versionClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VersionClickListener owner = this.owner;
        // The clicked button index is never consulted; only type decides the action.
        switch (type) {
            case 0:
                owner.getClass();
                AnalyticsTracker.trackOpenBillingScreen("バージョンを開く", "容量オーバー");
                Fragment f3 = owner.versionFragment;
                f3.startActivityForResult(BillingActivity2.createIntent(f3.getActivity()), 1136);
                return;
            case 1:
                VersionListFragment fragment = owner.versionFragment;
                OpenWebUrlLoader.openWithProgress(fragment.getActivity(),
                        new OwnerContactArgument(fragment.teamId));
                // The version list is reloaded with the application context right after the
                // contact page request is made.
                fragment.versionLoader.load(fragment.getActivity().getApplicationContext());
                return;
            default:
                owner.getClass();
                AnalyticsTracker.trackOpenBillingScreen("バージョンを開く", "過去3バージョン以前");
                Fragment f2 = owner.versionFragment;
                f2.startActivityForResult(BillingActivity2.createIntent(f2.getActivity()), 1136);
                return;
        }
    }
}

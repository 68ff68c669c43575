/*
 * Handles a dialog button from the comic item list through an ItemClickRouter whose target is cast
 * to ComicItemListFragment, so any other target type throws ClassCastException. Action 0 sends an
 * analytics event and opens the billing screen for a result. Any other action opens the owner
 * contact page for the fragment's ownerId through OpenWebUrlLoader, with a progress indicator. The
 * tapped button index is not read.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.brivoro.android.paint.tablet.api.OpenWebUrlGetTask;
import com.brivoro.android.paint.tablet.api.OpenWebUrlLoader;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.android.paint.tablet.ui.fragment.ComicItemListFragment;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;

import java.util.Objects;

public final class ComicItemDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final ItemClickRouter owner;

    public ComicItemDialogClickListener(ItemClickRouter owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the action code picks the branch; which is ignored.
        switch (this.action) {
            case 0: {
                ItemClickRouter router = this.owner;
                // Throws at once if the router is missing, before the analytics event is sent.
                Objects.requireNonNull(router);
                AnalyticsTracker.trackOpenBillingScreen("作品を開く", "容量オーバー");
                ComicItemListFragment fragment = (ComicItemListFragment) router.target;
                Context context = fragment.getActivity();
                Intent intent = BillingActivity2.createIntent(context);
                // The result for request code 1136 comes back to this fragment's onActivityResult.
                fragment.startActivityForResult(intent, 1136);
                break;
            }
            default: {
                ComicItemListFragment fragment = (ComicItemListFragment) this.owner.target;
                Context context = fragment.getActivity();
                OpenWebUrlGetTask.OwnerContactArgument ownerContactArgument =
                    new OpenWebUrlGetTask.OwnerContactArgument(
                        fragment.ownerId
                    );
                OpenWebUrlLoader.openWithProgress(context, ownerContactArgument);
            }
        }
    }
}

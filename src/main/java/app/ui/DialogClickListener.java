/*
 * Handles a dialog button press for a ComicItemListFragment, with the action chosen by kind at
 * construction. Kind 0 records an analytics event and opens the billing screen for a result under
 * request code 1136. Any other kind opens the owner-contact web page with a progress indicator,
 * using the fragment's ownerId.
 */
package app.ui;

import android.content.DialogInterface;

import com.brivoro.android.paint.tablet.api.OpenWebUrlGetTask;
import com.brivoro.android.paint.tablet.api.OpenWebUrlLoader;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.android.paint.tablet.ui.fragment.ComicItemListFragment;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;

/**
 * {@link DialogInterface.OnClickListener} 実装クラス
 *
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ComicItemListFragment fragment;

    public DialogClickListener(ComicItemListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is never read, so every button carrying this listener takes the same
        // action.
        switch (this.kind) {
            case 0:
                ComicItemListFragment fragment = this.fragment;
                AnalyticsTracker.trackOpenBillingScreen("作品を新規作成", "容量オーバー");
                fragment.startActivityForResult(BillingActivity2.createIntent(fragment.getActivity()), 1136);
                return;
            default:
                ComicItemListFragment fragment2 = this.fragment;
                OpenWebUrlLoader.openWithProgress(fragment2.getActivity(), new OpenWebUrlGetTask.OwnerContactArgument(fragment2.ownerId));
                return;
        }
    }
}

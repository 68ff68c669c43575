/*
 * Handles button clicks for three dialogs, and the type passed in at construction chooses the
 * action. Types 0 and 1 log an analytics event and open the billing screen from the owner's
 * fragment with request code 1136; they differ only in the second analytics label. Any other type
 * saves the current paint document. A reader-only requester gets a read-only toast, and a running
 * transfer makes the click do nothing. Otherwise a spinner dialog is shown while a
 * DocumentSaveSource runs under a ProgressDialogObserver that dismisses the dialog.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import annotation.PaintDocumentController;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.drive.api.json.resources.enums.Permission;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;

public final class BillingDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick; every value other than 0 and 1 takes the save path.
     */
    public final int type;

    /**
     * Supplies the fragment used to start activities, show toasts and build the progress dialog.
     */
    public final IllustrationTeamDialogCallback owner;

    public BillingDialogClickListener(IllustrationTeamDialogCallback callback, int type) {
        this.type = type;
        this.owner = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                IllustrationTeamDialogCallback callback = this.owner;
                callback.getClass();
                AnalyticsTracker.trackOpenBillingScreen("作品を新規作成", "容量オーバー");
                Fragment f2 = callback.fragment;
                // The result comes back to this fragment's onActivityResult under request code
                // 1136, the same code both billing branches use.
                f2.startActivityForResult(BillingActivity2.createIntent(f2.getActivity()), 1136);
                return;
            case 1:
                IllustrationTeamDialogCallback callback2 = this.owner;
                callback2.getClass();
                AnalyticsTracker.trackOpenBillingScreen("作品を新規作成", "所属チーム数オーバー");
                Fragment f3 = callback2.fragment;
                f3.startActivityForResult(BillingActivity2.createIntent(f3.getActivity()), 1136);
                return;
            default:
                IllustrationTeamDialogCallback callback3 = this.owner;
                callback3.getClass();
                PaintDocumentController controller = PaintDocumentController.INSTANCE;
                // Permission.READER.equals accepts a null requesterPermission, which then falls
                // through to the transfer check.
                if (Permission.READER.equals(controller.info.requesterPermission)) {
                    Fragment fragment = callback3.fragment;
                    // A reader-only document is never saved, and the click ends here without
                    // touching the controller further.
                    Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getString(R.string.message_read_only), Toast.LENGTH_SHORT).show();
                    return;
                } else if (!controller.isTransferRunning()) {
                    Fragment fragment = callback3.fragment;
                    // The spinner is shown before any work begins and is closed only by the
                    // observer below, on both the complete and the error path.
                    ProgressDialog progressDialog = new ProgressDialog(fragment.getActivity());
                    progressDialog.setMessage(fragment.getString(R.string.saving));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.show();
                    // discardSession runs synchronously on the click thread, before the save task
                    // is built and subscribed.
                    controller.discardSession(fragment.getActivity());
                    FragmentActivity activity = fragment.getActivity();
                    CompletableOnSubscribe source = new DocumentSaveSource(controller, activity);
                    // Type 0 of ProgressDialogObserver only dismisses the given dialog when the
                    // Completable terminates.
                    CompletableObserver observer = new ProgressDialogObserver(progressDialog, 0);
                    // Run the save task; the observer dismisses the dialog when it ends. A throw
                    // from the source goes to onError, so the dialog still closes.
                    Completable.create(source).subscribe(observer);
                    return;
                } else {
                    // A transfer is already running, so no spinner appears and no save starts.
                    return;
                }
        }
    }
}

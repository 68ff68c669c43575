/*
 * Handles the positive button of the team dialogs built by IllustrationTeamDialogCallback, with
 * the action chosen by kind. Kinds 0 and 2 log an analytics event and open the billing screen;
 * they differ only in the event label. Kind 1 saves the current document through the
 * PaintDocumentController singleton and shows a spinner dialog, which an RxJava observer receives
 * when the save is subscribed.
 */
package app.ui;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.drive.api.json.resources.enums.Permission;

import annotation.PaintDocumentController;

public final class TeamDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final IllustrationTeamDialogCallback parent;
    public final int kind;

    public TeamDialogClickListener(IllustrationTeamDialogCallback parent, int kind) {

        this.kind = kind;
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Fragment fragment = parent.fragment;
        switch(kind) {
            case 0:
                AnalyticsTracker.trackOpenBillingScreen("作品を新規作成", "容量オーバー");
                // The result comes back to this fragment's onActivityResult with request code
                // 1136.
                fragment.startActivityForResult(BillingActivity2.createIntent(fragment.getActivity()), 1136);
                break;
            case 1:
                PaintDocumentController controller = PaintDocumentController.INSTANCE;
                // Users with READER permission only get a read-only toast; no save is attempted.
                if (Permission.READER.equals(controller.info.requesterPermission)) {
                    Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getString(R.string.message_read_only), Toast.LENGTH_SHORT).show();
                } else if (!controller.isTransferRunning()) {
                    final ProgressDialog dialog = new ProgressDialog(fragment.getActivity());
                    dialog.setMessage(fragment.getString(R.string.saving));
                    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    dialog.show();
                    // The session is discarded before the save source is created and subscribed.
                    controller.discardSession(fragment.getActivity());
                    FragmentActivity activity = fragment.getActivity();
                    // 保存処理を購読し、完了時にダイアログを閉じる
                    CompletableOnSubscribe source = new DocumentSaveSource(controller, activity);
                    CompletableObserver observer = new ProgressDialogObserver(dialog, 1);
                    // Completable.create runs its source on the subscribing thread, here the
                    // thread handling the click, unless the source moves the work elsewhere.
                    Completable.create(source).subscribe(observer);
                }
                break;
            default:
                AnalyticsTracker.trackOpenBillingScreen("作品を新規作成", "所属チーム数オーバー");
                fragment.startActivityForResult(BillingActivity2.createIntent(fragment.getActivity()), 1136);
                break;
        }

    }
}

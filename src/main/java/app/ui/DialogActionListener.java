/*
 * Handles a button press in a dialog whose action is fixed by the type given at construction;
 * which button was pressed is ignored. Type 0, and every type other than 1, logs an analytics
 * event and opens the billing screen for result from the hosting fragment; the two cases differ
 * only in the reason label. Type 1 saves the open document. It stops with a toast for read-only
 * access and stops silently while a transfer runs. Otherwise it shows a spinner, discards the
 * session and runs the save asynchronously, with the observer holding the dialog.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import annotation.PaintDocumentController;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.android.paint.tablet.ui.fragment.PaintMenuListener;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.drive.api.json.resources.enums.Permission;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final SubscribeDialogListener listener;
    public final int type;

    public DialogActionListener(SubscribeDialogListener listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                // Both billing branches use request code 1136, so the fragment's result handling
                // cannot tell them apart by code.
                AnalyticsTracker.trackOpenBillingScreen("作品を新規作成", "容量オーバー");
                PaintMenuListener callback = listener.holder.fragment;
                Intent intent =
                    BillingActivity2.createIntent(callback.fragment.getActivity());
                callback.fragment.startActivityForResult(intent, 1136);
                break;
            }
            case 1: {
                SubscribeDialogListener subscribeListener = listener;
                final PaintDocumentController documentController = PaintDocumentController.INSTANCE;
                // Only the READER permission counts as read-only; any other value, including null,
                // goes on to the save.
                boolean readOnly = Permission.READER.equals(documentController.info.requesterPermission);
                PaintMenuListener menuListener = subscribeListener.holder.fragment;
                if (readOnly) {
                    Toast.makeText(menuListener.fragment.getActivity().getApplicationContext(),
                            menuListener.fragment.getString(R.string.message_read_only), Toast.LENGTH_SHORT).show();
                    return;
                }

                // A running transfer ends the press with no feedback and no progress dialog.
                if (documentController.isTransferRunning()) {
                    return;
                }
                // The spinner is shown before discardSession and the save start, so it is already
                // visible while both run.
                final ProgressDialog progressDialog = new ProgressDialog(menuListener.fragment.getActivity());
                progressDialog.setMessage(menuListener.fragment.getString(R.string.saving));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();

                Fragment fragment = menuListener.fragment;
                documentController.discardSession(fragment.getActivity());
                FragmentActivity activity = fragment.getActivity();
                CompletableOnSubscribe source = new DocumentSaveSource(documentController, activity);
                CompletableObserver observer = new ProgressDialogObserver(progressDialog, 2);
                // Runs the save task and reports its result to the progress dialog observer.
                // Anything the source throws is delivered to the observer as an error.
                Completable.create(source).subscribe(observer);
                break;
            }
            default: {
                AnalyticsTracker.trackOpenBillingScreen("作品を新規作成", "所属チーム数オーバー");
                PaintMenuListener callback = listener.holder.fragment;
                Intent intent =
                    BillingActivity2.createIntent(callback.fragment.getActivity());
                callback.fragment.startActivityForResult(intent, 1136);
                break;
            }
        }
    }
}

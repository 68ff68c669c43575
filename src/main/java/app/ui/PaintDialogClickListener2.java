/*
 * Handles dialog clicks in the paint screen, with the action code choosing the behavior. In action
 * 0, list item 0 saves the document and item 1 closes the canvas. Actions 1 through 5 all open the
 * app settings, and any other action closes the canvas.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.drive.api.json.resources.enums.Permission;

import annotation.PaintDocumentController;

public final class PaintDialogClickListener2 implements DialogInterface.OnClickListener {
    public final int action;
    public final PaintFragment fragment;

    public PaintDialogClickListener2(PaintFragment paintFragment, int action) {
        this.action = action;
        this.fragment = paintFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PaintFragment paintFragment = this.fragment;
        switch (this.action) {
            case 0:
                // For action 0, which is the clicked item index: 0 saves, 1 closes, and any other
                // value does nothing.
                if (which == 0) {
                    Permission permission = Permission.READER;
                    PaintDocumentController paintDocumentController = PaintDocumentController.INSTANCE;
                    // Reader permission means the document is read-only, so a short toast
                    // is shown and nothing is saved.
                    if (permission.equals(paintDocumentController.info.requesterPermission)) {
                        Toast.makeText(paintFragment.getActivity().getApplicationContext(), R.string.message_read_only, Toast.LENGTH_SHORT).show();
                    } else if (!paintDocumentController.isTransferRunning() && !PaintActivity.nIsTouching()) {
                        Dialog progressDialog = paintFragment.progressDialog;
                        // A progress dialog that is already showing blocks a second save;
                        // showProgress runs before startSave so the dialog is visible from the
                        // start.
                        if (progressDialog == null || !progressDialog.isShowing()) {
                            paintFragment.showProgress(R.string.saving);
                            paintDocumentController.startSave(paintFragment.getActivity().getApplicationContext(), true);
                        }
                    }
                    break;
                } else if (which == 1) {
                    paintFragment.closeCanvas();
                    break;
                }
                break;
            // Cases 1 to 5 behave the same; each opens the app settings screen.
            case 1:
                PaintFragment.openAppSettings(paintFragment);
                break;
            case 2:
                PaintFragment.openAppSettings(paintFragment);
                break;
            case 3:
                PaintFragment.openAppSettings(paintFragment);
                break;
            case 4:
                PaintFragment.openAppSettings(paintFragment);
                break;
            case 5:
                PaintFragment.openAppSettings(paintFragment);
                break;
            default:
                paintFragment.closeCanvas();
                break;
        }
    }
}

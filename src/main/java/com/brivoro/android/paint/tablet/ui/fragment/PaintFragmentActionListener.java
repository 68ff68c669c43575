/*
 * Handles the save-choice dialog opened from PaintFragment$2, reaching the fragment through
 * parent.fragment. Position 0 saves the painting on the device through the PaintModel singleton.
 * Position 1 saves it to the cloud, or sends the user to sign in first. Any other position does
 * nothing.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.PaintModel;
import com.brivoro.android.paint.tablet.ui.activity.WelcomeActivity;
import com.brivoro.android.paint.tablet.ui.dialog.ProjectPickerDialog;
import com.brivoro.android.paint.tablet.util.AnalyticsEvents;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.drive.api.json.resources.enums.Permission;

final class PaintFragmentActionListener implements DialogInterface.OnClickListener {
    final PaintFragment$2 parent;

    PaintFragmentActionListener(PaintFragment$2 aThis) {
        parent = aThis;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // A READER permission shows a read-only toast and saves nothing. A save that is
            // already running, or a progress dialog still on screen, drops the tap silently so no
            // second save starts.
            case 0:
                // Local save
                if (Permission.READER.equals(PaintModel.getInstance().paintInfo.permission)) {
                    Toast.makeText(parent.fragment.getActivity().getApplicationContext(),
                            R.string.message_read_only, Toast.LENGTH_SHORT)
                            .show();
                    break;
                } else if (PaintModel.getInstance().isSaveRunning()) {
                    return;
                } else if (parent.fragment.progressDialog != null && parent.fragment.progressDialog.isShowing()) {
                    return;
                }
                parent.fragment.showProgress(R.string.saving);
                PaintModel paintModel = PaintModel.getInstance();
                Context applicationContext = parent.fragment.getActivity().getApplicationContext();
                // The remote id is cleared and the painting is marked local before updateSaveInfo
                // runs. That way updateSaveInfo sees the local settings before save is called.
                paintModel.paintInfo.remoteId = null;
                paintModel.paintInfo.saveLocally = true;
                paintModel.updateSaveInfo(applicationContext);
                PaintModel.getInstance().save(parent.fragment.getActivity()
                        .getApplicationContext(), false);

                break;
            case 1:
                // Save to the cloud
                if (ApiRequestFactory.hasToken(parent.fragment.getActivity())) {
                    DialogFragment dialog1 = ProjectPickerDialog.newCloudSaveInstance();
                    dialog1.setTargetFragment(parent.fragment, 0);
                    dialog1.show(parent.fragment.getActivity().getFragmentManager(), "");

                } else {
                    // Record the login source
                    AnalyticsEvents.sendLoginSource(9);

                    Toast.makeText(parent.fragment.getActivity().getApplicationContext(),
                            R.string.message_you_need_to_login, Toast.LENGTH_LONG).show();
                    // Without a token, the welcome screen starts for a result with request code
                    // 256, so its result returns to the fragment's onActivityResult.
                    Intent intent = new Intent(parent.fragment.getActivity(), WelcomeActivity.class);
                    parent.fragment.startActivityForResult(intent, 256);
                }
                break;
            default:
                break;
        }
    }
}

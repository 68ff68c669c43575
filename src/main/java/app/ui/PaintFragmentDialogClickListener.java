/*
 * Handles choices from the paint screen's list dialogs. The action code picks the menu, which
 * gives the tapped row, and all work goes through the PaintFragment held by the PaintMenuListener.
 * In action 0, row 0 saves the document unless it is read-only, a transfer or touch is in
 * progress, or a progress dialog is already showing. Row 1 opens an AddProjectDialog for a
 * logged-in user and otherwise sends the user to the welcome screen. Action 1 opens the help URL,
 * a walkthrough built with 5 or 6, or the movie list. Any other code opens one of four canvas
 * settings dialogs.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.ui.activity.MovieListActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.activity.WalkthroughActivity;
import com.brivoro.android.paint.tablet.ui.activity.WelcomeActivity;
import com.brivoro.android.paint.tablet.ui.dialog.AddProjectDialog;
import com.brivoro.android.paint.tablet.ui.dialog.CanvasBackgroundColorDialogFragment;
import com.brivoro.android.paint.tablet.ui.dialog.CanvasSizeDialogFragment;
import com.brivoro.android.paint.tablet.ui.dialog.ComicGuideSettingDialogFragment;
import com.brivoro.android.paint.tablet.ui.dialog.ImageResolutionDialog;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.ui.fragment.PaintMenuListener;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.drive.api.json.resources.enums.Permission;

import annotation.PaintDocumentController;

/**
 * Instances are told apart only by the action code; which is read per click.
 */
public final class PaintFragmentDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final PaintMenuListener fragment;

    public PaintFragmentDialogClickListener(PaintMenuListener fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the index of the tapped list item
        PaintMenuListener fragment = this.fragment;
        switch (this.action) {
            case 0:
                // Rows other than 0 and 1 do nothing in this menu.
                if (which != 0) {
                    if (which == 1) {
                        if (ApiRequestFactory.isLoggedIn(fragment.fragment.getActivity())) {
                            Fragment target = fragment.fragment;
                            AddProjectDialog dialogFragment = new AddProjectDialog();
                            Bundle bundle = new Bundle();
                            bundle.putInt("button_id", R.id.popup_file_save_new_cloud);
                            // The arguments carry the tapped button id and a caller code of 2, and
                            // the dialog preselects the currently active project.
                            bundle.putInt("caller", 2);
                            dialogFragment.setArguments(bundle);
                            dialogFragment.selectedId = BrivoroPaintApp.activeProjectId;
                            // The wrapper returns the dialog's result to this listener.
                            dialogFragment.listener = new SubscribeDialogListener(this);
                            // With the paint fragment set as target, the dialog can reach it after
                            // being shown through the parent fragment manager.
                            dialogFragment.setTargetFragment(target, 0);
                            dialogFragment.show(target.getParentFragmentManager(), "");
                        }
                        else {
                            AnalyticsTracker.trackLoginSource(9);
                            Toast.makeText(
                                fragment.fragment.getActivity().getApplicationContext(), 
                                R.string.message_you_need_to_login, 
                                Toast.LENGTH_LONG
                            )
                                .show();
                            Intent intent = new Intent(fragment.fragment.getActivity(), WelcomeActivity.class);
                            // The result for request code 256 comes back to the paint fragment's
                            // onActivityResult.
                            fragment.fragment.startActivityForResult(intent, 256);
                        }
                    }
                }
                else if (Permission.READER.equals(PaintDocumentController.INSTANCE.info.requesterPermission)) {
                    Toast.makeText(
                        fragment.fragment.getActivity().getApplicationContext(),
                        R.string.message_read_only,
                        Toast.LENGTH_SHORT
                    )
                        .show();
                }
                else if (PaintDocumentController.INSTANCE.isTransferRunning() || PaintActivity.nIsTouching()) {
                    // do nothing
                }
                else if ((fragment.fragment.progressDialog == null) || !fragment.fragment.progressDialog.isShowing()) {
                    fragment.fragment.showProgress(R.string.saving);
                    // The session is discarded before startSave is called, and both calls use the
                    // application context.
                    PaintDocumentController.INSTANCE.discardSession(fragment.fragment.getActivity().getApplicationContext());
                    PaintDocumentController.INSTANCE.startSave(fragment.fragment.getActivity().getApplicationContext(), false);
                }
                return;
            case 1:
                // Rows map as follows: 0 opens the help URL, 1 the walkthrough built with 5, 2 the
                // walkthrough built with 6, and 3 the movie list. Any other row does nothing.
                if (which != 0) {
                    if (which != 1) {
                        if (which != 2) {
                            if (which == 3) {
                                Intent intent = new Intent(fragment.fragment.getActivity(), MovieListActivity.class);
                                fragment.fragment.startActivity(intent);
                            }
                        }
                        else {
                            fragment.fragment.startActivity(WalkthroughActivity.createIntent(fragment.fragment.getActivity(), 6));
                        }
                    }
                    else {
                        fragment.fragment.startActivity(WalkthroughActivity.createIntent(fragment.fragment.getActivity(), 5));
                    }
                }
                else {
                    AppUtils.openUrl(fragment.fragment.getActivity(), fragment.fragment.getString(R.string.help_url));
                }
                return;
            default:
                PaintFragment paintFragment = fragment.fragment;
                // Rows 0 to 3 open the canvas size, image resolution, background color and comic
                // guide dialogs. Any other row is ignored.
                if (which == 0) {
                    paintFragment.showDialog(new CanvasSizeDialogFragment());
                }
                else if (which == 1) {
                    paintFragment.showDialog(new ImageResolutionDialog());
                }
                else if (which == 2) {
                    paintFragment.showDialog(new CanvasBackgroundColorDialogFragment());
                }
                else if (which == 3) {
                    paintFragment.showDialog(new ComicGuideSettingDialogFragment());
                }
                return;
        }
    }
}

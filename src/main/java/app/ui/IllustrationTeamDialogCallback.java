/*
 * Turns the outcome of a team selection into a follow-up AlertDialog; each of the four callbacks
 * builds one dialog that cannot be cancelled. The type chosen at construction decides which
 * listener handles the dialog's positive button. Type 0 uses BillingDialogClickListener. Every
 * other type uses TeamDialogClickListener: dismissal maps to kind 0 (billing screen), cancellation
 * to kind 1 (save path), and deselection to kind 2 (billing screen). onTeamSelected builds the
 * same dialog in both branches.
 */
package app.ui;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.dialog.TeamSelectionListener;
import com.brivoro.android.paint.tablet.ui.fragment.IllustrationListFragment;
import com.brivoro.drive.api.json.resources.RelatedTeam;

public final class IllustrationTeamDialogCallback implements TeamSelectionListener {
    /**
     * Selects the listener family for the positive button: 0 for BillingDialogClickListener, any
     * other value for TeamDialogClickListener.
     */
    public final int type;
    /**
     * Supplies the activity and strings for every dialog; TeamDialogClickListener also reads it
     * back through this callback.
     */
    public final IllustrationListFragment fragment;

    public IllustrationTeamDialogCallback(IllustrationListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onTeamSelected(RelatedTeam team) {
        switch (this.type) {

            // Both branches are identical: the positive button opens the team's bulletin board
            // through TeamContactClickListener.
            case 0: {
                // setCancelable(false) means the back key and outside touches do not close the
                // dialog, so the user must press one of the two buttons.
                new AlertDialog.Builder(this.fragment.getActivity())
                        .setMessage(this.fragment.getString(R.string.message_subs_EM_CO_B_04))
                        .setPositiveButton(this.fragment.getString(R.string.message_subs_open_the_bulletin_board),
                                new TeamContactClickListener(this.fragment.getActivity(), team))
                        .setNegativeButton(this.fragment.getString(R.string.cancel), null)
                        .setCancelable(false)
                        .show();
                break;
            }

            default: {
                new AlertDialog.Builder(this.fragment.getActivity())
                        .setMessage(this.fragment.getString(R.string.message_subs_EM_CO_B_04))
                        .setPositiveButton(this.fragment.getString(R.string.message_subs_open_the_bulletin_board),
                                new TeamContactClickListener(this.fragment.getActivity(), team))
                        .setNegativeButton(this.fragment.getString(R.string.cancel), null)
                        .setCancelable(false)
                        .show();
                break;
            }

        }
    }

    @Override
    public void onTeamDeselected(RelatedTeam team) {
        switch (this.type) {

            case 0: {
                // team.getName() is formatted into the message, so a null team here raises a
                // NullPointerException.
                Fragment fragment = this.fragment;
                (new AlertDialog.Builder(fragment.getActivity()))
                        .setMessage(String.format(fragment.getString(R.string.message_subs_EM_TO_04), team.getName()))
                        .setPositiveButton(fragment.getString(R.string.message_subs_subscribe),
                                new BillingDialogClickListener(this, 1))
                        .setNegativeButton(fragment.getString(R.string.cancel), null)
                        .setCancelable(false)
                        .show();
                break;
            }

            default: {
                Fragment fragment = this.fragment;
                (new AlertDialog.Builder(fragment.getActivity()))
                        .setMessage(String.format(fragment.getString(R.string.message_subs_EM_TO_04), team.getName()))
                        .setPositiveButton(fragment.getString(R.string.message_subs_subscribe),
                                new TeamDialogClickListener(this, 2))
                        .setNegativeButton(fragment.getString(R.string.cancel), null)
                        .setCancelable(false)
                        .show();
                break;
            }

        }
    }

    @Override
    public void onCancelled() {
        switch (this.type) {

            case 0: {
                Fragment fragment = this.fragment;
                (new AlertDialog.Builder(fragment.getActivity()))
                        .setMessage(fragment.getString(R.string.message_subs_EM_CO_A_04))
                        .setPositiveButton(fragment.getString(R.string.message_subs_save_to_device),
                                new BillingDialogClickListener(this, 2))
                        .setNegativeButton(fragment.getString(R.string.cancel), null)
                        .setCancelable(false)
                        .show();
                break;
            }

            default: {
                Fragment fragment = this.fragment;
                (new AlertDialog.Builder(fragment.getActivity()))
                        .setMessage(fragment.getString(R.string.message_subs_EM_CO_A_04))
                        .setPositiveButton(fragment.getString(R.string.message_subs_save_to_device),
                                new TeamDialogClickListener(this, 1))
                        .setNegativeButton(fragment.getString(R.string.cancel), null)
                        .setCancelable(false)
                        .show();
                break;
            }

        }
    }

    @Override
    public void onDismissed() {
        switch (this.type) {

            case 0: {
                Fragment fragment = this.fragment;
                (new AlertDialog.Builder(fragment.getActivity()))
                        .setMessage(fragment.getString(R.string.message_subs_EM_CO_A_05))
                        .setPositiveButton(fragment.getString(R.string.message_subs_subscribe),
                                new BillingDialogClickListener(this, 0))
                        .setNegativeButton(fragment.getString(R.string.cancel), null)
                        .setCancelable(false)
                        .show();
                break;
            }

            default: {
                Fragment fragment = this.fragment;
                (new AlertDialog.Builder(fragment.getActivity()))
                        .setMessage(fragment.getString(R.string.message_subs_EM_CO_A_05))
                        .setPositiveButton(fragment.getString(R.string.message_subs_subscribe),
                                new TeamDialogClickListener(this, 0))
                        .setNegativeButton(fragment.getString(R.string.cancel), null)
                        .setCancelable(false)
                        .show();
                break;
            }

        }
    }
}

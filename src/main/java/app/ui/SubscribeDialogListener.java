/*
 * Answers each team-selection outcome with a dialog built on the fragment reached through
 * holder.fragment.fragment. Cancelling offers saving to the device, while dismissal and team
 * deselection offer subscribing. Those three hand the positive button a DialogActionListener that
 * wraps this object, with kinds 1, 0 and 2. Selecting a team offers to open that team's bulletin
 * board through TeamContactClickListener. In every dialog the Cancel button carries no listener.
 */
package app.ui;

import androidx.appcompat.app.AlertDialog;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.dialog.TeamSelectionListener;
import com.brivoro.android.paint.tablet.ui.fragment.PaintMenuListener;
import com.brivoro.drive.api.json.resources.RelatedTeam;

/**
 * {@link TeamSelectionListener} 実装クラス
 *
 */
public final class SubscribeDialogListener implements TeamSelectionListener {
    public final PaintFragmentDialogClickListener holder;

    /**
     * The dialogs use the fragment of holder.fragment, which is read at click time rather than
     * stored here.
     */
    public SubscribeDialogListener(PaintFragmentDialogClickListener ownerHolder) {
        this.holder = ownerHolder;
    }

    @Override
    public final void onCancelled() {
        PaintMenuListener listener = this.holder.fragment;
        // setCancelable(false) in each dialog means back press and outside taps cannot close it,
        // so the user must press a button.
        new AlertDialog.Builder(listener.fragment.getActivity())
                .setMessage(listener.fragment.getString(com.brivoro.android.paint.tablet.R.string.message_subs_EM_CO_A_04))
                .setPositiveButton(listener.fragment.getString(com.brivoro.android.paint.tablet.R.string.message_subs_save_to_device), new DialogActionListener(this, 1))
                .setNegativeButton(listener.fragment.getString(R.string.cancel), null)
                .setCancelable(false)
                .show();
    }

    @Override
    public final void onDismissed() {
        PaintMenuListener listener = this.holder.fragment;
        new AlertDialog.Builder(listener.fragment.getActivity())
                .setMessage(listener.fragment.getString(com.brivoro.android.paint.tablet.R.string.message_subs_EM_CO_A_05))
                .setPositiveButton(listener.fragment.getString(com.brivoro.android.paint.tablet.R.string.message_subs_subscribe), new DialogActionListener(this, 0))
                .setNegativeButton(listener.fragment.getString(R.string.cancel), null)
                .setCancelable(false)
                .show();
    }

    @Override
    public final void onTeamDeselected(RelatedTeam relatedTeam) {
        PaintMenuListener listener = this.holder.fragment;
        // The team's name is substituted into the message with String.format, so the resource
        // needs a matching placeholder such as %s.
        new AlertDialog.Builder(listener.fragment.getActivity())
                .setMessage(String.format(listener.fragment.getString(com.brivoro.android.paint.tablet.R.string.message_subs_EM_TO_04), relatedTeam.getName()))
                .setPositiveButton(listener.fragment.getString(com.brivoro.android.paint.tablet.R.string.message_subs_subscribe), new DialogActionListener(this, 2))
                .setNegativeButton(listener.fragment.getString(R.string.cancel), null)
                .setCancelable(false)
                .show();
    }

    @Override
    public final void onTeamSelected(RelatedTeam relatedTeam) {
        PaintMenuListener listener = this.holder.fragment;
        // Unlike the other three dialogs, the positive button gets the activity and the selected
        // team rather than this listener.
        new AlertDialog.Builder(listener.fragment.getActivity())
                .setMessage(listener.fragment.getString(com.brivoro.android.paint.tablet.R.string.message_subs_EM_CO_B_04))
                .setPositiveButton(listener.fragment.getString(com.brivoro.android.paint.tablet.R.string.message_subs_open_the_bulletin_board),
                        new TeamContactClickListener(listener.fragment.getActivity(), relatedTeam))
                .setNegativeButton(listener.fragment.getString(R.string.cancel), null)
                .setCancelable(false)
                .show();
    }
}

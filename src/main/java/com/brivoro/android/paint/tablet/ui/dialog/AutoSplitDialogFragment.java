/*
 * Shows a dialog with two fields for vertical and horizontal split counts, both preset to 2, and
 * hands the OK press to a ButtonClickListener together with the target fragment. The fields are
 * bound with ButterKnife when the dialog is built and unbound when the view is destroyed.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;

public class AutoSplitDialogFragment extends DialogFragment {

    /**
     * Set in onCreateDialog and unbound in onDestroyView without a null check, so onDestroyView
     * relies on onCreateDialog having run first.
     */
    public Unbinder unbinder;

    @BindView(R.id.edittext_split_horizontal)
    EditText mEdittextSplitHorizontal;

    @BindView(R.id.edittext_split_vertical)
    EditText mEdittextSplitVertical;

    @Override // androidx.fragment.app.DialogFragment
    public final void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        // The target must implement DialogCallback or this cast throws ClassCastException. A
        // missing target passes through as null.
        DialogCallback targetFragment = (DialogCallback) getTargetFragment();
        // Inflated with a null parent; it is attached only when the builder sets it as the
        // dialog's view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_auto_split_koma, null);
        this.unbinder = ButterKnife.bind(this, view);
        // Both counts restart at 2 each time the dialog is built.
        this.mEdittextSplitVertical.setText("2");
        this.mEdittextSplitHorizontal.setText("2");
        // Cancel has no listener, so it only closes the dialog; OK gets code 0 with this fragment
        // and the target.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setView(view).setPositiveButton(R.string.ok, new ButtonClickListener(0, this, targetFragment)).setNegativeButton(R.string.cancel, null).create();
        // The window resizes for the keyboard, and the dialog has no title.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return alertDialog;
    }
}

/*
 * Edits a layer name. newInstance stores the starting text in the arguments, and onCreateDialog
 * puts it in an EditText. The fix button passes this fragment to LayerSettingPositiveListener.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;

public class LayerSettingDialogFragment extends DialogFragment {
    private static final String ARG_TEXT = "text";
    /**
     * Package-visible and assigned only in onCreateDialog, so it is null until the dialog is
     * built.
     */
    EditText mEditText;

    public static DialogFragment newInstance(String text) {
        LayerSettingDialogFragment f = new LayerSettingDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.dialog_edit_layer_title, null);
        mEditText = (EditText) v.findViewById(R.id.editText_layer_name);
        mEditText.setHint(R.string.layer_name);
        mEditText.setText(getArguments().getString(ARG_TEXT));
        // Places the cursor after the existing text so that typing adds to the end of it.
        mEditText.setSelection(mEditText.getText().length());

        return new AlertDialog.Builder(getActivity())
                .setView(v)
                .setPositiveButton(R.string.fix, new LayerSettingPositiveListener(this))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}

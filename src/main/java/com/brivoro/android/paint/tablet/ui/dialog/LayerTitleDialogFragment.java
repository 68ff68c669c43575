/*
 * Asks for a layer name in a field prefilled from the text argument, with the cursor placed at the
 * end. The fix button passes this fragment to DialogButtonListener with id 9, and cancel just
 * closes the dialog.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;

/**
 * The type Layer title dialog fragment.
 */
public class LayerTitleDialogFragment extends DialogFragment {

    public EditText layerNameEdit;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        View layerTitleDialogView = View.inflate(getActivity(), R.layout.dialog_edit_layer_title, null);

        layerNameEdit = (EditText) layerTitleDialogView.findViewById(R.id.editText_layer_name);
        layerNameEdit.setHint(R.string.layer_name);
        // Arguments must be set before the dialog is created, or getArguments returns null and
        // this line throws.
        layerNameEdit.setText(getArguments().getString("text"));
        // Placing the cursor after the existing name makes typing append to it.
        layerNameEdit.setSelection(layerNameEdit.getText().length());

        return new AlertDialog.Builder(getActivity())
                .setView(layerTitleDialogView)
                .setPositiveButton(R.string.fix, new DialogButtonListener(this, 9))
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}

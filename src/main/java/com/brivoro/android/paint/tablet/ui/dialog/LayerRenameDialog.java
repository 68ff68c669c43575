/*
 * Shows a text field filled with the current layer name and, on fix, passes a non-empty name to
 * the target fragment through ColorPickerDialog.ColorPickerListener.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brivoro.android.paint.tablet.R;

/**
 * Rename layer dialog.
 */
public final class LayerRenameDialog extends DialogFragment {

    private EditText nameEdit;

    /**
     * Fragmentを生成します。
     * @param layerName レイヤー名
     * @return 生成したFragment
     */
    public static DialogFragment newInstance(String layerName) {
        DialogFragment dialog = new LayerRenameDialog();
        Bundle args = new Bundle();
        // Keeping the name in the arguments lets a recreated fragment show it again.
        args.putString("text", layerName);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_edit_layer_title, null);

        nameEdit = view.findViewById(R.id.editText_layer_name);
        nameEdit.setHint(R.string.layer_name);
        nameEdit.setText(getArguments().getString("text"));
        // Puts the cursor after the existing text so typing appends to it.
        nameEdit.setSelection(nameEdit.getText().length());

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.fix, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty field makes no callback, so here it acts like cancel;
                        // whitespace-only text is not empty and is passed on.
                        if (!nameEdit.getText().toString().isEmpty()) {
                            ColorPickerDialog.ColorPickerListener listener =
                                    (ColorPickerDialog.ColorPickerListener) getTargetFragment();
                            // The target fragment must implement
                            // ColorPickerDialog.ColorPickerListener; -1 is passed as the first
                            // argument, followed by the entered name.
                            listener.onLayerNameSelected(-1, nameEdit.getText().toString());
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}

/*
 * Handles the text dialog's option buttons by mode: clearing focus, starting voice input,
 * re-rendering, opening a color picker for the text or the edge, or presetting the rotation to a
 * right angle. Each branch works directly on the dialog's public fields.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;

public final class OptionClickListener implements View.OnClickListener {

    public final int mode;
    public final EditTextDialogFragment dialog;

    public OptionClickListener(EditTextDialogFragment dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 1:
                Context context = dialog.getActivity();
                boolean hasVoiceInput = false;
                try {
                    // Voice input is offered only if some activity handles the speech-recognition
                    // intent; any exception from the query counts as none being available.
                    if (context.getPackageManager().queryIntentActivities(new Intent("android.speech.action.RECOGNIZE_SPEECH"), 0).size() != 0) {
                        hasVoiceInput = true;
                    }
                } catch (Exception ex) {
                    hasVoiceInput = false;
                }
                if (hasVoiceInput) {
                    Intent speechIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                    // Asks for a single result using the web-search language model; the result
                    // returns to the dialog's onActivityResult under request code 272.
                    speechIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "web_search");
                    speechIntent.putExtra("android.speech.extra.MAX_RESULTS", 1);
                    dialog.startActivityForResult(speechIntent, 272);
                } else {
                    Toast.makeText(dialog.getActivity(), R.string.message_no_voice_input_app, Toast.LENGTH_LONG).show();
                }
                return;
            case 2:
                dialog.renderText();
                return;
            case 3:
                dialog.textEdit.clearFocus();
                dialog.rotateEdit.clearFocus();
                // Both picker modes first clear focus on the two fields and then use the same
                // target and request code 0. editingText, true here and false in mode 4, is the
                // only record of which button opened the picker.
                dialog.editingText = true;

                ColorPickerDialog textColorPicker = ColorPickerDialog.newInstance(dialog.textColor);
                textColorPicker.setTargetFragment(dialog, 0);
                textColorPicker.show(dialog.getFragmentManager(), "");
                return;
            case 4:
                dialog.textEdit.clearFocus();
                dialog.rotateEdit.clearFocus();
                dialog.editingText = false;

                ColorPickerDialog edgeColorPicker = ColorPickerDialog.newInstance(dialog.textColor);
                edgeColorPicker.setTargetFragment(dialog, 0);
                edgeColorPicker.show(dialog.getFragmentManager(), "");
                return;
            case 5:
                dialog.rotateEdit.setText("0");
                return;
            case 6:
                dialog.rotateEdit.setText("90");
                return;
            case 7:
                dialog.rotateEdit.setText("180");
                return;
            // Mode 8 and above, and any negative mode, set 270.
            default:
                dialog.rotateEdit.setText("270");
                return;
            case 0:
                dialog.textEdit.clearFocus();
        }
    }
}

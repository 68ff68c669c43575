/*
 * Edits the canvas size and dpi, with the fields starting from PaintActivity's current width,
 * height and dpi. Two ResolutionTextWatchers link width and height through the keep-aspect
 * checkbox. OK hands the three fields and the target fragment's listener to
 * ImageResolutionPositiveListener.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

public class ImageResolutionDialogFragment extends DialogFragment {

    public static DialogFragment newInstance() {
        return new ImageResolutionDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The target fragment must implement the listener, or this cast throws ClassCastException;
        // with no target set, the listener is null.
        final ImageResolutionDialogFragmentListener listener = (ImageResolutionDialogFragmentListener) getTargetFragment();

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View modifyView = inflater.inflate(R.layout.dialog_image_resolution, null);
        final EditText width = (EditText) modifyView.findViewById(R.id.edittext_image_resolution_width);
        width.setText(String.valueOf(PaintActivity.nWidth()));
        final EditText height = (EditText) modifyView.findViewById(R.id.edittext_image_resolution_height);
        height.setText(String.valueOf(PaintActivity.nHeight()));
        final CheckBox keepAspect = (CheckBox) modifyView.findViewById(R.id.check_option_image_resolution_keep_aspect);
        // Aspect locking is on by default every time the dialog is built.
        keepAspect.setChecked(true);
        final EditText dpi = (EditText) modifyView.findViewById(R.id.edittext_dpi);
        dpi.setText(String.valueOf(PaintActivity.nGetDpi()));

        // Each watcher gets its own field, the checkbox and the opposite field, with 0 for the
        // width watcher and 1 for the height watcher.
        width.addTextChangedListener(
                new ResolutionTextWatcher(width, keepAspect, height, 0));
        height
                .addTextChangedListener(new ResolutionTextWatcher(height, keepAspect,
                        width, 1));

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(modifyView)
                .setPositiveButton(R.string.ok,
                        new ImageResolutionPositiveListener(this, width, height, dpi, listener))
                .setNegativeButton(R.string.cancel, null)
                .create();
        // Must be requested before the dialog is shown, because window features cannot change once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public interface ImageResolutionDialogFragmentListener {
        void onImageResolutionDialogPositiveClick();
    }

}

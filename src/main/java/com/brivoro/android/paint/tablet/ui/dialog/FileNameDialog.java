package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;

/**
 * Asks for the title of a cloud illustration. Arguments: "caller" (0 for a new illustration, 1
 * when a local file is uploaded) and, for caller 1, "file_name", which also prefills the title.
 * OK hands the title, the local file name and teamId to listener; an empty title becomes
 * "untitled".
 */
public class FileNameDialog extends DialogFragment {

    public interface FileNameListener {
        void onFileNameEntered(String title, String fileName, Long teamId);
    }

    public Long teamId;

    public FileNameListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String fileName = getArguments() != null ? getArguments().getString("file_name") : null;
        final EditText editText = new EditText(getActivity());
        editText.setSingleLine(true);
        editText.setText(fileName != null ? fileName.replaceAll("\\.mdp$", "") : getString(R.string.untitled));
        editText.selectAll();
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.create_new)
                .setView(editText)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String title = editText.getText().toString();
                    if (TextUtils.isEmpty(title)) {
                        title = getString(R.string.untitled);
                    }
                    if (listener != null) {
                        listener.onFileNameEntered(title, fileName, teamId);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}

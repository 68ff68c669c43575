/*
 * Asks for an upload file name and a cloud destination, then hands the choice to the target
 * fragment. newInstance stores the source name, minus its last extension, as an argument.
 * onCreateDialog fills the name field with it and fills the spinner with storage descriptions,
 * selecting the first. uploadFile reads the field and spinner, falls back to the source name when
 * the field is empty, and calls Listener.onUploadingFile with ".mdp" appended to both names.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.cloud.CloudStoragePresentation;

/**
 * To display an dialog for setting the name of the output file and selecting the destination.
 */

public class CloudUploadDialogFragment extends DialogFragment {

    public interface Listener {
        void onUploadingFile(CloudStoragePresentation.Storage storage, String src, String fileName);
    }

    private EditText mEditText;

    private Spinner mSpinner;

    private static final String ARG_NAME = "name";

    private ArrayAdapter<String> createAdapter() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item, CloudStoragePresentation.Storage.getDescriptions());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Creates an instance of this fragment
     * @param name "name" argument to be passed to this fragment
     * @return an instance of this fragment
     */
    public static DialogFragment newInstance(String name) {
        CloudUploadDialogFragment dialogFragment = new CloudUploadDialogFragment();
        Bundle arguments = new Bundle();
        // Cuts at the last dot: "sketch.v2.mdp" becomes "sketch.v2". A name with no dot is kept
        // whole, a leading dot such as ".mdp" yields "", and a null name throws
        // NullPointerException.
        int index = name.lastIndexOf(".");
        if (index >= 0) {
            name = name.substring(0, index);
        }
        arguments.putString(ARG_NAME, name);
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }

    /**
     * Sends a notification to dialog receiver
     */
    final void uploadFile() {
        String src = getArguments().getString(ARG_NAME);
        String dst = mEditText.getText().toString();
        // Only a null or zero-length field falls back to the source name; a field of spaces counts
        // as a name.
        if (TextUtils.isEmpty(dst)) {
            dst = src;
        }
        int id = mSpinner.getSelectedItemPosition();
        // A negative position (-1) means nothing is selected, and the method returns without
        // notifying the target.
        if (id < 0) {
            return;
        }
        // The spinner position is used directly as the storage id, so the order of getDescriptions
        // in createAdapter must match the ids that fromId expects.
        CloudStoragePresentation.Storage storage = CloudStoragePresentation.Storage.fromId(id);
        Listener listener = (Listener) getTargetFragment();
        // ".mdp" is added back to both names: source "sketch" with a typed name "final" becomes
        // "sketch.mdp" and "final.mdp".
        listener.onUploadingFile(storage, src + ".mdp", dst + ".mdp");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        @SuppressLint("InflateParams") View view = View.inflate(
                getActivity(), R.layout.dialog_cloud_upload, null);

        mEditText = (EditText) view.findViewById(R.id.edittext_upload_file_name);
        mEditText.setText(getArguments().getString(ARG_NAME));

        ArrayAdapter<String> adapter = createAdapter();

        mSpinner = (Spinner) view.findViewById(R.id.spinner_cloud_list);
        mSpinner.setAdapter(adapter);
        // The first storage is preselected, so uploadFile sees a valid position unless the
        // description list is empty.
        mSpinner.setSelection(0);

        return new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getResources().getString(R.string.upload_to_cloud))
                .setView(view)
                .setPositiveButton(getActivity().getResources().getString(R.string.fix), new CloudUploadOkListener(this, 0))
                .setNegativeButton(getActivity().getResources().getString(R.string.cancel), null)
                .create();
    }
}

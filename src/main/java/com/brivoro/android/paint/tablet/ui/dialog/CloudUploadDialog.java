/*
 * Builds an upload prompt inside an AlertDialog, with a file name field and a spinner of cloud
 * storage descriptions. The positive button is wired to DialogButtonListener in mode 2, and cancel
 * only dismisses. The two public fields hold the entered name and the chosen storage.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.cloud.CloudStoragePresentation;

public class CloudUploadDialog extends DialogFragment {

    public EditText fileNameEdit;
    public Spinner cloudSpinner;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.dialog_cloud_upload, null);
        fileNameEdit = rootView.findViewById(R.id.edittext_upload_file_name);
        // Requires an arguments bundle, because getArguments() returns null when none was set and
        // this line then throws. A missing "name" key yields null, which setText shows as empty
        // text.
        fileNameEdit.setText(getArguments().getString("name"));

        ArrayAdapter cloudAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
                CloudStoragePresentation.Storage.getDescriptions());
        cloudAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cloudSpinner = rootView.findViewById(R.id.spinner_cloud_list);
        cloudSpinner.setAdapter(cloudAdapter);
        // Preselects the first description returned by getDescriptions().
        cloudSpinner.setSelection(0);

        return new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getResources().getString(R.string.upload_to_cloud))
                .setView(rootView)
                .setPositiveButton(getActivity().getResources().getString(R.string.fix),
                        new DialogButtonListener(this, 2))
                .setNegativeButton(getActivity().getResources().getString(R.string.cancel), null)
                .create();
    }
}

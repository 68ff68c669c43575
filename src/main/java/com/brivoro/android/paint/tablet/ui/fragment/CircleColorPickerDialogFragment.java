/*
 * Builds an AlertDialog around the circle color picker layout. OK is handled by a
 * CircleColorOkListener, and Cancel by a CircleColorCancelListener that receives this fragment.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.CircleColorOkListener;

public class CircleColorPickerDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();

        // The layout is inflated with a null root because the dialog supplies its parent view, so
        // layout params on the layout's root element are not applied.
        builder.setView(inflater.inflate(R.layout.layout_circle_color_picker, null))
                .setPositiveButton(R.string.ok, new CircleColorOkListener(4))
                .setNegativeButton(R.string.cancel, new CircleColorCancelListener(this, 1));
        return builder.create();
    }
}

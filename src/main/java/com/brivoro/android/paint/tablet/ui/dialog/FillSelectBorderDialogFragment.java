/*
 * Builds a title-less dialog for choosing the border of a fill selection: a radio group that
 * starts on the on-boundary option and a line-width seek bar that starts at 1. The OK button hands
 * the target fragment as callback, plus both widgets, to DialogActionClickListener2; cancel just
 * closes.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

/**
 * 塗りつぶし選択範囲のボーダーの種類を指定するダイアログ
 */
public class FillSelectBorderDialogFragment extends DialogFragment {


    @Override
    public final Dialog onCreateDialog(Bundle savedState) {
        // A target that isn't a FillSelectBorderCallback throws ClassCastException here; a missing
        // target gives a null callback.
        FillSelectBorderCallback callback = (FillSelectBorderCallback) getTargetFragment();

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_fill_select_border, null);

        RadioGroup radioGroup = view.findViewById(R.id.radioGroup_fill_select_border);
        radioGroup.setOnCheckedChangeListener(new NoopRadioCheckListener());
        radioGroup.check(R.id.radioButton_on_boundary);

        BrivoroSeekBar seekBar = view.findViewById(R.id.seekbar_line_width);
        seekBar.setIntValue(1);

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.ok, new DialogActionClickListener2(callback, radioGroup, seekBar))
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The no-title feature is requested on the built dialog before it is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }
}

/*
 * Settings dialog for script brushes, built as a separate DialogFragment rather than a
 * BrushDialogFragment subclass. onCreateDialog first fills the common width, opacity,
 * minimum-width and pressure-width controls, because that step creates the working brush. It then
 * builds one control per script option from PaintUtils and updates the preview. Option values are
 * mirrored into the working brush's mOptions list by position. Dismissal is reported to the target
 * fragment the same way as in the base dialog.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.model.BrushOption;
import com.brivoro.android.paint.tablet.ui.widget.BrushPreview;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;
import com.brivoro.android.paint.tablet.util.PaintUtils;

import java.util.ArrayList;
import java.util.List;

public class BrushScriptDialogFragment extends DialogFragment {

    protected static final String KEY_INDEX = "index";
    protected static final String KEY_BRUSH = "brush";
    protected Brush mTempBrush;
    Brush mBrush;
    protected BrushPreview mPreview;
    protected EditText mName;

    protected BrivoroSeekBar mR;
    protected BrivoroSeekBar mOpaque;
    protected BrivoroSeekBar mMinR;

    protected CheckBox mPressWidth;
    private List<BrushOption> mBrushOptions;

    private static List<BrushOption> createBrushOptions(boolean full) {
        return PaintUtils.createScriptBrushOptions(full);
    }

    /**
     * Unlike the base factory, this one creates its own instance and carries no URI.
     */
    public static DialogFragment newInstance(int index, Brush brush) {
        BrushScriptDialogFragment fragment = new BrushScriptDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_INDEX, index);
        args.putParcelable(KEY_BRUSH, brush);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupOptionProperties(View view) {
        // The working brush is pushed to native code here, before mOptions is rebuilt from the new
        // option list.
        mTempBrush.setNative(getActivity().getApplicationContext());

        mBrushOptions = createBrushOptions(false);

        // updateOptions must follow createBrushOptions, since it iterates mBrushOptions.
        updateOptions();

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linearLayoutBrushProperties);
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        for (BrushOption brushOption : mBrushOptions) {
            // An option with a maximum of 1 is an on/off switch
            if (brushOption.getMax() == 1) {
                // Each control is inflated against the container to get its layout parameters but
                // not attached, then added explicitly, so the options appear in list order.
                CheckBox checkBox = (CheckBox) inflater.inflate(
                        R.layout.layout_brush_option_checkbox, linearLayout, false);
                checkBox.setText(brushOption.getName());
                // Any stored value other than 1 starts the box unchecked.
                checkBox.setChecked(brushOption.getValue() == 1);
                checkBox.setOnCheckedChangeListener(new CheckedChangeListener(0, this, brushOption));
                linearLayout.addView(checkBox);
            } else {
                BrivoroSeekBar seekBar = (BrivoroSeekBar) inflater.inflate(
                        R.layout.layout_brush_option_seekbar, linearLayout, false);
                seekBar.setBrushOption(brushOption);
                seekBar.setOnSeekBarChangeListener(new ScriptOptionSeekListener(this, brushOption));
                linearLayout.addView(seekBar);
            }
        }
    }

    final void updateOptions() {
        // A fresh list replaces the old one on each call, so entry i matches option i of
        // mBrushOptions; an empty option list yields an empty mOptions.
        mTempBrush.mOptions = new ArrayList<>();
        for (BrushOption brushOption : mBrushOptions) {
            mTempBrush.mOptions.add((long)brushOption.getValue());
        }


    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();

        mBrush = getArguments().getParcelable(KEY_BRUSH);

        @SuppressLint("InflateParams") View view = View.inflate(getActivity(), R.layout.dialog_brush_script, null);
        // setupCommonProperties has to come first because it creates mTempBrush, which
        // setupOptionProperties reads.
        if (mBrush != null) {
            setupCommonProperties(view);
            setupOptionProperties(view);
            updatePreview();
        }
        Dialog dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .setPositiveButton(R.string.fix, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setOnShowListener(new DialogShowListener(this,2));
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // As in the base dialog, this runs on every dismissal and needs a target fragment that
        // implements BrushDialogFragment.BrushDialogListener.
        BrushDialogFragment.BrushDialogListener target = (BrushDialogFragment.BrushDialogListener) getTargetFragment();
        target.onBrushPropertiesNotUpdated();
    }

    public void setupCommonProperties(View view) {
        mPreview = (BrushPreview) view.findViewById(R.id.brushPreview);
        mName = (EditText) view.findViewById(R.id.edittext_brush_title);

        mR = (BrivoroSeekBar) view.findViewById(R.id.seekBarWidth);
        mOpaque = (BrivoroSeekBar) view.findViewById(R.id.seekbar_opaque);
        mMinR = (BrivoroSeekBar) view.findViewById(R.id.seekbar_min_width);

        mPressWidth = (CheckBox) view.findViewById(R.id.checkbox_press_width);

        // Unlike the base setup, there is no pressure-transparency control and no image URI to
        // load.
        mTempBrush = new Brush();
        mTempBrush.getProperty(mBrush);

        mName.setText(mTempBrush.mName);
        mR.setIntValue((int) mTempBrush.mR);
        // Opacity and minimum width are shown as truncated percentages, so 0.25f appears as 25.
        mOpaque.setIntValue((int) (mTempBrush.mOpaque * 100.0f));
        mMinR.setIntValue((int) (mTempBrush.mMinR * 100.0f));
        mPressWidth.setChecked(mTempBrush.mPressWidth);

        mR.setOnSeekBarChangeListener(new ScriptWidthListener(this));
        mOpaque.setOnSeekBarChangeListener(new ScriptOpaqueListener(this));
        mMinR.setOnSeekBarChangeListener(new ScriptMinWidthListener(this));
        mPressWidth.setOnCheckedChangeListener(new BrushOptionCheckListener(this, 4));
    }

    public void setupPositiveButton() {
        // getButton returns the button only once the dialog is showing, so this cannot run before
        // then.
        AlertDialog dialog = (AlertDialog) getDialog();
        Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new ScriptPositiveButtonListener(this));
    }

    public void updatePreview() {
        // Same order as the base dialog: the native push comes first, then invalidate.
        mTempBrush.setNative(getActivity().getApplicationContext());
        mPreview.invalidate();
    }

}

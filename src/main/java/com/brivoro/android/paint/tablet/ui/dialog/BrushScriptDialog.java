/*
 * Edits a copy of a brush in a dialog and writes it back to the brush passed in only when the
 * positive button is pressed with a non-empty name. newInstance puts an index and the brush into
 * the arguments. onCreateDialog copies the brush and binds fixed controls for width, opacity,
 * minimum width and pressure width. It then reads the BrushScript options through PaintActivity's
 * native calls and builds one check box or seek bar per option. Every control change updates the
 * working brush and redraws the preview through refreshPreview. The target fragment must implement
 * BrushDialogBase.BrushDialogListener: it gets onBrushSaved with the stored index, and
 * onDialogDismissed whenever the dialog closes.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.model.BrushOption;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.BrushPreview;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class BrushScriptDialog extends DialogFragment {
    /**
     * The brush read from the arguments. It stays unchanged until the save click copies the
     * working brush into it, and it is the object the listener receives. When it is null,
     * onCreateDialog binds no controls and onShow dismisses at once.
     */
    Brush targetBrush;

    protected BrushPreview preview;
    protected EditText titleEdit;
    protected BrivoroSeekBar widthSeekBar;
    protected BrivoroSeekBar opaqueSeekBar;
    protected BrivoroSeekBar minWidthSeekBar;
    protected CheckBox pressWidthCheckBox;
    /**
     * Working copy that every control writes to; refreshPreview pushes it to native code, so the
     * preview shows edits that have not been saved.
     */
    protected Brush brush;

    /**
     * BrushScript options in native index order; updateOptions depends on this order when it fills
     * brush.mOptions.
     */
    private List<BrushOption> options;

    /**
     * Instantiates a new brush script editor dialog for the given brush.
     *
     * @param index the index passed back to the target fragment on save
     * @param brush the brush to be edited
     * @return an instance of the dialog
     */
    public static DialogFragment newInstance(int index, Brush brush) {
        // The index and brush reach onCreateDialog through this arguments bundle, which Android
        // keeps when it recreates the fragment.
        DialogFragment dialog = new BrushScriptDialog();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putParcelable("brush", brush);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Null when no brush was given; the rest of setup branches on that.
        targetBrush = getArguments().getParcelable("brush");

        View v = View.inflate(getActivity(), R.layout.dialog_brush_script, null);
        if (targetBrush != null) {
            preview = (BrushPreview) v.findViewById(R.id.brushPreview);
            titleEdit = (EditText) v.findViewById(R.id.edittext_brush_title);
            widthSeekBar = (BrivoroSeekBar) v.findViewById(R.id.seekBarWidth);
            opaqueSeekBar = (BrivoroSeekBar) v.findViewById(R.id.seekbar_opaque);
            minWidthSeekBar = (BrivoroSeekBar) v.findViewById(R.id.seekbar_min_width);
            pressWidthCheckBox = (CheckBox) v.findViewById(R.id.checkbox_press_width);

            brush = new Brush();
            // Edits go to this copy, so targetBrush stays untouched until save makes the reverse
            // call targetBrush.getProperty(brush).
            brush.getProperty(targetBrush);

            titleEdit.setText(brush.mName);
            widthSeekBar.setProgress((int) brush.mR);
            // Fractions are shown as percent and the int cast truncates them: an mOpaque of 0.356
            // shows as 35. The brush keeps 0.356 unless the bar is released, and a release at 35
            // stores 35 / 100f = 0.35.
            opaqueSeekBar.setProgress((int) (brush.mOpaque * 100));
            minWidthSeekBar.setProgress((int) (brush.mMinR * 100));
            pressWidthCheckBox.setChecked(brush.mPressWidth);

            // Only the release commits a value and progress changes during a drag are ignored, so
            // the preview is rebuilt once per gesture; the other bars here follow the same rule.
            widthSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBar.BrivoroSeekBarListener() {
                @Override
                public void onProgressChanged(BrivoroSeekBar seekBar, int progress,
                                              boolean fromTouch) {
                    // do nothing
                }

                @Override
                public void onTrackingStopped(BrivoroSeekBar seekBar) {
                    // Width is stored as the raw progress with no scaling, unlike the two percent
                    // bars below.
                    brush.mR = widthSeekBar.getProgress();
                    refreshPreview();
                }
            });

            opaqueSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBar.BrivoroSeekBarListener() {
                @Override
                public void onProgressChanged(BrivoroSeekBar seekBar, int progress,
                                              boolean fromTouch) {
                    // do nothing
                }

                @Override
                public void onTrackingStopped(BrivoroSeekBar seekBar) {
                    brush.mOpaque = opaqueSeekBar.getProgress() / 100.0f;
                    refreshPreview();
                }
            });

            minWidthSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBar.BrivoroSeekBarListener() {
                @Override
                public void onProgressChanged(BrivoroSeekBar seekBar, int progress,
                                              boolean fromTouch) {
                    // do nothing
                }

                @Override
                public void onTrackingStopped(BrivoroSeekBar seekBar) {
                    brush.mMinR = minWidthSeekBar.getProgress() / 100.0f;
                    refreshPreview();
                }
            });

            pressWidthCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    brush.mPressWidth = pressWidthCheckBox.isChecked();
                    refreshPreview();
                }
            });

            // Pushes the working brush to native code before the option queries below, which go
            // through PaintActivity's native calls rather than through the Brush object.
            brush.setNative(getActivity().getApplicationContext());

            // Refresh BrushScript options for the current locale
            String locale = "en";
            // Matching uses equals on whole locales, so only the listed locales map to a tag. A
            // default of zh_TW equals TAIWAN and gives zh_Hant, while zh_HK or fr_FR fall through
            // to en.
            if (Locale.JAPAN.equals(Locale.getDefault()) ||
                    Locale.JAPANESE.equals(Locale.getDefault())) {
                locale = "ja";
            } else if (Locale.KOREA.equals(Locale.getDefault()) ||
                    Locale.KOREAN.equals(Locale.getDefault())) {
                locale = "ko";
            } else if (Locale.CHINA.equals(Locale.getDefault()) ||
                    Locale.CHINESE.equals(Locale.getDefault()) ||
                    Locale.SIMPLIFIED_CHINESE.equals(Locale.getDefault())) {
                locale = "zh_Hans";
            } else if (Locale.TAIWAN.equals(Locale.getDefault()) ||
                    Locale.TRADITIONAL_CHINESE.equals(Locale.getDefault())) {
                locale = "zh_Hant";
            }
            // Must come before the option count and names are read below, so those reads reflect
            // this tag.
            PaintActivity.nSetBrushScriptParams(locale, false);

            // Load BrushScript exposed params
            List<BrushOption> options = new ArrayList<>();
            // For each index, selectors 0, 1 and 2 of nGetBrushScriptOptionValue supply the min,
            // max and current value. A count of zero leaves the list empty, so no option views are
            // added and brush.mOptions ends up empty.
            for (int i = 0; i < PaintActivity.nGetBrushScriptOptionCount(); i++) {
                BrushOption option = new BrushOption();
                option.setName(PaintActivity.nGetBrushScriptOptionName(i));
                option.setMin(PaintActivity.nGetBrushScriptOptionValue(i, 0));
                option.setMax(PaintActivity.nGetBrushScriptOptionValue(i, 1));
                option.setValue(PaintActivity.nGetBrushScriptOptionValue(i, 2));
                options.add(option);
            }
            this.options = options;
            // Fills brush.mOptions from the initial values before any view exists, so the first
            // preview already uses them.
            updateOptions();

            LinearLayout propertiesLayout = (LinearLayout) v.findViewById(R.id.linearLayoutBrushProperties);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            for (final BrushOption option : this.options) {
                // max == 1 means an on/off option, whose value holds 1 or 0. Every other option
                // becomes a seek bar whose value holds the raw progress.
                if (option.getMax() == 1) {
                    CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.layout_brush_option_checkbox, propertiesLayout, false);
                    checkBox.setText(option.getName());
                    // Any value other than 1 shows as unchecked; the first toggle then writes only
                    // 1 or 0.
                    checkBox.setChecked(option.getValue() == 1);
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            // Each listener captures its own record, so only that option's value
                            // changes. brush.mOptions is then rebuilt from all records before the
                            // redraw.
                            option.setValue(isChecked ? 1 : 0);
                            updateOptions();
                            refreshPreview();
                        }
                    });
                    propertiesLayout.addView(checkBox);
                } else {
                    BrivoroSeekBar seekBar = (BrivoroSeekBar) inflater.inflate(R.layout.layout_brush_option_seekbar, propertiesLayout, false);
                    // On release the raw progress becomes the option value. For example, progress
                    // 40 stores 40, and updateOptions then puts 40L at this option's position in
                    // brush.mOptions.
                    seekBar.setBrushOption(option);
                    seekBar.setOnSeekBarChangeListener(new BrivoroSeekBar.BrivoroSeekBarListener() {
                        @Override
                        public void onProgressChanged(BrivoroSeekBar seekBar, int progress,
                                                      boolean fromTouch) {
                            // do nothing
                        }

                        @Override
                        public void onTrackingStopped(BrivoroSeekBar seekBar) {
                            option.setValue(seekBar.getProgress());
                            updateOptions();
                            refreshPreview();
                        }
                    });
                    propertiesLayout.addView(seekBar);
                }
            }

            // Draws the preview once, using the copied settings and the initial option values.
            refreshPreview();
        }

        // Both buttons get null listeners here. The positive one is replaced in onShow, because a
        // listener set through the builder always dismisses the dialog, which would close it even
        // when the name is empty.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(v)
                .setPositiveButton(R.string.fix, null)
                .setNegativeButton(R.string.cancel, null)
                .create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Catches the case where setup found no brush and bound no views, and the case
                // where the fragment no longer holds a dialog.
                if (targetBrush == null || getDialog() == null) {
                    dismiss();
                    return;
                }

                final BrushScriptDialog scriptDialog = BrushScriptDialog.this;
                final AlertDialog dialog = (AlertDialog) scriptDialog.getDialog();
                // The button is fetched inside onShow, where the shown dialog is sure to have it.
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty title keeps the dialog open with a warning toast and copies
                        // nothing. A title made only of spaces is not empty and passes.
                        if (scriptDialog.titleEdit.getText().toString().isEmpty()) {
                            Toast.makeText(scriptDialog.getActivity().getApplicationContext(),
                                    R.string.message_warning_empty_name, Toast.LENGTH_LONG).show();
                            return;
                        }

                        // The title is read only here, so typing alone never changes the working
                        // brush.
                        scriptDialog.brush.mName = scriptDialog.titleEdit.getText().toString();
                        scriptDialog.targetBrush.getProperty(scriptDialog.brush);

                        // The listener gets the same targetBrush object filled on the line before,
                        // plus the index from newInstance; dismiss then also runs onDismiss.
                        int index = getArguments().getInt("index");
                        ((BrushDialogBase.BrushDialogListener) getTargetFragment()).onBrushSaved(index, targetBrush);
                        dismiss();
                    }
                });
            }
        });

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for save, cancel and any other close, so a save reaches the target fragment as
        // onBrushSaved followed by onDialogDismissed. A target fragment must be set and must
        // implement the listener, or this cast or call throws.
        super.onDismiss(dialog);
        ((BrushDialogBase.BrushDialogListener) getTargetFragment()).onDialogDismissed();
    }

    /**
     * Builds a fresh list on every call. It holds one long per option, taken from its value, in the
     * same order as this.options.
     */
    final void updateOptions() {
        // Runs once during setup and after every option change. The list is replaced rather than
        // edited: three options with values 3, 1 and 50 give [3, 1, 50].
        brush.mOptions = new ArrayList<>();
        for (final BrushOption option : this.options) {
            brush.mOptions.add((long)option.getValue());
        }
    }

    protected final void refreshPreview() {
        // Native state is updated first, and invalidate then schedules the preview redraw.
        brush.setNative(getActivity().getApplicationContext());
        preview.invalidate();
    }
}

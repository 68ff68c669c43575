/*
 * Extends the shared brush dialog with the pattern options: a soft-edge box, two flag boxes and
 * two sliders. The base initViews runs first so editedBrush holds the copied brush. Each control
 * is then loaded from that brush and given a listener that writes the value back and refreshes the
 * preview. Checkboxes apply on every toggle, while sliders apply only when the user releases them.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar.BrivoroSeekBarListener;

/**
 * Brush properties dialog for Pattern Brush
 *
 */
public final class PatternBrushDialog extends BrushDialogBase {

    private CheckBox softEdgeCheckBox;
    private CheckBox patternApplyCheckBox;
    private CheckBox directionFixCheckBox;
    private BrivoroSeekBar randomSeekBar;
    private BrivoroSeekBar directionSeekBar;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_brush_pattern;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        softEdgeCheckBox = (CheckBox) view.findViewById(R.id.checkbox_soft_edge);
        patternApplyCheckBox = (CheckBox) view.findViewById(R.id.checkbox_pattern_apply);
        directionFixCheckBox = (CheckBox) view.findViewById(R.id.checkbox_pattern_direction_fix);
        randomSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_pattern_ramdom);
        directionSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_pattern_direction);

        // initialize values
        softEdgeCheckBox.setChecked(editedBrush.mSoftEdge);
        // The pattern flags are stored as ints, and a box shows checked only for 1. Any other
        // stored value, such as 2, appears unchecked, and a toggle then rewrites it as 1 or 0.
        patternApplyCheckBox.setChecked(editedBrush.mOptionPtn_Apply == 1);
        directionFixCheckBox.setChecked(editedBrush.mOptionPtn_Direction_fix == 1);
        randomSeekBar.setProgress(editedBrush.mOptionPtn_Random);
        directionSeekBar.setProgress(editedBrush.mOptionPtn_Direction);

        // set listeners
        softEdgeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // mSoftEdge is a boolean, so the box state is stored directly.
                editedBrush.mSoftEdge = softEdgeCheckBox.isChecked();
                refreshPreview();
            }
        });

        patternApplyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked maps to 1 and unchecked to 0, matching the test used when the box is
                // loaded.
                editedBrush.mOptionPtn_Apply = isChecked ? 1 : 0;
                refreshPreview();
            }
        });

        directionFixCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editedBrush.mOptionPtn_Direction_fix = isChecked ? 1 : 0;
                refreshPreview();
            }
        });

        randomSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBarListener() {

            @Override
            public void onTrackingStopped(BrivoroSeekBar seekBar) {
                // Progress is stored as the raw integer, with no scaling, unlike the base opacity
                // slider.
                editedBrush.mOptionPtn_Random = randomSeekBar.getProgress();
                refreshPreview();
            }

            @Override
            public void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
            }

        });

        // Like the random slider, the direction value changes only on release; onProgressChanged
        // is left empty so dragging does not touch the brush.
        directionSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBarListener() {

            @Override
            public void onTrackingStopped(BrivoroSeekBar seekBar) {
                editedBrush.mOptionPtn_Direction = directionSeekBar.getProgress();
                refreshPreview();
            }

            @Override
            public void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
            }
        });

    }

}

/*
 * Shows the brush pattern options dialog, a BaseBrushDialog whose layout is dialog_brush_pattern.
 * bindViews first lets the base class bind its views, then looks up three checkboxes and two seek
 * bars and loads them from editedBrush. Only after that does it attach listeners, each tagged with
 * an index that selects which option it edits.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

public class BrushPatternDialogFragment extends BaseBrushDialog {
    public CheckBox softEdgeCheck;
    public CheckBox directionFixCheck;
    public CheckBox patternApplyCheck;
    public BrivoroSeekBar randomSeek;
    public BrivoroSeekBar directionSeek;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_brush_pattern;
    }

    @Override
    public final void bindViews(View view) {
        super.bindViews(view);

        this.softEdgeCheck = view.findViewById(R.id.checkbox_soft_edge);
        this.patternApplyCheck = view.findViewById(R.id.checkbox_pattern_apply);
        this.directionFixCheck = view.findViewById(R.id.checkbox_pattern_direction_fix);
        this.randomSeek = view.findViewById(R.id.seekbar_pattern_ramdom);
        this.directionSeek = view.findViewById(R.id.seekbar_pattern_direction);

        this.softEdgeCheck.setChecked(this.editedBrush.mSoftEdge);
        // The pattern apply and direction fix options are stored as ints and shown as checked only
        // when the value is exactly 1.
        this.patternApplyCheck.setChecked(this.editedBrush.mOptionPtn_Apply == 1);
        this.directionFixCheck.setChecked(this.editedBrush.mOptionPtn_Direction_fix == 1);
        this.randomSeek.setIntValue(this.editedBrush.mOptionPtn_Random);
        this.directionSeek.setIntValue(this.editedBrush.mOptionPtn_Direction);

        // Listeners are attached after the initial values are set, so loading editedBrush into the
        // views does not report back as user edits.
        this.softEdgeCheck.setOnCheckedChangeListener(new OptionCheckedListener(this, 0));
        this.patternApplyCheck.setOnCheckedChangeListener(new OptionCheckedListener(this, 1));
        this.directionFixCheck.setOnCheckedChangeListener(new OptionCheckedListener(this, 2));

        this.randomSeek.setOnSeekBarChangeListener(new OptionSeekBarListener(this, 0));
        this.directionSeek.setOnSeekBarChangeListener(new OptionSeekBarListener(this, 1));
    }
}

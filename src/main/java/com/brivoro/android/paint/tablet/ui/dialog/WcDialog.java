/*
 * Binds a brush dialog's soft edge check box and its mix and load seek bars to editedBrush. Each
 * control shows the current value and writes it back, followed by refreshPreview, when the box is
 * toggled or a bar is released.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

public final class WcDialog extends BrushDialogBase {
    private CheckBox softEdgeCheckBox;
    private BrivoroSeekBar mixSeekBar;
    private BrivoroSeekBar loadSeekBar;

    @Override
    public void initViews(View root) {
        // Base setup runs before the lookups below, which read editedBrush.
        super.initViews(root);

        softEdgeCheckBox = (CheckBox) root.findViewById(R.id.checkbox_soft_edge);
        mixSeekBar = (BrivoroSeekBar) root.findViewById(R.id.seekbar_wc_mix);
        loadSeekBar = (BrivoroSeekBar) root.findViewById(R.id.seekbar_wc_load);

        softEdgeCheckBox.setChecked(editedBrush.mSoftEdge);
        mixSeekBar.setIntValue(editedBrush.mOptionWcMix);
        loadSeekBar.setIntValue(editedBrush.mOptionWcLoad);

        softEdgeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // At this point isChecked returns the same value as the checked argument.
                editedBrush.mSoftEdge = softEdgeCheckBox.isChecked();
                refreshPreview();
            }
        });

        // Only the release commits, because the drag callbacks are empty, so each gesture writes
        // mOptionWcMix once.
        mixSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
            }
            @Override
            public void onStartTrackingTouch(BrivoroSeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(BrivoroSeekBar seekBar) {
                editedBrush.mOptionWcMix = mixSeekBar.getIntValue();
                refreshPreview();
            }
        });

        loadSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
            }
            @Override
            public void onStartTrackingTouch(BrivoroSeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(BrivoroSeekBar seekBar) {
                editedBrush.mOptionWcLoad = loadSeekBar.getIntValue();
                refreshPreview();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // The layout must hold checkbox_soft_edge, seekbar_wc_mix and seekbar_wc_load, since
        // initViews uses each lookup result without a null check.
        return R.layout.dialog_brush_wc;
    }
}

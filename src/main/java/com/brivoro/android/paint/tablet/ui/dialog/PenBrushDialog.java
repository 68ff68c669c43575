/*
 * Adds one checkbox to the shared brush dialog, bound to the boolean mIriNuki of the working copy
 * that the base initViews creates. Every toggle stores the new state and refreshes the preview
 * straight away; the value reaches the caller's brush only on OK.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.brivoro.android.paint.tablet.R;

/**
 * Brush properties dialog for Pen Brush
 *
 */
public final class PenBrushDialog extends BrushDialogBase {

    protected CheckBox iriNukiCheckBox;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_brush_pen;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        iriNukiCheckBox = (CheckBox) view.findViewById(R.id.checkbox_irinuki);
        // initialize values
        iriNukiCheckBox.setChecked(editedBrush.mIriNuki);

        // set listeners
        iriNukiCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editedBrush.mIriNuki = iriNukiCheckBox.isChecked();
                refreshPreview();
            }
        });
    }

}

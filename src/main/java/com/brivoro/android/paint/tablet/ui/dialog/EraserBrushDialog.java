/*
 * Adds a soft-edge checkbox to the shared brush dialog. After the base initViews builds
 * editedBrush, the box shows mSoftEdge, and each toggle writes it back and refreshes the preview
 * at once.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.brivoro.android.paint.tablet.R;

/**
 * Brush properties dialog for Eraser Brush
 *
 */
public final class EraserBrushDialog extends BrushDialogBase {

    protected CheckBox softEdgeCheckBox;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_brush_eraser;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        softEdgeCheckBox = (CheckBox) view.findViewById(R.id.checkbox_soft_edge);
        // initialize values
        softEdgeCheckBox.setChecked(editedBrush.mSoftEdge);

        // set listeners
        softEdgeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the box state instead of the isChecked argument; both hold the same value
                // inside this callback.
                editedBrush.mSoftEdge = softEdgeCheckBox.isChecked();
                refreshPreview();
            }
        });
    }

}

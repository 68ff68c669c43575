/*
 * Copies one pressure check box of a brush dialog into the brush being edited and redraws the
 * preview; kind 0 drives the press-width flag and any other kind the press-transparency flag.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.widget.CompoundButton;

public final class BrushCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final BaseBrushDialog owner;

    public BrushCheckedChangeListener(BaseBrushDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public final void onCheckedChanged(CompoundButton source, boolean isChecked) {
        // Each branch reads the dialog's own check box rather than the isChecked argument, so the
        // brush always matches what that box shows.
        switch (kind) {
            case 0: {
                BaseBrushDialog dialogFragment = owner;
                dialogFragment.editedBrush.mPressWidth
                        = dialogFragment.pressWidthCheckBox.isChecked();
                dialogFragment.refreshPreview();
                return;
            }
            default: {
                BaseBrushDialog dialogFragment = owner;
                dialogFragment.editedBrush.mPressTrans
                        = dialogFragment.pressTransCheckBox.isChecked();
                dialogFragment.refreshPreview();
                return;
            }
        }
    }

}

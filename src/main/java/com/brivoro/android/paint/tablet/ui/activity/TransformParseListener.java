/*
 * Passes a checkbox state to PaintActivity's transform setting, unless the action is 0.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.widget.CompoundButton;

public final class TransformParseListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;

    public TransformParseListener(int action) {
        this.action = action;
    }

    private void handleChecked(CompoundButton compoundButton, boolean checked) {
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.action) {
            // Action 0 ignores the change; any other action hands the new state to PaintActivity.
            case 0:
                return;
            default:
                PaintActivity.nSetTransformParse(isChecked);
                return;
        }
    }
}

/*
 * Radio-group listener whose check-change handler ignores every change.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.widget.RadioGroup;

public final class NoopRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public NoopRadioCheckListener() {
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int id) {
    }
}

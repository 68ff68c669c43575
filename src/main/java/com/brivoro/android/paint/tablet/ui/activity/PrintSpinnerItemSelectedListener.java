package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Print spinners of ComicProjectSettingActivity. Mode 0 keeps the bookbinding choice and any other
 * mode the cover type choice; ComicProjectSettingClickListener reads them when the print page is
 * completed.
 */
public final class PrintSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final ComicProjectSettingActivity activity;

    public PrintSpinnerItemSelectedListener(ComicProjectSettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 0:
                activity.bookbindingIndex = position;
                break;
            default:
                activity.coverIndex = position;
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}

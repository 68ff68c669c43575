/*
 * Item-selection listener for ComicProjectCreateActivity's print spinners: mode 0 serves the
 * bookbinding spinner and any other mode the cover-type spinner. Each selection stores the index
 * on the activity, sets the same index on the matching spinner and then has the activity apply the
 * choice. An empty selection does nothing.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.AdapterView;

public final class ComicProjectSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final ComicProjectCreateActivity activity;

    public ComicProjectSpinnerListener(ComicProjectCreateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 0: {
                ComicProjectCreateActivity activity = this.activity;
                // The chosen index is saved and applied to the spinner before applyBookbinding runs,
                // so the stored position and the spinner agree at that point.
                activity.bindingIndex = position;
                activity.mSpinnerPrintBookbind.setSelection(position);
                activity.applyBookbinding();
                break;
            }
            // Same order as bookbinding: coverIndex and the spinner are set before
            // applyCoverSource runs.
            default: {
                ComicProjectCreateActivity activity = this.activity;
                activity.coverIndex = position;
                activity.mSpinnerPrintCoverType.setSelection(position);
                activity.applyCoverSource();
                break;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // No mode reacts to an empty selection, so the last stored index stays in effect.
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
        }
    }
}

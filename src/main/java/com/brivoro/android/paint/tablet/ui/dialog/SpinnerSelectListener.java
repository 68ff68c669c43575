/*
 * Forwards spinner selections to a LayerEffectDialogFragment. Both modes call
 * updateSeekBarsEnabled with the selected position, and an empty selection does nothing in either
 * mode.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final LayerEffectDialogFragment owner;


    public SpinnerSelectListener(LayerEffectDialogFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
         switch (mode){
             case 0:
                 this.owner.updateSeekBarsEnabled(position);
                 break;
             default:
                 this.owner.updateSeekBarsEnabled(position);
                 break;
         }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        // When nothing is selected, the seek bars stay as they were.
        switch (mode){
            case 0:
                break;
            default:
                break;
        }
    }
}

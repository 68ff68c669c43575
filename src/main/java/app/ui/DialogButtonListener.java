/*
 * Dialog button handler that closes the canvas of the PaintFragment held by the given
 * PaintSaveCallbacks.
 */
package app.ui;

import android.content.DialogInterface;

import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.ui.fragment.PaintSaveCallbacks;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final int type;

    public final PaintSaveCallbacks fragment;

    public DialogButtonListener(PaintSaveCallbacks fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The type 0 branch and the default branch do the same thing, so the canvas closes for
        // every type value and for whichever button was pressed.
        switch (type) {
            case 0: {
                PaintSaveCallbacks fragment = this.fragment;
                PaintFragment paintFragment = fragment.paintFragment;
                paintFragment.closeCanvas();
                break;
            }
            default:
                PaintSaveCallbacks fragment = this.fragment;
                PaintFragment paintFragment = fragment.paintFragment;
                paintFragment.closeCanvas();
        }
    }
}

/*
 * Handles dialog buttons for a PaintFragment, with the action chosen by kind. Kind 0 either closes
 * the canvas or opens the exit menu, depending on unsaved changes. Any other kind asks the item
 * view model to show an ad for the premium-brush feature.
 */
package app.ui;

import android.content.DialogInterface;

import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;

import app.paint.AdFeature;

public final class PaintDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final PaintFragment fragment;
    public final int kind;

    public PaintDialogClickListener(PaintFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PaintFragment fragment = this.fragment;

        switch (this.kind) {
            case 0:
                // Kind 0 closes at once when nothing is unsaved, otherwise offers the exit menu.
                if (!fragment.hasUnsavedChanges()) {
                    fragment.closeCanvas();
                } else {
                    fragment.showExitMenu();
                }
                break;
            default:
                // requireActivity() throws IllegalStateException when the fragment is not
                // attached, so nothing is done in that case.
                if (fragment.isAdded()) {
                    fragment.itemViewModel.tryShowAd(fragment.requireActivity(), AdFeature.PREMIUM_BRUSH);
                }
                break;
        }

    }
}

/*
 * Handles clicks for a BrushDetailFragment, with the action chosen by kind. Kind 0 commits the
 * edited title and, if a palette listener is set, sends the palette back to its previous page. Any
 * other kind asks for confirmation before a reset, and its OK button is handled by a
 * BrushResetClickListener with kind 0.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BrushPaletteListener;

public final class BrushResetClickListener2 implements android.view.View.OnClickListener {
    public final BrushDetailFragment owner;
    public final int kind;

    public BrushResetClickListener2(BrushDetailFragment owner, int kind) {

        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        BrushDetailFragment fragment = this.owner;

        switch(kind) {
            case 0:
                fragment.commitTitle();
                BrushPaletteListener listener = fragment.palette;
                // When no palette listener is attached, only the title is committed.
                if (listener != null) {
                    listener.palette.backToPreviousPage();
                }
                break;

            default:
                // When no brush is loaded, no confirmation dialog is shown.
                if (fragment.brush != null) {
                    (new AlertDialog.Builder(fragment.requireActivity()))
                            .setMessage(fragment.requireContext().getResources().getString(com.brivoro.android.paint.tablet.R.string.brush_reset_confirm))
                            .setPositiveButton(fragment.requireContext().getResources().getString(R.string.ok),
                                    new BrushResetClickListener(fragment, 0))
                            .setNegativeButton(fragment.requireContext().getResources().getString(R.string.cancel), null)
                            .show();
                }
                break;

        }

    }
}

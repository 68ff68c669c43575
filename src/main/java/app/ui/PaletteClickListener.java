/*
 * Handles a click for a MaterialListFragment chosen by kind. Kind 0 scrolls the palette's pager to
 * its first page, and any other kind toggles edit mode.
 */
package app.ui;

import android.view.View;

import com.brivoro.android.paint.tablet.ui.widget.MaterialPalette;

/**
 * {@link View.OnClickListener} 実装クラス
 *
 */
public final class PaletteClickListener implements View.OnClickListener {
    public final int kind;
    public final MaterialListFragment owner;

    public PaletteClickListener(MaterialListFragment materialListFragment, int kind) {
        this.kind = kind;
        this.owner = materialListFragment;
    }

    @Override
    public final void onClick(View view) {
        MaterialListFragment paletteFragment;
        switch (this.kind) {
            case 0:
                MaterialPalette palette = this.owner.palette;
                // Without a palette, the click does nothing.
                if (palette != null) {
                    palette.viewPager.setCurrentItem(0, true);
                }
                break;
            default:
                paletteFragment = this.owner;
                // The new mode is the negation of the adapter's compact flag, so each click flips
                // it.
                paletteFragment.updateEditMode(!paletteFragment.adapter.compact);
                break;
        }
    }
}

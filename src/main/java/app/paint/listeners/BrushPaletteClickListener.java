/*
 * Handles taps on the brush palette, chosen by kind. Kind 0 opens the color list dialog attached
 * to the palette's paint fragment. Any other kind switches the palette to the checker pattern,
 * sets native brush drawing to 1 and reports that value to the palette callbacks.
 */
package app.paint.listeners;

import android.os.Bundle;
import android.view.View;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.dialog.ColorListDialogFragment;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.ui.widget.BrushPalette;

public final class BrushPaletteClickListener implements View.OnClickListener {

	public final int kind;
	public final BrushPalette palette;

	public BrushPaletteClickListener(BrushPalette palette, int mode) {
		this.kind = mode;
		this.palette = palette;
	}
	
	@Override
	public final void onClick(View v) {
		switch (kind) {
			case 0:
				if (palette.callbacks != null) {
					PaintFragment fragment = palette.callbacks.fragment;
					// The dialog opens only when a listener is set and the fragment is resumed.
					if (fragment.isResumed) {
						Bundle args = new Bundle();
						ColorListDialogFragment dialog = new ColorListDialogFragment();
						dialog.setArguments(args);
						// The fragment is set both as the target fragment and on paintFragment,
						// and the dialog is shown through the fragment's parent fragment manager.
						dialog.setTargetFragment(fragment, 0);
						dialog.paintFragment = fragment;
						dialog.show(fragment.getParentFragmentManager(), "");
					}
				}
				break;
			default:
				palette.setCheckerPatternMode(true);
				PaintActivity.nSetBrushDraw(1);
				if (palette.callbacks != null) {
					palette.callbacks.onBrushPaletteValueChanged(1);
				}
				break;
		}
	}

}

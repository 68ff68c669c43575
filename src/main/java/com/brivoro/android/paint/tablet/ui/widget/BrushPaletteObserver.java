/*
 * Observes palette view-model data and acts according to the mode it was built with. Modes 0 and 1
 * apply a non-null Brush only while the brushes ViewAnimator shows child 0 or child 1, so each
 * observer only affects its own page. Any other mode treats the value as the brush to open in
 * detail: while the navigation animator shows child 0, it attaches a new BrushPaletteListener to
 * the fragment tagged "brush_detail", publishes a BrushSelection and advances the navigation.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.paint.BrushSelection;
import app.ui.BrushDetailFragment;

import com.brivoro.android.paint.tablet.model.Brush;

/**
 * ブラシパレットビューモデルデータ変更リスナ
 */
public final class BrushPaletteObserver implements Observer {

    public final int mode;
    public final BrushPalette palette;

    /**
     * コンストラクタ
     */
    public BrushPaletteObserver(final BrushPalette palette, int mode) {
        this.mode = mode;
        this.palette = palette;
    }

    @Override
    public final void onChanged(Object brush) {
        // Modes 0 and 1 differ only in which displayed child they require, so an update for the
        // hidden page is dropped rather than applied.
        switch (mode) {
			case 0:
				if (null != brush) {
					BrushPalette palette = this.palette;
					if (palette.mViewAnimatorBrushes.getDisplayedChild() == 0) {
						palette.applyBrush((Brush) brush);
					}
				}
				break;
			case 1:
				if (null != brush) {
					BrushPalette palette = this.palette;
					if (palette.mViewAnimatorBrushes.getDisplayedChild() == 1) {
						palette.applyBrush((Brush) brush);
					}
				}
				break;
			default:
				BrushPalette palette = this.palette;
				// The child-0 check keeps a repeated update from advancing the navigation twice,
				// because showNext moves it off child 0.
				if (palette.mViewAnimatorNavigation.getDisplayedChild() == 0) {
					BrushDetailFragment fragment = (BrushDetailFragment) 
					((FragmentActivity) palette.getContext()).getSupportFragmentManager().findFragmentByTag("brush_detail");
					if (null != fragment) {
						// The fragment must be wired before the selection is published and the
						// page is shown, so edits made in it reach this palette.
						fragment.palette = new BrushPaletteListener(palette);
					} else {
						throw new IllegalStateException("BrushDetailFragment must not be null");
					}
					palette.viewModel.selectedBrush.setValue(new BrushSelection(palette.isBrushMode(), ((Brush) brush).mId));
					palette.mViewAnimatorNavigation.showNext();
				}
				break;
		}
    }

}

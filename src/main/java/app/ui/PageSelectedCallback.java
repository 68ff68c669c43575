/*
 * Records the selected brush-list page in the shared view model: as brushMode when the holder
 * shows brushes, and as eraserMode otherwise.
 */
package app.ui;

import androidx.viewpager2.widget.ViewPager2;

public final class PageSelectedCallback extends ViewPager2.OnPageChangeCallback {

    public final BrushListGroupFragment pagerHolder;


    public PageSelectedCallback(BrushListGroupFragment pagerHolder) {
        this.pagerHolder = pagerHolder;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);

        // The position is the page index; with PagerAdapter2 it is 0 for the normal page and 1 for
        // the other page.
        if (pagerHolder.isBrush) {
            pagerHolder.viewModel.brushMode.setValue(position);
        } else {
            pagerHolder.viewModel.eraserMode.setValue(position);
        }
    }

}

/*
 * Refreshes the current tab of the material palette's first page when page 0 is selected;
 * selecting any other page does nothing.
 */
package app.paint.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.brivoro.android.paint.tablet.ui.widget.MaterialPalette;

public final class MaterialPageChangeCallback extends ViewPager2.OnPageChangeCallback {

	public final MaterialPalette palette;

	public MaterialPageChangeCallback(MaterialPalette palette) {
		this.palette = palette;
	}

	@Override
	public final void onPageSelected(int position) {
		if (position == 0) {
			palette.pagerAdapter.getFirstPage().refreshCurrentTab();
		}

	}
}

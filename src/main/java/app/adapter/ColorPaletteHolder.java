/*
 * Holds the views of one color palette row so MixedListAdapter can rebind a recycled row without
 * looking them up by id again.
 */
package app.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * カラーパレット項目のViewHolder
 */
public final class ColorPaletteHolder {
	public GridView gridView;
	public TextView title;
	public View selectedView;
	public LinearLayout lockView;

}

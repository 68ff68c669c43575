package app.transition;

import com.brivoro.android.paint.tablet.R;

/**
 * Layout ids used by the tutorial overlay, beside the id and color tables.
 */
public abstract class LayoutResources {
    public static final int layout_spotlight = R.layout.layout_spotlight;
}

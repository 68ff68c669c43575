/*
 * Holds one thumbnail ImageView reference and has no behavior of its own.
 */
package app.ui;

import android.widget.ImageView;

public final class ThumbnailHolder {
    public ImageView thumbnail;
}

package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * A view holder pattern class.
 *
 */
public final class ImageTextHolder {
    /**
     * Views of one row, looked up once instead of on every bind.
     */
    public ImageView icon;
    public ImageView badge;
    public TextView userName;
}

/*
 * Holds the preview image, text fields and quota warning icon of one grid artwork row.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ArtworkGridViewHolder {
    public ImageView previewImage;
    public TextView titleText, teamNameText, updateAtText;
    public TextView memoText;
	public ImageView quotaWarningIcon;
}

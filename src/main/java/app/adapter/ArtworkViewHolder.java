/*
 * Holds the views of one artwork row, found once when the row is inflated and then reused through
 * the view's tag.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 作品または同じアイテムを表す要素を保持するクラスです．
 */
public final class ArtworkViewHolder {
    public ImageView previewImage;
    public TextView titleText, teamNameText, updateAtText;
    public TextView memoText, commentText;
    public ImageView quotaWarningIcon;
    public ImageView quotaExceededIcon;
}

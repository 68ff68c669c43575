/*
 * Holds the views of one full comment row, so CommentStampAdapter looks them up only on inflation.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ContentCommentViewHolder {
    public ImageView avatar;
    public TextView userName;
    public TextView updatedAt;
    public TextView commentText;
    public ImageView stampImage;
    public ImageView deleteButton;
    public LinearLayout userArea;
}

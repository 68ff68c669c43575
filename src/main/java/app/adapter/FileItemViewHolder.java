/*
 * Holds the row views that SdFileAdapter looks up once and keeps as the row's tag.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class FileItemViewHolder {
    public ImageView previewView;
    public ImageView iconView;
    public TextView fileNameView;
    public TextView updatedAtView;
    public TextView fileSizeView;
}

/*
 * Holder for one material row; the constructor leaves every view field null, so each must be
 * assigned before use.
 */
package app.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MaterialViewHolder extends RecyclerView.ViewHolder {

    public ImageButton moreButton;

    public ImageButton actionButton;

    public ImageView thumbnail;

    public TextView title;

    public TextView subtitle;

    public ImageView badge;

    public MaterialViewHolder(View v) {
        super(v);
    }
}

package app.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one material row. The fields start null, because the constructor does not set
 * them.
 */
public final class MaterialViewHolder extends RecyclerView.ViewHolder {

    public ImageButton moreButton;

    public ImageButton favoriteButton;

    public ImageView thumbnailView;

    public TextView titleView;

    public TextView descriptionView;

    public ImageView premiumBadgeView;

    public MaterialViewHolder(View v) {
        super(v);
    }
}

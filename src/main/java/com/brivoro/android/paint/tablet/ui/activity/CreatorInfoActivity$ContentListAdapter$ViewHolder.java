/*
 * Caches the subviews of one list row, found once when the holder is built, so binding data to the
 * row needs no further searches of the view tree.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View Holder
 */
public class CreatorInfoActivity$ContentListAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public CircleImageView iconImage;
    public TextView textAuthor;
    public TextView textTitle;
    /**
     * Filled from the text_BrivoroWork_view id, separate from the favorite count text.
     */
    public TextView textView;
    public TextView textFavorite;
    public ImageButton buttonMore;

    /**
     * Each lookup yields null if the row view lacks that id, so the view passed in must contain
     * all seven ids.
     */
    public CreatorInfoActivity$ContentListAdapter$ViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.imageViewBrivoroWork);
        iconImage = itemView.findViewById(R.id.user_icon);
        textAuthor = itemView.findViewById(R.id.text_BrivoroWork_author);
        textTitle = itemView.findViewById(R.id.text_BrivoroWork_title);
        textFavorite = itemView.findViewById(R.id.text_BrivoroWork_favorite);
        textView = itemView.findViewById(R.id.text_BrivoroWork_view);
        buttonMore = itemView.findViewById(R.id.button_more);
    }
}

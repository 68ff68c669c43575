/*
 * Binds Content items into a RecyclerView grid of work cards: thumbnail, author avatar and name,
 * title, and favourite and view counts. onCreateViewHolder inflates each card and recomputes the
 * shared thumbnailHeight from screen width and column count. onBindViewHolder applies that height
 * to every thumbnail it binds, so binding relies on a holder having been created first, which
 * RecyclerView does before any bind.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.indevice.Content;
import com.brivoro.android.paint.tablet.model.indevice.Statics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public final class ContentGridAdapter extends RecyclerView.Adapter {
    public int thumbnailHeight;
    public LayoutInflater inflater;
    /**
     * Holds Content objects; the positions given to onBindViewHolder index into it directly.
     */
    public ArrayList contents;
    public CreatorInfoCallback itemClickListener;

    @Override
    public final int getItemCount() {
        return this.contents.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        BrivoroWorkViewHolder brivoroWorkViewHolder = (BrivoroWorkViewHolder) viewHolder;
        Context context = brivoroWorkViewHolder.itemView.getContext();
        Content content = (Content) this.contents.get(adapterPosition);

        // The more button is hidden on every card this adapter binds.
        brivoroWorkViewHolder.moreButton.setVisibility(View.GONE);

        // The thumbnail URL is preferred; when it is absent the resized image is used, so such an
        // item must carry a resized image. A null url later makes the cell load a transparent
        // colour instead of an image.
        String url;
        if (content.getThumbnailImage() == null) {
            url = content.getResizedImage().getUrl();
        } else {
            url = content.getThumbnailImage().getUrl();
        }

        // The avatar is loaded only when its URL is non-empty; otherwise the no-avatar drawable is shown.
        if (content.getAuthor() != null && content.getAuthor().getAvatarImage() != null && !StringUtils.isEmpty(content.getAuthor().getAvatarImage().getUrl())) {
            Picasso.get().load(content.getAuthor().getAvatarImage().getUrl()).fit().centerCrop().placeholder(R.drawable.ic_no_avatar).into(brivoroWorkViewHolder.userIcon);
        } else {
            Picasso.get().load(R.drawable.ic_no_avatar).into(brivoroWorkViewHolder.userIcon);
        }
        brivoroWorkViewHolder.itemView.setOnClickListener(new MultiActionClickListener(2, this, content));

        // The title is set only inside this check, so a layout without authorText also leaves
        // titleText untouched; an empty title falls back to the no_title string.
        TextView authorText = brivoroWorkViewHolder.authorText;
        if (authorText != null) {
            if (content.getAuthor() == null || StringUtils.isEmpty(content.getAuthor().getName())) {
                authorText.setText("");
            } else {
                authorText.setText(content.getAuthor().getName());
            }

            if (!StringUtils.isEmpty(content.getTitle())) {
                brivoroWorkViewHolder.titleText.setText(content.getTitle());
            } else {
                brivoroWorkViewHolder.titleText.setText(context.getString(R.string.no_title));
            }
        }

        Statics statics = content.getStatistics();
        if (statics != null) {
            TextView favoriteText = brivoroWorkViewHolder.favoriteText;
            if (favoriteText != null) {
                if (statics.getFavoriteCount() != null) {
                    favoriteText.setText(statics.getFavoriteCount());
                } else {
                    favoriteText.setText("");
                }
            }
            TextView viewText = brivoroWorkViewHolder.viewText;
            if (viewText != null) {
                if (statics.getViewCount() != null) {
                    viewText.setText(statics.getViewCount());
                } else {
                    viewText.setText("");
                }
            }
        }

        ImageView imageView = brivoroWorkViewHolder.imageView;
        if (imageView != null) {
            // Every card gets the height computed in onCreateViewHolder, and it is written only
            // when it differs.
            if (imageView.getLayoutParams().height != this.thumbnailHeight) {
                imageView.getLayoutParams().height = this.thumbnailHeight;
            }
            if (url != null) {
                Picasso.get().load(url).fit().centerCrop().placeholder(R.drawable.ic_placeholder_white_large).into(imageView);
            } else {
                Picasso.get().load(android.R.color.transparent).into(imageView);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = this.inflater.inflate(R.layout.list_item_brivoro_work, viewGroup, false);
        Context context = inflate.getContext();
        i = context.getResources().getInteger(R.integer.num_columns_brivoro_works);
        this.thumbnailHeight = (int) (context.getResources().getDisplayMetrics().widthPixels - (((float) (4 * (i - 1))) * context.getResources().getDisplayMetrics().density)) / i;
        return new BrivoroWorkViewHolder(inflate);
    }
}

/*
 * Lays out comic pages as grid cells whose thumbnail height is derived from the screen width, the
 * column count resource and the orientation, all read once in the constructor. For each item
 * getView hides blank entries, loads the thumbnail, labels the cell by item type or page number,
 * shows an unread-annotation badge, and wires a popup menu whose choice is passed to the listener
 * with the page. progressionDirection is set from outside and switches the cell sizing to a
 * vertical layout when it is TTB.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.drive.api.json.resources.ComicItem;
import com.brivoro.drive.api.json.resources.enums.ComicItemType;
import com.brivoro.drive.api.json.resources.enums.PageProgressionDirection;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Adapter for comic pages
 */
public final class PageListAdapter extends ArrayAdapter<ComicItem> {

    //<editor-fold desc="Listeners">
    public PageActionListener listener;
    //</editor-fold>

    public PageProgressionDirection progressionDirection;
    /**
     * Screen width in pixels at construction; not refreshed if the display changes later.
     */
    private float pageWidth;
    /**
     * Column count from a resource, so it can differ per configuration.
     */
    private int columns;
    private int orientation;
    /**
     * Recomputed on every getView call; kept in a field only between the calculation and its use.
     */
    private int thumbnailHeight;

    /**
     * Constructor
     * @param context context
     * @param pages List of pages
     */
    public PageListAdapter(@NonNull Context context, List<ComicItem> pages) {
        super(context, R.layout.list_item_pages, pages);
        pageWidth = context.getResources().getDisplayMetrics().widthPixels;
        columns = context.getResources().getInteger(
                R.integer.num_columns_page);
        orientation = context.getResources().getConfiguration().orientation;
    }

    /**
     * Returns convertView reused when given, otherwise a freshly inflated cell, bound to the page
     * at position.
     */
    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Example with 1200 pixels and 4 columns: width 300, height 75; portrait gives thumbnail
        // height 300 × 1.414 = 424, landscape 75 × 1.414 = 106. With TTB in landscape, width and
        // height become 400, giving 565.
        int width = (int) pageWidth / columns;
        int height = width / columns;
        // Comparing on the constant side keeps a null progressionDirection from throwing; null
        // uses the column-based sizes.
        if (PageProgressionDirection.TTB.equals(progressionDirection)) {
            width = orientation == Configuration.ORIENTATION_LANDSCAPE ? (int) pageWidth / 3 : (int) pageWidth / 2;
            height = width / 1;
        }

        // x:y = 297:210 = 1.414:1
        thumbnailHeight = orientation == Configuration.ORIENTATION_LANDSCAPE ? (int)(height * 1.414) : (int)(width * 1.414);

        // The height is set only on newly inflated cells; a recycled cell keeps the height
        // computed when it was inflated.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.list_item_pages, null);
            ViewGroup.LayoutParams params = ((FrameLayout) convertView.findViewById(R.id.layout_thumbnail_frame)).getLayoutParams();
            params.height = thumbnailHeight;
        }

        final ComicItem page = getItem(position);

        TextView ordering = convertView.findViewById(R.id.text_page_no);
        ImageView preview = convertView.findViewById(R.id.image_preview);
        // A page with a null id is a blank filler: the cell stays in the grid as invisible and
        // skips all other binding.
        if (page.getId() == null) {
            //hide blank item
            convertView.setVisibility(View.INVISIBLE);
            return convertView;
        } else {
            //show this item
            convertView.setVisibility(View.VISIBLE);
        }

        // Loads the thumbnail only when the thumbnail, its URL and the URL's text are all present
        // and non-empty.
        if (page.getThumbnail() != null
                && page.getThumbnail().getUrl() != null
                && !TextUtils.isEmpty(page.getThumbnail().getUrl().toString())) {
            String url = page.getThumbnail().getUrl().toString();
            Picasso
                    .get()
                    .load(url)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(preview);
        } else {
            // Loads the transparent color resource in place of any thumbnail a recycled cell was
            // showing.
            Picasso
                    .get()
                    .load(android.R.color.transparent)
                    .into(preview);
        }

        // Cover, spine and non-page types get fixed labels; any other type is labelled as a page
        // with its ordering, for example the page string followed by " 3".
        if (page.getComicItemType().equals(ComicItemType.COVER)) {
            ordering.setText(getContext().getResources().getString(R.string.cover));
        } else if (page.getComicItemType().equals(ComicItemType.COVER_1)) {
            ordering.setText(getContext().getResources().getString(R.string.cover1_short));
        } else if (page.getComicItemType().equals(ComicItemType.COVER_2)) {
            ordering.setText(getContext().getResources().getString(R.string.cover2_short));
        } else if (page.getComicItemType().equals(ComicItemType.COVER_3)) {
            ordering.setText(getContext().getResources().getString(R.string.cover3_short));
        } else if (page.getComicItemType().equals(ComicItemType.COVER_4)) {
            ordering.setText(getContext().getResources().getString(R.string.cover4_short));
        } else if (page.getComicItemType().equals(ComicItemType.COVER_14)) {
            ordering.setText(getContext().getResources().getString(R.string.cover14_short));
        } else if (page.getComicItemType().equals(ComicItemType.COVER_23)) {
            ordering.setText(getContext().getResources().getString(R.string.cover23_short));
        } else if (page.getComicItemType().equals(ComicItemType.SPINE)) {
            ordering.setText(getContext().getResources().getString(R.string.spine));
        } else if (page.getComicItemType().equals(ComicItemType.NONPAGE)) {
            ordering.setText(getContext().getResources().getString(R.string.other));
        } else {
            ordering.setText(getContext().getResources().getString(R.string.page) + " " + page.getOrdering());
        }

        TextView comments = convertView.findViewById(R.id.text_comment);
        ImageView commentsIcon = convertView.findViewById(R.id.image_comment);
        // The badge and its icon are hidden when the unread count is null, zero or negative;
        // otherwise the count is shown as text.
        if (page.getRequesterNumberOfUnreadAnnotations() == null || page.getRequesterNumberOfUnreadAnnotations() <= 0) {
            comments.setVisibility(View.GONE);
            commentsIcon.setVisibility(View.GONE);
        } else {
            comments.setText(page.getRequesterNumberOfUnreadAnnotations().toString());
            comments.setVisibility(View.VISIBLE);
            commentsIcon.setVisibility(View.VISIBLE);
        }

        ImageView more = convertView.findViewById(R.id.button_more);
        // Each bind replaces the previous click listener, so a recycled cell's menu always refers
        // to its current position.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(getContext(), v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup_comic_item_list, popup.getMenu());
                popup.show();

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Looks the item up by position when the menu item is clicked instead of
                        // using the page captured above; returning false leaves the click
                        // unconsumed.
                        listener.onPageMenuClick(getItem(position), item.getItemId());
                        return false;
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Interface for listener
     */
    public interface PageActionListener {
        /**
         * Receives the page the menu was opened for and the chosen menu item's id from the popup
         * menu resource.
         */
        void onPageMenuClick(ComicItem page, int menuId);
    }

}

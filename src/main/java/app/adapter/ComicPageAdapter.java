/*
 * Fills grid cells for a comic's pages and sizes each thumbnail frame from the content width,
 * column count, pages per row and reading direction. Each cell shows the page thumbnail loaded
 * with Picasso, a label for covers, spine, other or numbered pages, and a badge with the
 * requester's unread annotation count. The more button opens the page popup through
 * ItemClickHandler kind 0, and that menu's listener reaches the owning fragment through the host
 * field.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.drive.api.json.resources.ComicItem;
import com.brivoro.drive.api.json.resources.enums.ComicItemType;
import com.brivoro.drive.api.json.resources.enums.PageProgressionDirection;
import com.squareup.picasso.Picasso;

import java.util.List;

import com.brivoro.android.paint.tablet.ui.fragment.ComicItemListFragment;

public final class ComicPageAdapter extends ArrayAdapter<ComicItem> {

    /**
     * Owning list fragment. The popup listener reads its loader, comic id and activity, so it must
     * be set before any menu is used.
     */
    public ComicItemListFragment host;
    /**
     * Recomputed on every getView call, but applied only when a new cell is inflated.
     */
    public int thumbnailHeight;
    public float contentWidth;
    public int columnCount;
    public PageProgressionDirection direction;
    public int pagesPerRow;

    public ComicPageAdapter(Context context, int resource, List<ComicItem> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Example for a direction other than top-to-bottom: contentWidth 1200 and columnCount 4
        // give width 300 and widthPerRow 75. With pagesPerRow 2 the height is (int)(75 * 1.414) =
        // 106; otherwise it is (int)(300 * 1.414) = 424. A columnCount of 0 throws
        // ArithmeticException.
        int contentWidth = (int) this.contentWidth;
        int columnCount = this.columnCount;
        int width = contentWidth / columnCount;
        int widthPerRow = width / columnCount;

        // 縦読み(TTB)の場合は全体の幅から1ページ分の幅を求める
        int pagesPerRow = this.pagesPerRow;
        // Top-to-bottom ignores columnCount. With contentWidth 1200 and pagesPerRow 2, width and
        // widthPerRow both become 400, giving height 565. Any other pagesPerRow gives width 600
        // and height 848.
        if (PageProgressionDirection.TTB.equals(this.direction)) {
            if (pagesPerRow == 2) {
                width = contentWidth / 3;
            } else {
                width = contentWidth / 2;
            }
            widthPerRow = width;
        }

        // ほぼA4サイズ(1.414:1)
        if (pagesPerRow == 2) {
            this.thumbnailHeight = (int) (widthPerRow * 1.414);
        } else {
            this.thumbnailHeight = (int) (width * 1.414);
        }

        // The frame height is set only when a cell is first inflated. A recycled convertView keeps
        // the height it was created with.
        if (null == convertView) {
            convertView = View.inflate(getContext(), R.layout.list_item_pages, null);
            FrameLayout frameLayout =
                    convertView.findViewById(R.id.layout_thumbnail_frame);
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            layoutParams.height = this.thumbnailHeight;
        }

        final ComicItem item = getItem(position);
        TextView pageNumberTextView = convertView.findViewById(R.id.text_page_no);
        ImageView thumbnailImageView = convertView.findViewById(R.id.image_preview);

        // An item without an id is hidden but still returned, so it keeps its slot in the grid.
        // The early return skips the thumbnail, label, badge and menu wiring.
        if (item.getId() == null) {
            convertView.setVisibility(View.INVISIBLE);
            return convertView;
        } else {
            convertView.setVisibility(View.VISIBLE);
        }

        // The URL must be present and print as a non-empty string before Picasso loads it, and the
        // placeholder shows while it loads.
        if (item.getThumbnail() != null
                && item.getThumbnail().getUrl() != null
                && !TextUtils.isEmpty(item.getThumbnail().getUrl().toString())) {

            String url = item.getThumbnail().getUrl().toString();
            Picasso.get()
                    .load(url)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(thumbnailImageView);
        } else {
            // Loading the transparent color resource replaces any thumbnail a recycled cell still
            // shows.
            Picasso.get()
                    .load(android.R.color.transparent)
                    .into(thumbnailImageView);
        }

        // equals is called on the returned type, so a null type throws NullPointerException. Any
        // type not listed gets the page string, a space and the ordering; ordering 5 gives the
        // page word followed by " 5".
        if (item.getComicItemType().equals(ComicItemType.COVER)) {
            pageNumberTextView.setText(getContext().getResources().getString(R.string.cover));
        } else if (item.getComicItemType().equals(ComicItemType.COVER_1)) {
            pageNumberTextView.setText(getContext().getResources().getString(R.string.cover1_short));
        } else if (item.getComicItemType().equals(ComicItemType.COVER_2)) {
            pageNumberTextView.setText(getContext().getResources().getString(R.string.cover2_short));
        } else if (item.getComicItemType().equals(ComicItemType.COVER_3)) {
            pageNumberTextView.setText(getContext().getResources().getString(R.string.cover3_short));
        } else if (item.getComicItemType().equals(ComicItemType.COVER_4)) {
            pageNumberTextView.setText(getContext().getResources().getString(R.string.cover4_short));
        } else if (item.getComicItemType().equals(ComicItemType.COVER_14)) {
            pageNumberTextView.setText(getContext().getResources().getString(R.string.cover14_short));
        } else if (item.getComicItemType().equals(ComicItemType.COVER_23)) {
            pageNumberTextView.setText(getContext().getResources().getString(R.string.cover23_short));
        } else if (item.getComicItemType().equals(ComicItemType.SPINE)) {
            pageNumberTextView.setText(getContext().getResources().getString(R.string.spine));
        } else if (item.getComicItemType().equals(ComicItemType.NONPAGE)) {
            pageNumberTextView.setText(getContext().getResources().getString(R.string.other));
        } else {
            pageNumberTextView.setText(getContext().getResources().getString(R.string.page) + " " + item.getOrdering());
        }

        TextView commentTextView = convertView.findViewById(R.id.text_comment);
        ImageView commentImageView = convertView.findViewById(R.id.image_comment);

        // The badge shows only for a non-null count above zero. Null or zero hides both the number
        // and the icon.
        if (item.getRequesterNumberOfUnreadAnnotations() != null && item.getRequesterNumberOfUnreadAnnotations() > 0) {
            commentTextView.setText(item.getRequesterNumberOfUnreadAnnotations().toString());
            commentTextView.setVisibility(View.VISIBLE);
            commentImageView.setVisibility(View.VISIBLE);
        } else {
            commentTextView.setVisibility(View.GONE);
            commentImageView.setVisibility(View.GONE);
        }

        ImageView menuButton = convertView.findViewById(R.id.button_more);
        // A new handler is attached on every bind, so a recycled cell's button refers to the
        // position it currently shows.
        menuButton.setOnClickListener(new ItemClickHandler(this, position, 0));

        return convertView;
    }
}

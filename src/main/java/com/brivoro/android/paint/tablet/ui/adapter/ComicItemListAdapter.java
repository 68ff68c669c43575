/*
 * Shows the pages and cover parts of a comic as thumbnail cells in a grid. The constructor records
 * the screen width, the column count and the orientation once. From these, setThumbnailHeight
 * derives a cell height at the start of every getView. getView fills a cell with a thumbnail
 * loaded through Picasso, a label chosen by item type and an unread-comment count, and hides items
 * that have no ID. showPopup opens a menu for one position, and its item clicks are handled by a
 * listener that holds this adapter and that position.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.drive.api.json.resources.ComicItem;
import com.brivoro.drive.api.json.resources.enums.ComicItemType;
import com.brivoro.drive.api.json.resources.enums.PageProgressionDirection;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ComicItemListAdapter extends ArrayAdapter<ComicItem> {

    /**
     * Package-private, so other classes in this package that hold the adapter can reach it. It
     * stays null until setListener is called.
     */
    ComicItemListAdapterListener mListener;
    /**
     * Screen width in pixels, read once in the constructor together with the orientation.
     */
    private float mScreenWidth;
    /**
     * Set through setPageProgressionDirection. Only TTB changes the width formula in
     * setThumbnailHeight, and while the field is unset the column-based formula is used.
     */
    private PageProgressionDirection mPageProgressionDirection;
    /**
     * Column count from the num_columns_page integer resource, used as a divisor in
     * setThumbnailHeight.
     */
    private int mNumColumns;
    /**
     * Recomputed by setThumbnailHeight at the start of each getView, but applied to the thumbnail
     * frame only when a new cell is inflated.
     */
    private int mThumbnailHeight;
    /**
     * Orientation captured at construction and compared with Configuration.ORIENTATION_LANDSCAPE.
     */
    private int mConfiguration;

    public ComicItemListAdapter(Context context, List<ComicItem> list) {
        super(context, R.layout.list_item_pages, list);
        //画面の幅
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        //画面の回転状態
        mNumColumns = context.getResources().getInteger(R.integer.num_columns_page);
        mConfiguration = context.getResources().getConfiguration().orientation;
    }

    public final void showPopup(View view, int position) {
        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.popup_comic_item_list, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(
                new ComicItemMenuClickListener(this, position));
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recomputing here means a page progression direction set after construction is picked up
        // by cells inflated afterwards.
        setThumbnailHeight();
        View view;
        if (convertView == null) {
            view = View.inflate(getContext(), R.layout.list_item_pages, null);
            FrameLayout imageFrame = view.findViewById(R.id.layout_thumbnail_frame);
            // Only freshly inflated cells get this height. Recycled cells keep the height they
            // were given when they were created.
            imageFrame.getLayoutParams().height = mThumbnailHeight;
        } else {
            view = convertView;
        }

        ComicItem comicItem = getItem(position);

        TextView pageNo = view.findViewById(R.id.text_page_no);
        ImageView preview = view.findViewById(R.id.image_preview);

        //IDのない要素は非表示にする
        if (comicItem.getId() == null) {
            view.setVisibility(View.INVISIBLE);
            return view;
        } else {
            view.setVisibility(View.VISIBLE);
        }

        // The thumbnail URL is loaded only when the thumbnail, its URL and the URL's string are
        // all present. Otherwise a transparent colour resource is loaded, which replaces any image
        // left in a recycled cell.
        if (comicItem.getThumbnail() != null && comicItem.getThumbnail().getUrl() != null && !TextUtils.isEmpty(comicItem.getThumbnail().getUrl().toString())) {
            String url = comicItem.getThumbnail().getUrl().toString();
            Picasso.get()
                    .load(url)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(preview);
        } else {
            Picasso.get()
                    .load(android.R.color.transparent)
                    .into(preview);
        }

        // Each cover part and the spine map to their own short label strings, and NONPAGE maps to
        // the "other" string. Any type not listed gets the page string, a space and its ordering;
        // for example, ordering 5 gives the page text followed by " 5".
        if (comicItem.getComicItemType().equals(ComicItemType.COVER)) {
            pageNo.setText(getContext().getResources().getString(R.string.cover));
        } else if (comicItem.getComicItemType().equals(ComicItemType.COVER_1)) {
            pageNo.setText(getContext().getResources().getString(R.string.cover1_short));
        } else if (comicItem.getComicItemType().equals(ComicItemType.COVER_2)) {
            pageNo.setText(getContext().getResources().getString(R.string.cover2_short));
        } else if (comicItem.getComicItemType().equals(ComicItemType.COVER_3)) {
            pageNo.setText(getContext().getResources().getString(R.string.cover3_short));
        } else if (comicItem.getComicItemType().equals(ComicItemType.COVER_4)) {
            pageNo.setText(getContext().getResources().getString(R.string.cover4_short));
        } else if (comicItem.getComicItemType().equals(ComicItemType.COVER_14)) {
            pageNo.setText(getContext().getResources().getString(R.string.cover14_short));
        } else if (comicItem.getComicItemType().equals(ComicItemType.COVER_23)) {
            pageNo.setText(getContext().getResources().getString(R.string.cover23_short));
        } else if (comicItem.getComicItemType().equals(ComicItemType.SPINE)) {
            pageNo.setText(getContext().getResources().getString(R.string.spine));
        } else if (comicItem.getComicItemType().equals(ComicItemType.NONPAGE)) {
            pageNo.setText(getContext().getResources().getString(R.string.other));
        } else {
            pageNo.setText(getContext().getResources().getString(R.string.page) + " " + comicItem.getOrdering());
        }

        TextView commentNo = view.findViewById(R.id.text_comment);
        ImageView commentImage = view.findViewById(R.id.image_comment);
        // The count and its icon appear only when the count is non-null and above zero. A null or
        // 0 count hides both, which clears them from recycled cells.
        if (comicItem.getRequesterNumberOfUnreadAnnotations() != null &&
                comicItem.getRequesterNumberOfUnreadAnnotations() > 0) {
            commentNo.setText(comicItem.getRequesterNumberOfUnreadAnnotations().toString());
            commentNo.setVisibility(View.VISIBLE);
            commentImage.setVisibility(View.VISIBLE);
        } else {
            commentNo.setVisibility(View.GONE);
            commentImage.setVisibility(View.GONE);
        }

        ImageView buttonMore = view.findViewById(R.id.button_more);

        buttonMore.setOnClickListener(new com.astuetz.b(this, position, 2));


        return view;
    }

    /**
     * リスナーを設定する。
     *
     * @param listener
     */
    public void setListener(ComicItemListAdapterListener listener) {
        mListener = listener;
    }

    public void setPageProgressionDirection(PageProgressionDirection pageProgressionDirection) {
        mPageProgressionDirection = pageProgressionDirection;
    }

    /**
     * Derives the cell height from the screen width. With the column formula, 1200 px and 3
     * columns give imageWidth 400 and landscapeImageWidth 133. That makes the height (int)(133 *
     * 1.414) = 188 in landscape and (int)(400 * 1.414) = 565 in portrait.
     */
    public void setThumbnailHeight() {
        // The cast binds before the division, so this is integer division of the truncated width.
        int imageWidth = (int) mScreenWidth / mNumColumns;
        // For landscape the width is divided by the column count a second time.
        int landscapeImageWidth = imageWidth / mNumColumns;

        // For top-to-bottom progression the column count is ignored: the width is a third of the
        // screen in landscape and half in portrait, and both widths take that value. Calling
        // equals on the constant is false, not an exception, while the direction is unset. For
        // example, 1200 px in landscape gives 400, so the height is 565.
        if (PageProgressionDirection.TTB.equals(mPageProgressionDirection)) {
            //通常画面の縦向きか  横向きか
            imageWidth = mConfiguration == Configuration.ORIENTATION_LANDSCAPE ? (int) mScreenWidth / 3 : (int) mScreenWidth / 2;
            landscapeImageWidth = imageWidth;
        }

        //画像の縦幅計算
        if (mConfiguration == Configuration.ORIENTATION_LANDSCAPE) {
            mThumbnailHeight = (int) (landscapeImageWidth * 1.414);
        } else {
            //1.414:1　のサイズの場合
            mThumbnailHeight = (int) (imageWidth * 1.414);
        }
    }

    /**
     * コマアイテムのリスト部品に仕掛けられたボタンなどをクリックしたときのコールバックを受け取るリスナーとして
     * 実装すべきインターフェース
     */
    public interface ComicItemListAdapterListener {
        /**
         * コマアイテムのリスト部品に仕掛けられたボタンなどをクリックしたときにコールされる。
         *  @param data   コマアイテムインスタンス
         * @param itemId ID
         */
        void onMenuItemClicked(ComicItem data, int itemId);
    }
}

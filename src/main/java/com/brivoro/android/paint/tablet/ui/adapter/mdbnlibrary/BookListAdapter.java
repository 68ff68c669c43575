/*
 * Fills a list with one row per library book: the title, badge labels for new, beginner and
 * popular items, and a thumbnail loaded with Picasso, or, for rows flagged as native ads, an AdMob
 * template drawn with white text on a fixed background color. The list is handed in through
 * setBookList and read on every getCount, getItem and getView call, with a null list counting as
 * empty. Each row is inflated anew instead of reusing convertView, so every call starts from the
 * layout's defaults and sets visibility explicitly.
 */
package com.brivoro.android.paint.tablet.ui.adapter.mdbnlibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Image;
import com.brivoro.android.paint.tablet.model.mdbnlibrary.MdbnLibraryBookItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * MdbNライブラリ用電子書籍一覧アダプタ
 */
public class BookListAdapter extends BaseAdapter {

    /**
     * Created once from the context's inflater service and used for every row.
     */
    LayoutInflater mLayout = null;
    Context mContext;
    ArrayList<MdbnLibraryBookItem> mBooks;

    public BookListAdapter(Context context) {
        mContext = context;
        mLayout = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A list that has not been set yet counts as zero rows.
        if (mBooks == null) return 0;
        return mBooks.size();
    }

    @Override
    public MdbnLibraryBookItem getItem(int position) {
        // Positions at or past the end give null instead of throwing, and getView treats that as a
        // blank row.
        if (mBooks == null) return null;
        if (mBooks.size() <= position) return null;
        return mBooks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Missing rows report id 0, the same fallback getItem uses when it returns null.
        if (mBooks == null) return 0;
        if (mBooks.size() <= position) return 0;
        return mBooks.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View layoutView = mLayout.inflate(R.layout.list_item_mdbn_library_book, parent, false);

        MdbnLibraryBookItem item = getItem(position);
        // With no item the untouched layout is returned, so an out-of-range position renders an
        // empty row instead of failing.
        if (item == null) return layoutView;

        TextView itemView = (TextView) layoutView.findViewById(R.id.book_title);
        itemView.setText(item.getTitle());

        TextView beginnerMarkView = (TextView) layoutView.findViewById(R.id.beginner_mark);
        TextView popularMarkView = (TextView) layoutView.findViewById(R.id.popular_mark);
        TextView newMarkView = (TextView) layoutView.findViewById(R.id.new_mark);
        TextView adMarkView = (TextView) layoutView.findViewById(R.id.ad_mark);
        // All four badges start hidden and are shown below only when the item's flag is set, so a
        // row never keeps a badge it does not own.
        beginnerMarkView.setVisibility(View.GONE);
        popularMarkView.setVisibility(View.GONE);
        newMarkView.setVisibility(View.GONE);
        adMarkView.setVisibility(View.GONE);

        // getTextSize returns pixels, and dividing by scaledDensity turns that back into sp, the
        // unit setTextSize(float) takes, so each badge ends at 80% of its layout size: a 15sp
        // badge at scaledDensity 2 is 30px, 30 / 2 * 0.8 = 12sp. The ad badge is not shrunk.
        float dentisy = mContext.getResources().getDisplayMetrics().scaledDensity;
        beginnerMarkView.setTextSize((float)(beginnerMarkView.getTextSize()/dentisy * 0.8));
        popularMarkView.setTextSize((float)(popularMarkView.getTextSize()/dentisy * 0.8));
        newMarkView.setTextSize((float)(newMarkView.getTextSize()/dentisy * 0.8));

        if (item.isMarkAsNew()) {
            newMarkView.setVisibility(View.VISIBLE);
        }

        if (item.isMarkAsBeginner()) {
            beginnerMarkView.setVisibility(View.VISIBLE);
        }

        if (item.isMarkAsPopular()) {
            popularMarkView.setVisibility(View.VISIBLE);
        }

        if (item.isMarkAsNativeAd()) {
            TemplateView template = layoutView.findViewById(R.id.native_ad_layout);
            // The template is filled only when the layout contains it and the item carries a
            // loaded ad; otherwise the ad badge stays hidden.
            if (template != null && item.getNativeAdAdMob() != null) {
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(-12434878)).withPrimaryTextTypefaceColor(Color.WHITE).withSecondaryTextTypefaceColor(Color.WHITE).withTertiaryTextTypefaceColor(Color.WHITE).build();
                template.setStyles(styles);
                template.setNativeAd(item.getNativeAdAdMob());
                adMarkView.setVisibility(View.VISIBLE);
                template.setVisibility(View.VISIBLE);
            }
        }

        ProgressBar thumbLoadingView = layoutView.findViewById(R.id.book_thumbnail_loading);
        ImageView imageView = (ImageView) layoutView.findViewById(R.id.book_thumbnail);
        Image thumbnailImage = item.getThumbnailImage();

        // Ad rows skip the URL load. They show the item's own drawable when it has one, and return
        // early either way, leaving the spinner and image as the layout defines them when there is
        // no drawable.
        if (item.isMarkAsNativeAd()) {
            if (item.getThumbnailDrawable() != null) {
                imageView.setImageDrawable(item.getThumbnailDrawable());
                thumbLoadingView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            }
            return layoutView;
        }

        thumbLoadingView.setVisibility(View.GONE);
        // A missing thumbnail or an empty URL falls back to the placeholder resource. A real URL
        // loads with a white placeholder, and fit plus centerInside scale it to sit inside the
        // image view without cropping.
        if (thumbnailImage == null || thumbnailImage.getUrl().isEmpty()) {
            Picasso.get().load(R.drawable.ic_placeholder)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(imageView);
        } else {
            String url = thumbnailImage.getUrl();
            Picasso.get().load(url)
                    .placeholder(R.drawable.ic_placeholder_white)
                    .fit()
                    .centerInside()
                    .into(imageView);
        }
        imageView.setVisibility(View.VISIBLE);
        thumbLoadingView.setVisibility(View.GONE);

        return layoutView;
    }

    /**
     * Keeps the caller's list by reference, without copying it and without calling
     * notifyDataSetChanged, so the caller has to trigger a redraw.
     */
    public void setBookList(ArrayList<MdbnLibraryBookItem> books) {
        mBooks = books;
    }
}

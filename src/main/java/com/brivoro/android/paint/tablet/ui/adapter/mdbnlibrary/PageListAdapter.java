/*
 * Builds one row per page of a library book. Each row shows the title, new and popular badges, and
 * a login-required label when the page needs an account and the user is signed out. It also shows
 * a mark when the page's model file already has a saved download entry in preferences, and a
 * thumbnail loaded with Picasso. Pages are set through setPageList and read directly by the
 * BaseAdapter methods, and each row is inflated fresh on every getView.
 */
package com.brivoro.android.paint.tablet.ui.adapter.mdbnlibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.model.Image;
import com.brivoro.android.paint.tablet.model.mdbnlibrary.MdbnLibraryPageItem;
import com.brivoro.android.paint.tablet.util.PrefUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * MdbNライブラリ用電子書籍ページ一覧アダプタ
 */
public class PageListAdapter extends BaseAdapter {

    LayoutInflater mLayout = null;
    ArrayList<MdbnLibraryPageItem> mPages = null;
    Context mContext;

    public PageListAdapter(Context context) {
        mContext = context;
        mLayout = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // There is no null check here, so setPageList has to run before the adapter is attached to
        // a list view.
        return mPages.size();
    }

    @Override
    public MdbnLibraryPageItem getItem(int position) {
        // Positions outside the list throw from ArrayList.get instead of returning null.
        return mPages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mPages.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View layoutView = mLayout.inflate(R.layout.list_item_mdbn_library_page, parent, false);

        MdbnLibraryPageItem item = getItem(position);

        TextView itemView = (TextView) layoutView.findViewById(R.id.page_title);
        itemView.setText(item.getTitle());

        TextView popularMarkView = (TextView) layoutView.findViewById(R.id.popular_mark);
        TextView newMarkView = (TextView) layoutView.findViewById(R.id.new_mark);
        TextView adMarkView = (TextView) layoutView.findViewById(R.id.ad_mark);
        popularMarkView.setVisibility(View.GONE);
        newMarkView.setVisibility(View.GONE);
        adMarkView.setVisibility(View.GONE);
        // Same conversion as the book list: the pixel size is divided by scaledDensity to get sp,
        // then multiplied by 0.8. The login label below is shrunk the same way, and the ad badge
        // is not.
        float dentisy = mContext.getResources().getDisplayMetrics().scaledDensity;
        popularMarkView.setTextSize((float)(popularMarkView.getTextSize()/dentisy * 0.8));
        newMarkView.setTextSize((float)(newMarkView.getTextSize()/dentisy * 0.8));
        if (item.isMarkAsNew()) {
            newMarkView.setVisibility(View.VISIBLE);
        }
        if (item.isMarkAsPopular()) {
            popularMarkView.setVisibility(View.VISIBLE);
        }

        TextView requireLoggedInView = layoutView.findViewById(R.id.login_required);
        requireLoggedInView.setVisibility(View.GONE);
        requireLoggedInView.setTextSize((float)(requireLoggedInView.getTextSize()/dentisy * 0.8));
        // Shown only when the page requires login and ApiUtils reports no signed-in user.
        if (item.isRequireLoggedIn() && !ApiUtils.isLogined(mContext)) {
            requireLoggedInView.setVisibility(View.VISIBLE);
        }

        // Any non-empty string stored under this per-model-file key counts as already downloaded,
        // while the empty default means none. For example, model file id 42 reads key
        // MdbnLibraryLastDownloadMdp_42.
        String path = PrefUtils.getString(mContext, "MdbnLibraryLastDownloadMdp_" + getItem(position).getModelFileId(), "");
        ImageView alreadyDownloadMdpView = layoutView.findViewById(R.id.already_download_mdp);
        alreadyDownloadMdpView.setVisibility(View.GONE);
        if (!path.isEmpty()) {
            alreadyDownloadMdpView.setVisibility(View.VISIBLE);
        }

        ProgressBar thumbLoadingView = layoutView.findViewById(R.id.page_thumbnail_loading);
        ImageView imageView = (ImageView) layoutView.findViewById(R.id.page_thumbnail);

        Image thumbnailImage = item.getThumbnailImage();
        // The spinner is hidden before loading, and Picasso's placeholder covers the wait. A
        // missing image or empty URL loads the plain placeholder; otherwise the URL loads with the
        // white placeholder, fitted inside the view.
        thumbLoadingView.setVisibility(View.GONE);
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

        return layoutView;
    }

    /**
     * Stores the list by reference; nothing is copied and no change notification is sent.
     */
    public void setPageList(ArrayList<MdbnLibraryPageItem> pages) {
        mPages = pages;
    }
}

/*
 * Backs a list view with one of two row kinds fixed at construction. Mode 0, set by the Context
 * constructor, shows announcements, and mode 1, set by the no-argument constructor, shows library
 * page items. Callers fill the public items list. getCount and getItem read that list the same way
 * in both modes, while getItemId and getView branch on mode. Mode 1 rows read login state, a saved
 * download preference and a remote thumbnail.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.model.Image;
import com.brivoro.android.paint.tablet.model.announce.Announce;
import com.brivoro.android.paint.tablet.ui.activity.MdbnLibraryPageListActivity;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import com.brivoro.android.paint.tablet.model.mdbnlibrary.MdbnLibraryPageItem;

public final class ContentListAdapter extends BaseAdapter {
    /**
     * Fixed per instance: 0 selects announcement rows, and any other value selects library page
     * rows.
     */
    public final int mode;
    public ArrayList items;
    public LayoutInflater inflater;
    public android.content.Context context;


    public ContentListAdapter() {

        // Leaves inflater, context and items unset, so a caller must assign all three before the
        // list draws rows in this mode.
        this.mode = 1;
    }

    public ContentListAdapter(Context context) {

        this.mode = 0;
        this.inflater = null;
        this.context = context;
        // Resolved once here and reused for every row this adapter inflates.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        switch (this.mode) {
            case 0:
                return items.size();
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        switch (this.mode) {
            case 0:
                return this.items.get(position);
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        switch (this.mode) {
            case 0:
                // Announcements have no id of their own, so the row position serves as the id;
                // library rows use the item's getId instead.
                return (long) position;
        }
        return ((MdbnLibraryPageItem) items.get(position)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (this.mode) {
            case 0:
                // A fresh row is inflated on every call and convertView is never reused, so each
                // row starts from the layout's defaults.
                convertView = this.inflater.inflate(R.layout.list_item_announce, parent, false);

                ((TextView) convertView.findViewById(R.id.announce_date)).setText(((Announce) items.get(position)).getDate());
                ((TextView) convertView.findViewById(R.id.announce_title)).setText(((Announce) items.get(position)).getTitle());
                // Color 0 is fully transparent, so the new-marker keeps its space in the row but
                // disappears for announcements that are not new.
                if (!((Announce) items.get(position)).isNew()) {
                    ((TextView) convertView.findViewById(R.id.announce_is_new)).setTextColor(0);
                }

                return convertView;
        }
        convertView = this.inflater.inflate(R.layout.list_item_mdbn_library_page, parent, false);
        final MdbnLibraryPageItem pageItem = (MdbnLibraryPageItem) items.get(position);
        // The adapter's context must be this activity, because it supplies the resources, login
        // state and preferences used below.
        final MdbnLibraryPageListActivity mdbnLibraryPageContentListActivity = (MdbnLibraryPageListActivity) context;

        // set title
        ((TextView) convertView.findViewById(R.id.page_title)).setText(pageItem.getTitle());

        // set marking
        final TextView popularMark = (TextView) convertView.findViewById(R.id.popular_mark);
        final TextView newMark = (TextView) convertView.findViewById(R.id.new_mark);
        final TextView adMark = (TextView) convertView.findViewById(R.id.ad_mark);
        // All marks start hidden and only the item flags below switch them on; adMark is never
        // made visible in this method.
        popularMark.setVisibility(View.GONE);
        newMark.setVisibility(View.GONE);
        adMark.setVisibility(View.GONE);

        // shrink the marks' text to 80% of its scaled size
        float density = mdbnLibraryPageContentListActivity.getResources().getDisplayMetrics().scaledDensity;

        // getTextSize returns pixels while setTextSize takes scaled units, so the value is divided
        // by scaledDensity before scaling. For example, a 14sp label at scaledDensity 2 reads as
        // 28px, and 28 / 2 * 0.8 sets it to 11.2sp. Because the row was freshly inflated, the
        // shrink happens once rather than compounding.
        popularMark.setTextSize((float) (popularMark.getTextSize() / density * 0.8));
        newMark.setTextSize((float) (newMark.getTextSize() / density * 0.8));

        if (pageItem.isMarkAsNew()) {
            newMark.setVisibility(View.VISIBLE);
        }

        if (pageItem.isMarkAsPopular()) {
            popularMark.setVisibility(View.VISIBLE);
        }

        // set login required
        TextView loginRequired = (TextView) convertView.findViewById(R.id.login_required);
        loginRequired.setVisibility(View.GONE);
        loginRequired.setTextSize((float) (loginRequired.getTextSize() / density * 0.8));

        // The badge appears only when the page requires login and the user is not logged in.
        if (pageItem.isRequireLoggedIn() && !ApiRequestFactory.isLoggedIn(mdbnLibraryPageContentListActivity)) {
            loginRequired.setVisibility(View.VISIBLE);
        }

        // set already download icon
        final String lastMdpUrl = AppUtils.getStringPref(mdbnLibraryPageContentListActivity, "MdbnLibraryLastDownloadMdp_" + ((MdbnLibraryPageItem) items.get(position)).getModelFileId(), "");
        ImageView alreadyDownloadMdp = (ImageView) convertView.findViewById(R.id.already_download_mdp);
        alreadyDownloadMdp.setVisibility(View.GONE);

        // A saved value under MdbnLibraryLastDownloadMdp_ plus the item's model file id marks the
        // page as downloaded. For id 42 the key is MdbnLibraryLastDownloadMdp_42, and the empty
        // default keeps the icon hidden.
        if (!lastMdpUrl.isEmpty()) {
            alreadyDownloadMdp.setVisibility(View.VISIBLE);
        }

        // set thumbnail
        ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.page_thumbnail_loading);
        final ImageView pageThumbnail = (ImageView) convertView.findViewById(R.id.page_thumbnail);
        final Image thumbnail = pageItem.getThumbnailImage();
        // The loading spinner is hidden up front; Picasso's placeholder stands in while the image
        // loads.
        progressBar.setVisibility(View.GONE);

        // A null thumbnail or an empty URL falls through to loading the placeholder drawable
        // itself, so every row still receives an image.
        if (thumbnail != null && ! thumbnail.getUrl().isEmpty()) {
            final String url = thumbnail.getUrl();

            // fit() sizes the decode to the ImageView's bounds, and centerInside() scales the
            // image to fit without cropping.
            Picasso.get().load(url).placeholder(R.drawable.ic_placeholder_white).fit().centerInside().into(pageThumbnail);
        } else {

            Picasso.get().load(R.drawable.ic_placeholder).placeholder(R.drawable.ic_placeholder).into(pageThumbnail);
        }

        return convertView;
    }
}

/*
 * Fills each row of an artwork list from an ArtworkWithAdditionalMetaInfo item: a thumbnail loaded
 * with Picasso, the title, the owner name looked up in ownerNames, the update time, an optional
 * memo and an unread-comment marker. getView reuses recycled rows through a view holder stored as
 * the row's tag. On every bind it attaches a new click handler to the row's more button. That
 * button opens a popup menu, and each menu item ID is routed to the matching
 * OnArtworkActionListener method for the artwork captured at that position. Callers fill
 * ownerNames and set listener directly; both are read when a row is bound or a menu item is
 * clicked.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.drive.api.json.resources.ArtworkWithAdditionalMetaInfo;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * アートワークの一覧を表示するためのAdapter.
 *
 */
public final class ArtworkListAdapter2 extends ArrayAdapter<ArtworkWithAdditionalMetaInfo> {
    private LayoutInflater inflater;
    /**
     * Set once in the constructor; when true, each bound row's more button is set to GONE.
     */
    private boolean hideMenuButton;

    /**
     * 「…」メニュー押下時のリスナー
     */
    public interface OnArtworkActionListener {
        /**
         * Each method receives the ID of the artwork whose row menu was used, except
         * onVersionClick, which receives the whole item.
         */
        void onDeleteClick(Long artworkId);
        void onPreviewClick(Long artworkId);
        void onVersionClick(ArtworkWithAdditionalMetaInfo artwork);
        void onDetailClick(Long artworkId);
        void onPublishClick(Long artworkId);
    }

    /**
     * Public and may be null; every menu handler checks it at click time, so a listener set after
     * rows are bound still receives events.
     */
    public OnArtworkActionListener listener;

    /**
     * key: オーナーID
     * value: オーナーの名前
     */
    public Map<Long, String> ownerNames = new HashMap<>();

    /**
     * Caches the six child views of a row so that a recycled row skips the findViewById lookups.
     */
    private static final class ArtworkViewHolder {
        ImageView thumbnailView;
        TextView titleView;
        TextView teamNameView;
        TextView updatedAtView;
        TextView memoView;
        TextView commentView;
    }

    /**
     * Holds the holder of the row bound most recently; getView overwrites it on every call, and
     * the click handlers do not read it.
     */
    private ArtworkViewHolder holder;

    /**
     * コンストラクタ
     *
     * @param context       コンテキスト
     * @param hideMenuButton 「…」を非表示にする場合はtrue
     */
    public ArtworkListAdapter2(Context context, boolean hideMenuButton) {
        super(context, R.layout.list_item_artworks);
        inflater = LayoutInflater.from(context);
        this.hideMenuButton = hideMenuButton;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so one is inflated and a new
        // holder is stored as its tag; otherwise the tag stored earlier is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_artworks, null);
            holder = new ArtworkViewHolder();
            holder.thumbnailView = (ImageView) convertView.findViewById(R.id.image_preview);
            holder.titleView = (TextView) convertView.findViewById(R.id.text_title);
            holder.teamNameView = (TextView) convertView.findViewById(R.id.text_teamName);
            holder.updatedAtView = (TextView) convertView.findViewById(R.id.text_updateAt);
            holder.memoView = (TextView) convertView.findViewById(R.id.text_memo);
            holder.commentView = (TextView) convertView.findViewById(R.id.text_comment);
            convertView.setTag(holder);
        } else {
            holder = (ArtworkViewHolder) convertView.getTag();
        }

        final ArtworkWithAdditionalMetaInfo artwork = getItem(position);

        // The thumbnail, its URL and the URL's text must all be present and non-empty; otherwise a
        // transparent image is loaded through Picasso so that the view does not keep the previous
        // artwork's thumbnail.
        if (artwork.getThumbnail() != null
                && artwork.getThumbnail().getUrl() != null
                && !TextUtils.isEmpty(artwork.getThumbnail().getUrl().toString())) {
            final String url = artwork.getThumbnail().getUrl().toString();
            Picasso.get().load(url).placeholder(R.drawable.ic_placeholder).into(holder.thumbnailView);
        } else {
            Picasso.get().load(android.R.color.transparent).into(holder.thumbnailView);
        }

        holder.titleView.setText(artwork.getTitle());
        // An owner ID that is missing from ownerNames gives null here.
        holder.teamNameView.setText(ownerNames.get(artwork.getOwnerId()));
        // The formatter is built on each call, so no instance is shared between rows; it writes a
        // four-digit year, a two-digit month and day, and 24-hour time.
        SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");//NON-NLS
        holder.updatedAtView.setText(datetimeFormat.format(artwork.getUpdatedAt()));

        String memo = artwork.getDescription();
        // The memo is shown only when it is non-empty and differs from the text of
        // R.string.undocumented; otherwise the view is removed from layout, which also hides a
        // memo left by a recycled row.
        if (!StringUtils.isEmpty(memo) && !getContext().getString(R.string.undocumented).equals(memo)) {
            holder.memoView.setText(memo);
            holder.memoView.setVisibility(View.VISIBLE);
        } else {
            holder.memoView.setVisibility(View.GONE);
        }

        // The unread count may be null; the marker shows only for 1 or more, so 0 or null hides
        // it.
        if (artwork.getRequesterNumberOfUnreadAnnotations() != null
                && artwork.getRequesterNumberOfUnreadAnnotations() > 0) {
            holder.commentView.setVisibility(View.VISIBLE);
        } else {
            holder.commentView.setVisibility(View.GONE);
        }

        // Looked up on every bind instead of kept in the holder; the new click listener replaces
        // the one from the row's previous binding, so the menu acts on the artwork now at this
        // position.
        ImageView moreButton = (ImageView)convertView.findViewById(R.id.button_more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), v);
                popupMenu.getMenuInflater().inflate(R.menu.popup_artwork_list_menu, popupMenu.getMenu());
                popupMenu.show();
                // The item listener is attached after show(); it still applies because it is
                // consulted only when an item is picked.
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.popup_detail:
                                if (listener != null) {
                                    listener.onDetailClick(artwork.getId());
                                }
                                break;
                            case R.id.popup_delete:
                                if (listener != null) {
                                    listener.onDeleteClick(artwork.getId());
                                }
                                break;
                            case R.id.popup_preview:
                                if (listener != null) {
                                    listener.onPreviewClick(artwork.getId());
                                }
                                break;
                            case R.id.popup_version:
                                if (listener != null) {
                                    listener.onVersionClick(artwork);
                                }
                                break;
                            case R.id.popup_publish:
                                if (listener != null) {
                                    listener.onPublishClick(artwork.getId());
                                }
                                break;
                            default:
                        }

                        // Returning true marks every item as handled, including IDs that match no
                        // case.
                        return true;
                    }
                });

                popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu menu) {
                    }
                });
            }
        });

        // hideMenuButton is fixed for each adapter, so every row of one adapter gets the same
        // setting.
        if (hideMenuButton) {
            moreButton.setVisibility(View.GONE);
        }

        return convertView;
    }
}

/*
 * Lists artworks with a thumbnail, title, team name, update time, memo and an unread-comment mark.
 * Team data comes from the RelatedTeam map stored by setRelatedTeams, looked up by each artwork's
 * owner id. A team near or over its storage quota shows a warning or exceeded icon. Thumbnails for
 * over-quota or suspended teams go to an ArtworkThumbnailTarget instead of straight into the image
 * view. Each row's more button opens a popup through showPopupMoreMenu, except when the adapter
 * serves the file open dialog.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PopupDismissListener;
import com.brivoro.drive.api.json.resources.ArtworkWithAdditionalMetaInfo;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * イラスト一覧のAdapter
 */
public class IllustrationListAdapter extends ArrayAdapter<ArtworkWithAdditionalMetaInfo> {

    @SuppressWarnings("unused")
    private static final String TAG = "IllustrationListAdapter";

    private LayoutInflater mInflater;

    /**
     * Holds the views of the row most recently bound by getView. It is overwritten on each call,
     * so it only matches the last bound row.
     */
    IllustrationListViewHolder mViewHolder;

    /**
     * Public, and null until setListener is called.
     */
    public IllustrationListListener mListener;

    /**
     * teamId とそれに対応する Team 情報を保持します。
     */
    Map<Long, RelatedTeam> mTeams = new HashMap<>();

    /**
     * ファイルオープンダイアログでこのアダプタが使われているかどうかを表します
     */
    private boolean mIsFileSelect;

    /**
     * コンストラクタ
     * @param context 親Context
     * @param isFileSelect ファイルオープンダイアログでこのアダプタが使われているかどうか
     */
    public IllustrationListAdapter(Context context, boolean isFileSelect) {
        super(context, R.layout.list_item_artworks);
        mInflater = LayoutInflater.from(context);
        mIsFileSelect = isFileSelect;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View view, @NonNull ViewGroup parent) {

        // New rows are inflated and their child views cached in the tag. Recycled rows reuse the
        // cached holder.
        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_artworks, null);
            mViewHolder = new IllustrationListViewHolder();
            mViewHolder.imagePreview = (ImageView)view.findViewById(R.id.image_preview);
    	    mViewHolder.title = (TextView) view.findViewById(R.id.text_title);
            mViewHolder.teamName = (TextView) view.findViewById(R.id.text_teamName);
            mViewHolder.updatedAt  = (TextView)view.findViewById(R.id.text_updateAt);
            mViewHolder.memo = (TextView)view.findViewById(R.id.text_memo);
            mViewHolder.comment = (TextView)view.findViewById(R.id.text_comment);
            mViewHolder.storageQuotaExceeded = (ImageView)view.findViewById(R.id.img_storage_quota_exceeded);
            mViewHolder.storageQuotaWarning = (ImageView)view.findViewById(R.id.img_storage_quota_warning);
            view.setTag(mViewHolder);

        } else {
            mViewHolder = (IllustrationListViewHolder) view.getTag();

        }

        final ArtworkWithAdditionalMetaInfo item = getItem(position);

        mViewHolder.teamName.getMeasuredHeight();

        // Keys are owner ids. An artwork whose owner has no entry shows no team name and no quota
        // icon.
        RelatedTeam team = mTeams.get(item.getOwnerId());

        if (team != null) {
            // Both icons are hidden first so a recycled row starts clean. If a team is flagged
            // both as warning and as exceeded, the exceeded check runs last, so only the exceeded
            // icon shows.
            mViewHolder.storageQuotaExceeded.setVisibility(View.GONE);
            mViewHolder.storageQuotaWarning.setVisibility(View.GONE);
            if (team.getIsStorageQuotaWarning()) {
                mViewHolder.storageQuotaWarning.setVisibility(View.VISIBLE);
                mViewHolder.storageQuotaExceeded.setVisibility(View.GONE);
            }
            if (team.getIsStorageQuotaExceeded()) {
                mViewHolder.storageQuotaExceeded.setVisibility(View.VISIBLE);
                mViewHolder.storageQuotaWarning.setVisibility(View.GONE);
            }

            mViewHolder.teamName.setText(team.getName());
        } else {
            mViewHolder.storageQuotaWarning.setVisibility(View.GONE);
            mViewHolder.storageQuotaExceeded.setVisibility(View.GONE);
            mViewHolder.teamName.setText(null);
        }

        // A thumbnail is loaded only when its URL is non-null and its string form is non-empty.
        // Otherwise a transparent color is loaded, so a recycled row drops its old image.
        if (item.getThumbnail() != null && item.getThumbnail().getUrl() != null &&
                !TextUtils.isEmpty(item.getThumbnail().getUrl().toString())) {
            String url = item.getThumbnail().getUrl().toString();
            // For teams over quota or with the requester's permission suspended, the image goes to
            // ArtworkThumbnailTarget, which is given this adapter rather than the preview view.
            if (team != null && (team.getIsStorageQuotaExceeded() || team.getRequesterPermissionSuspended())) {
                Picasso.get().load(url)
                        .placeholder(R.drawable.ic_placeholder)
                        .into(new ArtworkThumbnailTarget(this));
            } else {
                Picasso.get().load(url)
                        .placeholder(R.drawable.ic_placeholder)
                        .into(mViewHolder.imagePreview);
            }
        } else {
            Picasso.get().load(android.R.color.transparent)
                    .into(mViewHolder.imagePreview);
        }

        mViewHolder.title.setText(item.getTitle());
        // A new formatter is made on each call, giving year/month/day and 24-hour time in the
        // default locale and time zone.
        DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        mViewHolder.updatedAt.setText(sdf.format(item.getUpdatedAt()));

        String memo = item.getDescription();
        // The memo shows only when the description is non-empty and differs from the
        // R.string.undocumented text. Otherwise the memo view is hidden.
        if (!StringUtils.isEmpty(memo) && !getContext().getString(R.string.undocumented).equals(memo)) {
            mViewHolder.memo.setText(memo);
            mViewHolder.memo.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.memo.setVisibility(View.GONE);
        }

        // The unread count may be null, and both null and zero hide the comment mark.
        if (item.getRequesterNumberOfUnreadAnnotations() != null && item.getRequesterNumberOfUnreadAnnotations() > 0) {
            mViewHolder.comment.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.comment.setVisibility(View.GONE);
        }

        ImageView moreButton = (ImageView)view.findViewById(R.id.button_more);
        moreButton.setOnClickListener(new ArtworkMoreButtonClickListener(this, item));
        // The more button is hidden in the file open dialog. Because mIsFileSelect is fixed per
        // adapter, every row of one adapter behaves the same.
        if (mIsFileSelect) {
            moreButton.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * リスナーをセットします。
     * @param listener
     */
    public void setListener(IllustrationListListener listener) {
        mListener = listener;
    }

    /**
     * Builds a popup anchored at view from popup_artwork_list_menu and shows it. The click
     * listener is set after show(), which still works because it is only read when the user picks
     * an item.
     */
    final void showPopupMoreMenu(final View view, final ArtworkWithAdditionalMetaInfo item) {
        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        popupMenu.getMenuInflater()
        .inflate(R.menu.popup_artwork_list_menu, popupMenu.getMenu());
        popupMenu.show();

        popupMenu.setOnMenuItemClickListener(new ArtworkPopupMenuItemClickListener(this, item));

        popupMenu.setOnDismissListener(new PopupDismissListener(4));

    }

    /**
     * チームごとの情報をセットします。
     *
     * @param teams 関係するチームごとの情報
     */
    public void setRelatedTeams(HashMap<Long, RelatedTeam> teams) {
        // Replaces the whole map rather than merging into it. Nothing here refreshes the list, so
        // rows pick up the new team data on their next bind.
        mTeams = teams;
    }

    public interface IllustrationListListener {
        void onPublishButtonClicked(ArtworkWithAdditionalMetaInfo item);
        void onVersionButtonClicked(ArtworkWithAdditionalMetaInfo item);
        void onDetailButtonClicked(Long item);
        void onPreviewButtonClicked(Long item);
        void onDeleteButtonClicked(Long item);
        void openBillingActivity();
    }
}

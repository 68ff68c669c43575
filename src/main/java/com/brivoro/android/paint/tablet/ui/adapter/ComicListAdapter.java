/*
 * Lists artworks as grid cells showing a thumbnail, title, team name, update time, memo,
 * unread-comment marker and storage-quota icons. Each artwork's team is looked up by owner ID in
 * mTeams, which setRelatedTeams supplies. The team decides the quota icons and whether the
 * thumbnail goes straight into the preview or into a ComicListPreviewTarget. Each "more" button
 * gets a ComicListMoreClickListener with this adapter and the artwork, and showPopupMoreMenu
 * builds a popup whose item clicks go to a ComicListMenuItemClickListener. An adapter constructed
 * for file selection hides the "more" button on its rows.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.DismissListener;
import com.brivoro.android.paint.tablet.util.LangUtils;
import com.brivoro.drive.api.json.resources.ArtworkWithAdditionalMetaInfo;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * マンガ・イラスト一覧GridView用アダプター
 */
public class ComicListAdapter extends ArrayAdapter<ArtworkWithAdditionalMetaInfo> {

    /**
     * Public and set through setListener. It stays null until then.
     */
    public ComicListListener mListener;
    /**
     * Maps owner ID to team. It starts empty, so until teams are supplied every row gets an empty
     * team name and no quota icons.
     */
    Map<Long, RelatedTeam> mTeams = new HashMap<>();
    /**
     * Holds the views of the row most recently bound by getView and is reassigned on each call.
     */
    ComicListViewHolder mViewHolder;
    private LayoutInflater mInflater;
    /**
     * Set only in the constructor, so every row of one adapter gets the same decision about the
     * "more" button.
     */
    private boolean mIsFileSelect;

    /**
     * コンストラクタ
     *
     * @param context
     */
    public ComicListAdapter(Context context, boolean isFileSelected) {
        // No list is passed to the superclass, so items must be added through ArrayAdapter's add
        // methods before any row can appear.
        super(context, R.layout.list_item_artworks);
        mInflater = LayoutInflater.from(context);
        mIsFileSelect = isFileSelected;
    }

    /**
     * ボタンを押したときに表示する内容ダイアログ
     *
     * @param view
     */
    final void showPopupMoreMenu(final View view, final ArtworkWithAdditionalMetaInfo info) {

        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.popup_comic_list_menu, popupMenu.getMenu());

        // 日本語設定以外では投稿メニューを非表示にする
        if (!LangUtils.isJapanese()) {
            MenuItem item = popupMenu.getMenu().findItem(R.id.popup_post_to_shueisha);
            item.setVisible(false);
        }

        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new ComicListMenuItemClickListener(this, info));
        popupMenu.setOnDismissListener(new DismissListener(3));

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;

        // A null convertView means the layout is inflated and its child views are cached in the
        // tag. A recycled row reads them back from the tag.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.list_item_artworks, null);
            mViewHolder = new ComicListViewHolder();
            mViewHolder.imagePreview = (ImageView) view.findViewById(R.id.image_preview);
            mViewHolder.textTitle = (TextView) view.findViewById(R.id.text_title);
            mViewHolder.textTeamName = (TextView) view.findViewById(R.id.text_teamName);
            mViewHolder.textUpdatedAt = (TextView) view.findViewById(R.id.text_updateAt);
            mViewHolder.textMemo = (TextView) view.findViewById(R.id.text_memo);
            mViewHolder.textComment = (TextView) view.findViewById(R.id.text_comment);
            mViewHolder.imgStorageQuotaExceeded = view.findViewById(R.id.img_storage_quota_exceeded);
            mViewHolder.imgStorageQuotaWarning = view.findViewById(R.id.img_storage_quota_warning);
            view.setTag(mViewHolder);
        } else {
            view = convertView;
            mViewHolder = (ComicListViewHolder) view.getTag();
        }

        ArtworkWithAdditionalMetaInfo info = getItem(position);

        mViewHolder.textTeamName.getMeasuredHeight();

        // Both icons are hidden first, then the warning icon is applied, then the exceeded icon.
        // Exceeded is checked last, so when both flags are true only the exceeded icon shows.
        RelatedTeam team = mTeams.get(info.getOwnerId());
        if (team != null) {
            mViewHolder.imgStorageQuotaExceeded.setVisibility(View.GONE);
            mViewHolder.imgStorageQuotaWarning.setVisibility(View.GONE);

            if (team.getIsStorageQuotaWarning()) {
                mViewHolder.imgStorageQuotaWarning.setVisibility(View.VISIBLE);
                mViewHolder.imgStorageQuotaExceeded.setVisibility(View.GONE);
            }
            if (team.getIsStorageQuotaExceeded()) {
                mViewHolder.imgStorageQuotaExceeded.setVisibility(View.VISIBLE);
                mViewHolder.imgStorageQuotaWarning.setVisibility(View.GONE);
            }
        } else {
            // With no team both icons are hidden, clearing any left on a recycled row.
            mViewHolder.imgStorageQuotaWarning.setVisibility(View.GONE);
            mViewHolder.imgStorageQuotaExceeded.setVisibility(View.GONE);
        }
        // An empty string clears a team name left on a recycled row.
        mViewHolder.textTeamName.setText(team != null ? team.getName() : "");

        if (info.getThumbnail() != null && info.getThumbnail().getUrl() != null && !TextUtils.isEmpty(info.getThumbnail().getUrl().toString())) {
            String url = info.getThumbnail().getUrl().toString();
            // Only a known team can send the image to the target instead of the preview view. With
            // no team, the normal path is taken.
            if (team != null && (team.getIsStorageQuotaExceeded() || team.getRequesterPermissionSuspended())) {
                //チームがストレージ上限超過かチームメンバー停止中の場合
                Picasso.get()
                        .load(url)
                        .placeholder(R.drawable.ic_placeholder)
                        .into(new ComicListPreviewTarget(this));
            } else {
                //通常時はプレビューに表示する
                Picasso.get().
                        load(url)
                        .placeholder(R.drawable.ic_placeholder)
                        .into(mViewHolder.imagePreview);
            }
        } else {
            // A transparent colour resource replaces any image left on a recycled row when there
            // is no usable thumbnail URL.
            Picasso.get()
                    .load(android.R.color.transparent)
                    .into(mViewHolder.imagePreview);
        }
        mViewHolder.textTitle.setText(info.getTitle());

        // Four-digit year, two-digit month, day, 24-hour hour and minute, in the default locale
        // and time zone.
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        mViewHolder.textUpdatedAt.setText(df.format(info.getUpdatedAt()));
        String memo = info.getDescription();

        // The memo is shown only when it is non-empty and differs from the undocumented string
        // resource. A description equal to that text is hidden just like an empty one.
        if (!StringUtils.isEmpty(memo) && !getContext().getString(R.string.undocumented).equals(memo)) {
            mViewHolder.textMemo.setText(memo);
            mViewHolder.textMemo.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.textMemo.setVisibility(View.GONE);
        }

        // The marker appears only for a non-null count above zero.
        if (info.getRequesterNumberOfUnreadAnnotations() != null &&
                info.getRequesterNumberOfUnreadAnnotations() > 0) {
            mViewHolder.textComment.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.textComment.setVisibility(View.GONE);
        }

        ImageView buttonMore = view.findViewById(R.id.button_more);

        // The listener is replaced on every bind, so a recycled row acts on the artwork it
        // currently shows.
        buttonMore.setOnClickListener(new ComicListMoreClickListener(this, info));

        if (mIsFileSelect) {
            buttonMore.setVisibility(View.GONE);
        }


        return view;
    }

    /**
     * リスナーを設定する。
     *
     * @param listener
     */
    public void setListener(ComicListListener listener) {
        mListener = listener;
    }

    /**
     * Stores the given map itself rather than a copy, so later changes the caller makes to it
     * affect later binds.
     */
    public void setRelatedTeams(HashMap<Long, RelatedTeam> teams) {
        mTeams = teams;
    }

    /**
     * マンガ・イラスト一覧のリスト部品に仕掛けられたボタンなどをクリックしたときのコールバックを受け取るリスナーとして
     * 実装すべきインターフェース
     */
    public interface ComicListListener {
        /**
         * マンガイラスト一覧のリスト部品に仕掛けられた「詳細」ボタンをクリックしたときにコールされる。
         *
         * @param Id ID
         */
        void onDetailButtonClicked(Long Id);

        /**
         * マンガイラスト一覧のリスト部品に仕掛けられた「削除」ボタンをクリックしたときにコールされる。
         *
         * @param Id ID
         */
        void onDeleteButtonClicked(Long Id);

        /**
         * マンガイラスト一覧のリスト部品に仕掛けられた「プレビュー」ボタンをクリックしたときにコールされる。
         *
         * @param artworkId リソースID
         */
        void onPreviewButtonClicked(Long artworkId);

        /**
         * マンガイラスト一覧のリスト部品に仕掛けられた「出版」ボタンをクリックしたときにコールされる。
         *
         * @param artworkId リソースID
         */
        void onPublishButtonClicked(Long artworkId);

        /**
         * マンガイラスト一覧のリスト部品に仕掛けられた「投稿」ボタンをクリックしたときにコールされる。
         *
         * @param artworkId リソースID
         */
        void onPostToShueishaButtonClicked(Long artworkId);

        void openBillingActivity();
    }

}

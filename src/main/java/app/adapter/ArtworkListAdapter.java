/*
 * Binds artwork entries to list rows in one of two holder shapes picked by viewType, both inflated
 * from the same row layout. Each bind looks up the owner's team in teamMap to set the team name
 * and quota icons and to decide how the thumbnail is loaded. When the team's quota is exceeded or
 * the requester is suspended, the thumbnail goes through a Picasso Target that draws a dimmed,
 * locked copy. Each row also gets its title, the update time (formatted with the default locale
 * and time zone), its memo, an unread-comment marker and a more-button listener. The constructor
 * leaves inflater and teamMap unset, so both must be assigned before the first getView.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.drive.api.json.resources.ArtworkWithAdditionalMetaInfo;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

/**
 * 作品一覧を表すアダプタクラスです．
 */
public final class ArtworkListAdapter extends ArrayAdapter {
	/**
	 * 0 binds rows through ArtworkViewHolder, and any other value binds them through
	 * ArtworkItemViewHolder.
	 */
	public final int viewType;
    /**
     * Must be set before the first getView with a null view, or inflating throws
     * NullPointerException.
     */
    public LayoutInflater inflater;
    /**
     * Only hides the more button and never shows it again, so a recycled row that was hidden stays
     * hidden after this is cleared.
     */
    public boolean moreButtonHidden;
    /**
     * Maps an artwork's owner id to its RelatedTeam; a missing key makes the row show no team name
     * and no quota icons.
     */
    public HashMap teamMap;
    /**
     * Holds the holder of the row bound most recently.
     */
    public Object holder;
    /**
     * Read by DialogClickListener kinds 0 and 1, which cast it to ComicListCallback or
     * IllustrationTeamDialogCallback; null stops those dialogs from opening billing.
     */
    public Object popupOwner;

	/**
     * このアダプタを生成します．
     *
     * @param context このアダプタを使用するコンテキスト
     * @param resourceId 項目を表すレイアウトリソースID
     * @param viewType 表示の形式を表します．
     */
    public ArtworkListAdapter(Context context, int resourceId, int viewType) {
        // resourceId only reaches ArrayAdapter; getView inflates list_item_artworks itself.
        super(context, resourceId);
        this.viewType = viewType;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
    	// Both branches fill the same row views, but they differ in holder type and in the
    	// more-button listener kind (1 or 4).
    	switch(viewType) {
    	case 0: {
        // 行作成
        if (view == null) {
            // A null parent means the layout's root layout parameters are not applied.
            view = inflater.inflate(R.layout.list_item_artworks, null);
            holder = new ArtworkViewHolder();
            ((ArtworkViewHolder)holder).previewImage = (ImageView) view.findViewById(R.id.image_preview);
            ((ArtworkViewHolder)holder).titleText = (TextView) view.findViewById(R.id.text_title);
            ((ArtworkViewHolder)holder).teamNameText = (TextView) view.findViewById(R.id.text_teamName);
            ((ArtworkViewHolder)holder).updateAtText = (TextView) view.findViewById(R.id.text_updateAt);
            ((ArtworkViewHolder)holder).memoText = (TextView) view.findViewById(R.id.text_memo);
            ((ArtworkViewHolder)holder).commentText = (TextView) view.findViewById(R.id.text_comment);
            ((ArtworkViewHolder)holder).quotaExceededIcon = (ImageView) view.findViewById(R.id.img_storage_quota_exceeded);
            ((ArtworkViewHolder)holder).quotaWarningIcon = (ImageView) view.findViewById(R.id.img_storage_quota_warning);
            // Tagging the view with its holder lets a recycled row skip the findViewById lookups.
            view.setTag(holder);
        } else {
            holder = (ArtworkViewHolder) view.getTag();
        }

        // データセット
        ArtworkWithAdditionalMetaInfo artwork = (ArtworkWithAdditionalMetaInfo) getItem(position);

        ((ArtworkViewHolder)holder).teamNameText.getMeasuredHeight();

        // teamMap is keyed by owner id. Without an entry both icons are hidden and the team name
        // text is cleared.
        RelatedTeam team = (RelatedTeam) teamMap.get(artwork.getOwnerId());
        // Both icons are hidden first, so a recycled row never keeps an icon from an earlier team.
        if (team != null) {

			((ArtworkViewHolder)holder).quotaExceededIcon.setVisibility(View.GONE);
			((ArtworkViewHolder)holder).quotaWarningIcon.setVisibility(View.GONE);
            if (team.getIsStorageQuotaWarning()) {
            	((ArtworkViewHolder)holder).quotaWarningIcon.setVisibility(View.VISIBLE);
            	((ArtworkViewHolder)holder).quotaExceededIcon.setVisibility(View.GONE);
            }

            // Exceeded is checked after warning, so a team with both flags shows only the exceeded
            // icon.
            if (team.getIsStorageQuotaExceeded()) {
            	((ArtworkViewHolder)holder).quotaExceededIcon.setVisibility(View.VISIBLE);
            	((ArtworkViewHolder)holder).quotaWarningIcon.setVisibility(View.GONE);
            }

        } else {
        	((ArtworkViewHolder)holder).quotaWarningIcon.setVisibility(View.GONE);
        	((ArtworkViewHolder)holder).quotaExceededIcon.setVisibility(View.GONE);
        }

        // チーム名
        if (team != null) {
            ((ArtworkViewHolder)holder).teamNameText.setText(team.getName());
        } else {
            ((ArtworkViewHolder)holder).teamNameText.setText("");
        }

        // 画像
        if (artwork.getThumbnail() != null
                && artwork.getThumbnail().getUrl() != null
                && !TextUtils.isEmpty(artwork.getThumbnail().getUrl().toString())) {
            String imageUrl = artwork.getThumbnail().getUrl().toString();

            // A warning alone still loads the normal thumbnail; only an exceeded quota or a
            // suspended requester loads the locked one.
            if (team != null && (team.getIsStorageQuotaExceeded() || team.getRequesterPermissionSuspended())) {

              // アップロードする機能が制限された場合は，オリジナルの画像を変形して表示します．
              ArtworkBlockTarget blockTarget = new ArtworkBlockTarget(this, (ArtworkViewHolder) holder);
              // Picasso holds a Target only weakly, so the keyed tag keeps the target alive until
              // the bitmap arrives; rebinding the row replaces the tag.
              view.setTag(R.id.image_preview, blockTarget);
              // The placeholder shows while the image loads, and ArtworkBlockTarget then draws
              // over the preview only if the view has a size.
              Picasso
                  .get()
                  .load(imageUrl)
                  .placeholder(R.drawable.ic_placeholder)
                  .into(blockTarget);
            } else {
              // ピカソにより非同期で画像を読み込みます．
              Picasso
                  .get()
                  .load(imageUrl)
                  .placeholder(R.drawable.ic_placeholder)
                  .into(((ArtworkViewHolder)holder).previewImage);
            }
        } else {
        	// 透明画像をロードして見えない状態にする
        	Picasso
                .get()
                .load(android.R.color.transparent)
                .into(((ArtworkViewHolder)holder).previewImage);
        }
        // タイトル
        ((ArtworkViewHolder)holder).titleText.setText(artwork.getTitle());

        //更新日
        DateFormat dateFormat
            = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        ((ArtworkViewHolder)holder).updateAtText.setText(dateFormat.format(artwork.getUpdatedAt()));

        //メモ
        String memo = artwork.getDescription();
        // A memo that is null, empty or equal to the "undocumented" string resource hides the memo
        // view.
        if (!StringUtils.isEmpty(memo)
                && !getContext().getString(R.string.undocumented).equals(memo)) {

            ((ArtworkViewHolder)holder).memoText.setText(memo);
            ((ArtworkViewHolder)holder).memoText.setVisibility(View.VISIBLE);
        } else {
            ((ArtworkViewHolder)holder).memoText.setVisibility(View.GONE);
        }

        // コメント
        if (artwork.getRequesterNumberOfUnreadAnnotations() != null
                && artwork.getRequesterNumberOfUnreadAnnotations() > 0) {

            ((ArtworkViewHolder)holder).commentText.setVisibility(View.VISIBLE);
        } else {
            ((ArtworkViewHolder)holder).commentText.setVisibility(View.GONE);
        }

        ImageView button = (ImageView) view.findViewById(R.id.button_more);
        // A new listener is made on each bind, so it always carries the artwork now at this
        // position.
        button.setOnClickListener(new ItemClickListener(1, this, artwork));

        if (moreButtonHidden) {
            button.setVisibility(View.GONE);
        }

        break;
    	}
    	// Any viewType other than 0 ends here and fills the other holder's views.
    	default: {
            // 行作成
            if (view == null) {
                view = inflater.inflate(R.layout.list_item_artworks, null);
                // The item holder's fields reuse the row layout's ids: author shows the team name,
                // detail the date, status the memo and time the comment marker.
                holder = new ArtworkItemViewHolder();
                ((ArtworkItemViewHolder)holder).previewImage = (ImageView) view.findViewById(R.id.image_preview);
                ((ArtworkItemViewHolder)holder).titleText = (TextView) view.findViewById(R.id.text_title);
                ((ArtworkItemViewHolder)holder).authorText = (TextView) view.findViewById(R.id.text_teamName);
                ((ArtworkItemViewHolder)holder).detailText = (TextView) view.findViewById(R.id.text_updateAt);
                ((ArtworkItemViewHolder)holder).statusText = (TextView) view.findViewById(R.id.text_memo);
                ((ArtworkItemViewHolder)holder).timeText = (TextView) view.findViewById(R.id.text_comment);
                ((ArtworkItemViewHolder)holder).iconImage = (ImageView) view.findViewById(R.id.img_storage_quota_exceeded);
                ((ArtworkItemViewHolder)holder).lockImage = (ImageView) view.findViewById(R.id.img_storage_quota_warning);
                view.setTag(holder);
            } else {
                holder = (ArtworkItemViewHolder) view.getTag();
            }

            // データセット
            ArtworkWithAdditionalMetaInfo artwork = (ArtworkWithAdditionalMetaInfo) getItem(position);

            ((ArtworkItemViewHolder)holder).authorText.getMeasuredHeight();

            RelatedTeam team = (RelatedTeam) teamMap.get(artwork.getOwnerId());
            // As in the first branch, the icons are reset first, and an exceeded quota overrides
            // the warning icon.
            if (team != null) {

			((ArtworkItemViewHolder)holder).iconImage.setVisibility(View.GONE);
			((ArtworkItemViewHolder)holder).lockImage.setVisibility(View.GONE);
                if (team.getIsStorageQuotaWarning()) {
            	((ArtworkItemViewHolder)holder).lockImage.setVisibility(View.VISIBLE);
            	((ArtworkItemViewHolder)holder).iconImage.setVisibility(View.GONE);
                }

                if (team.getIsStorageQuotaExceeded()) {
            	((ArtworkItemViewHolder)holder).iconImage.setVisibility(View.VISIBLE);
            	((ArtworkItemViewHolder)holder).lockImage.setVisibility(View.GONE);
                }

                ((ArtworkItemViewHolder)holder).authorText.setText(team.getName());
            } else {
            	((ArtworkItemViewHolder)holder).lockImage.setVisibility(View.GONE);
            	((ArtworkItemViewHolder)holder).iconImage.setVisibility(View.GONE);
            	((ArtworkItemViewHolder)holder).authorText.setText("");
            }

            // 画像
            if (artwork.getThumbnail() != null
                    && artwork.getThumbnail().getUrl() != null
                    && !TextUtils.isEmpty(artwork.getThumbnail().getUrl().toString())) {
                String imageUrl = artwork.getThumbnail().getUrl().toString();

                // The same rule as the first branch chooses the locked thumbnail, drawn by
                // ArtworkThumbnailTarget.
                if ((team != null) && (team.getIsStorageQuotaExceeded() || team.getRequesterPermissionSuspended())) {

                  // アップロードする機能が制限された場合は，オリジナルの画像を変形して表示します．
                  ArtworkThumbnailTarget thumbnailTarget = new ArtworkThumbnailTarget(this, (ArtworkItemViewHolder) holder);
                  // The keyed tag keeps the weakly held Picasso target alive while it loads.
                  view.setTag(R.id.image_preview, thumbnailTarget);
                  Picasso
                      .get()
                      .load(imageUrl)
                      .placeholder(R.drawable.ic_placeholder)
                      .into(thumbnailTarget);
                } else {
                  // ピカソにより非同期で画像を読み込みます．
                  Picasso
                      .get()
                      .load(imageUrl)
                      .placeholder(R.drawable.ic_placeholder)
                      .into(((ArtworkItemViewHolder)holder).previewImage);
                }
            } else {
            	// 透明画像をロードして見えない状態にする
            	Picasso
                    .get()
                    .load(android.R.color.transparent)
                    .into(((ArtworkItemViewHolder)holder).previewImage);
            }
            // タイトル
            ((ArtworkItemViewHolder)holder).titleText.setText(artwork.getTitle());

            //更新日
            DateFormat dateFormat
                = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            ((ArtworkItemViewHolder)holder).detailText.setText(dateFormat.format(artwork.getUpdatedAt()));

            //メモ
            String memo = artwork.getDescription();
            // The same memo rule applies: an empty memo or the "undocumented" text is hidden.
            if (!StringUtils.isEmpty(memo)
                    && !getContext().getString(R.string.undocumented).equals(memo)) {

                ((ArtworkItemViewHolder)holder).statusText.setText(memo);
                ((ArtworkItemViewHolder)holder).statusText.setVisibility(View.VISIBLE);
            } else {
                ((ArtworkItemViewHolder)holder).statusText.setVisibility(View.GONE);
            }

            // コメント
            if (artwork.getRequesterNumberOfUnreadAnnotations() != null
                    && artwork.getRequesterNumberOfUnreadAnnotations() > 0) {

                ((ArtworkItemViewHolder)holder).timeText.setVisibility(View.VISIBLE);
            } else {
                ((ArtworkItemViewHolder)holder).timeText.setVisibility(View.GONE);
            }

            ImageView button = (ImageView) view.findViewById(R.id.button_more);
            // Kind 4 tells ItemClickListener that this row comes from the item-holder variant.
            button.setOnClickListener(new ItemClickListener(4, this, artwork));

            if (moreButtonHidden) {
                button.setVisibility(View.GONE);
            }
    	}
    	}

        // The returned view is either the recycled one or the one just inflated, and its tag holds
        // the holder.
        return view;
    }

}

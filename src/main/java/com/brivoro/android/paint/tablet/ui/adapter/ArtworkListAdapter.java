/*
 * Shows artworks in a list, with a preview, title, owning team name, update time and optional memo
 * in each row, plus a popup menu per row. getView reuses rows through an ArtworkViewHolder stored
 * in each row's tag, looks up the team name in a map filled by setRelatedTeams, and attaches an
 * ArtworkMoreClickListener to the more button. showPopupMoreMenu builds the menu from the artwork
 * type and hands clicks to an ArtworkPopupMenuItemListener, which is given this adapter and the
 * artwork. ArtworkListListener receives artwork ids for the detail, publish, version and delete
 * actions.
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

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PopupDismissListener2;
import com.brivoro.android.paint.tablet.util.LangUtils;
import com.brivoro.drive.api.json.resources.ArtworkWithAdditionalMetaInfo;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.enums.Type;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 作品一覧表示用のアダプタ
 *
 */
public class ArtworkListAdapter extends ArrayAdapter<ArtworkWithAdditionalMetaInfo> {

    private LayoutInflater mInflater;
    /**
     * Holds the row most recently bound; getView reassigns it on every call, so it is only
     * meaningful inside that call.
     */
    private ArtworkViewHolder mViewHolder;
    /**
     * Keyed by team id. getView looks up each artwork's owner id here, so setRelatedTeams must
     * include every owner before rows are drawn, or the lookup returns null.
     */
    private Map<Long, RelatedTeam> mRelatedTeams = new HashMap<>();
    ArtworkListListener mListener;

    public interface ArtworkListListener {
        void onDetailButtonClicked(Long id);
        void onPublishButtonClicked(Long id);
        void onVersionButtonClicked(Long id);
        void onDeleteButtonClicked(Long id);
    }

    private Map<Type, String> mType;

    public ArtworkListAdapter(Context context, List<ArtworkWithAdditionalMetaInfo> objects, ArtworkListListener l) {
        super(context, R.layout.list_item_artworks, objects);

        mInflater = LayoutInflater.from(context);
        mListener = l;
        mType = new ArtworkTypeNameMap(context);
    }

    /**
     * Comics get the comic menu and illustrations get the artwork menu; any other type leaves the
     * popup with no items.
     */
    void showPopupMoreMenu(View v, final ArtworkWithAdditionalMetaInfo model) {
        final PopupMenu popup = new PopupMenu(getContext(), v);

        if(Type.COMIC.equals(model.getType())) {
            popup.getMenuInflater().inflate(R.menu.popup_comic_list_menu, popup.getMenu());

            // The comic menu drops one posting item unless LangUtils reports Japanese.
            if(!LangUtils.isJapanese()) {
                popup.getMenu().findItem(R.id.popup_post_to_shueisha).setVisible(false);
            }
        } else if(Type.ILLUSTRATION.equals(model.getType())) {
            popup.getMenuInflater().inflate(R.menu.popup_artwork_list_menu, popup.getMenu());
        }

        popup.show();

        popup.setOnMenuItemClickListener(new ArtworkPopupMenuItemListener(this, model));

        popup.setOnDismissListener(new PopupDismissListener2(1));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        // For a new row, child views are looked up once and cached in a holder stored as the tag,
        // so a recycled row skips the findViewById calls.
        if(convertView == null) {
            view = mInflater.inflate(R.layout.list_item_artworks, null);

            mViewHolder = new ArtworkViewHolder();
            mViewHolder.imagePreview = view.findViewById(R.id.image_preview);
            mViewHolder.title = view.findViewById(R.id.text_title);
            mViewHolder.teamName = view.findViewById(R.id.text_teamName);
            mViewHolder.updatedAt = view.findViewById(R.id.text_updateAt);
            mViewHolder.memo = view.findViewById(R.id.text_memo);

            view.setTag(mViewHolder);
        } else {
            view = convertView;
            mViewHolder = (ArtworkViewHolder) view.getTag();
        }

        ArtworkWithAdditionalMetaInfo model = getItem(position);

        // Only a non-null, non-empty thumbnail URL is loaded, and the placeholder shows while it
        // arrives.
        if(model.getThumbnail() != null
                && model.getThumbnail().getUrl() != null
                && !TextUtils.isEmpty(model.getThumbnail().getUrl().toString())
                ) {
            String imageUrl = model.getThumbnail().getUrl().toString();

            Picasso.get()
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(mViewHolder.imagePreview);
        } else {
            // Without a URL, a transparent colour is loaded into the preview; this replaces any
            // picture left over from the recycled row.
            Picasso.get()
                    .load(android.R.color.transparent)
                    .into(mViewHolder.imagePreview);
        }

        mViewHolder.title.setText(model.getTitle());

        mViewHolder.teamName.setText(mRelatedTeams.get(model.getOwnerId()).getName());

        // A formatter is built per row in the default locale, giving year/month/day with 24-hour
        // time.
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");

        mViewHolder.updatedAt.setText(
                df.format(model.getUpdatedAt()));

        String description = model.getDescription();
        // The memo is hidden when it is empty and also when it equals the undocumented string
        // resource. The else branch sets it VISIBLE again because a recycled row may have hidden
        // it.
        if (StringUtils.isEmpty(description)
                || getContext().getString(R.string.undocumented).equals(description)
                ) {
            mViewHolder.memo.setVisibility(View.GONE);
        } else {
            mViewHolder.memo.setText(description);
            mViewHolder.memo.setVisibility(View.VISIBLE);
        }

        // ボタンの処理
        ImageView buttonMoreMenu = view.findViewById(R.id.button_more);
        // A new listener is created on each bind, so the button acts on this row's artwork and not
        // on the one the recycled view showed before.
        buttonMoreMenu.setOnClickListener(new ArtworkMoreClickListener(0, this, model));

        return view;
    }

    /**
     * Adds or replaces entries by team id without clearing earlier ones; when an id appears twice,
     * the last team in the list wins.
     */
    public void setRelatedTeams(List<RelatedTeam> list) {
        for (RelatedTeam team : list) {
            mRelatedTeams.put(team.getId(), team);
        }
    }
}

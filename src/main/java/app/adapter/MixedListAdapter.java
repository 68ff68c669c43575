/*
 * Drives three kinds of list, chosen by mode: cloud file entries (0), color palette groups (1) and
 * contest entries (any other). Each mode inflates its own row layout through the inflater field
 * and caches the row's views in a holder stored as the view tag, so recycled rows skip the
 * lookups. The public viewHolder and state fields are shared with listeners and callers: in mode 1
 * viewHolder must hold the ColorListDialogFragment that ItemClickListener2 calls back, and in the
 * contest mode state must hold a Set of master codes already seen.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.contest.Contest;
import com.brivoro.android.paint.tablet.ui.activity.ContestClickListener;
import com.brivoro.android.paint.tablet.ui.activity.ContestViewHolder;
import com.squareup.picasso.Picasso;

import app.cloud2.FileEntry;
import model.ItemGroup;

import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * 混合リスト用アダプタ
 */
public final class MixedListAdapter extends ArrayAdapter {

    /**
     * コンストラクタ
     */
    public MixedListAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        // This constructor takes its items up front and fixes the mode to 1, the color palette
        // list.
        mode = 1;
    }

    public final int mode;
    // mode 0 ではViewHolder、mode 1 ではColorListDialogFragmentを保持する
    public Object viewHolder;
    /**
     * Never assigned here; callers must set it before the list draws any row, since every mode
     * inflates through it.
     */
    public LayoutInflater inflater;
    /**
     * In mode 1 getView overwrites this with the holder of the row being bound; in the contest
     * mode it must be a caller-supplied Set, checked for each contest's master code to hide the
     * new badge.
     */
    public Object state;

    /**
     * コンストラクタ
     */
    public MixedListAdapter(Context context, int resource, int mode) {
        // Starts with an empty item list; items are added afterwards through the ArrayAdapter
        // methods.
        super(context, resource);
        this.mode = mode;
    }

    /**
     * 一つ一つの表示項目の作成
     *
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0: {
                View mainView;
                // データの取得
                FileEntry item;

                // In mode 0 viewHolder is replaced on every bind with the current row's
                // ListItemViewHolder, so the field ends up holding the last bound row's holder.
                if (convertView == null) {
                    mainView = inflater.inflate(R.layout.list_item_cloud_files,
                            null);
                    viewHolder = new ListItemViewHolder();
                    ((ListItemViewHolder) viewHolder).thumbnail = (ImageView) mainView
                            .findViewById(R.id.image_preview);
                    ((ListItemViewHolder) viewHolder).icon = (ImageView) mainView
                            .findViewById(R.id.image_icon);
                    ((ListItemViewHolder) viewHolder).titleText = (TextView) mainView
                            .findViewById(R.id.text_file_name);
                    ((ListItemViewHolder) viewHolder).subtitleText = (TextView) mainView
                            .findViewById(R.id.text_updateAt);
                    mainView.setTag((ListItemViewHolder) viewHolder);
                } else {
                    mainView = convertView;
                    viewHolder = (ListItemViewHolder) mainView.getTag();
                }
                item = (FileEntry) getItem(position);
                // Folders show only the icon and name; files show the thumbnail view and the
                // modified time.
                if (item.folder) {
                    ((ListItemViewHolder) viewHolder).thumbnail.setVisibility(View.GONE);
                    ((ListItemViewHolder) viewHolder).icon.setVisibility(View.VISIBLE);
                    ((ListItemViewHolder) viewHolder).subtitleText.setVisibility(View.GONE);
                } else {
                    ((ListItemViewHolder) viewHolder).thumbnail.setVisibility(View.VISIBLE);
                    ((ListItemViewHolder) viewHolder).icon.setVisibility(View.GONE);
                    ((ListItemViewHolder) viewHolder).subtitleText.setVisibility(View.VISIBLE);
                    // The time is formatted with US digits in the device's default time zone.
                    Format formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US);
                    Long milliSeconds = item.modified.getTime();
                    ((ListItemViewHolder) viewHolder).subtitleText.setText(formatter.format(milliSeconds));
                }
                ((ListItemViewHolder) viewHolder).titleText.setText(item.name);

                ImageView menuImg = (ImageView) mainView
                        .findViewById(R.id.button_more);
                // The more button gets a listener holding this adapter, the entry and its
                // position, with code 0.
                menuImg.setOnClickListener(new ItemClickListener(this, item, position, 0));
                return mainView;
            }

            case 1: {
                View mainView;
                if (convertView == null) {
                    mainView = inflater.inflate(
                            R.layout.list_item_colorpalette, null);
                    state = new ColorPaletteHolder();
                    ((ColorPaletteHolder) state).gridView = (GridView) mainView.findViewById(R.id.gridViewColors);
                    ((ColorPaletteHolder) state).title = (TextView) mainView.findViewById(R.id.text_color_title);
                    ((ColorPaletteHolder) state).selectedView = mainView.findViewById(R.id.selectedView);
                    ((ColorPaletteHolder) state).lockView = (LinearLayout) mainView.findViewById(R.id.lockView);
                    mainView.setTag((ColorPaletteHolder) state);
                } else {
                    mainView = convertView;
                    state = (ColorPaletteHolder) mainView.getTag();
                }

                // データの取得
                final ItemGroup group = (ItemGroup) getItem(position);
                // A new FavoriteColorAdapter is built and attached on every bind and then refilled
                // with this group's items, so a recycled row never keeps the previous group's
                // colors.
                FavoriteColorAdapter adapter = new FavoriteColorAdapter(
                        getContext(),
                        1);
                ((ColorPaletteHolder) state).gridView.setAdapter(adapter);
                adapter.clear();
                adapter.addAll(group.items);
                adapter.notifyDataSetChanged();
                ((ColorPaletteHolder) state).title.setText(group.title);
                // An enabled group shows the lock overlay, and ItemClickListener2 routes taps on
                // such a row to the custom palette purchase instead of selection.
                if (group.enabled) {
                    ((ColorPaletteHolder) state).lockView.setVisibility(View.VISIBLE);
                } else {
                    ((ColorPaletteHolder) state).lockView.setVisibility(View.GONE);
                }
                ((ColorPaletteHolder) state).selectedView.setOnClickListener(new ItemClickListener2(this, group, position, 0));
                // Both the selected-view and the whole row get listeners, with codes 0 and 1, and
                // the two codes lead to the same action.
                mainView.setOnClickListener(new ItemClickListener2(this, group, position, 1));
                return mainView;
            }

            default: {
                View mainView;
                ContestViewHolder holder;
                if (convertView == null) {
                    // Unlike the other modes, this row is inflated with parent and attachToRoot
                    // false, so the layout's root parameters apply.
                    mainView = inflater.inflate(R.layout.list_item_contest, parent, false);
                    holder = new ContestViewHolder();
                    holder.banner = (ImageView) mainView.findViewById(R.id.imageViewBanner);
                    holder.newBadge = (ImageView) mainView.findViewById(R.id.imageViewNew);
                    holder.titleText = (TextView) mainView.findViewById(R.id.textTitle);
                    holder.descriptionText = (TextView) mainView.findViewById(R.id.textDescription);
                    holder.endDateText = (TextView) mainView.findViewById(R.id.textEndDate);
                    holder.detailLinkButton = (Button) mainView.findViewById(R.id.buttonDetailLink);
                    holder.laterButton = (Button) mainView.findViewById(R.id.buttonLater);
                    holder.subscribeButton = (Button) mainView.findViewById(R.id.buttonSubscribe);
                    mainView.setTag(holder);
                } else {
                    mainView = convertView;
                    holder = (ContestViewHolder) mainView.getTag();
                }

                final Contest item = (Contest) getItem(position);
                // A null item returns the row without binding anything.
                if (item != null) {
                    if (item.getBannerImage() != null) {
                        String url = item.getBannerImage().getUrl();
                        Picasso.get().load(url).into(holder.banner);
                    }

                    holder.titleText.setText(item.getTitleWithCategory(getContext()));

                    // An empty or null description hides the text so it takes no space.
                    if (TextUtils.isEmpty(item.getDescription())) {
                        holder.descriptionText.setVisibility(View.GONE);
                    } else {
                        holder.descriptionText.setVisibility(View.VISIBLE);
                        holder.descriptionText.setText(item.getDescription());
                    }

                    // This format uses the device's default locale and Japan time. The start and
                    // end times are joined by 〜.
                    DateFormat legacyDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                    legacyDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
                    String deadline = legacyDateFormat.format(item.getStartedAt())
                            + "〜" + legacyDateFormat.format(item.getFinishedAt()) + "(JST)";
                    holder.endDateText.setText(deadline);

                    String detailLink = item.getDetailPageUrl();
                    holder.detailLinkButton.setText(detailLink);
                    // The three buttons share one listener type, told apart by code: 1 for the
                    // detail link, 0 for watch, 2 for subscribe.
                    holder.detailLinkButton.setOnClickListener(new ContestClickListener(this, item, 1));

                    boolean isWatching = item.isWatched();
                    // Watched contests get bg_button_brivoro with white text and the unwatch
                    // label; others get the ghost background with the blue text color.
                    if (isWatching) {
                        holder.laterButton.setBackgroundResource(R.drawable.bg_button_brivoro);
                        holder.laterButton.setText(R.string.unwatch_contest);
                        holder.laterButton.setTextColor(getContext().getResources().getColor(android.R.color.white));
                    } else {
                        holder.laterButton.setBackgroundResource(R.drawable.bg_button_brivoro_ghost);
                        holder.laterButton.setText(R.string.watch_contest);
                        holder.laterButton.setTextColor(getContext().getResources().getColor(R.color.background_brivoro_blue));
                    }

                    holder.laterButton.setOnClickListener(new ContestClickListener(this, item, 0));

                    // A contest whose master code is in the state set counts as seen and hides the
                    // new badge; state must be set before these rows bind, or this call fails.
                    if (((Set) state).contains(item.getContestMasterCode())) {
                        holder.newBadge.setVisibility(View.GONE);
                    } else {
                        holder.newBadge.setVisibility(View.VISIBLE);
                    }

                    // Contests that cannot be submitted yet disable the button and show the
                    // coming-soon label; the listener is still attached either way.
                    if (item.canSubmit()) {
                        holder.subscribeButton.setEnabled(true);
                        holder.subscribeButton.setText(R.string.subscribe);
                        holder.subscribeButton.setBackgroundResource(R.drawable.bg_button_brivoro);
                    } else {
                        holder.subscribeButton.setEnabled(false);
                        holder.subscribeButton.setText(R.string.contest_comming_soon);
                        holder.subscribeButton.setBackgroundResource(R.drawable.bg_button_disable);
                    }
                    holder.subscribeButton.setOnClickListener(new ContestClickListener(this, item, 2));
                }

                return mainView;
            }
        }
    }
}

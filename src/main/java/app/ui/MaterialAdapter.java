/*
 * Shows MaterialItem rows in a RecyclerView. onCreateViewHolder inflates a row and connects three
 * click listeners to the shared handler. onBindViewHolder fills the thumbnail, name, DPI label,
 * buttons, favorite icon and premium badge from the item at that position. The compact flag
 * switches between a row with the action button (when showButtons is also set) and a row with the
 * favorite button, and it moves the DPI label. addItems appends a page, and MaterialDiffCallback
 * reads items as the old list.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.DispatchHandler;
import annotation.MaterialGroupKind;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.android.paint.tablet.util.AdsHelper;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;

public final class MaterialAdapter extends RecyclerView.Adapter {
    /**
     * Used on every bind to get the thumbnail URL, look up favorites and read preferences.
     */
    public Context context;
    /**
     * Raw list of MaterialItem. A null entry is not bound, so a recycled row keeps showing its
     * earlier content.
     */
    public ArrayList items;
    public boolean compact;
    /**
     * Captured when each holder is created, so replacing it later only affects rows created
     * afterwards.
     */
    public DispatchHandler handler;
    public boolean showButtons;

    public final void addItems(ArrayList arrayList) {
        // The size before addAll is the first inserted index. For example, 20 items plus a page of
        // 10 notifies positions 20 to 29.
        int size = this.items.size();
        this.items.addAll(arrayList);
        notifyItemRangeInserted(size, arrayList.size());
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MaterialViewHolder materialViewHolder = (MaterialViewHolder) viewHolder;
        MaterialItem materialItem = (MaterialItem) this.items.get(i);
        if (materialItem != null) {
            Context context = this.context;
            // With a URL, Picasso loads into the thumbnail behind a placeholder colour. Without
            // one, cancelRequest stops any load still pending for this recycled view, so a stale
            // image cannot arrive later, and the drawable is cleared.
            String thumbnailUri = MaterialUtils.getThumbnailUrl(context, materialItem);
            if (thumbnailUri != null) {
                Picasso.get().load(thumbnailUri).placeholder(R.color.background_material_image).fit().centerInside().into(materialViewHolder.thumbnail);
            } else {
                Picasso.get().cancelRequest(materialViewHolder.thumbnail);
                materialViewHolder.thumbnail.setImageDrawable(null);
            }
            materialViewHolder.title.setText(materialItem.getLabel());
            TextView textView = materialViewHolder.subtitle;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
            // The margins are raw pixels: 20 in compact rows, 83 otherwise.
            if (this.compact) {
                layoutParams.topMargin = 20;
            } else {
                layoutParams.topMargin = 83;
            }
            textView.setLayoutParams(layoutParams);
            // i2 becomes the badge visibility, 0 being View.VISIBLE and 8 View.GONE; it starts
            // visible and the checks below may hide it.
            int i2 = 0;
            // The DPI label appears only when the item's dpi is exactly 600.
            textView.setVisibility(materialItem.getDpi() != null && materialItem.getDpi().longValue() == 600L ? View.VISIBLE : View.GONE);
            // The action button needs both compact and showButtons; the favorite button appears
            // only in non-compact rows.
            materialViewHolder.actionButton.setVisibility(this.compact && this.showButtons ? View.VISIBLE : View.GONE);
            ImageButton imageButton = materialViewHolder.moreButton;
            imageButton.setVisibility(this.compact ? View.GONE : View.VISIBLE);
            // The favorite icon is looked up on every bind by checking whether the item is among
            // the stored FAVORITE materials of its type.
            imageButton.setImageDrawable(AppCompatResources.getDrawable(context, MaterialUtils.getStoredMaterials(context, materialItem.getMaterialType(), MaterialGroupKind.FAVORITE).contains(materialItem) ? R.drawable.ic_material_favorite_on : R.drawable.ic_material_favorite_off));
            // premium badge is hidden while a material reward is still valid
            if (materialItem.getIsPremium() != null && materialItem.getIsPremium() && AdsHelper.shouldShowAd(context, false)) {
                // An expiry of 0 means no reward is stored, so the badge stays visible. Otherwise
                // the badge is hidden while the current time is before the expiry.
                long expiredAt = AppUtils.getLongPref(context, "pref_material_reward_expired_at");
                if (expiredAt == 0L ? false : new Date().before(new Date(expiredAt))) {
                    i2 = 8;
                }
            } else {
                // Items that are not premium, or that fail the shouldShowAd check, get no badge.
                i2 = 8;
            }
            materialViewHolder.badge.setVisibility(i2);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_materials, viewGroup, false);
        MaterialViewHolder materialViewHolder = new MaterialViewHolder(inflate);
        materialViewHolder.thumbnail = (ImageView) inflate.findViewById(R.id.material_thumbnail);
        materialViewHolder.title = (TextView) inflate.findViewById(R.id.material_name);
        materialViewHolder.subtitle = (TextView) inflate.findViewById(R.id.dpi_text);
        materialViewHolder.badge = (ImageView) inflate.findViewById(R.id.premium_icon);
        DispatchHandler handler = this.handler;
        materialViewHolder.actionButton = (ImageButton) inflate.findViewById(R.id.delete_button);
        // Codes 0, 1 and 2 tell MaterialItemButtonListener which part was clicked: the delete
        // button, the favorite button or the whole row.
        materialViewHolder.actionButton.setOnClickListener(new MaterialItemButtonListener(materialViewHolder, handler, 0));
        materialViewHolder.moreButton = (ImageButton) inflate.findViewById(R.id.favorite_button);
        materialViewHolder.moreButton.setOnClickListener(new MaterialItemButtonListener(materialViewHolder, handler, 1));
        inflate.setOnClickListener(new MaterialItemButtonListener(materialViewHolder, handler, 2));
        return materialViewHolder;
    }
}

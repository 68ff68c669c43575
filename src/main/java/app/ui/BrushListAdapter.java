/*
 * Shows brushes as rows in a RecyclerView, with ListAdapter diffing each new list through
 * BrushDiffCallback. Each row gets its size, opacity percentage, name, a premium badge or a plain
 * icon, and a preview thumbnail. When a brush's thumbnail file is missing, the row enqueues the
 * brush on the listener's target BrushListFragment and counts down that fragment's latch. When the
 * file exists, Picasso loads it instead. The brush whose mId equals selectedId gets the highlight
 * background, and its preview skips Picasso's memory-cache lookup.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import app.ads.DispatchHandler;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.List;
import java.util.Objects;

public final class BrushListAdapter extends ListAdapter<Brush, BrushListViewHolder> {
    /**
     * onBindViewHolder casts this handler's target to BrushListFragment; while it is null, missing
     * thumbnails are left blank and not queued.
     */
    public DispatchHandler listener;
    /**
     * Compared to Brush.mId with Objects.equals; null means no row is selected.
     */
    public String selectedId = null;
    public final boolean hideActions;

    public BrushListAdapter(boolean hideActions) {
        super(new BrushDiffCallback());
        this.hideActions = hideActions;
    }

    /**
     * Linear scan of the current list that returns the first index whose mId matches, or -1 when
     * nothing is selected or no match exists. With ids [a, b, c] and selectedId "b", the result is
     * 1.
     */
    public final int getSelectedPosition() {
        int selectedPosition = -1;
        if (this.selectedId == null) {
            return -1;
        }
        List<Brush> resources = this.getCurrentList();
        for (int i = 0; i < resources.size(); i++) {
            if (Objects.equals(resources.get(i).mId, selectedId)) {
                selectedPosition = i;
                break;
            }
        }
        return selectedPosition;
    }

    @Override
    public final BrushListViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.list_item_brushes2, group, false);
        return new BrushListViewHolder(view, new DispatchHandler(this, 17));
    }

    @Override
    public final void onBindViewHolder(BrushListViewHolder holder, int position) {
        Brush br = getItem(position);
        // Both values are truncated by the int casts: mR 12.7 shows "12px", and mOpaque 0.456
        // becomes 45.6 and then "%45".
        holder.sizeText.setText((int) br.mR + "px");
        holder.opacityText.setText("%" + (int) (br.mOpaque * 100.f));
        holder.nameText.setText(br.getName());
        View icon = holder.normalIcon;
        View premiumBadge = holder.premiumBadge;
        // The badge replaces the icon only when all three hold: the brush is premium, ads are
        // shown, and no reward has been earned.
        if (br.mIsPremium &&
                com.brivoro.android.paint.tablet.util.AdsHelper.shouldShowAd(holder.itemView.getContext(), false) &&
                !com.brivoro.android.paint.tablet.util.BrushUtils.hasReward(holder.itemView.getContext())) {
            premiumBadge.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
        } else {
            premiumBadge.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
        }
        // Set on every bind, since the adapter-wide flag applies to recycled views too.
        holder.actionsView.setVisibility(hideActions ? View.GONE : View.VISIBLE);
        boolean isSelected = Objects.equals(selectedId, br.mId);
        Context context = holder.itemView.getContext();
        File thumbnailFile = new File(com.brivoro.android.paint.tablet.util.BrushUtils.getListPreviewPath(context, br.mId));
        if (!thumbnailFile.exists()) {
            holder.previewImage.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (listener != null) {
                int idx = holder.getAbsoluteAdapterPosition();
                // queue the brush so its thumbnail gets generated, most recent request first
                BrushListFragment fragment = (BrushListFragment) listener.target;
                // listeners holds ids already queued. For a repeat id, the old entry is dropped so
                // the brush sits in the queue once, with its newest position.
                var found = fragment.listeners.contains(br.mId);
                if (!found) {
                    fragment.listeners.add(br.mId);
                } else {
                    fragment.pendingBrushes.removeIf(new BrushIdPredicate(br, 0));
                }

                BrushEntry entry = new BrushEntry();
                entry.index = idx;
                entry.brush = br;
                fragment.pendingBrushes.addFirst(entry);

                // Counts the latch down after queuing, when a latch exists. It is read once, since
                // the worker thread sets it to null.
                var latch = fragment.latch;
                if (latch != null) {
                    latch.countDown();
                }
            }
        } else {
            // fit() resizes the decoded image to the ImageView's bounds.
            RequestCreator creator = Picasso.get().load(thumbnailFile).fit();
            // NO_CACHE skips the memory-cache lookup, so the selected brush's preview is read from
            // the file again rather than from a cached bitmap.
            if (isSelected) {
                creator.memoryPolicy(MemoryPolicy.NO_CACHE);
            }
            creator.into(holder.previewImage);
        }

        // Reset to transparent for unselected rows as well, so a recycled view does not keep an
        // old highlight.
        int bgColor = Color.TRANSPARENT;
        if (isSelected) {
            bgColor = holder.itemView.getResources().getColor(R.color.background_brivoro_blue, null);
        }
        holder.itemView.setBackgroundColor(bgColor);
    }
}

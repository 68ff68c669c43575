/*
 * Shows official material groups in a RecyclerView. Each row has a Picasso-loaded thumbnail, the
 * group name, and a background drawn at the adapter's alpha. A row click passes the row's adapter
 * position to a DispatchingConsumer built with this adapter. List updates are diffed by the
 * callback given to the constructor.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import annotation.OfficialMaterialGroup;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.dialog.DispatchingConsumer;
import com.squareup.picasso.Picasso;

public final class MaterialGroupAdapter extends ListAdapter<OfficialMaterialGroup, ArtworkViewHolder> {

    public DispatchingConsumer longClickHandler;
    /**
     * Background alpha applied at each bind, in the 0 to 255 range that Drawable.setAlpha takes; a
     * change reaches only rows bound afterwards, so the caller must notify the adapter to redraw
     * rows already on screen.
     */
    public int alpha;


    public MaterialGroupAdapter(@NonNull DiffUtil.ItemCallback<OfficialMaterialGroup> diffCallback) {
        super(diffCallback);
    }


    @NonNull
    @Override
    public final ArtworkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_material_group, parent, false);
        DispatchingConsumer clickHandler = new DispatchingConsumer(this, 6);
        ArtworkViewHolder holder = new ArtworkViewHolder(view);
        holder.optionsDialog = clickHandler;
        holder.container = (LinearLayout) view.findViewById(R.id.material_group_layout);
        holder.thumbnail = (ImageView) view.findViewById(R.id.material_group_thumbnail);
        holder.titleView = (TextView) view.findViewById(R.id.material_group_name);
        // The position is read at click time, not at creation, because one holder is reused for
        // many positions; it can be RecyclerView.NO_POSITION while the row is being removed, and
        // it is passed on unchanged.
        view.setOnClickListener(v -> holder.optionsDialog.accept(holder.getBindingAdapterPosition()));
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull ArtworkViewHolder holder, int position) {
        OfficialMaterialGroup item = getItem(position);
        // A null item skips the image and text, but the background alpha below is still set.
        if (item != null) {
            Picasso.get()
                    .load(item.thumbnailUrl)
                    .placeholder(R.color.background_material_image)
                    .fit().centerInside()
                    .into(holder.thumbnail);
            holder.titleView.setText(item.name);
        }

        // mutate gives this view its own drawable state, so the alpha change does not affect other
        // views that share the same background resource.
        Drawable background = holder.container.getBackground().mutate();
        background.setAlpha(alpha);
        holder.container.setBackground(background);
    }

}

/*
 * Finds a brush list row's views once, by id, and turns a tap on the row into a brush selection.
 * On a tap, the click handler's target is cast to BrushListAdapter and that adapter's listener
 * target to BrushListFragment, so the holder works only when that adapter builds it. The brush is
 * taken from the adapter's current list at the row's position and passed to
 * BrushListFragment.selectBrush.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;

import app.ads.DispatchHandler;

/**
 * One row of the brush list (list_item_brushes2). Tapping the row selects its brush through the
 * list fragment that owns the adapter.
 */
public final class BrushListViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds the adapter, as its target, that the click listener reads the tapped brush from.
     */
    public final DispatchHandler clickHandler;
    public final ImageView previewImage;
    public final TextView nameText;
    public final TextView sizeText;
    public final TextView opacityText;
    public final View normalIcon;
    public final View premiumBadge;
    public final View actionsView;

    public BrushListViewHolder(View view, DispatchHandler clickHandler) {
        super(view);
        this.clickHandler = clickHandler;
        previewImage = view.findViewById(R.id.image_brush_preview);
        nameText = view.findViewById(R.id.text_brush_name);
        sizeText = view.findViewById(R.id.text_brush_size);
        opacityText = view.findViewById(R.id.text_brush_opacity);
        normalIcon = view.findViewById(R.id.image_brush_icon);
        premiumBadge = view.findViewById(R.id.image_brush_premium);
        actionsView = view.findViewById(R.id.layout_brush_actions);
        view.setOnClickListener(v -> {
            int position = getAbsoluteAdapterPosition();
            // RecyclerView reports NO_POSITION for a row being removed or not yet laid out, so the
            // tap is dropped instead of indexing the current list with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            BrushListAdapter adapter = (BrushListAdapter) clickHandler.target;
            Brush brush = adapter.getCurrentList().get(position);
            BrushListFragment.selectBrush((BrushListFragment) adapter.listener.target, brush, null);
        });
    }
}

/*
 * Binds each CreateBrushType to a list row that shows its image and its label text. Picasso loads
 * the image and fits it to the row's ImageView. Each new holder gets its own DispatchingConsumer
 * over this adapter, built with code 8. A tap on the row sends the row's adapter position to that
 * consumer.
 */
package app.brush.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.dialog.DispatchingConsumer;
import com.squareup.picasso.Picasso;

import com.brivoro.android.paint.tablet.enums.CreateBrushType;

public final class BrushAdapter extends ListAdapter<CreateBrushType, RecyclerView.ViewHolder> {
    public DispatchingConsumer clickListener;

    public BrushAdapter(DiffUtil.ItemCallback<CreateBrushType> callback) {
        super(callback);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_brush_create, parent, false);

        return new BrushViewHolder(view, new DispatchingConsumer(this, 8));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BrushViewHolder viewHolder = (BrushViewHolder) holder;
        CreateBrushType item = getItem(position);

        // fit() scales the image to the ImageView's measured size, so the load waits until that
        // view has been laid out.
        Picasso.get()
                .load(item.mImageId)
                .fit()
                .into(viewHolder.image);

        Context context = viewHolder.itemView.getContext();
        String text = context.getString(item.mLabelId);
        // Multi types get the brush_multi_prefix string placed directly in front of the label, as
        // prefix + label.
        if (item.isMulti()) {
            text = context.getString(R.string.brush_multi_prefix) + text;
        }
        viewHolder.text.setText(text);
    }
}

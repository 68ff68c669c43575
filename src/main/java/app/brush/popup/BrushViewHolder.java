/*
 * Holds a brush row's image and label views. A tap anywhere on the row calls the given consumer
 * with the row's adapter position.
 */
package app.brush.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.dialog.DispatchingConsumer;

public final class BrushViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView text;

    public BrushViewHolder(View view, DispatchingConsumer clickListener) {
        super(view);
        image = view.findViewById(R.id.image);
        text = view.findViewById(R.id.text);
        // The position is read at click time, so it reflects moves made since binding. It can be
        // NO_POSITION (-1) while a layout is pending.
        view.setOnClickListener(v -> clickListener.accept(getAdapterPosition()));
    }
}

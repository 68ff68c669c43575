/*
 * Holds one group filter button. Taps on the button itself, not the whole row, go to the consumer
 * from GroupFilterAdapter as the holder's current adapter position.
 */
package app.brush.popup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.R;
import com.google.android.material.button.MaterialButton;
import com.brivoro.android.paint.tablet.ui.dialog.DispatchingConsumer;

public final class GroupFilterViewHolder extends RecyclerView.ViewHolder {
    public final MaterialButton button;

    public GroupFilterViewHolder(View itemView, DispatchingConsumer clickListener) {
        super(itemView);
        button = itemView.findViewById(R.id.button);
        button.setOnClickListener(v -> clickListener.accept(getAdapterPosition()));
    }
}

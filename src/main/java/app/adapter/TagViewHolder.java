/*
 * Base row holder for tag lists, which TagAdapter casts to so it can call bind with each tag and
 * position.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.model.indevice.Tag;

public abstract class TagViewHolder extends RecyclerView.ViewHolder {
    public TagViewHolder(View view) {
        super(view);
    }

    public abstract void bind(Tag tag, int position);
}

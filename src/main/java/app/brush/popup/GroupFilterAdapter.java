/*
 * Shows material groups as buttons. Selected groups are drawn filled in the brand blue with white
 * text, and the others are outlined. selectedIds holds a copy of the ids passed in. The group with
 * id 0 is labelled with the "all" string, and the first row is also drawn selected when nothing is
 * selected. Each holder's taps go to its own DispatchingConsumer (code 10) with the adapter
 * position. FilterDismissListener clears clickListener when the popup is dismissed.
 */
package app.brush.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.dialog.DispatchingConsumer;

import java.util.HashSet;
import java.util.List;

import annotation.OfficialMaterialGroup;

public final class GroupFilterAdapter extends ListAdapter<OfficialMaterialGroup, RecyclerView.ViewHolder> {
    public final HashSet<Long> selectedIds = new HashSet<>();
    public DispatchingConsumer clickListener;

    public GroupFilterAdapter(List<Long> selectedIds) {
        super(new GroupItemCallback());
        // Copied into a set, so duplicate ids collapse and later changes to the caller's list have
        // no effect. A null list throws.
        this.selectedIds.addAll(selectedIds);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_brush_group_filter, parent, false);

        return new GroupFilterViewHolder(view, new DispatchingConsumer(this, 10));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GroupFilterViewHolder viewHolder = (GroupFilterViewHolder) holder;
        OfficialMaterialGroup item = getItem(position);

        // Group id 0 shows the localized "all" label instead of its name.
        if (item.groupId == 0L) {
            viewHolder.button.setText(R.string.all);
        } else {
            viewHolder.button.setText(item.name);
        }

        // index == 0 は「すべて」の項目であり、何も選ばれていない場合に選ばれているようにする
        if (selectedIds.contains(item.groupId) || (position == 0 && selectedIds.isEmpty())) {
            // Each branch sets stroke, background and text colour, because a recycled holder may
            // carry the other state.
            viewHolder.button.setStrokeWidth(0);
            viewHolder.button.setBackgroundColor(viewHolder.button.getContext().getResources().getColor(R.color.background_brivoro_blue, null));
            viewHolder.button.setTextColor(viewHolder.button.getContext().getResources().getColor(android.R.color.white, null));
        } else {
            // An unselected button gets a 2px outline and text in the unselected colour over a
            // transparent background.
            viewHolder.button.setStrokeWidth(2);
            viewHolder.button.setStrokeColorResource(R.color.brush_group_filter_unselected_color);
            viewHolder.button.setBackgroundColor(viewHolder.button.getContext().getResources().getColor(android.R.color.transparent, null));
            viewHolder.button.setTextColor(viewHolder.button.getContext().getResources().getColor(R.color.brush_group_filter_unselected_color, null));
        }
    }
}

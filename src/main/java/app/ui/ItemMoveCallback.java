/*
 * Lets the user drag items of a MaterialListFragment's compact list to reorder them, only for
 * local or favorite categories, and stores the new order. getMovementFlags and onMove gate
 * dragging, onSelectedChanged and clearView dim and restore the dragged row, and onMoved updates
 * the adapter's list, the RecyclerView and the stored order. No swipe directions are ever
 * returned, so swiping is off.
 */
package app.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.model.MaterialItem;
import com.brivoro.android.paint.tablet.util.MaterialUtils;

import annotation.MaterialGroupKind;

import java.util.ArrayList;

public final class ItemMoveCallback extends ItemTouchHelper.Callback {
	public final MaterialListFragment owner;

	public ItemMoveCallback(MaterialListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		if (owner.listCategory.isLocal()
				|| owner.listCategory.isFavorite()) {
			if (owner.adapter.compact) {
				// All four drag directions suit a grid layout, and 0 swipe flags disable swiping.
				return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
			}
		}

		return 0;
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder sourceViewHolder, RecyclerView.ViewHolder targetViewHolder) {
		if (owner.listCategory.isLocal()
				|| owner.listCategory.isFavorite()) {
			// Repeats the same category and compact checks, so a move is accepted only where a
			// drag was allowed.
			return owner.adapter.compact;
		}
		return false;
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		super.onSelectedChanged(viewHolder, actionState);

		if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
			if (viewHolder != null) {
				viewHolder.itemView.setAlpha(0.5f);
			}
		}
	}

	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		super.clearView(recyclerView, viewHolder);

		// Restores full opacity after a drag ends or is cancelled.
		viewHolder.itemView.setAlpha(1.0f);
	}

	@Override
	public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder fromViewHolder, int fromPosition, RecyclerView.ViewHolder toViewHolder, int toPosition, int x, int y) {

		ArrayList<MaterialItem> items = owner.adapter.items;
		// Remove, then insert at toPosition. Moving 0 to 2 in [A,B,C,D] gives [B,C,A,D], which
		// matches what notifyItemMoved(0, 2) shows.
		items.add(toPosition, items.remove(fromPosition));

		owner.materialList.getAdapter().notifyItemMoved(fromPosition, toPosition);

		// The same positions are passed on as they are, which relies on the stored group order
		// matching the adapter's list.
		if (owner.listCategory.isLocal()) {
			MaterialUtils.moveMaterialItem(owner.requireContext(), owner.materialType, MaterialGroupKind.LOCAL, fromPosition, toPosition);
		} else if (owner.listCategory.isFavorite()) {
			MaterialUtils.moveMaterialItem(owner.requireContext(), owner.materialType, MaterialGroupKind.FAVORITE, fromPosition, toPosition);
		}
	}
}

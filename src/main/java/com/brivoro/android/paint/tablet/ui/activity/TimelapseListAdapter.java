/*
 * Backs the timelapse list: it inflates rows, binds each ArtworkPostInfo to a TimelapseViewHolder
 * and tracks which positions are selected. selectItem and deselectItem keep the selectedItems set
 * and each item's flag in step, and they show the activity's merge button while anything is
 * selected. Click and long-click listeners are attached on every bind with the current position.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.util.ArraySet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * タイムラプス一覧用のアダプタ
 */
public final class TimelapseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/** デフォルトの選択状況 */
	public final Boolean defaultSelection;
	/** 選択された項目 */
	public final ArraySet selectedItems = new ArraySet<Integer>();
	/** 選択可能な項目 */
	public final ArrayList<ArtworkPostInfo> items;
	/** 選択機能が動作中か否か */
	public Boolean selectionActive;
	/** タイムラプス一覧画面のActivity */
	public final TimelapseListActivity activity;

	/**
	 * タイムラプス一覧用のアダプタを生成する
	 * @param activity タイムラプス一覧画面のActivity
	 * @param items タイムラプス一覧のデータ
	 */
	public TimelapseListAdapter(TimelapseListActivity activity, ArrayList<ArtworkPostInfo> items) {
		this.activity = activity;
		this.items = items;
		// デフォルト選択不可
		this.defaultSelection = false;
		// defaultSelection is always false, so selection starts inactive.
		this.selectionActive = defaultSelection;
	}

	/**
	 * 指定したインデックスの項目を選択状態にする
	 *
	 * @param index 選択する項目のインデックス
	 */
	public final void selectItem(int index) {
		// The first selection activates selection mode: selectItem(2) on an empty set shows the
		// merge button, adds 2 and sets items[2].flag to true.
		if (selectedItems.isEmpty() && !defaultSelection) {
			selectionActive = true;
			activity.mMergeButton.setVisibility(View.VISIBLE);
		}
		// ArraySet ignores a duplicate, so selecting the same index twice leaves one entry.
		selectedItems.add(index);
		items.get(index).flag = true;
	}

	/**
	 * 指定した項目のデータをバインドする
	 * @param holder タイムラプス一覧用のViewHolder
	 * @param position 項目のインデックス
	 */
	public final void bindItem(TimelapseViewHolder holder, int position) {
		// A position past the end returns without binding.
		if (items.size() <= position) {
			return;
		}
		ArtworkPostInfo item = items.get(position);
		// This holder was made by this adapter, so its activity is the same as this.activity.
		final TimelapseListActivity activity = holder.adapter.activity;
		holder.startText.setText(item.description);
		holder.endText.setText(item.tagText);
		holder.countText.setText(String.format(activity.getString(R.string.timelapse_count), item.mode));
		// No thumbnail is loaded for an empty storage path.
		if (!item.storagePath.isEmpty()) {
			File file = new File(item.storagePath);
			Picasso.get().load(file).fit().centerInside().into(holder.thumbnail);
		}
		// The check overlay is visible exactly when this position is in selectedItems.
		boolean isSelected = selectedItems.contains(position);
		if (isSelected) {
			holder.checkLayout.setVisibility(View.VISIBLE);
		} else {
			holder.checkLayout.setVisibility(View.GONE);
		}
		// New listeners are attached on each bind, so a recycled row always carries its current
		// item and position.
		holder.itemView.setOnClickListener(new ContentItemClickListener(this, item, position, holder));
		holder.itemView.setOnLongClickListener(new ContentItemLongClickListener(this, position, holder));
	}

	/**
	 * 指定したインデックスの項目の選択を解除する
	 *
	 * @param index 選択を解除する項目のインデックス
	 */
	public final void deselectItem(int index) {
		// The index is boxed and removed as a set element, not as a slot in the set.
		selectedItems.remove(index);
		items.get(index).flag = false;
		// Removing the last selection turns selection mode off and hides the merge button, undoing
		// selectItem.
		if (selectedItems.isEmpty() && !defaultSelection) {
			selectionActive = false;
			activity.mMergeButton.setVisibility(View.GONE);
		}
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Holders come from onCreateViewHolder, so the cast to TimelapseViewHolder holds.
		bindItem((TimelapseViewHolder)holder, position);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.list_item_timelapse, parent, false);
		
		return new TimelapseViewHolder(this, view);
	}
}

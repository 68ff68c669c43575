/*
 * Holds one timelapse row's text views, thumbnail and check overlay, plus the adapter that created
 * it, through which bindItem reaches the activity and its selection state.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.R;

/**
 * タイムラプス一覧用のViewHolder
 */
public final class TimelapseViewHolder extends RecyclerView.ViewHolder {
	/** タイムラプス一覧用のアダプタ */
	public final TimelapseListAdapter adapter;
	/** タイムラプス項目：開始 */
	public final TextView startText;
	/** タイムラプス項目：終了 */
	public final TextView endText;
	/** タイムラプス項目：再生時間 */
	public final TextView countText;
	/** タイムラプス項目：サムネイル */
	public final ImageView thumbnail;
	/** タイムラプス項目：チェック用のレイアウト */
	public final ConstraintLayout checkLayout;
	/** 項目全体のView */
	public final View itemView;

	/**
	 * タイムラプス一覧用のViewHolderを生成する
	 * @param adapter タイムラプス一覧用のアダプタ
	 * @param itemView 項目全体のView
	 */
	public TimelapseViewHolder(final TimelapseListAdapter adapter, View itemView) {
		super(itemView);
		// The adapter reference lets binding code reach the activity through the holder.
		this.adapter = adapter;
		this.startText = itemView.findViewById(R.id.timelapse_start);
		this.endText = itemView.findViewById(R.id.timelapse_end);
		this.countText = itemView.findViewById(R.id.timelapse_count);
		this.thumbnail = itemView.findViewById(R.id.timelapse_thumbnail);
		// check_layout is the overlay that bindItem shows for selected rows.
		this.checkLayout = itemView.findViewById(R.id.check_layout);
		// This field stores the same view as the inherited ViewHolder.itemView field.
		this.itemView = itemView;
	}
}

/*
 * Holds the views of one row in the list of posted works so that binding code can fill in the
 * thumbnail, author icon and name, title, like count, view count and the more-menu button.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * コンテンツの一覧用のViewHolder
 */
public final class BrivoroWorkViewHolder extends RecyclerView.ViewHolder {
	/** 投稿された絵の一覧用のサムネイル */
	public final ImageView imageView;
	/** ユーザアイコン */
	public final CircleImageView userIcon;
	/** ユーザ名 */
	public final TextView authorText;
	/** 投稿された絵のタイトル */
	public final TextView titleText;
	/** 「いいね！」数 */
	public final TextView favoriteText;
	/** 閲覧数 */
	public final TextView viewText;
	/** その他メニューのボタン */
	public final ImageButton moreButton;

	public BrivoroWorkViewHolder(View itemView) {
		// Each child view is looked up once here, so later binds don't repeat findViewById; a
		// field is null if the inflated layout lacks that id.
		super(itemView);
		this.imageView = itemView.findViewById(R.id.imageViewBrivoroWork);
		this.userIcon = itemView.findViewById(R.id.user_icon);
		this.authorText = itemView.findViewById(R.id.text_BrivoroWork_author);
		this.titleText = itemView.findViewById(R.id.text_BrivoroWork_title);
		this.favoriteText = itemView.findViewById(R.id.text_BrivoroWork_favorite);
		this.viewText = itemView.findViewById(R.id.text_BrivoroWork_view);
		this.moreButton = itemView.findViewById(R.id.button_more);
	}
}

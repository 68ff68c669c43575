package com.brivoro.android.paint.tablet.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * スクロールイベントリスナ
 */
public final class CreatorInfoScrollListener extends RecyclerView.OnScrollListener {
	public final CreatorInfoActivity activity;

	/**
	 * コンストラクタ
	 * @param activity 親Activity
	 */
	public CreatorInfoScrollListener(CreatorInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		int itemCount = recyclerView.getChildCount();
		// With 5 children visible and the first visible position at 40, lastPosition is 45.
		int lastPosition = itemCount + ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

		// 無限スクロールを始める項目数の下限
		int INFINITE_SCROLL_ITEM_INITIAL_MIN = 48;
		// 末尾からこの件数以内に達したら次を読み込む
		int INFINITE_SCROLL_ITEM_INCREASE = 5;
		
		// For example, with 48 items and lastPosition 45, 48 < 50 triggers the next page.
		// isLoadFinished stops requests once every page has arrived.
		if (activity.worksAdapter.contents.size() >= INFINITE_SCROLL_ITEM_INITIAL_MIN
				&& activity.worksAdapter.contents.size() < lastPosition + INFINITE_SCROLL_ITEM_INCREASE
				&& !activity.isLoadFinished) {

			activity.loadIllustrations(activity.getApplicationContext());
		}
	}
}

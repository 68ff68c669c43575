/*
 * Swipe-reveal callback for the time-lapse list that supplies a single revealed button: a delete
 * icon on a fixed background color, whose click goes to SwipeDeleteListener.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.ItemHolder;
import com.brivoro.android.paint.tablet.util.SwipeRevealCallback;

import java.util.ArrayList;

/**
 * Swipe menu for the time-lapse list.
 */
public final class TimelapseListSwipeMenu extends SwipeRevealCallback {

	public final TimelapseListActivity activity;

	/**
	 * The first activity is kept to load resources, and the second goes to SwipeRevealCallback
	 * together with the recycler view.
	 */
	public TimelapseListSwipeMenu(TimelapseListActivity activity, TimelapseListActivity baseActivity, RecyclerView recyclerView) {
		super(baseActivity, recyclerView);
		this.activity = activity;
	}

	@Override
	public final void fillButtons(ArrayList items) {
		// SwipeDeleteListener receives this menu instance.
		items.add(new ItemHolder(BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.ic_delete),
				Color.parseColor("#A73836"),
				new SwipeDeleteListener(this)));
	}
}

/*
 * Reacts to a tap on one work row, reaching the hosting activity through the adapter's
 * ActivityRef. When that reference is null, the tap is ignored on both paths; otherwise its target
 * is cast to ContentListActivity, which must be its type.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.PopupMenu;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.indevice.Content;

import java.util.ArrayList;
import java.util.List;

/**
 * Click handler for one content row. Type 0 opens the work in ContentPagerActivity, and any other
 * value shows the more menu.
 */
public final class ContentClickListener
	implements View.OnClickListener
{

	public final int type;
	public final BrivoroWorkAdapter owner;
	public final Content content;

	public ContentClickListener(BrivoroWorkAdapter owner, Content content, int type)
	{
		this.type = type;
		this.owner = owner;
		this.content = content;
	}

	@Override
	public final void onClick(View view)
	{
		switch (type)
		{
		case 0:
		{
			ActivityRef activityref = owner.activity;
			if (activityref != null)
			{
				// The tapped work opens in the pager, which can swipe through the loaded list.
				ContentListActivity contentlistactivity = (ContentListActivity) activityref.target;
				// Copies every adapter item in order. indexOf then finds the start page by equals,
				// which gives the first match for duplicates and -1 if the content is not in the
				// adapter.
				List<Content> contents = new ArrayList<>();
				for (int i = 0; i < owner.getCount(); i++)
				{
					contents.add((Content) owner.getItem(i));
				}
				contentlistactivity.startActivity(ContentPagerActivity.createIntent(contentlistactivity,
						contents.indexOf(content), contents));
			}
			return;
		}

		default:
		{
			ActivityRef activityref = owner.activity;
			if (activityref != null)
			{
				String id = content.getId();
				ContentListActivity contentlistactivity = (ContentListActivity) activityref.target;
				PopupMenu menu = new PopupMenu(contentlistactivity, view);
				menu.getMenuInflater().inflate(R.menu.popup_content_more_menu, menu.getMenu());
				menu.show();
				// Item clicks can only arrive after show, so attaching the listener afterward
				// still covers them; the listener is given the row's content id.
				menu.setOnMenuItemClickListener(new ContentReportMenuListener(contentlistactivity, id));
				menu.setOnDismissListener(new PopupDismissListener(0));
			}
			return;
		}
		}
	}
}

package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.PopupMenu;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.indevice.Content;
import com.brivoro.android.paint.tablet.util.AppUtils;

/**
 * Click handler for one content row. Type 0 opens the content page in a browser, and any other
 * value shows the more menu.
 */
public final class ContentClickListener
	implements View.OnClickListener
{

	public final int type;
	public final BrivoroWorkAdapter owner;
	public final Content content;

	public ContentClickListener(BrivoroWorkAdapter medibangworkadapter, Content content, int i)
	{
		type = i;
		owner = medibangworkadapter;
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
			// With no activity reference the click does nothing.
			if (activityref != null)
			{
				String url = content.getUrl();
				AppUtils.openUrlBrowsable(((ContentListActivity) activityref.target).getApplicationContext(),
						url + "?mdp_Android");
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
				// The content id goes to the report menu listener, and the menu is already showing
				// when the listeners are set.
				menu.setOnMenuItemClickListener(new ContentReportMenuListener(contentlistactivity, id));
				menu.setOnDismissListener(new PopupDismissListener(0));
			}
			return;
		}
		}
	}
}

package com.brivoro.android.paint.tablet.ui.activity;

import android.app.Dialog;

/**
 * Both type values run the same steps. b() is called on the progress object, then the loading
 * dialog is dismissed.
 */
public final class BaseAdDismissRunnable
	implements z8.a_2
{

	public final int type;
	public final BaseAdActivity activity;
	public final a9.c progress;

	public BaseAdDismissRunnable(BaseAdActivity baseadactivity, a9.c progress, int i)
	{
		type = i;
		activity = baseadactivity;
		this.progress = progress;
	}

	@Override
	public final void run()
	{
		a9.c current = progress;
		BaseActivity baseactivity = activity;
		switch(type)
		{
		case 0:
		{
			current.b();
			Dialog dialog = baseactivity.loadingDialog;
			if(dialog != null)
			{
				dialog.dismiss();
				// Clearing the field keeps a later call from dismissing the same dialog again.
				baseactivity.loadingDialog = null;
			}
			return;
		}

		default:
		{
			current.b();
			Dialog dialog = baseactivity.loadingDialog;
			if(dialog != null)
			{
				dialog.dismiss();
				baseactivity.loadingDialog = null;
			}
			return;
		}
		}
	}
}

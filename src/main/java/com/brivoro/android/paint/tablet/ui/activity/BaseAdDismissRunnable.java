/*
 * Action that stops the in-progress work held by a BaseAdActivity. Clearing the shared
 * CompositeDisposable disposes every subscription added to it, and the progress dialog is then
 * closed.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.Dialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;

/**
 * Both type values run the same steps. The progress group is cleared, then the loading
 * dialog is dismissed.
 */
public final class BaseAdDismissRunnable
	implements Action
{

	public final int type;
	public final BaseAdActivity activity;
	public final CompositeDisposable progress;

	public BaseAdDismissRunnable(BaseAdActivity activity, CompositeDisposable progress, int type)
	{
		this.type = type;
		this.activity = activity;
		this.progress = progress;
	}

	@Override
	public final void run()
	{
		CompositeDisposable current = progress;
		BaseActivity baseactivity = activity;
		switch(type)
		{
		case 0:
		{
			// clear disposes the added subscriptions but, unlike dispose, leaves the group usable
			// for new ones.
			current.clear();
			Dialog dialog = baseactivity.progressDialog;
			if(dialog != null)
			{
				dialog.dismiss();
				// Setting the field to null makes a repeat run skip the dismiss.
				baseactivity.progressDialog = null;
			}
			return;
		}

		default:
		{
			current.clear();
			Dialog dialog = baseactivity.progressDialog;
			if(dialog != null)
			{
				dialog.dismiss();
				baseactivity.progressDialog = null;
			}
			return;
		}
		}
	}
}

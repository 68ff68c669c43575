/*
 * Refreshes the plan screen of BillingActivity2. Both type values update the active plan views,
 * fill the plan list and update the cloud status, in that order.
 */
package com.brivoro.android.paint.tablet.ui.activity;

public final class BillingResumeRunnable
	implements Runnable
{

	public final int type;
	public final BillingActivity2 activity;

	public BillingResumeRunnable(BillingActivity2 activity, int type)
	{
		this.type = type;
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		BillingActivity2 billingactivity2 = activity;
		switch(type)
		{
		case 0:
			// The checks skip the refresh once the activity is finishing or destroyed, because its
			// views are being torn down.
			if(!billingactivity2.isFinishing() && !billingactivity2.isDestroyed())
			{
				billingactivity2.updateActivePlanViews();
				BillingActivity2.populatePlans(billingactivity2);
				BillingActivity2.updateCloudStatus(billingactivity2);
			}
			return;

		default:
			if(!billingactivity2.isFinishing() && !billingactivity2.isDestroyed())
			{
				billingactivity2.updateActivePlanViews();
				BillingActivity2.populatePlans(billingactivity2);
				BillingActivity2.updateCloudStatus(billingactivity2);
			}
			return;
		}
	}
}

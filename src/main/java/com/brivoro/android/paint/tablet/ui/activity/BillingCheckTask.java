package com.brivoro.android.paint.tablet.ui.activity;

import java.util.HashSet;

public final class BillingCheckTask implements task.BackgroundTask {

	public final MainActivity activity;
	public final com.android.billingclient.api.d billingClient;
	public final BaseActivityRunnable callback;

    public BillingCheckTask(MainActivity activity, com.android.billingclient.api.d billingClient, BaseActivityRunnable callback) {
            this.activity = activity;
            this.billingClient = billingClient;
            this.callback = callback;
    }

		@Override
    public void run() {
		com.android.billingclient.api.d client = billingClient;
		BaseActivityRunnable runnable = callback;
		MainActivity mainActivity = activity;

		try {
			HashSet categories = new HashSet();
			categories.add(Integer.valueOf(2));
			com.android.billingclient.api.k k =
				new com.android.billingclient.api.k(categories);

	MainPurchaseConsumer listener = new MainPurchaseConsumer(mainActivity, runnable, 1);
	// The flag is set before the call so that it is already pending when the listener runs.
	mainActivity.inAppMessagePending = true;

			// A nonzero result clears the pending flag and ends the message step at once.
			// Otherwise that is left to the listener.
			if (client.g(mainActivity, k, listener).a != 0) {
				mainActivity.inAppMessagePending = false;
				mainActivity.onInAppMessageDone();
			}
		} catch (Exception e) {
			// A thrown exception ends the step the same way as a nonzero result, so the flag never
			// stays set.
			mainActivity.inAppMessagePending = false;
			mainActivity.onInAppMessageDone();
		}
    }
}

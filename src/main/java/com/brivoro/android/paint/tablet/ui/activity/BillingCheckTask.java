/*
 * Asks the billing client to show in-app messages of category 2 over the main activity, with a
 * MainPurchaseConsumer as the result listener. The activity's inAppMessagePending flag is set
 * before the request. If the call returns a non-zero response code or throws, the flag is cleared
 * and onInAppMessageDone is called, so the activity is not left waiting on a listener that will
 * not run.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.InAppMessageParams;

import java.util.HashSet;

public final class BillingCheckTask implements Runnable {

	public final MainActivity activity;
	public final BillingClient billingClient;
	public final BaseActivityRunnable callback;

    public BillingCheckTask(MainActivity activity, BillingClient billingClient, BaseActivityRunnable callback) {
            this.activity = activity;
            this.billingClient = billingClient;
            this.callback = callback;
    }

		@Override
    public void run() {
		BillingClient client = billingClient;
		BaseActivityRunnable runnable = callback;
		MainActivity mainActivity = activity;

		try {
			HashSet categories = new HashSet();
			categories.add(Integer.valueOf(2));
			InAppMessageParams.Builder builder = InAppMessageParams.newBuilder();
			for (Object category : categories) {
				builder.addInAppMessageCategoryToShow((Integer) category);
			}
			InAppMessageParams k = builder.build();

	MainPurchaseConsumer listener = new MainPurchaseConsumer(mainActivity, runnable, 1);
	mainActivity.inAppMessagePending = true;

			// A response code of 0 means the request was accepted, and completion is then left to
			// the listener.
			if (client.showInAppMessages(mainActivity, k, listener).getResponseCode() != 0) {
				mainActivity.inAppMessagePending = false;
				mainActivity.onInAppMessageDone();
			}
		} catch (Exception e) {
			// Any exception, including one from building the params, takes the same path as a
			// failed response.
			mainActivity.inAppMessagePending = false;
			mainActivity.onInAppMessageDone();
		}
    }
}

/*
 * Restores purchases for BillingActivity2 in two stages that share the results list and the silent
 * flag. apply takes the purchased and subscription item lists and records a no-ad purchase. It
 * throws RestoreException when there is nothing to restore or no subscription, and otherwise
 * passes the subscription list on. accept then takes the receipt response, marks the matching plan
 * as active in the labels and the plan list, adds its name to results and refreshes the screen.
 * When silent is true, no dialog is shown and onResume is not called.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.MdbnPremiumPlanItemView;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.extstore.api.json.cloud_subscription_plans.google.list.response.CloudSubscrPlansGoogleListResponseBody;
import com.brivoro.extstore.api.json.receipts.google.put.response.ReceiptsGooglePutResponseBody;
import com.brivoro.extstore.api.json.resources.Plan;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BillingRestoreHandler implements BiFunction<Object, Object, Object>, Consumer<Object>
{

	public final BillingActivity2 activity;
	public final ArrayList results;
	public final boolean silent;

	public BillingRestoreHandler(BillingActivity2 billingActivity2, ArrayList list, boolean flag)
	{
		activity = billingActivity2;
		results = list;
		silent = flag;
	}

	/**
	 * Sets the same fields as the other constructor; only the parameter order differs.
	 */
	public BillingRestoreHandler(BillingActivity2 billingActivity2, boolean flag, ArrayList list)
	{
		activity = billingActivity2;
		silent = flag;
		results = list;
	}

	@Override
	public void accept(Object o)
	{
		ReceiptsGooglePutResponseBody body = (ReceiptsGooglePutResponseBody) o;
		BillingActivity2 billingActivity2 = activity;
		// The product id is shown first, so the labels are filled even when no plan matches it.
		String planName = billingActivity2.lastPurchaseSku = body.getSubscriptionProduct().getExtstoreProductId();
		billingActivity2.mTxtActivePlan.setText(planName);
		billingActivity2.mTxtActivePlan2.setText(billingActivity2.lastPurchaseSku);
		planName = billingActivity2.lastPurchaseSku;
		CloudSubscrPlansGoogleListResponseBody plans = billingActivity2.plansResponse;
		if (plans != null && plans.getPlans() != null)
		{
			Iterator<Plan> iterator = billingActivity2.plansResponse.getPlans().iterator();
			while (iterator.hasNext())
			{
				Plan plan = iterator.next();
				// Only the first plan with the same product id is used; the outer break stops the
				// search there.
				if (!plan.getExtstoreProductId().equals(body.getSubscriptionProduct().getExtstoreProductId()))
				{
					continue;
				}
				billingActivity2.mTxtActivePlan.setText(plan.getTitle());
				billingActivity2.mTxtActivePlan2.setText(plan.getTitle());
				planName = plan.getTitle();
				String extstoreProductId = plan.getExtstoreProductId();
				// The sku_list view must be a LinearLayout whose children are all
				// MdbnPremiumPlanItemView, or the casts throw.
				ViewGroup group = (LinearLayout) billingActivity2.findViewById(R.id.sku_list);
				for (int i = 0; i < group.getChildCount(); i++)
				{
					MdbnPremiumPlanItemView itemView = (MdbnPremiumPlanItemView) group.getChildAt(i);
					if (itemView.getSubsItem().getSku().equals(extstoreProductId))
					{
						itemView.mBtnBuy.setEnabled(false);
						itemView.mBtnBuy.setText(MdbnPremiumPlanItemView.buildButtonText(itemView.getContext()
								.getString(R.string.subs_already_subscribed), null));
						break;
					}
				}
				break;
			}
		}
		// Example: product id p1 with a plan titled Pro adds Pro; with no plan list loaded, p1 is
		// added instead.
		results.add(planName);
		billingActivity2.updateActivePlanViews();
		if (!silent)
		{
			billingActivity2.onResume();
		}
	}

	@Override
	public Object apply(Object obj, Object obj1)
	{
		try
		{
			List purchasedItems = (List) obj;
			List subscriptionItems = (List) obj1;
			BillingActivity2 billingActivity2 = activity;
			if (purchasedItems.size() == 0 && subscriptionItems.size() == 0)
			{
				// The dialog is skipped when silent, or when the activity is finishing or
				// destroyed. The exception below is thrown in every case.
				if (!silent && !billingActivity2.isFinishing() && !billingActivity2.isDestroyed())
				{
					new AlertDialog.Builder(billingActivity2).setMessage(R.string.message_subs_EM_PA_02)
							.setPositiveButton(billingActivity2.getApplicationContext().getResources().getString(R.string.subs_for_faq),
									new DialogClickListener2(billingActivity2, 1))
							.setNegativeButton(billingActivity2.getApplicationContext().getResources().getString(R.string.cancel),
									null).setCancelable(false).show();
				}
				throw new RestoreException("no restore item");
			}
			if (billingActivity2.updateNoAdPurchaseState(purchasedItems))
			{
				String noAdTitle = billingActivity2.getString(R.string.no_ad_option_title);
				results.add(noAdTitle);
			}
			if (subscriptionItems.size() == 0)
			{
				// The stored valid plan is cleared before failing, so no earlier plan stays
				// recorded when no subscription is returned.
				AppUtils.setStringPref(billingActivity2, "pref_subsc_valid_plan", "");
				throw new RestoreException("subsc item count is 0");
			}
			return subscriptionItems;
		}
		catch (Throwable throwable)
		{
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows any throwable without having to declare it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}

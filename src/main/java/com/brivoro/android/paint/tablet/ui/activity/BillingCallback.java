/*
 * Serves one billing or profile screen as both an RxJava error consumer and a mapping function.
 * accept dismisses the billing progress dialog and may show the error message. apply branches on
 * mode: it either turns a purchase list into an Observable that sends the receipt through
 * ReceiptPutCallback, or applies a profile response to app-wide ad-benefit state, logs analytics,
 * may warn about storage quota and returns a Single.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.PrefUtils;
import com.brivoro.auth.api.json.profile.response.ProfileResponseBody;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Billingの関数このクラスから呼び出す
 */
public final class BillingCallback<T> implements Consumer<Object>,
		Function<Object, T> {
	public final BaseGoogleActivity baseGoogleActivity;
	public final boolean showDialog;
	/**
	 * Selects the branch in apply: 0 handles a purchase list, and any other value handles a
	 * profile response.
	 */
	public final int mode;

	public BillingCallback(BaseGoogleActivity baseGoogleActivity, boolean showDialog, int mode) {
		this.mode = mode;
		this.baseGoogleActivity = baseGoogleActivity;
		this.showDialog = showDialog;
	}

	@Override
	public void accept(Object o) {
		// Both casts assume a Throwable and a BillingActivity2; anything else throws
		// ClassCastException.
		Throwable e = (Throwable) o;
		BillingActivity2 baseGoogleActivity2 = (BillingActivity2)baseGoogleActivity;
		// The progress dialog is dismissed before the lifecycle check, so it closes even when no
		// alert can follow.
		baseGoogleActivity2.progressDialog.dismiss();

		if (baseGoogleActivity2.isFinishing() || baseGoogleActivity2.isDestroyed()) {
			// Activityが既にfinishしているか、もう終了されている場合は何もしない
			return;
		}

		if (!showDialog) {
			// A RestoreException never produces an alert here.
			boolean isRestore = e instanceof RestoreException;
			if (!isRestore) {
				// The alert cannot be cancelled by back or outside touch; its OK button has no
				// listener and only closes it.
				new AlertDialog.Builder(baseGoogleActivity2)
						.setMessage(e.getMessage())
						.setPositiveButton(baseGoogleActivity2.getApplicationContext().getResources().getString(R.string.ok), null)
						.setCancelable(false)
						.show();
			}
		}
	}

	@Override
	public T apply(Object o) {
		BaseGoogleActivity baseGoogleActivity = this.baseGoogleActivity;
		switch (mode) {
			case 0:
				BillingActivity2 baseGoogleActivity2 = (BillingActivity2)baseGoogleActivity;
				// Only the first purchase is used; an empty list throws IndexOutOfBoundsException.
				List<Purchase> list = (List<Purchase>)o;
				Purchase purchase = list.get(0);
				// Mode 0 therefore requires T to be Observable; showDialog is passed on to
				// ReceiptPutCallback unchanged.
				return (T)
						Single.create(
								new ReceiptPutCallback(
										baseGoogleActivity2,
										purchase.getPurchaseToken(),
										purchase.getOriginalJson(),
										true,
										showDialog,
										purchase.getSignature()
								)
						)
								.toObservable();
			default:
				// Non-zero modes require a BaseAdActivity and a ProfileResponseBody input, or the
				// casts fail.
				BaseAdActivity baseAdActivity = (BaseAdActivity)baseGoogleActivity;
				ProfileResponseBody response = (ProfileResponseBody)o;
				BrivoroPaintApp.setHashedUserId(response.getHashedUserId());
				// The benefit holds only when eligible and not excluded: eligible true with
				// excluded false gives true, and any other pair gives false.
				BrivoroPaintApp.noAdBenefit = BrivoroPaintApp.benefitEligible && !BrivoroPaintApp.benefitExcluded;
				if (BrivoroPaintApp.noAdBenefit) {
					ExtraParamMap params = new ExtraParamMap();
					params.put(
							"benefit_noad_userid",
							BrivoroPaintApp.userId.toString()
					);
					// Purchase state is sent as the string "true" or "false", and is "false" when
					// the preference is unset.
					params.put("purchased", PrefUtils.getBoolean(BrivoroPaintApp.appContext, PrefUtils.KEY_PREF_BUY_NO_AD_ITEM, false) ? "true" : "false");

					// Any exception while copying the parameters or logging the event is
					// swallowed, so the profile result is still returned.
					try {
						Bundle bundle = new Bundle();
						Set<Map.Entry<String, String>> entries = params.entrySet();
						for (Iterator<Map.Entry<String, String>> e = entries.iterator(); e.hasNext();){
							Map.Entry<String, String> f = e.next();
							bundle.putString(f.getKey(), f.getValue());
						}
						BrivoroPaintApp.firebaseAnalytics.logEvent("benefit_noad", bundle);
					} catch (Exception e) {}
				}
				// Shows the warning at most once per activity, because quotaDialogShown is set
				// before showing; a null cloud option skips it.
				if (response.getCloudOption() != null && response.getCloudOption().getIsStorageQuotaExceeded()
						&& showDialog && !baseAdActivity.quotaDialogShown) {
					baseAdActivity.quotaDialogShown = true;
					new androidx.appcompat.app.AlertDialog.Builder(baseAdActivity)
							.setMessage(R.string.message_subs_WM_03)
							.setPositiveButton(R.string.close, null)
							.setNegativeButton(R.string.message_subs_check_the_usage_stat, new QuotaDialogClickListener(baseAdActivity))
							.create()
							.show();
				}
				// Non-zero modes therefore require T to be Single.
				return (T)
						Single.just(response);
		}
	}
}

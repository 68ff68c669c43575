/*
 * Lists the items sold in the app, each pairing a numeric id with a store product id. Each item
 * maps to title and description string resources and to the boolean preference that records
 * whether it was bought.
 */
package com.brivoro.android.paint.tablet.model.billing;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.PrefUtils;

/**
 * The items sold in app
 *
 */
public enum BillingItem {

	// @formatter:off
	INVALID_ID		(-1, ""),
	NO_AD			(0, "mdp_item_001"),
	SUBSCRIPTION1	(1, "subscription1"),
	CREATIVE_PACK   (2, "creative_pack"),
    FILTER_PACK     (3, "filter_pack"),
	;
	// @formatter:on

	final int id;
	final String skuId;

	BillingItem(int id, String skuId) {
		this.id = id;
		this.skuId = skuId;
	}

	@StringRes
	public int getDescriptionResource() {
		// Only SUBSCRIPTION1 has its own entry here. Every other constant, including
		// CREATIVE_PACK, FILTER_PACK and INVALID_ID, takes the default no-ad value, and the title
		// and preference-key getters follow the same pattern.
		switch (this) {
		case SUBSCRIPTION1:
			return R.string.billing_item_subscription1_description;
		case NO_AD:
		default:
			return R.string.no_ad_option_description;
		}
	}

	public String getPreferenceKey() {
		switch (this) {
		case SUBSCRIPTION1:
			return "pref_buy_subscription1";
		case NO_AD:
		default:
			return "pref_buy_no_ad_item";
		}
	}

	public String getSkuId() {
		return skuId;
	}

	@StringRes
	public int getTitleResource() {
		switch (this) {
		case SUBSCRIPTION1:
			return R.string.billing_item_subscription1_title;
		case NO_AD:
		default:
			return R.string.no_ad_option_title;
		}
	}

	public boolean isPurchased(@NonNull Context context) {
		return PrefUtils.getBoolean(context, getPreferenceKey(), false);
	}

}

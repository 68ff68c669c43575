/*
 * Receives the Audience Network initialization callback and reads the result's message without
 * acting on it.
 */
package com.brivoro.android.paint.tablet.util;

import com.facebook.ads.AudienceNetworkAds;

public final class AdsInitListener implements AudienceNetworkAds.InitListener {
	@Override
	public final void onInitialized(AudienceNetworkAds.InitResult initResult) {
		initResult.getMessage();
	}
}

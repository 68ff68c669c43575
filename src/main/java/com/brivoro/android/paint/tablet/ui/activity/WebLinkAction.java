/*
 * Kotlin Function0 action for the billing screen that opens the terms page in a browser for mode 0
 * and the privacy page for any other mode, always returning null.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AppUtils;

import kotlin.jvm.functions.Function0;

/**
 * サイトへのアクセスを行うアクション
 */
public final class WebLinkAction implements Function0<Object> {
	public final BillingActivity2 context;
	public final int mode;

	public WebLinkAction(BillingActivity2 context, int mode) {
		this.mode = mode;
		this.context = context;
	}

	@Override
	public final Object invoke() {
		// The activity serves as the Context for both the string lookup and the browser launch.
		Context that = this.context;
		switch (mode) {
			case 0:
				String url = that.getString(R.string.web_terms_url);
				AppUtils.openUrlBrowsable(that, url);
				break;
			default:
				String urlPrivacy = that.getString(R.string.web_privacy_url);
				AppUtils.openUrlBrowsable(that, urlPrivacy);
				break;
		}

		// No value is returned to the caller; null is returned in both modes.
		return null;
	}
}

/*
 * A WebView that, as soon as it is built, reads an integer from its XML attributes, builds an
 * address from a string resource and the device locale, turns off scroll bars and zoom, turns on
 * JavaScript and DOM storage, and loads that page; when it leaves the window it stops loading,
 * drops its clients and destroys itself.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brivoro.android.paint.tablet.R;

import java.util.Locale;

/**
 * 広告表示領域
 * 
 */
public class AdvertisementView extends WebView {

	/**
	 * コンストラクタ
	 * 
	 * @param context Context
	 * @param attrs AttributeSet
	 */
	public AdvertisementView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		Locale.getDefault();
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AdvertisementView);
		int advertisementKind = typedArray.getInteger(0, 0);
		typedArray.recycle();
		String urlPath;
		// For every value of the attribute the address is the advertise_url string with
		// Locale.toString() appended, such as en_US or ja_JP.
		switch (advertisementKind) {
			case 0: {
				urlPath = getContext().getString(R.string.advertise_url) + Locale.getDefault().toString();
				break;
			}
			case 1: {
				urlPath = getContext().getString(R.string.advertise_url) + Locale.getDefault().toString();
				break;
			}
			default: {
				urlPath = getContext().getString(R.string.advertise_url) + Locale.getDefault().toString();
				break;
			}
		}

		setVerticalScrollBarEnabled(false);
		setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);

		WebSettings settings = getSettings();
		settings.setUseWideViewPort(false);
		settings.setLoadWithOverviewMode(false);
		settings.setBuiltInZoomControls(false);
		settings.setDisplayZoomControls(false);

		// JavaScript and DOM storage are set before loadUrl so the first load already runs with
		// them.
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);

		loadUrl(urlPath);
	}

	@Override
	public final void onDetachedFromWindow() {
		stopLoading();

		setWebChromeClient(null);
		setWebViewClient(null);

		// After destroy() a WebView must not be used again, so this instance cannot be re-attached
		// once removed.
		destroy();

		super.onDetachedFromWindow();
	}
}

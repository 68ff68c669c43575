/*
 * A FrameLayout that holds banner ad settings read once from its XML attributes: an ad id, a
 * placement name, a banner size and an enabled flag. The constructors do all the reading, and
 * callers take the values from the getters or the public fields.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AdSize2;

public class BannerAdFrameLayout extends FrameLayout {

	/**
	 * Banner AD Id
	 */
	public final String adId;
	/**
	 * IronSource placementName
	 */
	public final String placementName;
	/**
	 * Banner Size
	 */
	public AdSize2 bannerSize;

	/**
	 * Enabled Ad Service
	 */
	public final boolean enabled;

	/**
	 * Constructor
	 *
	 * @param context
	 * @param attrs
	 */
	public BannerAdFrameLayout(Context context, AttributeSet attrs) {
		// Delegates with a default style attribute of 0, so both constructors read the attributes
		// the same way.
		this(context, attrs, 0);
	}

	/**
	 * Constructor
	 *
	 * @param context
	 * @param attrs
	 * @param defStyleAttr
	 */
	public BannerAdFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray typedArray =
				context.obtainStyledAttributes(
						attrs, R.styleable.BannerAdFrameLayout, defStyleAttr, 0);

		// 広告IDを取得
		adId = typedArray.getString(0);
		// getString returns null when the attribute is not set in XML, so adId and placementName
		// can be null.
		placementName = typedArray.getString(3);

		// 広告サイズを取得
		int adSize = typedArray.getInt(1, 0);

		// 広告サイズを変換
		bannerSize = AdSize2.Banner;
		// Mapping: 0 gives Rectangle, 1 LargeBanner, 3 Adaptive, and any other value, including 2,
		// stays Banner; a missing attribute reads as 0 and so gives Rectangle.
		if (0 == adSize) {
			bannerSize = AdSize2.Rectangle;
		} else if (1 == adSize) {
			bannerSize = AdSize2.LargeBanner;
        } else if (3 == adSize) {
            bannerSize = AdSize2.Adaptive;
        }

		// 有効無効
		enabled = typedArray.getBoolean(2, false);
		typedArray.recycle();
	}

	public String getAdId() {
		return adId;
	}

	public AdSize2 getBannerSize() {
		return bannerSize;
	}

	public String getPlacementNameIronSource() {
		return placementName;
	}
}

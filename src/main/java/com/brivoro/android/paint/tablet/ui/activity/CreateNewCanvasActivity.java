/*
 * Shows the new-canvas screen. It restores the last chosen width, height, dpi, unit, background
 * and timelapse choice from preferences, shows them, and keeps pixel values in its fields. Sizes
 * changed elsewhere come back through the CreateCanvasDialogListener methods, which overwrite the fields
 * and labels. Clicks go to CreateNewCanvasClickListener instances that differ only by an index. When
 * ads are enabled a banner is built and loaded into the bottom frame, and any activity result ends
 * the screen.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.dialog.CreateCanvasDialogListener;
import com.brivoro.android.paint.tablet.ui.widget.BannerAdFrameLayout;
import com.brivoro.android.paint.tablet.util.AdConfig;
import com.brivoro.android.paint.tablet.util.AdSize2;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;

import org.apache.commons.lang.math.NumberUtils;

/**
 * キャンバス作成画面のクラスです。
 */
public class CreateNewCanvasActivity extends BaseAdActivity implements CreateCanvasDialogListener {

	public static final int DEFAULT_CODE = 0;
	public Unbinder unbinder;

	@BindView(R.id.toolbar)
	Toolbar mToolbar;

	@BindView(R.id.buttonBaseComplete)
	Button mButtonBaseComplete;

	@BindView(R.id.buttonCanvasSizeEdit)
	Button mButtonCanvasSizeEdit;

	@BindView(R.id.textCanvasWidth)
	TextView mTextCanvasWidth;

	@BindView(R.id.textCanvasHeight)
	TextView mTextCanvasHeight;

	@BindView(R.id.textCanvasDpi)
	TextView mTextCanvasDpi;

	@BindView(R.id.textPixelSize)
	TextView mTextPixelSize;

	@BindView(R.id.textWarnCanvasSize)
	TextView mTextWarnCanvasSize;

	@BindView(R.id.adViewBottom)
	BannerAdFrameLayout mAdFrame;

	@BindView(R.id.chkEnableTimelapse)
	CheckBox mChkEnableTimelapse;

	/**
	 * Unit of the shown size: 0 means pixels and 1 means centimetres. canvasWidth and canvasHeight
	 * hold pixels in both cases.
	 */
	public int unitType;
	public int canvasWidth;
	public int canvasHeight;
	public int canvasDpi;
	public boolean checkerBackground;
	public int bgColor;
	public ProgressDialog progressDialog;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Analytics failures are swallowed, so tracking problems never stop the screen from
		// opening.
		try {
			// Google Analyticsのログを送信
			BrivoroPaintApp.tracker
					.send(new HitBuilders.EventBuilder()
							.setCategory("CreateNewCanvasActivity")
							.setAction("Show Activity")
							.build());
			AnalyticsTracker.trackEvent("CreateNewCanvasActivity", "Show Activity", "");
		} catch (Exception e) {
			//do nothing
		}

		setContentView(R.layout.activity_create_new_canvas);
		unbinder = ButterKnife.bind(this);

		mToolbar.setTitle(getString(R.string.new_canvas));

		// Fallback size in pixels, used when nothing valid is stored; one device model gets a
		// larger default.
		String defaultWidth = "1000";
		String defaultHeight = "1414";
		//機種固有の処理
		if("F-02K".equals(android.os.Build.MODEL)){
			defaultWidth = "2893";
			defaultHeight = "4092";
		}

		checkerBackground =
				PreferenceUtil.getBoolean(getApplicationContext(), "pref_checker_bg", false);
		unitType = PreferenceUtil.getInt(getApplicationContext(), 0, "pref_create_canvas_width_unit");
		String unit = getString(R.string.px);
    String width = PreferenceUtil.getString(getApplicationContext(), "pref_create_canvas_width", defaultWidth);
    String height = PreferenceUtil.getString(getApplicationContext(), "pref_create_canvas_height", defaultHeight);
    String dpi = PreferenceUtil.getString(getApplicationContext(), "pref_create_canvas_dpi", "350");
		try {
      // Any non-numeric stored value resets all three values to the default pixel size at 350 dpi.
      // For example, a stored width of "abc" gives 1000 x 1414.
      if (!(NumberUtils.isNumber(width) && NumberUtils.isNumber(height) && NumberUtils.isNumber(dpi))) {
        unitType = 0;
        width = defaultWidth;
        height = defaultHeight;
        dpi = "350";
      }

			// Parsing as Integer rejects fractions, so a stored dpi of "350.5" passes isNumber but
			// throws here and falls to the catch below.
			canvasDpi = new Integer(dpi);

			if (unitType == 0) {
				unit = getString(R.string.px);
				this.canvasWidth = new Integer(width);
				this.canvasHeight = new Integer(height);
				mTextPixelSize.setVisibility(View.GONE);

			} else if (unitType == 1) {
				unit = getString(R.string.cm);

				double w = Double.parseDouble(width);
				double h = Double.parseDouble(height);

				// In centimetre mode the stored strings are lengths, converted to pixels at the
				// stored dpi. The pixel result is shown in the extra label.
				Integer pixelWidth = PreferenceUtil.convertCmToPixels(w, canvasDpi);
				Integer pixelHeight = PreferenceUtil.convertCmToPixels(h, canvasDpi);
				this.canvasWidth = pixelWidth;
				this.canvasHeight = pixelHeight;

				mTextPixelSize.setText(this.canvasWidth + getString(R.string.px) + " * " + this.canvasHeight + getString(R.string.px));
				mTextPixelSize.setVisibility(View.VISIBLE);
			}
		} catch (NumberFormatException e) {
      unitType = 0;
      unit = getString(R.string.px);
      width = defaultWidth;
      height = defaultHeight;
			this.canvasWidth = new Integer(width);
			this.canvasHeight = new Integer(height);
			canvasDpi = 350;
      dpi = "350";
			mTextPixelSize.setVisibility(View.GONE);
		} catch (Exception e){
      unitType = 0;
      unit = getString(R.string.px);
      width = defaultWidth;
      height = defaultHeight;
			this.canvasWidth = new Integer(width);
			this.canvasHeight = new Integer(height);
			canvasDpi = 350;
      dpi = "350";
			mTextPixelSize.setVisibility(View.GONE);
		}

		mTextWarnCanvasSize.setVisibility(View.GONE);
		// Warns only when both sides exceed 7016 px: 8000 x 8000 shows the warning, while 8000 x
		// 5000 does not.
		if (this.canvasWidth > 7016 && this.canvasHeight > 7016) {
			mTextWarnCanvasSize.setVisibility(View.VISIBLE);
		}

		// Labels show the stored strings with the unit suffix, not the pixel fields. In cm mode
		// they show the centimetre value while the fields hold pixels.
		mTextCanvasWidth.setText( width + unit);
		mTextCanvasHeight.setText( height + unit);
		mTextCanvasDpi.setText(dpi);

		//背景色のデフォルト：白
		bgColor = PreferenceUtil.getInt(getApplicationContext(), Color.WHITE, "pref_create_canvas_bg_color");

		// One listener class serves all three views, told apart by the index passed in.
		mToolbar.setNavigationOnClickListener(new CreateNewCanvasClickListener(this, 1));
		mButtonBaseComplete.setOnClickListener(new CreateNewCanvasClickListener(this, 0));
		mButtonCanvasSizeEdit.setOnClickListener(new CreateNewCanvasClickListener(this, 2));

		// The listener is attached before the saved state is restored, so it also receives the
		// restored value when that differs from unchecked.
		mChkEnableTimelapse.setOnCheckedChangeListener(new TransformParseListener(0));
		boolean checked = PreferenceUtil.getBoolean(getApplicationContext(), "pref_last_time_lapse_enabled", false);
		mChkEnableTimelapse.setChecked(checked);

        //Ad
        mAdFrame.setVisibility(View.GONE);
        boolean isLog = false;
        if (AdConfig.isAdEnabled(getApplicationContext(), isLog)) {
            getApplicationContext();
            String adId = mAdFrame.getAdId();
            AdSize2 adSize = mAdFrame.getBannerSize();
            adView = new AdView(this);
            // Fixed banner sizes map directly; any other configured size falls through to an
            // adaptive banner sized to the screen width.
            if (adSize == AdSize2.Banner) {
                adView.setAdSize(AdSize.BANNER);
            } else if (adSize == AdSize2.Rectangle) {
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            } else if (adSize == AdSize2.LargeBanner) {
                adView.setAdSize(AdSize.LARGE_BANNER);
            } else {
                Display display = CreateNewCanvasActivity.this.getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;

                // Width in dp for the adaptive banner: for example, 1600 px at density 2.0 gives
                // 800.
                int adWidth = (int) (widthPixels / density);
                adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
            }
            adView.setAdUnitId(adId);
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.adViewBottom);
            frameLayout.addView(adView);

            // The request is sent only while the view is not gone and ads are still enabled at
            // this point.
            if (adView.getVisibility() != View.GONE && AdConfig.isAdEnabled(getApplicationContext(), isLog)) {
                AdRequest adRequest;
                adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
            mAdFrame.setVisibility(View.VISIBLE);
        }
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Releases the bound views; they are null afterwards, so no later callback may touch them.
		unbinder.unbind();
	}

	/**
	 * Receives pixel values; the labels are set without a unit suffix.
	 */
	@Override
	public final void showCanvasSize(int width, int height, int dpi) {
 		canvasWidth = width;
		canvasHeight = height;
		this.canvasDpi = dpi;

		mTextCanvasWidth.setText(String.valueOf(width));
 		mTextCanvasHeight.setText(String.valueOf(height));
		mTextCanvasDpi.setText(String.valueOf(dpi));
	}

	/**
	 * width, height and dpi go to the pixel fields, while the converted strings are what the
	 * labels show in the chosen unit. In cm mode the pixel size is also shown separately.
	 */
	@Override
	public final void showCanvasSettings(int width, int height, int dpi, String convertedWidth, String convertedheight, String convertedDpi, int unitType, boolean checkerBackground, int bgcolor) {
		canvasWidth = width;
		canvasHeight = height;
		canvasDpi = dpi;
		this.unitType = unitType;
		this.checkerBackground = checkerBackground;
		bgColor = bgcolor;
		String unit = getString(R.string.px);

		if (unitType == 0) {
			unit = getString(R.string.px);
			mTextPixelSize.setVisibility(View.GONE);

		} else if (unitType == 1) {
			unit = getString(R.string.cm);
			mTextPixelSize.setText(canvasWidth + getString(R.string.px) + " * " + canvasHeight + getString(R.string.px));
			mTextPixelSize.setVisibility(View.VISIBLE);
		}

		mTextCanvasWidth.setText(convertedWidth + unit);
		mTextCanvasHeight.setText(convertedheight + unit);
		mTextCanvasDpi.setText(convertedDpi);
	}

	/**
	 * Any returned result, whatever its code, ends this screen. A showing progress dialog is
	 * closed first, and the requested orientation is reset to unspecified.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				progressDialog.dismiss();
			} catch (Exception e) {
				// do nothing
			}
		}

		finish();
	}
}

/*
 * When the unit radio selection changes, reads the resolution and eight size fields from the comic
 * project settings activity. It converts each size from the activity's current unit to the newly
 * chosen one with AppUtils.convertAndRound, writes the results back, and then records the new
 * unit. currentUnit must still hold the old unit during conversion, so it is updated last. Setting
 * it earlier would convert every value from the new unit to itself. The same resolution is passed
 * as dpi to every conversion.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import com.brivoro.android.paint.tablet.util.ViewUtils;

import android.widget.RadioGroup;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AppUtils;

/**
 * 定寸設定のラジオグループの選択状態が変化したときのイベントを受け取るリスナー
 */
public final class UnitCheckedListener implements RadioGroup.OnCheckedChangeListener {
	public final ComicProjectSettingActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity Outer class instance
	 */
	public UnitCheckedListener(ComicProjectSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 0: px, 1: cm, 2: inch
		int unit = 0;
		// Any id other than the cm or inch buttons, including -1 when the selection is cleared, is
		// treated as px.
		switch (checkedId) {
			case R.id.radioButton_size_cm:
				unit = 1;
				break;

			case R.id.radioButton_size_inch:
				unit = 2;
				break;

			default:
				unit = 0;
				break;
		}

		// A field counts as zero when ViewUtils.isEmpty returns true or its text does not parse as
		// a number. The resolution is read as an integer and is itself never converted.
		int dpi = ViewUtils.isEmpty(activity.mEdittextPageResolution) ? 0 : parseIntOrZero(activity.mEdittextPageResolution.getText().toString());
		double pageWidth = ViewUtils.isEmpty(activity.mEdittextPageWidth) ? 0.0 : parseDoubleOrZero(activity.mEdittextPageWidth.getText().toString());
		double pageHeight = ViewUtils.isEmpty(activity.mEdittextPageHeight) ? 0.0 : parseDoubleOrZero(activity.mEdittextPageHeight.getText().toString());
		double outsideSizeWidth = ViewUtils.isEmpty(activity.mEdittextOutsideSizeWidth) ? 0.0 : parseDoubleOrZero(activity.mEdittextOutsideSizeWidth.getText().toString());
		double outsideSizeHeight = ViewUtils.isEmpty(activity.mEdittextOutsideSizeHeight) ? 0.0 : parseDoubleOrZero(activity.mEdittextOutsideSizeHeight.getText().toString());
		double insideSizeWidth = ViewUtils.isEmpty(activity.mEdittextInsideSizeWidth) ? 0.0 : parseDoubleOrZero(activity.mEdittextInsideSizeWidth.getText().toString());
		double insideSizeHeight = ViewUtils.isEmpty(activity.mEdittextInsideSizeHeight) ? 0.0 : parseDoubleOrZero(activity.mEdittextInsideSizeHeight.getText().toString());
		double bleed = ViewUtils.isEmpty(activity.mEdittextBleed) ? 0.0 : parseDoubleOrZero(activity.mEdittextBleed.getText().toString());
		double spineWidth = ViewUtils.isEmpty(activity.mEdittextSpineWidth) ? 0.0 : parseDoubleOrZero(activity.mEdittextSpineWidth.getText().toString());

		// 単位変換
		pageWidth = AppUtils.convertAndRound(pageWidth, dpi, activity.currentUnit, unit);
		pageHeight = AppUtils.convertAndRound(pageHeight, dpi, activity.currentUnit, unit);
		outsideSizeWidth = AppUtils.convertAndRound(outsideSizeWidth, dpi, activity.currentUnit, unit);
		outsideSizeHeight = AppUtils.convertAndRound(outsideSizeHeight, dpi, activity.currentUnit, unit);
		insideSizeWidth = AppUtils.convertAndRound(insideSizeWidth, dpi, activity.currentUnit, unit);
		insideSizeHeight = AppUtils.convertAndRound(insideSizeHeight, dpi, activity.currentUnit, unit);
		bleed = AppUtils.convertAndRound(bleed, dpi, activity.currentUnit, unit);
		spineWidth = AppUtils.convertAndRound(spineWidth, dpi, activity.currentUnit, unit);

		// フィールドに反映
		activity.mEdittextPageWidth.setText(String.valueOf(pageWidth));
		activity.mEdittextPageHeight.setText(String.valueOf(pageHeight));
		activity.mEdittextOutsideSizeWidth.setText(String.valueOf(outsideSizeWidth));
		activity.mEdittextOutsideSizeHeight.setText(String.valueOf(outsideSizeHeight));
		activity.mEdittextInsideSizeWidth.setText(String.valueOf(insideSizeWidth));
		activity.mEdittextInsideSizeHeight.setText(String.valueOf(insideSizeHeight));
		activity.mEdittextBleed.setText(String.valueOf(bleed));
		activity.mEdittextSpineWidth.setText(String.valueOf(spineWidth));

		activity.currentUnit = unit;
	}

	/**
	 * Returns 0 for any text Integer.parseInt rejects, such as 300.5, so a bad resolution becomes
	 * dpi 0 instead of throwing.
	 */
	private static int parseIntOrZero(String text) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Returns 0.0 for unparseable text. Double.parseDouble accepts forms such as 1e2 and ignores
	 * surrounding spaces, so these convert normally.
	 */
	private static double parseDoubleOrZero(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return 0.0;
		}
	}

}

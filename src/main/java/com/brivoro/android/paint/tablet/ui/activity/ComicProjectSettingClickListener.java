/*
 * Drives a step-by-step comic project settings form. Each button gets its own listener built with
 * a step number. On a click, the listener reads that step's widgets from the activity, copies the
 * values into the shared ComicsUpdateRequestBody and advances the ViewAnimator. Only step 1 checks
 * user input: it parses resolutions and sizes as BigDecimal and tests them with AppUtils before
 * converting units, and any failed check shows a toast and stays on the page. The request is sent
 * through comicsApi.updateComic from step 3 when the comic guide checkbox is off, or from step 4
 * when it is on. Because every step writes into one request object, the request that is sent
 * carries whatever earlier steps stored.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.text.TextUtils;

import android.view.View;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.drive.api.json.comics.update.request.ComicsUpdateRequestBody;
import com.brivoro.drive.api.json.resources.enums.BookbindingType;
import com.brivoro.drive.api.json.resources.enums.ColorMode;
import com.brivoro.drive.api.json.resources.enums.CoverSourceType;
import com.brivoro.drive.api.json.resources.enums.DefaultColorMode;
import com.brivoro.drive.api.json.resources.enums.DefaultRenditionFirstPageSpread;
import com.brivoro.drive.api.json.resources.enums.DefaultUnit;
import com.brivoro.drive.api.json.resources.enums.PageProgressionDirection;
import com.brivoro.drive.api.json.resources.enums.RenditionOrientation;
import com.brivoro.drive.api.json.resources.enums.RenditionSpread;

import java.math.BigDecimal;

/**
 * Handles the buttons of the multi-page comic settings wizard. `step` picks which page the click
 * belongs to. Every accepted page writes its values into `activity.updateRequest` and then moves
 * `mViewAnimator` to the next child.
 */
public final class ComicProjectSettingClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick. Values 0 to 4 are the form pages, and any other value makes
     * the click call activity.goBack() instead of advancing.
     */
    public final int step;
    /**
     * Activity whose widgets are read and whose updateRequest, comicId and comicsApi are used. It
     * is shared by all listeners built for the same form, so each step sees what earlier steps
     * wrote.
     */
    public final ComicProjectSettingActivity activity;

    /**
     * One instance is built per button, with the step that button belongs to.
     */
    public ComicProjectSettingClickListener(ComicProjectSettingActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ComicProjectSettingActivity activity = this.activity;
        switch (this.step) {
            case 0:
                // Title and description are copied exactly as typed, empty strings included. This
                // page has no checks and always moves on to child 1.
                activity.updateRequest.setTitle(activity.mEdittextTitle.getText().toString());
                activity.updateRequest.setDescription(activity.mEdittextDescription.getText().toString());
                activity.mViewAnimator.setDisplayedChild(1);
                break;

            // Checks resolutions and page size, then writes DPI and dimensions into updateRequest
            // and shows child 2. Every failure shows a toast and leaves the displayed page
            // unchanged. Both break and return end onClick here, because nothing follows the outer
            // switch.
            case 1:
                // Both resolution fields must be non-empty before anything is parsed. Otherwise
                // only the width/height/dpi toast is shown.
                if (TextUtils.isEmpty(activity.mEdittextPageResolution.getText()) || TextUtils.isEmpty(activity.mEdittextCoverResolution.getText())) {
                    // Missing or unparsable input uses the message_input_width_height_dpi toast
                    // with LENGTH_SHORT. Values over a limit use the message_over_* toasts with
                    // LENGTH_LONG.
                    String message = activity.getResources().getString(R.string.message_input_width_height_dpi);
                    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    boolean dpiValid;
                    BigDecimal pageResolutionDecimal;
                    try {
                        // Parsing happens only after both fields were found non-empty. Text that
                        // BigDecimal cannot read, such as "300dpi", throws NumberFormatException
                        // and gets the same toast as an empty field.
                        pageResolutionDecimal = new BigDecimal(activity.mEdittextPageResolution.getText().toString());
                    } catch (NumberFormatException e) {
                        String message = activity.getResources().getString(R.string.message_input_width_height_dpi);
                        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The limit is checked on intValue(), which drops the fraction. So 2400.9
                    // becomes 2400 and passes, while 2401 is rejected.
                    if (pageResolutionDecimal.intValue() > 2400) {
                        dpiValid = false;
                    } else {
                        dpiValid = true;
                    }

                    if (!dpiValid) {
                        String message = activity.getResources().getString(R.string.message_over_dpi_cloud);
                        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        break;
                    } else {
                        // 表紙解像度の値チェック
                        BigDecimal coverResolutionDecimal;
                        try {
                            // Cover resolution gets the same parse-then-limit check as the page
                            // resolution, with the same two toasts.
                            coverResolutionDecimal = new BigDecimal(activity.mEdittextCoverResolution.getText().toString());
                        } catch (NumberFormatException e) {
                            String message = activity.getResources().getString(R.string.message_input_width_height_dpi);
                            Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            break;
                        }
                        if (coverResolutionDecimal.intValue() > 2400) {
                            String message = activity.getResources().getString(R.string.message_over_dpi_cloud);
                            Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                            break;
                        } else {
                            // ページ幅と高さチェック
                            if (activity.mCheckboxEnableComicGuide.isChecked()) {
                                if (TextUtils.isEmpty(activity.mEdittextOutsideSizeWidth.getText()) || TextUtils.isEmpty(activity.mEdittextOutsideSizeHeight.getText()) || TextUtils.isEmpty(activity.mEdittextInsideSizeWidth.getText()) || TextUtils.isEmpty(activity.mEdittextInsideSizeHeight.getText())) {
                                    String message = activity.getResources().getString(R.string.message_input_width_height_dpi);
                                    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Empty bleed and spine fields get "0" written into the widget
                                // itself, so the parses here and at the save stage succeed. This
                                // text stays in the field even if a later check fails.
                                if (TextUtils.isEmpty(activity.mEdittextBleed.getText())) {
                                    activity.mEdittextBleed.setText("0");
                                }
                                if (TextUtils.isEmpty(activity.mEdittextSpineWidth.getText())) {
                                    activity.mEdittextSpineWidth.setText("0");
                                }

                                BigDecimal outsizeSizeWidthDecimal;
                                BigDecimal outsizeSizeHeightDecimal;
                                BigDecimal bleedDecimal;
                                // Only outside width, outside height and bleed are parsed for
                                // checking. The inside sizes and spine width are first parsed at
                                // the save stage further down.
                                try {
                                    outsizeSizeWidthDecimal = new BigDecimal(activity.mEdittextOutsideSizeWidth.getText().toString());
                                    outsizeSizeHeightDecimal = new BigDecimal(activity.mEdittextOutsideSizeHeight.getText().toString());
                                    bleedDecimal = new BigDecimal(activity.mEdittextBleed.getText().toString());
                                } catch (NumberFormatException e) {
                                    String message = activity.getResources().getString(R.string.message_input_width_height_dpi);
                                    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                    break;
                                }

                                // The three values are tested in order with AppUtils.isIntValue,
                                // and the first one that fails shows the size toast and stops the
                                // click.
                                if (!AppUtils.isIntValue(outsizeSizeWidthDecimal)) {
                                    String message = activity.getResources().getString(R.string.message_over_width_height_cloud);
                                    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                    break;
                                } else if (!AppUtils.isIntValue(outsizeSizeHeightDecimal)) {
                                    String message = activity.getResources().getString(R.string.message_over_width_height_cloud);
                                    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                    break;
                                } else if (!AppUtils.isIntValue(bleedDecimal)) {
                                    String message = activity.getResources().getString(R.string.message_over_width_height_cloud);
                                    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                    break;
                                } else {
                                    // Bleed is added on both sides. For example, an outside width
                                    // of 182 and a bleed of 3 give 182 + 3 * 2 = 188, before any
                                    // unit conversion.
                                    double w = outsizeSizeWidthDecimal.doubleValue() + (bleedDecimal.doubleValue() * 2);
                                    double h = outsizeSizeHeightDecimal.doubleValue() + (bleedDecimal.doubleValue() * 2);

                                    // In MM or MIN the sums go through convertAndRound at the page
                                    // DPI, from unit code 1 or 2 to code 0; these are the same
                                    // codes assigned further down. In any other unit the raw sums
                                    // are kept.
                                    if (DefaultUnit.MM.equals(activity.updateRequest.getDefaultUnit())) {
                                        w = AppUtils.convertAndRound(w, pageResolutionDecimal.intValue(), 1, 0);
                                        h = AppUtils.convertAndRound(h, pageResolutionDecimal.intValue(), 1, 0);
                                    } else if (DefaultUnit.MIN.equals(activity.updateRequest.getDefaultUnit())) {
                                        w = AppUtils.convertAndRound(w, pageResolutionDecimal.intValue(), 2, 0);
                                        h = AppUtils.convertAndRound(h, pageResolutionDecimal.intValue(), 2, 0);
                                    }

                                    // The limit check is given the dpi and the default unit of
                                    // `comicsApi.detailBody`, not of `updateRequest`. The `(int)`
                                    // casts drop any fraction left after rounding.
                                    if (!AppUtils.isWithinLimit((int) w, (int) h, pageResolutionDecimal.intValue(), activity.comicsApi.detailBody.getDefaultUnit())) {
                                        String message = activity.getResources().getString(R.string.message_over_width_height_cloud);
                                        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                        break;
                                    }
                                }
                            } else {
                                // Without the guide, only the page width and height fields have to
                                // be non-empty.
                                if (TextUtils.isEmpty(activity.mEdittextPageWidth.getText()) || TextUtils.isEmpty(activity.mEdittextPageHeight.getText())) {
                                    // Empty page width or height shows the input toast and returns
                                    // before anything is parsed.
                                    String message = activity.getResources().getString(R.string.message_input_width_height_dpi);
                                    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                BigDecimal widthDecimal;
                                BigDecimal heightDecimal;
                                try {
                                    widthDecimal = new BigDecimal(activity.mEdittextPageWidth.getText().toString());
                                    heightDecimal = new BigDecimal(activity.mEdittextPageHeight.getText().toString());
                                } catch (NumberFormatException e) {
                                    String message = activity.getResources().getString(R.string.message_input_width_height_dpi);
                                    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                    break;
                                }

                                // In this branch, width and height must each pass
                                // AppUtils.isIntValue.
                                if (!AppUtils.isIntValue(widthDecimal)) {
                                    String message = activity.getResources().getString(R.string.message_over_width_height_cloud);
                                    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                    return;
                                } else if (!AppUtils.isIntValue(heightDecimal)) {
                                    String message = activity.getResources().getString(R.string.message_over_width_height_cloud);
                                    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                    return;
                                } else {
                                    double w;
                                    double h;
                                    // Uses the same conversion as the guide branch, but without
                                    // bleed. In any other unit, width and height are taken with
                                    // intValue(), which drops any fraction.
                                    if (DefaultUnit.MM.equals(activity.updateRequest.getDefaultUnit())) {
                                        w = AppUtils.convertAndRound(widthDecimal.doubleValue(), pageResolutionDecimal.intValue(), 1, 0);
                                        h = AppUtils.convertAndRound(heightDecimal.doubleValue(), pageResolutionDecimal.intValue(), 1, 0);
                                    } else if (DefaultUnit.MIN.equals(activity.updateRequest.getDefaultUnit())) {
                                        w = AppUtils.convertAndRound(widthDecimal.doubleValue(), pageResolutionDecimal.intValue(), 2, 0);
                                        h = AppUtils.convertAndRound(heightDecimal.doubleValue(), pageResolutionDecimal.intValue(), 2, 0);
                                    } else {
                                        w = widthDecimal.intValue();
                                        h = heightDecimal.intValue();
                                    }

                                    if (!AppUtils.isWithinLimit((int) w, (int) h, pageResolutionDecimal.intValue(), activity.comicsApi.detailBody.getDefaultUnit())) {
                                        String message = activity.getResources().getString(R.string.message_over_width_height_cloud);
                                        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                        break;
                                    }
                                }
                            }

                            // 単位コード: DefaultUnit.MM = 1, DefaultUnit.MIN = 2, それ以外 = 0
                            int fromUnitInt = activity.currentUnit;
                            int toUnitInt = 0;
                            if (DefaultUnit.MM.equals(activity.updateRequest.getDefaultUnit())) {
                                toUnitInt = 1;
                            } else if (DefaultUnit.MIN.equals(activity.updateRequest.getDefaultUnit())) {
                                toUnitInt = 2;
                            }

                            // The resolution text was already parsed above without error and has
                            // not changed, so these parses do not throw.
                            BigDecimal pageResolution = new BigDecimal(activity.mEdittextPageResolution.getText().toString());
                            BigDecimal pageCoverResolution = new BigDecimal(activity.mEdittextCoverResolution.getText().toString());

                            // DPIs are written before the inner sizes and spine width are parsed.
                            // If that later parse fails, updateRequest already holds the new DPIs
                            // while the page stays on child 1.
                            activity.updateRequest.setDefaultDPI(pageResolution.longValue());
                            activity.updateRequest.setDefaultDPICover(pageCoverResolution.longValue());

                            if (activity.mCheckboxEnableComicGuide.isChecked()) {
                                // Outside sizes and bleed were parsed successfully above, bleed
                                // possibly as the "0" filled in, so only inner sizes and spine
                                // width need the try block.
                                BigDecimal outsizeSizeWidth = new BigDecimal(activity.mEdittextOutsideSizeWidth.getText().toString());
                                BigDecimal outsizeSizeHeight = new BigDecimal(activity.mEdittextOutsideSizeHeight.getText().toString());
                                BigDecimal insizeSizeWidth;
                                BigDecimal insizeSizeHeight;
                                BigDecimal bleed = new BigDecimal(activity.mEdittextBleed.getText().toString());
                                BigDecimal spineWidth;
                                try {
                                    insizeSizeWidth = new BigDecimal(activity.mEdittextInsideSizeWidth.getText().toString());
                                    insizeSizeHeight = new BigDecimal(activity.mEdittextInsideSizeHeight.getText().toString());
                                    spineWidth = new BigDecimal(activity.mEdittextSpineWidth.getText().toString());
                                } catch (NumberFormatException e) {
                                    String message = activity.getResources().getString(R.string.message_input_width_height_dpi);
                                    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                    break;
                                }

                                // All six values go through convertAndRound at the page DPI, from
                                // currentUnit to the target code, and each result is wrapped in a
                                // BigDecimal.
                                BigDecimal outsizeSizeWidthPoint = new BigDecimal(AppUtils.convertAndRound(outsizeSizeWidth.doubleValue(), pageResolution.intValue(), fromUnitInt, toUnitInt));
                                BigDecimal outsizeSizeHeightPoint = new BigDecimal(AppUtils.convertAndRound(outsizeSizeHeight.doubleValue(), pageResolution.intValue(), fromUnitInt, toUnitInt));
                                BigDecimal insizeSizeWidthPoint = new BigDecimal(AppUtils.convertAndRound(insizeSizeWidth.doubleValue(), pageResolution.intValue(), fromUnitInt, toUnitInt));
                                BigDecimal insizeSizeHeightPoint = new BigDecimal(AppUtils.convertAndRound(insizeSizeHeight.doubleValue(), pageResolution.intValue(), fromUnitInt, toUnitInt));
                                BigDecimal bleedPoint = new BigDecimal(AppUtils.convertAndRound(bleed.doubleValue(), pageResolution.intValue(), fromUnitInt, toUnitInt));
                                BigDecimal spineWidthPoint = new BigDecimal(AppUtils.convertAndRound(spineWidth.doubleValue(), pageResolution.intValue(), fromUnitInt, toUnitInt));

                                // 天地左右に塗り足しを加える
                                BigDecimal w = outsizeSizeWidthPoint.add(new BigDecimal(bleedPoint.longValue() * 2L));
                                BigDecimal h = outsizeSizeHeightPoint.add(new BigDecimal(bleedPoint.longValue() * 2L));

                                // 幅と高さをクラウドにセットする
                                activity.updateRequest.setDefaultWidth(w.longValue());
                                activity.updateRequest.setDefaultHeight(h.longValue());

                                // In MM or MIN, frame sizes are stored as ten times the truncated
                                // converted value, for example 182.4 becomes 182 and then 1820. In
                                // any other unit they are stored unscaled.
                                if (DefaultUnit.MM.equals(activity.updateRequest.getDefaultUnit())) {
                                    activity.updateRequest.setDefaultOuterFrameWidth(10L * outsizeSizeWidthPoint.longValue());
                                    activity.updateRequest.setDefaultOuterFrameHeight(10L * outsizeSizeHeightPoint.longValue());
                                    activity.updateRequest.setDefaultInnerFrameWidth(10L * insizeSizeWidthPoint.longValue());
                                    activity.updateRequest.setDefaultInnerFrameHeight(10L * insizeSizeHeightPoint.longValue());
                                } else if (DefaultUnit.MIN.equals(activity.updateRequest.getDefaultUnit())) {
                                    activity.updateRequest.setDefaultOuterFrameWidth(10L * outsizeSizeWidthPoint.longValue());
                                    activity.updateRequest.setDefaultOuterFrameHeight(10L * outsizeSizeHeightPoint.longValue());
                                    activity.updateRequest.setDefaultInnerFrameWidth(10L * insizeSizeWidthPoint.longValue());
                                    activity.updateRequest.setDefaultInnerFrameHeight(10L * insizeSizeHeightPoint.longValue());
                                } else {
                                    activity.updateRequest.setDefaultOuterFrameWidth(outsizeSizeWidthPoint.longValue());
                                    activity.updateRequest.setDefaultOuterFrameHeight(outsizeSizeHeightPoint.longValue());
                                    activity.updateRequest.setDefaultInnerFrameWidth(insizeSizeWidthPoint.longValue());
                                    activity.updateRequest.setDefaultInnerFrameHeight(insizeSizeHeightPoint.longValue());
                                }
                                // Bleed and spine width are stored as the truncated converted
                                // value in every unit, never scaled by 10.
                                activity.updateRequest.setDefaultBleedWidth(bleedPoint.longValue());
                                activity.updateRequest.setDefaultSpineWidth(spineWidthPoint.longValue());
                            } else {
                                // Re-parses the width and height fields, which were already
                                // checked above.
                                BigDecimal width = new BigDecimal(activity.mEdittextPageWidth.getText().toString());
                                BigDecimal height = new BigDecimal(activity.mEdittextPageHeight.getText().toString());

                                BigDecimal widthPoint = new BigDecimal(AppUtils.convertAndRound(width.doubleValue(), pageResolution.intValue(), fromUnitInt, toUnitInt));
                                BigDecimal heightPoint = new BigDecimal(AppUtils.convertAndRound(height.doubleValue(), pageResolution.intValue(), fromUnitInt, toUnitInt));

                                // Width and height follow the same rule as the guide's frame
                                // sizes: times 10 in MM or MIN, and unscaled otherwise.
                                if (DefaultUnit.MM.equals(activity.updateRequest.getDefaultUnit())) {
                                    activity.updateRequest.setDefaultWidth(10L * widthPoint.longValue());
                                    activity.updateRequest.setDefaultHeight(10L * heightPoint.longValue());
                                } else if (DefaultUnit.MIN.equals(activity.updateRequest.getDefaultUnit())) {
                                    activity.updateRequest.setDefaultWidth(10L * widthPoint.longValue());
                                    activity.updateRequest.setDefaultHeight(10L * heightPoint.longValue());
                                } else {
                                    activity.updateRequest.setDefaultWidth(widthPoint.longValue());
                                    activity.updateRequest.setDefaultHeight(heightPoint.longValue());
                                }

                                // Clears every guide-only field, so values stored on an earlier
                                // pass with the guide enabled are not sent with a guide-less
                                // setup.
                                activity.updateRequest.setDefaultOuterFrameWidth(null);
                                activity.updateRequest.setDefaultOuterFrameHeight(null);
                                activity.updateRequest.setDefaultInnerFrameWidth(null);
                                activity.updateRequest.setDefaultInnerFrameHeight(null);
                                activity.updateRequest.setDefaultBleedWidth(null);
                                activity.updateRequest.setDefaultSpineWidth(null);
                            }

                            // Reached only after every check above passed and all values were
                            // stored.
                            activity.mViewAnimator.setDisplayedChild(2);
                        }
                    }
                }
                break;

            case 2:
                // Spinner positions 0 to 2 map in order to the three colour modes. Any other
                // position, including none selected, keeps the earlier value.
                switch (activity.mSpinnerPageColor.getSelectedItemPosition()) {
                    case 0:
                        activity.updateRequest.setDefaultColorMode(DefaultColorMode.RGBA_32);
                        break;

                    case 1:
                        activity.updateRequest.setDefaultColorMode(DefaultColorMode.GRAYSCALE_8);
                        break;

                    case 2:
                        activity.updateRequest.setDefaultColorMode(DefaultColorMode.MONOCHROME_1);
                        break;
                }

                // The cover uses the ColorMode type where the page uses DefaultColorMode, with the
                // same position order.
                switch (activity.mSpinnerCoverColor.getSelectedItemPosition()) {
                    case 0:
                        activity.updateRequest.setDefaultColorModeCover(ColorMode.RGBA_32);
                        break;

                    case 1:
                        activity.updateRequest.setDefaultColorModeCover(ColorMode.GRAYSCALE_8);
                        break;

                    case 2:
                        activity.updateRequest.setDefaultColorModeCover(ColorMode.MONOCHROME_1);
                        break;
                }

                // Only two radio ids change the background: the clear button stores null and the
                // white button stores "#ffffff". Any other id, including -1 when none is checked,
                // keeps the earlier value.
                int checkedRadioButtonId = activity.mRadioGroupBackgroundColor.getCheckedRadioButtonId();
                if (checkedRadioButtonId == R.id.radioButton_background_color_clear) {
                    activity.updateRequest.setDefaultBackgroundColor(null);
                } else if (checkedRadioButtonId == R.id.radioButton_background_color_white) {
                    activity.updateRequest.setDefaultBackgroundColor("#ffffff");
                }

                if (activity.mCheckboxEnableComicGuide.isChecked()) {
                    // The label tracks what case 3 will do. With the guide, case 3 leads to child
                    // 4 and the button shows R.string.next; without it, case 3 sends the request.
                    activity.mButtonPageComplete.setText(activity.getString(R.string.next));
                } else {
                    activity.mButtonPageComplete.setText(activity.getString(R.string.fix));
                }

                activity.mViewAnimator.setDisplayedChild(3);
                break;

            case 3:
                // Each spinner position maps to the enum constant in the listed order. Unlisted
                // positions leave the earlier value in `updateRequest`.
                switch (activity.mSpinnerPageFeedDirection.getSelectedItemPosition()) {
                    case 0:
                        activity.updateRequest.setPageProgressionDirection(PageProgressionDirection.RTL);
                        break;

                    case 1:
                        activity.updateRequest.setPageProgressionDirection(PageProgressionDirection.LTR);
                        break;

                    case 2:
                        activity.updateRequest.setPageProgressionDirection(PageProgressionDirection.TTB);
                        break;
                }

                switch (activity.mSpinnerPageDirection.getSelectedItemPosition()) {
                    case 0:
                        activity.updateRequest.setRenditionOrientation(RenditionOrientation.AUTO);
                        break;

                    case 1:
                        activity.updateRequest.setRenditionOrientation(RenditionOrientation.LANDSCAPE);
                        break;

                    case 2:
                        activity.updateRequest.setRenditionOrientation(RenditionOrientation.PORTRAIT);
                        break;
                }

                // RenditionSpread has five positions, 0 to 4, while the other three spinners here
                // have four or fewer.
                switch (activity.mSpinnerRenditionSpread.getSelectedItemPosition()) {
                    case 0:
                        activity.updateRequest.setRenditionSpread(RenditionSpread.AUTO);
                        break;

                    case 1:
                        activity.updateRequest.setRenditionSpread(RenditionSpread.BOTH);
                        break;

                    case 2:
                        activity.updateRequest.setRenditionSpread(RenditionSpread.LANDSCAPE);
                        break;

                    case 3:
                        activity.updateRequest.setRenditionSpread(RenditionSpread.NONE);
                        break;

                    case 4:
                        activity.updateRequest.setRenditionSpread(RenditionSpread.PORTRAIT);
                        break;
                }

                switch (activity.mSpinnerDefaultRenditionFirstPageSpread.getSelectedItemPosition()) {
                    case 0:
                        activity.updateRequest.setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread.AUTO);
                        break;

                    case 1:
                        activity.updateRequest.setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread.CENTER);
                        break;

                    case 2:
                        activity.updateRequest.setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread.LEFT);
                        break;

                    case 3:
                        activity.updateRequest.setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread.RIGHT);
                        break;
                }

                // With the guide on, bookbinding and cover choices are made on child 4 and sent
                // from case 4.
                if (activity.mCheckboxEnableComicGuide.isChecked()) {
                    activity.mViewAnimator.setDisplayedChild(4);
                } else {
                    // コミックガイドが非表示の場合は即時セット
                    if (activity.comicId != null) {
                        // If `comicId` or `updateRequest` is null, nothing is sent and the page does
                        // not change.
                        ComicsUpdateRequestBody body = activity.updateRequest;
                        if (body != null) {
                            // Both types are forced to __EMPTY__ because the page where they are
                            // chosen is skipped. Otherwise values from an earlier guided pass
                            // would be sent.
                            activity.updateRequest.setBookbindingType(BookbindingType.__EMPTY__);
                            activity.updateRequest.setCoverSourceType(CoverSourceType.__EMPTY__);
                            // Child 5 is shown before updateComic is called. The call receives the
                            // application context, the comicId and this same request object.
                            activity.mViewAnimator.setDisplayedChild(5);
                            activity.comicsApi.updateComic(activity.getApplicationContext(), activity.comicId, body);
                        }
                    }
                }
                break;

            case 4:
                // bookbindingIndex 1 and 2 map to the two binding types. 0 or any other value
                // stores __EMPTY__, so this field is overwritten on every pass through this page.
                switch (activity.bookbindingIndex) {
                    case 1:
                        activity.updateRequest.setBookbindingType(BookbindingType.SADDLE_STITCHING);
                        break;
                    case 2:
                        activity.updateRequest.setBookbindingType(BookbindingType.PERFECT_BIND);
                        break;
                    default:
                        activity.updateRequest.setBookbindingType(BookbindingType.__EMPTY__);
                        break;
                }

                // coverIndex 1 to 6 map in order to the six cover source types. Anything else
                // stores __EMPTY__.
                switch (activity.coverIndex) {
                    case 1:
                        activity.updateRequest.setCoverSourceType(CoverSourceType.SINGLE_1);
                        break;
                    case 2:
                        activity.updateRequest.setCoverSourceType(CoverSourceType.SINGLE_2);
                        break;
                    case 3:
                        activity.updateRequest.setCoverSourceType(CoverSourceType.SINGLE_4);
                        break;
                    case 4:
                        activity.updateRequest.setCoverSourceType(CoverSourceType.SINGLE_4_SPINE);
                        break;
                    case 5:
                        activity.updateRequest.setCoverSourceType(CoverSourceType.SPREAD_1);
                        break;
                    case 6:
                        activity.updateRequest.setCoverSourceType(CoverSourceType.SPREAD_2);
                        break;
                    default:
                        activity.updateRequest.setCoverSourceType(CoverSourceType.__EMPTY__);
                        break;
                }

                // Same send path as case 3 without the guide: it needs a non-null comicId and
                // request, shows child 5, then calls updateComic. Otherwise the values above are
                // stored but the page does not change.
                if (activity.comicId != null) {
                    ComicsUpdateRequestBody body = activity.updateRequest;
                    if (body != null) {
                        activity.mViewAnimator.setDisplayedChild(5);
                        activity.comicsApi.updateComic(activity.getApplicationContext(), activity.comicId, body);
                    }
                }
                break;

            default:
                // Any step outside 0 to 4 navigates back instead of advancing.
                activity.goBack();
                break;

        }
    }
}

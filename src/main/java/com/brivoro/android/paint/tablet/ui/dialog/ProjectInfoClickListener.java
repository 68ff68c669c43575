/*
 * Handles two buttons of the project info dialog. Both read their inputs from the fragment and
 * work through the ComicProjectLoader it holds. The reload path switches the view animator to its
 * first child and asks the loader for the detail of "artwork_id". The update path runs only when
 * none of the loader's four tasks is running. It validates the page size and dpi texts and builds
 * ComicUpdateParams from the edit fields and spinners. Those params are turned into a
 * ComicsUpdateRequest, serialized with Jackson and posted by an ApiRequestTask2 to the comic's
 * update endpoint.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import annotation.ComicProjectLoader;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.drive.api.json.comics.create.response.ComicsCreateResponse;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponseBody;
import com.brivoro.drive.api.json.comics.update.request.ComicsUpdateRequest;
import com.brivoro.drive.api.json.comics.update.request.ComicsUpdateRequestBody;
import com.brivoro.drive.api.json.resources.Comic;
import com.brivoro.drive.api.json.resources.enums.DefaultColorMode;
import com.brivoro.drive.api.json.resources.enums.DefaultRenditionFirstPageSpread;
import com.brivoro.drive.api.json.resources.enums.DefaultUnit;
import com.brivoro.drive.api.json.resources.enums.PageProgressionDirection;
import com.brivoro.drive.api.json.resources.enums.RenditionOrientation;
import com.brivoro.drive.api.json.resources.enums.RenditionSpread;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;

import annotation.ComicRequestCallback;
import annotation.ComicUpdateParams;

/**
 * Project Info dialog のクリックイベントを扱うクラスです。
 */
public final class ProjectInfoClickListener implements View.OnClickListener
{

	/**
	 * 0 selects reloadDetail; every other value selects the validate-and-update path.
	 */
	public final int action;
	/**
	 * Supplies every input view, the arguments and the loader, so both click paths share the
	 * fragment's loader state.
	 */
	public final ProjectInfoDialogFragment fragment;

	public ProjectInfoClickListener(ProjectInfoDialogFragment fragment, int action)
	{
		this.action = action;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view)
	{
		switch (action) {
			case 0: reloadDetail();
				break;
			default: validateAndUpdate();
				break;
		}
	}

	private void reloadDetail()
	{
		final ProjectInfoDialogFragment fragment = this.fragment;
		fragment.mViewanimator.setDisplayedChild(0);
		// Bundle.getLong returns 0 when "artwork_id" is absent, so the loader is then asked for id
		// 0.
		fragment.loader.load(fragment.getActivity().getApplicationContext(), fragment.getArguments().getLong("artwork_id"));
	}

	private void validateAndUpdate()
	{
		final ProjectInfoDialogFragment fragment = this.fragment;
		final ComicProjectLoader loader = fragment.loader;
		// A task blocks only while its status is RUNNING; a null, pending or finished task lets
		// the click through. While any of the four is running the click does nothing and shows no
		// message.
		if ((loader.detailTask == null || !loader.detailTask.getStatus().equals(AsyncTask.Status.RUNNING)) &&
				(loader.updateTask == null || !loader.updateTask.getStatus().equals(AsyncTask.Status.RUNNING))
				&& (loader.createTask == null || !loader.createTask.getStatus().equals(AsyncTask.Status.RUNNING))
				&& (loader.itemTask == null || !loader.itemTask.getStatus().equals(AsyncTask.Status.RUNNING))) {
			final String pageWidthStr = fragment.mEdittextPageWidth.getText().toString();
			final String pageHeightStr = fragment.mEdittextPageHeight.getText().toString();
			// All three texts must be non-empty to go on; otherwise the toast in the final else
			// branch asks for width, height and dpi.
			final String pageResolutionStr = fragment.mEdittextPageResolution.getText().toString();

			//入力のチェック
			if (!StringUtils.isEmpty(pageWidthStr) && !StringUtils.isEmpty(pageHeightStr) && !StringUtils.isEmpty(pageResolutionStr)) {
				//dpiが数値かどうかチェック
				if (!AppUtils.isIntegerString(pageResolutionStr)) {

					// A dpi text that is not an integer gets the same message as a dpi that is too
					// high.
					final String message = fragment.getResources().getString(R.string.message_over_dpi_cloud);
					Toast.makeText(fragment.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
					return;
				}

				final int resolutionInt = Integer.parseInt(pageResolutionStr);
				//dpiチェック。2400dpi以内か
				if (resolutionInt > 2400) {
					// The upper bound is inclusive: 2400 passes and 2401 shows this message.
					final String message = fragment.getResources().getString(R.string.message_over_dpi_cloud);
					Toast.makeText(fragment.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
					return;
				}

				//width,heightチェック
				final BigDecimal pageWidthInt;
				final BigDecimal pageHeightInt;
				try {
					// BigDecimal accepts decimal text such as "210.5", while text such as "abc"
					// throws NumberFormatException and shows the width/height message.
					pageWidthInt = new BigDecimal(fragment.mEdittextPageWidth.getText().toString());
					pageHeightInt = new BigDecimal(fragment.mEdittextPageHeight.getText().toString());
				} catch (NumberFormatException e) {
					final String message = fragment.getResources().getString(R.string.message_over_width_height_cloud);
					Toast.makeText(fragment.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
					return;
				}
				// Both parsed sizes must also pass AppUtils.isIntValue before any unit conversion
				// happens.
				if (!AppUtils.isIntValue(pageWidthInt) || !AppUtils.isIntValue(pageHeightInt)) {
					final String message = fragment.getResources().getString(R.string.message_over_width_height_cloud);
					Toast.makeText(fragment.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
					return;
				}

				//pixelに変換
				final int width_pixel = AppUtils.toPixels(pageWidthInt.doubleValue(), resolutionInt,
						fragment.loader.detailBody.getDefaultUnit());
				final int height_pixel = AppUtils.toPixels(pageHeightInt.doubleValue(), resolutionInt,
						fragment.loader.detailBody.getDefaultUnit());
				//dpi,width,heightチェック
				if (!AppUtils.isWithinLimit(width_pixel, height_pixel, resolutionInt, fragment.loader.detailBody.getDefaultUnit())) {
					// The pixel sizes, the dpi and the unit are checked together, so a size that
					// passed the earlier checks can still be rejected here.
					final String message = fragment.getResources().getString(R.string.message_over_width_height_cloud);
					Toast.makeText(fragment.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
					return;
				}

				//チェック完了
				fragment.mViewanimator.setDisplayedChild(0);

				// Title and description are taken as typed, with no validation.
				final ComicUpdateParams params = new ComicUpdateParams();
				params.title = fragment.mEdittextTitle.getText().toString();
				params.description = fragment.mEdittextDescription.getText().toString();
				//width,height用のBigDecialを作る
				final BigDecimal width = new BigDecimal(fragment.mEdittextPageWidth.getText().toString());
				final BigDecimal height = new BigDecimal(fragment.mEdittextPageHeight.getText().toString());
				//mmの場合は10倍、MINの場合は1000倍する
				if (DefaultUnit.MM.equals(fragment.loader.detailBody.getDefaultUnit())) {
					// For MM the sizes are scaled by 10 and truncated, so "210.5" becomes 2105.
					final BigDecimal scale = new BigDecimal(10);
					params.defaultWidth = width.multiply(scale).longValue();
					params.defaultHeight = height.multiply(scale).longValue();
				} else if (DefaultUnit.MIN.equals(fragment.loader.detailBody.getDefaultUnit())) {
					// For MIN the sizes are scaled by 1000 and truncated, so "1.25" becomes 1250.
					final BigDecimal scale = new BigDecimal(1000);
					params.defaultWidth = width.multiply(scale).longValue();
					params.defaultHeight = height.multiply(scale).longValue();
				} else {
					// For any other unit the fraction is dropped, so "8.9" becomes 8.
					params.defaultWidth = width.longValue();
					params.defaultHeight = height.longValue();
				}
				// The dpi text is parsed again from the field; it is the same text that passed the
				// integer and 2400 checks above.
				params.defaultDpi = Long.parseLong(fragment.mEdittextPageResolution.getText().toString());
				// Spinner positions map to fixed enum values in order. A position not listed
				// leaves the field as ComicUpdateParams initialises it, and that value is still
				// passed to fromValue later.
				switch (fragment.mSpinnerPageFeedDirection.getSelectedItemPosition()) {
					case 0:
						params.pageProgressionDirection = PageProgressionDirection.RTL.toString();
						break;
					case 1:
						params.pageProgressionDirection = PageProgressionDirection.LTR.toString();
						break;
					case 2:
						params.pageProgressionDirection = PageProgressionDirection.TTB.toString();
						break;
				}
				// Positions 0 to 2 map to AUTO, LANDSCAPE and PORTRAIT.
				switch (fragment.mSpinnerPageDirection.getSelectedItemPosition()) {
					case 0:
						params.renditionOrientation = RenditionOrientation.AUTO.toString();
						break;
					case 1:
						params.renditionOrientation = RenditionOrientation.LANDSCAPE.toString();
						break;
					case 2:
						params.renditionOrientation = RenditionOrientation.PORTRAIT.toString();
						break;
				}
				// Positions 0 to 4 map to AUTO, BOTH, LANDSCAPE, NONE and PORTRAIT.
				switch (fragment.mSpinnerRenditionSpread.getSelectedItemPosition()) {
					case 0:
						params.renditionSpread = RenditionSpread.AUTO.toString();
						break;
					case 1:
						params.renditionSpread = RenditionSpread.BOTH.toString();
						break;
					case 2:
						params.renditionSpread = RenditionSpread.LANDSCAPE.toString();
						break;
					case 3:
						params.renditionSpread = RenditionSpread.NONE.toString();
						break;
					case 4:
						params.renditionSpread = RenditionSpread.PORTRAIT.toString();
						break;
				}
				// Positions 0 to 3 map to AUTO, CENTER, LEFT and RIGHT.
				switch (fragment.mSpinnerDefaultRenditionFirstPageSpread.getSelectedItemPosition()) {
					case 0:
						params.defaultRenditionFirstPageSpread = DefaultRenditionFirstPageSpread.AUTO.toString();
						break;
					case 1:
						params.defaultRenditionFirstPageSpread = DefaultRenditionFirstPageSpread.CENTER.toString();
						break;
					case 2:
						params.defaultRenditionFirstPageSpread = DefaultRenditionFirstPageSpread.LEFT.toString();
						break;
					case 3:
						params.defaultRenditionFirstPageSpread = DefaultRenditionFirstPageSpread.RIGHT.toString();
						break;
				}
				// Positions 0 to 2 map to RGBA_32, GRAYSCALE_8 and MONOCHROME_1.
				switch (fragment.mSpinnerPageColor.getSelectedItemPosition()) {
					case 0:
						params.defaultColorMode = DefaultColorMode.RGBA_32.toString();
						break;
					case 1:
						params.defaultColorMode = DefaultColorMode.GRAYSCALE_8.toString();
						break;
					case 2:
						params.defaultColorMode = DefaultColorMode.MONOCHROME_1.toString();
						break;
				}

				// The params are stored on the loader and read back below through updateParams.
				loader.updateParams = params;

				final Context context = fragment.getActivity().getApplicationContext();
				// The id goes into the path, so an id of 42 gives /drive-api/v1/comics/42/_update/
				// after the base URL.
				final Long artworkId = fragment.getArguments().getLong("artwork_id");
				// The task is assigned to loader.updateTask before it runs, so the running check at the top
				// rejects further clicks while it is in progress.
				loader.updateTask = new ApiRequestTask2(ComicsCreateResponse.class, 3, new ComicRequestCallback(loader, 1));
				final String url = ApiRequestFactory.getApiBaseUrl(context) + "/drive-api/v1/comics/" + artworkId + "/_update/";
				final ComicUpdateParams updateParams = loader.updateParams;
				// May be null, and the body-building code below checks for that before copying
				// from it.
				final ComicsDetailResponseBody comic = loader.detailBody;
				//更新リクエストのJSONを作成
				String json = null;
				try {
					// Each enum field was stored as a string in the params and is turned back into
					// its enum with fromValue before it is set on the body.
					final ComicsUpdateRequest request = new ComicsUpdateRequest();
					final ComicsUpdateRequestBody body = new ComicsUpdateRequestBody();
					body.setTitle(updateParams.title);
					body.setDescription(updateParams.description);
					body.setDefaultColorMode(DefaultColorMode.fromValue(updateParams.defaultColorMode));
					body.setDefaultDPI(updateParams.defaultDpi);
					body.setDefaultHeight(updateParams.defaultHeight);
					body.setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread.fromValue(updateParams.defaultRenditionFirstPageSpread));
					body.setDefaultWidth(updateParams.defaultWidth);
					body.setPageProgressionDirection(PageProgressionDirection.fromValue(updateParams.pageProgressionDirection));
					body.setRenditionOrientation(RenditionOrientation.fromValue(updateParams.renditionOrientation));
					body.setRenditionSpread(RenditionSpread.fromValue(updateParams.renditionSpread));
					//既存の設定を引き継ぐ
					if (comic != null) {
						// Settings the dialog does not edit, such as unit, frames, bleed and cover
						// options, are copied from the loaded detail.
						body.setRenditionLayout(comic.getRenditionLayout());
						body.setDefaultBackgroundColor(comic.getDefaultBackgroundColor());
						body.setDefaultBleedWidth(comic.getDefaultBleedWidth());
						body.setDefaultInnerFrameHeight(comic.getDefaultInnerFrameHeight());
						body.setDefaultInnerFrameWidth(comic.getDefaultInnerFrameWidth());
						body.setDefaultOuterFrameHeight(comic.getDefaultOuterFrameHeight());
						body.setDefaultOuterFrameWidth(comic.getDefaultOuterFrameWidth());
						body.setDefaultUnit(comic.getDefaultUnit());
						body.setBookbindingType(comic.getBookbindingType());
						body.setCoverSourceType(comic.getCoverSourceType());
						body.setDefaultColorModeCover(comic.getDefaultColorModeCover());
						body.setDefaultDPICover(comic.getDefaultDPICover());
						body.setDefaultSpineWidth(comic.getDefaultSpineWidth());
					}
					request.setBody(body);
					json = new ObjectMapper().writeValueAsString(request);
				} catch (JsonProcessingException e) {
				}
				// The response goes to the ComicRequestCallback built with the loader and 1.
				loader.updateTask.execute(context, url, json);
			} else {
				final String message = fragment.getResources().getString(R.string.message_input_width_height_dpi);
				Toast.makeText(fragment.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
			}
		}
	}

}

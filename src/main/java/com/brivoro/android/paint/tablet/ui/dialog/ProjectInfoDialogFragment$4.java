/*
 * Click handler that saves the dialog's edits as a project update. It returns early while any of
 * the model's four request tasks is running, or when validateInput rejects the fields. Otherwise
 * it shows child 0, builds a ComicDetail from the form, stores it on the model and starts an
 * update task with a ComicUpdateCallback for the model.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.model.ComicDetail;
import com.brivoro.android.paint.tablet.model.ComicModel;
import com.brivoro.android.paint.tablet.model.ComicUpdateCallback;
import com.brivoro.drive.api.json.comics.create.response.ComicsCreateResponse;
import com.brivoro.drive.api.json.resources.enums.DefaultColorMode;
import com.brivoro.drive.api.json.resources.enums.DefaultRenditionFirstPageSpread;
import com.brivoro.drive.api.json.resources.enums.DefaultUnit;
import com.brivoro.drive.api.json.resources.enums.PageProgressionDirection;
import com.brivoro.drive.api.json.resources.enums.RenditionOrientation;
import com.brivoro.drive.api.json.resources.enums.RenditionSpread;

import java.math.BigDecimal;

final class ProjectInfoDialogFragment$4 implements View.OnClickListener {
	final ProjectInfoDialogFragment fragment;

	ProjectInfoDialogFragment$4(ProjectInfoDialogFragment dialogFragment) {
		fragment = dialogFragment;
	}

	@Override
	public final void onClick(View view) {
		ComicModel model = fragment.comicModel;
		// 通信中は何もしない
		if (model.loadTask != null && model.loadTask.getStatus().equals(AsyncTask.Status.RUNNING)
				|| model.updateTask != null && model.updateTask.getStatus().equals(AsyncTask.Status.RUNNING)
				|| model.createTask != null && model.createTask.getStatus().equals(AsyncTask.Status.RUNNING)
				|| model.removeTask != null && model.removeTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			// Ignoring the click here keeps a second request from starting while one is running. A
			// task that has finished or was never created does not block the save, because &&
			// binds tighter than ||, so each null check guards its own status call.
			return;
		}

		// The BigDecimal and Long.parseLong calls below throw NumberFormatException on text they
		// cannot parse, so they depend on this check having rejected such input.
		if (!ProjectInfoDialogFragment.validateInput(fragment)) {
			return;
		}

		fragment.mViewanimator.setDisplayedChild(0);

		ComicDetail detail = new ComicDetail();
		detail.title = fragment.mEdittextTitle.getText().toString();
		detail.description = fragment.mEdittextDescription.getText().toString();
		BigDecimal width  = new BigDecimal(fragment.mEdittextPageWidth.getText().toString());
		BigDecimal height = new BigDecimal(fragment.mEdittextPageHeight.getText().toString());
		// Entered sizes are scaled by the body's unit before being cut to whole numbers: MM
		// multiplies by 10, MIN by 1000, and any other unit keeps the value. For example, 21.05 in
		// MM becomes 210.50 and is stored as 210, while 8.5 in MIN becomes 8500.
		if (DefaultUnit.MM.equals(fragment.comicModel.detailBody.getDefaultUnit())) {
			width  = width .multiply(new BigDecimal(10));
			height = height.multiply(new BigDecimal(10));
		} else if (DefaultUnit.MIN.equals(fragment.comicModel.detailBody.getDefaultUnit())) {
			width  = width .multiply(new BigDecimal(1000));
			height = height.multiply(new BigDecimal(1000));
		}
		detail.width = width.longValue();
		detail.height = height.longValue();
		detail.dpi = Long.parseLong(fragment.mEdittextPageResolution.getText().toString());

		// Positions must follow the same order that onLoaded uses to select them. A position with
		// no case leaves that field of the new ComicDetail unassigned.
		switch (fragment.mSpinnerPageFeedDirection.getSelectedItemPosition()) {
		case 0:
			detail.pageProgressionDirection = PageProgressionDirection.RTL.toString();
			break;
		case 1:
			detail.pageProgressionDirection = PageProgressionDirection.LTR.toString();
			break;
		case 2:
			detail.pageProgressionDirection = PageProgressionDirection.TTB.toString();
			break;
		}

		switch (fragment.mSpinnerPageDirection.getSelectedItemPosition()) {
		case 0:
			detail.renditionOrientation = RenditionOrientation.AUTO.toString();
			break;
		case 1:
			detail.renditionOrientation = RenditionOrientation.LANDSCAPE.toString();
			break;
		case 2:
			detail.renditionOrientation = RenditionOrientation.PORTRAIT.toString();
			break;
		}

		switch (fragment.mSpinnerRenditionSpread.getSelectedItemPosition()) {
		case 0:
			detail.renditionSpread = RenditionSpread.AUTO.toString();
			break;
		case 1:
			detail.renditionSpread = RenditionSpread.BOTH.toString();
			break;
		case 2:
			detail.renditionSpread = RenditionSpread.LANDSCAPE.toString();
			break;
		case 3:
			detail.renditionSpread = RenditionSpread.NONE.toString();
			break;
		case 4:
			detail.renditionSpread = RenditionSpread.PORTRAIT.toString();
			break;
		}

		switch (fragment.mSpinnerDefaultRenditionFirstPageSpread.getSelectedItemPosition()) {
		case 0:
			detail.defaultRenditionFirstPageSpread = DefaultRenditionFirstPageSpread.AUTO.toString();
			break;
		case 1:
			detail.defaultRenditionFirstPageSpread = DefaultRenditionFirstPageSpread.CENTER.toString();
			break;
		case 2:
			detail.defaultRenditionFirstPageSpread = DefaultRenditionFirstPageSpread.LEFT.toString();
			break;
		case 3:
			detail.defaultRenditionFirstPageSpread = DefaultRenditionFirstPageSpread.RIGHT.toString();
			break;
		}

		switch (fragment.mSpinnerPageColor.getSelectedItemPosition()) {
		case 0:
			detail.colorMode = DefaultColorMode.RGBA_32.toString();
			break;
		case 1:
			detail.colorMode = DefaultColorMode.GRAYSCALE_8.toString();
			break;
		case 2:
			detail.colorMode = DefaultColorMode.MONOCHROME_1.toString();
			break;
		}
		// The detail is stored on the model before the request is built, because
		// buildComicUpdateJson reads it from model.comicDetail together with the loaded
		// detailBody.
		fragment.comicModel.comicDetail = detail;

		// 入力内容でプロジェクト情報の更新を要求する
		Context applicationContext = fragment.getActivity().getApplicationContext();
		// Bundle.getLong returns 0 when the key is absent, so a missing artwork_id would put comic
		// 0 in the URL.
		Long artworkId = fragment.getArguments().getLong("artwork_id");
		// Storing the task in model.updateTask is what lets the busy check at the top of this
		// method see it on a later click.
		model.updateTask = new ApiRequestTask<>(ComicsCreateResponse.class, new ComicUpdateCallback(model));
		// The URL has the form base + /drive-api/v1/comics/{id}/_update/; for example, comic 42
		// gives .../comics/42/_update/.
		String url = ApiRequestFactory.getBaseUrl(applicationContext) + "/drive-api/v1/comics/" + artworkId
				+ "/_update/";
		String requestBody = ApiRequestFactory.buildComicUpdateJson(model.comicDetail, model.detailBody);
		// AsyncTask.execute passes the context, URL and JSON body as the task's parameters and
		// must be called on the main thread, which is where this click handler runs.
		model.updateTask.execute(applicationContext, url, requestBody);
	}

}

/*
 * Routes clicks on the artwork post screen to one handler, chosen by the action number fixed at
 * construction, so each view gets its own listener instance. Handlers read and write the shared
 * PublishSession singleton (chosen artwork, category, rating, title, tags) and the activity's
 * views. Posting locks the orientation, switches the view animator to child 3 and starts an
 * ApiTask running ContestPublisher; while child 3 is shown, the finish button does nothing. The
 * export buttons only record a type number on the activity, and the highest type first passes a
 * storage permission check.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.text.TextUtils;
import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiTask;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.model.publish.ContentTag;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.FileUtils;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

import annotation.ContestPublisher;
import annotation.PublishSession;

public final class ArtworkPostClickListener implements View.OnClickListener {

	public final int action;
	public final ArtworkPostActivity activity;

	public ArtworkPostClickListener(ArtworkPostActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0: {
				onClickClear(activity);
				break;
			}
			case 1: {
				onClickContentDetail(activity);
				break;
			}
			case 2: {
				onClickTagAdd(activity, view);
				break;
			}
			case 3: {
				onClickPost(activity);
				break;
			}
			case 4: {
				onClickFinishButton(activity);
				break;
			}
			case 5: {
				onClickChooseArtwork(activity);
				break;
			}
			case 6: {
				onClickImageView(activity);
				break;
			}
			case 7: {
				onClickOpenPreview(activity);
				break;
			}
			case 8: {
				onClockTermsOfUseLink(activity);
				break;
			}
			case 9: {
				onClockCancel(activity);
				break;
			}
			case 10: {
				onClockBrightCoverLink(activity);
				break;
			}
			case 11: {
				onClickExportJpeg(activity);
				break;
			}
			case 12: {
				onClickExportPng(activity);
				break;
			}
			case 13: {
				onClickExportLayeredPsd();
				break;
			}
			case 14: {
				onClickFlattenedPsd(activity);
				break;
			}
			case 15: {
				onClickTiff(activity);
				break;
			}
			default: {
				askForPermission(activity);
				break;
			}
		}
	}

	private void askForPermission(ArtworkPostActivity activity) {
		// From API level R on, the WRITE_EXTERNAL_STORAGE grant is not checked, so export type 5
		// is set at once; below R it is set here only if the grant is already held.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || ContextCompat.checkSelfPermission(activity,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			activity.setExportType(5);
		} else {
			// After the first request, no rationale means the system no longer shows the permission dialog.
			boolean notAskFurther = false;
			// The pref records that the request has been made once: the first call sets it and
			// requests the permission, and later calls go to app settings when no rationale is
			// offered.
			if (AppUtils.getBooleanPref(AppUtils.appContext, "is_write_storage_asked", false)) {
				notAskFurther = !ActivityCompat.shouldShowRequestPermissionRationale(activity,
						Manifest.permission.WRITE_EXTERNAL_STORAGE);
			} else {
				AppUtils.setBooleanPref(AppUtils.appContext, "is_write_storage_asked", true);
			}

			if (notAskFurther) {
				FileUtils.showToast(R.string.permission_message_settings);
				AppUtils.openAppSettings(activity);
			} else {
				// The outcome is delivered to the activity under its permissionRequestCode, and
				// type 5 is not set on this path.
				ActivityCompat.requestPermissions(activity,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						activity.permissionRequestCode);
			}
		}
	}

	/**
	 * Export type numbers set by these handlers are 0 JPEG, 1 PNG, 2 layered PSD, 3 flattened PSD
	 * and 4 TIFF; only the number is stored through setExportType.
	 */
	private void onClickTiff(ArtworkPostActivity activity) {
		activity.setExportType(4);
	}

	private void onClickFlattenedPsd(ArtworkPostActivity activity) {
		activity.setExportType(3);
	}

	private void onClickExportLayeredPsd() {
		activity.setExportType(2);
	}

	private void onClickExportPng(ArtworkPostActivity activity) {
		activity.setExportType(1);
	}

	private void onClickExportJpeg(ArtworkPostActivity activity) {
		activity.setExportType(0);
	}

	private void onClockBrightCoverLink(ArtworkPostActivity activity) {
		// Logs web page event 12, then opens the URL from ApiRequestFactory in a browser.
		String url = ApiRequestFactory.getApiUrl(activity.getApplicationContext());
		AnalyticsTracker.trackWebPageById(12);
		AppUtils.openUrlBrowsable(activity, url);
	}

	private void onClockCancel(ArtworkPostActivity activity) {
		activity.finish();
	}

	private void onClockTermsOfUseLink(ArtworkPostActivity activity) {
		// Opens the post guideline URL from resources in a browser after logging web page event
		// 13.
		String url = activity.getString(R.string.web_post_guideline_url);
		AnalyticsTracker.trackWebPageById(13);
		AppUtils.openUrlBrowsable(activity, url);
	}

	private void onClickOpenPreview(ArtworkPostActivity activity) {
		ArtworkPostActivity.openPreview(activity);
	}

	private void onClickChooseArtwork(ArtworkPostActivity activity) {
		// Forces session category 1 before opening the list with arguments (1, 2), using request
		// code 1168 instead of the 1104 used by an image tap.
		PublishSession.INSTANCE.categoryId = 1;
		activity.startActivityForResult(ArtworkListActivity.createIntent(activity, 1, 2), 1168);
	}

	private void onClickImageView(ArtworkPostActivity activity) {
		// Show the preview when an artwork is already chosen, otherwise open the artwork list
		if (PublishSession.INSTANCE.subCategoryId != -1) {
			// Only sub-categories 0 and 3 need a non-empty filePath, while sub-category 1 needs a
			// workId instead; for example, subCategoryId 1 with workId null skips the preview and
			// opens the list.
			boolean missingFile = StringUtils.isEmpty(PublishSession.INSTANCE.filePath)
					&& (PublishSession.INSTANCE.subCategoryId == 0 || PublishSession.INSTANCE.subCategoryId == 3);
			if (!missingFile
					&& (PublishSession.INSTANCE.workId != null || PublishSession.INSTANCE.subCategoryId != 1)) {
				ArtworkPostActivity.openPreview(activity);
				return;
			}
		}
		Intent intent;
		// The list arguments depend on category: 0 gives (0, 0), 1 gives (1, 2), and any other
		// value gives (2, 0).
		int categoryId = PublishSession.INSTANCE.categoryId;
		if (categoryId == 0) {
			intent = ArtworkListActivity.createIntent(activity, 0, 0);
		} else if (categoryId == 1) {
			intent = ArtworkListActivity.createIntent(activity, 1, 2);
		} else {
			intent = ArtworkListActivity.createIntent(activity, 2, 0);
		}
		activity.startActivityForResult(intent, 1104);
	}

	private void onClickFinishButton(ArtworkPostActivity activity) {
		// Child 3 is the page that onClickPost shows while posting, so the button is ignored while
		// that page is displayed.
		if (activity.mViewAnimator.getDisplayedChild() != 3) {
			activity.finish();
		}
	}

	private void onClickPost(ArtworkPostActivity activity) {
		// Nothing happens until an artwork is chosen, either as a workId or as a filePath.
		if (PublishSession.INSTANCE.workId != null ||
				PublishSession.INSTANCE.filePath != null) {
			// The rating is copied only while the radio group is visible; if no button is checked,
			// pageCount keeps its earlier value.
			if (activity.mRadioGroupRating.getVisibility() == View.VISIBLE) {
				// Rating: 1 non-adult, 2 semi-adult, 3 adult
				if (activity.mRadioNonAdult.isChecked()) {
					PublishSession.INSTANCE.pageCount = 1;
				} else if (activity.mRadioSemiAdult.isChecked()) {
					PublishSession.INSTANCE.pageCount = 2;
				} else if (activity.mRadioAdult.isChecked()) {
					PublishSession.INSTANCE.pageCount = 3;
				}
			}

			// An empty title or description field leaves the earlier session value in place
			// instead of clearing it.
			if (!TextUtils.isEmpty(activity.mTextTitle.getText())) {
				PublishSession.INSTANCE.title = activity.mTextTitle.getText().toString();
			}

			if (!TextUtils.isEmpty(activity.mTextDescription.getText())) {
				PublishSession.INSTANCE.description = activity.mTextDescription.getText().toString();
			}

			// Orientation stays locked during the request, and ArtworkSaveAnimationListener resets
			// it to unspecified when its animation ends.
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
			PublishSession.INSTANCE.status = 3;
			activity.mViewAnimator.setDisplayedChild(3);
			Context context = activity.getApplicationContext();
			new ApiTask(new ContestPublisher(context, activity.contest, 0), 6)
					.execute(context);
		}
	}

	private void onClickTagAdd(ArtworkPostActivity activity, View view) {
		//全角スペース削除
		if (!TextUtils.isEmpty(activity.mTextAddTag.getText())) {
			// ASCII spaces are removed as well, so input made only of spaces yields an empty tag
			// and nothing is added.
			String tag = activity.mTextAddTag.getText().toString().replaceAll("　", "").replaceAll(" ", "");

			if (!StringUtils.isEmpty(tag)) {
				// Adding is allowed while the adapter holds at most 10 tags, so a list of 10 still
				// grows to 11; at 11 or more, the error dialog appears instead.
				if (activity.tagAdapter.tags.size() <= 10) {
					// The session list is created on first use and then assigned to the adapter,
					// so both refer to the same list; new tags get lock flag "0".
					if (PublishSession.INSTANCE.tags == null) {
						PublishSession.INSTANCE.tags = new ArrayList<>();
					}
					ContentTag contentTag = new ContentTag();
					contentTag.setTag(tag);
					contentTag.setTagLockFlag("0");
					PublishSession.INSTANCE.tags.add(contentTag);
					activity.tagAdapter.tags = PublishSession.INSTANCE.tags;
					activity.tagAdapter.notifyDataSetChanged();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					Context context = activity.getApplicationContext();
					builder.setMessage(R.string.message_error_add_content_tags).setPositiveButton(
							context.getResources().getString(R.string.ok), null).show();
				}
			}
			// The input is cleared, and focus dropped, whether the tag was added, rejected or
			// empty after trimming.
			activity.mTextAddTag.setText("");
			activity.mTextAddTag.clearFocus();

			//キーボードを閉じる
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private void onClickContentDetail(ArtworkPostActivity activity) {
		// Any state other than GONE, including INVISIBLE, hides the area.
		if (activity.mAreaContentDetail.getVisibility() == View.GONE) {
			activity.mAreaContentDetail.setVisibility(View.VISIBLE);
		} else {
			activity.mAreaContentDetail.setVisibility(View.GONE);
		}
	}

	private void onClickClear(ArtworkPostActivity activity) {
		// Returns the session to the no-artwork state; onClickImageView tests subCategoryId -1 to
		// open the list instead of the preview.
		PublishSession.INSTANCE.filePath = null;
		PublishSession.INSTANCE.workId = (null);
		PublishSession.INSTANCE.subCategoryId = -1;
		activity.mImageArtwork.setImageResource(R.drawable.ic_placeholder);
		activity.mTextMassageChoseContent.setVisibility(View.VISIBLE);
		activity.mButtonImageDelete.setVisibility(View.GONE);
		activity.mButtonImagePreview.setVisibility(View.GONE);
		// Resets the rating to non-adult and disables the post button along with the detail
		// controls.
		activity.mRadioNonAdult.setChecked(true);
		activity.mButtonPost.setEnabled(false);
		activity.mBorderDetail.setVisibility(View.GONE);
		activity.mMessageDetail.setVisibility(View.GONE);
		activity.mButtonDetail.setVisibility(View.GONE);
		activity.mAreaContentDetail.setVisibility(View.GONE);
	}
}

/*
 * Runs the last step after the completion animation ends; the start, cancel and repeat callbacks
 * do nothing. It unlocks orientation and hides the animation view, then branches on the
 * PublishSession category. Categories 0 and 1 open the saved content when possible, record the
 * post time and finish. Other categories show a save-complete message, and categories 2 to 5 also
 * hand the image to a share target and finish.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.animation.Animator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.brivoro.drive.api.json.resources.enums.ContentType;

import annotation.PublishSession;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Listener for performing something after the artwork saving has been finished.
 */
public final class ArtworkSaveAnimationListener implements Animator.AnimatorListener {
	public final ArtworkPostActivity activity;

	public ArtworkSaveAnimationListener(ArtworkPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		activity.mCompleteAnimationView.setVisibility(View.GONE);

		if (PublishSession.INSTANCE.categoryId == 0 ||
				PublishSession.INSTANCE.categoryId == 1) {

			// The view intent starts only when tempString is non-empty and some app resolves the
			// parsed URI; when no app resolves it, a finished-processing toast shows instead.
			if (StringUtils.isNotEmpty(activity.tempString)) {
				Uri contentUri = Uri.parse(activity.tempString);
				if (contentUri != null) {
					Intent intent = new Intent(Intent.ACTION_VIEW, contentUri);
					if (intent.resolveActivity(activity.getPackageManager()) != null) {
						activity.startActivity(intent);
					} else {
						AppUtils.showToast(R.string.message_finished_processing);
					}
				}
			}

			// The current time is stored in a long pref even when nothing was opened.
			AppUtils.setLongPref(System.currentTimeMillis(),
					"pref_last_post_brivoro_date", activity.getApplicationContext());

			activity.finish();

		} else {
			activity.mMessageNote.setVisibility(View.GONE);
			activity.mMessageFinish.setText(R.string.message_file_save_complete);
			activity.mMessageLaunchApp.setVisibility(View.VISIBLE);
			ContentType mime = ContentType.IMAGE_PNG;

			// Spinner positions 0 and 1 share as PNG and 2 as JPEG; any other position keeps the
			// PNG default.
			int position = activity.mSpinnerFileType.getSelectedItemPosition();

			switch (position) {
				case 0:
				case 1:
					mime = ContentType.IMAGE_PNG;
					break;

				case 2:
					mime = ContentType.IMAGE_JPEG;
					break;
			}

			try {
				Uri uri = PublishSession.INSTANCE.thumbnailUri;

				// Below API level Q, the thumbnail path is wrapped in a FileProvider content URI;
				// if the provider rejects the file, the original URI is kept.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
					File file = new File(uri.getPath());
					try {
						uri = FileProvider.getUriForFile(activity, "com.brivoro.android.paint.tablet.fileprovider", file);
					} catch (IllegalArgumentException e) {
						file.toString();
					}
				}

				// Categories 2 to 5 share and finish, and any other category only leaves the
				// complete message shown.
				switch (PublishSession.INSTANCE.categoryId) {
					case 2:
						AppUtils.shareToTwitter(activity.getApplicationContext(), uri, mime);
						activity.finish();
						break;

					case 3:
						AppUtils.shareToFacebook(activity.getApplicationContext(), uri, mime);
						activity.finish();
						break;

					case 4:
						AppUtils.shareToLine(activity.getApplicationContext(), uri, mime);
						activity.finish();
						break;

					case 5:
						ArrayList<Uri> uriList = new ArrayList<>();
						uriList.add(uri);
						AppUtils.shareImages(activity.getApplicationContext(), uriList);
						activity.finish();
						break;
				}
			} catch (Exception e) {
				// Sharing failures are ignored
			}
			// Reached for every category other than 0 and 1, including after finish was called or
			// sharing threw.
			activity.mAreaCompleteMessage.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}
}

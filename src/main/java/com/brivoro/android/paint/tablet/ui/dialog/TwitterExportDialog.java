/*
 * Shows the device's mdp drafts as a thumbnail grid and shares the one the user taps as an image.
 * The grid is filled only after its first layout, when its width is known, and that width sets the
 * cell height. A tap starts an ImageSaveTask for that one file and shows a progress dialog. On
 * success both dialogs close and the saved URIs go to SocialShareHelper; on error a toast shows
 * the message. Dismissing this dialog cancels any running task.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ImageSaveTask;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.android.paint.tablet.util.SocialShareHelper;

import java.util.ArrayList;
import java.util.List;

public final class TwitterExportDialog extends DialogFragment {

	private GridView gridView;
	private DraftImportAdapter adapter;
	/**
	 * The latest save task started by a tap; onDismiss cancels it.
	 */
	private ImageSaveTask uploadTask;
	/**
	 * Progress dialog shown during a save; the task callbacks update its message or dismiss it.
	 */
	ProgressDialog progressDialog;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		final View view = View.inflate(getActivity(), R.layout.dialog_twitter_export, null);

		gridView = view.findViewById(R.id.gridView_draft_import);
		gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// Before the first layout getWidth returns 0, so the adapter is built here, once
				// the width is measured.
				List<String> list = FileUtil.listMdpFiles(getActivity());

				int deviceWidth = gridView.getWidth();
				adapter = new DraftImportAdapter(getActivity().getApplicationContext(), list, deviceWidth);

				gridView.setAdapter(adapter);

				// The listener is removed so the adapter is built only once; below Jelly Bean the
				// older method name is used, because the newer one does not exist there.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				} else {
					gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each tap wraps one draft name in a list and replaces uploadTask with a new task.
				String theFileName = adapter.getItem(position);
				List<String> fileNames = new ArrayList<>();
				fileNames.add(theFileName);
				uploadTask = new ImageSaveTask(new ImageSaveTask.ImageSaveCallback() {
					@Override
					public void onSuccess(ArrayList<Uri> uriList) {
						progressDialog.dismiss();

						dismiss();
						SocialShareHelper.shareImages(getActivity(), uriList);
					}
					@Override
					public void onError(String message) {
						progressDialog.dismiss();
						Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
					}
					@Override
					public void onProgress(String message) {
						progressDialog.setMessage(message);
					}
				});
				uploadTask.execute(getActivity().getApplicationContext(), fileNames, 0);

				// The progress dialog cannot be cancelled, so it stays until a task callback
				// dismisses it.
				progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.saving), false, false);
			}
		});

		return new AlertDialog.Builder(getActivity())
				.setView(view)
				.setNegativeButton(R.string.cancel, null)
				.create();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (uploadTask != null) {
			// cancel(true) asks the task to stop and may interrupt it while it runs.
			uploadTask.cancel(true);
		}
		super.onDismiss(dialog);
	}

	/**
	 * GridView表示用のアダプター
	 */
	static final class DraftImportAdapter extends ArrayAdapter<String> {

		/** サムネイル領域の高さピクセル */
		private int thumbnailHeight;

		/**
		 * Each thumbnail gets the per-column width minus 4 dp per column, and its height is 1.414
		 * times that. For 1200 px, 3 columns and density 2 the width is 400 - 24 = 376 px and the
		 * height is 531 px.
		 */
		public DraftImportAdapter(Context context, List<String> list, int deviceWidth) {
			super(context, R.layout.list_item_draft_import, list);

			Resources resources = getContext().getResources();
			double dpRatio = resources.getDisplayMetrics().density;
			int numOfColumns = resources.getInteger(R.integer.num_columns_draft_import);
			int thumbnailWidth = deviceWidth / numOfColumns - (int)(4 * numOfColumns * dpRatio);
			thumbnailHeight = (int)(thumbnailWidth * 1.414);	// 縦は横の1.414倍
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			// The height is set only when a row is first inflated; recycled rows keep the height
			// they already have.
			if (convertView == null) {
				view = View.inflate(getContext(), R.layout.list_item_draft_export, null);

				FrameLayout frameLayout =
						view.findViewById(R.id.layout_thumbnail_frame);
				ViewGroup.LayoutParams layoutParam = frameLayout.getLayoutParams();
				layoutParam.height = thumbnailHeight;
			} else {
				view = convertView;
			}

			Bitmap bitmap = FileUtil.loadThumbnail(getContext(), getItem(position));
			// A missing thumbnail clears the image, so a recycled row does not keep showing the
			// previous draft.
			if (bitmap != null) {
				ImageView imageView = view.findViewById(R.id.image_preview);
				imageView.setImageBitmap(bitmap);
			} else {
				ImageView imageView = view.findViewById(R.id.image_preview);
				imageView.setImageDrawable(null);
			}

			return view;
		}
	}

}

/*
 * Builds a dialog that suggests posting an artwork, with a preview whose source depends on the
 * gallery tab index passed to newInstance. The preview reads the path or title held by the
 * ArtworkPublisher singleton, so those fields need their values before the dialog is created. The
 * post button calls the host activity when it implements OnPostListener. The listener is bound on
 * attach and cleared on detach.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.ArtworkPublisher;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.squareup.picasso.Picasso;

import java.io.File;

import org.apache.commons.lang.StringUtils;

/**
 * 投稿の提案をするダイアログ
 */
public final class PostSuggestionDialog extends DialogFragment {

	/**
	 * Host activity bound in attachListener; it is null when the host does not implement
	 * OnPostListener or after onDetach, and then posting does nothing.
	 */
	private OnPostListener	listener;

	public static DialogFragment newInstance(int tabIndex) {
		DialogFragment dialog = new PostSuggestionDialog();
		Bundle args = new Bundle();
		args.putInt("arg_gallery_tab_index", tabIndex);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final View view = View.inflate(getActivity(), R.layout.dialog_art_street_post_suggestion, null);

		final Bundle args = getArguments();

		ImageView artworkView = (ImageView)view.findViewById(R.id.image_artwork);
		// Tab 0 reads a local file, tabs 1 and 2 load by location with Picasso, and tab 3 asks the
		// native layer; any other value, or a missing activity, hides the preview.
		int tabIndex = args.getInt("arg_gallery_tab_index");
		Activity activity = getActivity();
		if (activity != null) {
			switch(tabIndex){
				case 0:
					String localThumbFile = ArtworkPublisher.getInstance().filePath;

					if (!StringUtils.isEmpty(localThumbFile)) {
						File file = new File(localThumbFile);
						// Only the file name reaches loadThumbnail, so the folder is set first; a
						// path such as /x/y/art.mdp gives folder /x/y and name art.mdp.
						PaintActivity.nSetTmpFolder(file.getParent());

						Bitmap bitmap = FileUtil.loadThumbnail(activity, file.getName());
						artworkView.setImageBitmap(bitmap);
					} else {
						artworkView.setVisibility(View.GONE);
					}
					break;
				case 1:
				case 2:
					String title = ArtworkPublisher.getInstance().title;
					if(!StringUtils.isEmpty(title)) {
						// The title string is used as the image location, and the sample drawable
						// shows until Picasso finishes.
						Picasso.get().load(title).placeholder(R.drawable.artwork_post_sample).into(artworkView);
					} else {
						artworkView.setVisibility(View.GONE);
					}
					break;
				case 3:
					String driveThumbFile = ArtworkPublisher.getInstance().filePath;
					if (!StringUtils.isEmpty(driveThumbFile)) {
						File file = new File(driveThumbFile);
						PaintActivity.nSetTmpFolder(file.getParent());

						// The native call returns width then height, and the bitmap is allocated
						// at that size so nGetThumbMDP can fill it in place.
						int[] size = PaintActivity.nGetThumbSizeMDP(file.getPath());
						Bitmap bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888) ;
						PaintActivity.nGetThumbMDP(bitmap);
						if(bitmap != null){
							artworkView.setImageBitmap(bitmap);
						}
					} else {
						artworkView.setVisibility(View.GONE);
					}
					break;
				default:
					artworkView.setVisibility(View.GONE);
					break;
			}
		} else {
			artworkView.setVisibility(View.GONE);
		}

		return new AlertDialog.Builder(getActivity())
				.setView(view)
				.setPositiveButton(getActivity().getResources().getString(R.string.action_post_artwork), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// With no bound listener the button only closes the dialog.
						if (listener == null) {
							return;
						}

						listener.onPost();
					}
				})
				.setNegativeButton(getActivity().getResources().getString(R.string.cancel), null)
				.create();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		attachListener(context);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Before API 23 the platform calls only this overload; from 23 on, onAttach(Context)
		// already binds the listener, so the check keeps binding to one path.
		if(Build.VERSION.SDK_INT < 23){
			attachListener(activity);
		}
	}

	private void attachListener(Context context) {
		if (context instanceof OnPostListener) {
			listener = (OnPostListener)context;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	public interface OnPostListener {
		/**
		 * 投稿ボタンが押された
		 */
		public void onPost();
	}
}

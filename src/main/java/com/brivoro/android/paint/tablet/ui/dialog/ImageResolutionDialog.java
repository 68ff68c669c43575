/*
 * Shows a dialog for changing the canvas size and dpi, prefilled from PaintActivity's current
 * width, height and dpi. Two AspectRatioWatchers link the width and height fields through the
 * keep-aspect checkbox. The OK button hands the three fields and the target fragment to a
 * CanvasSizeConfirmListener.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

/**
 * 解像度変更ダイアログを表示します。
 */
public class ImageResolutionDialog extends DialogFragment {
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The target fragment must be a DialogMarkerA or the cast throws. With no target it is
		// null and is passed on as null.
		DialogMarkerA caller = (DialogMarkerA) getTargetFragment();
		LayoutInflater inflater = getActivity().getLayoutInflater();
		
		View view = inflater.inflate(R.layout.dialog_image_resolution, null);
		
		final EditText widthEdit = (EditText) view.findViewById(R.id.edittext_image_resolution_width);
		// Initial text is set before the watchers are attached below, so filling the fields does
		// not make them rewrite each other.
		widthEdit.setText(String.valueOf(PaintActivity.nWidth()));
		
		final EditText heightEdit = (EditText) view.findViewById(R.id.edittext_image_resolution_height);
		heightEdit.setText(String.valueOf(PaintActivity.nHeight()));
		
		final CheckBox aspectRatioCheck = (CheckBox) view.findViewById(R.id.check_option_image_resolution_keep_aspect);
		// Keeping the aspect ratio is switched on each time the dialog opens.
		aspectRatioCheck.setChecked(true);
		
		final EditText dpiEdit = (EditText) view.findViewById(R.id.edittext_dpi);
		dpiEdit.setText(String.valueOf(PaintActivity.nGetDpi()));
		
		// Each watcher gets its own field, the checkbox and the opposite field. Mode 0 is used for
		// width and mode 1 for height.
		widthEdit.addTextChangedListener(
				new AspectRatioWatcher(widthEdit, aspectRatioCheck, heightEdit, 0));
		heightEdit.addTextChangedListener(
				new AspectRatioWatcher(heightEdit, aspectRatioCheck, widthEdit, 1));
		
		Dialog dialog = new AlertDialog.Builder(getActivity())
	    .setView(view)
	    .setPositiveButton(R.string.ok, new CanvasSizeConfirmListener(ImageResolutionDialog.this, widthEdit, heightEdit, dpiEdit, caller))
	    .setNegativeButton(R.string.cancel, null).create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

}

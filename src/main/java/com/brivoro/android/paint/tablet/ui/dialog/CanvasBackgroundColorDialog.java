/*
 * Lets the user set the canvas background to either a solid color or a transparent checkerboard.
 * onCreateDialog seeds currentColor from PaintActivity's default background or from saved state,
 * and mirrors the current checker setting in the radio group. Tapping the swatch opens
 * ColorPickerDialog with this fragment as its target, and the picker reports back through
 * onColorSelected. Only the OK button writes the choice to PaintActivity and calls the target's
 * onApplied. Every dismissal calls onBackgroundColorDialogDismissed.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

/**
 * The background color dialog
 */
public final class CanvasBackgroundColorDialog extends DialogFragment implements
		ColorPickerDialog.ColorPickerListener {

	private RadioGroup backgroundColorGroup;

	/**
	 * These are package-visible so BackgroundCheckedChangeListener can toggle them; colorView also
	 * previews currentColor.
	 */
	View colorView;
	View checkerBgView;
	ImageView colorImage;
	/**
	 * Implemented by the target fragment, which is cast to this type in onCreateDialog and
	 * onDismiss; a target of any other type makes the cast throw ClassCastException.
	 */
	public interface BackgroundColorDialogListener {

		/**
		 * The event of tapping OK button
		 */
		void onApplied();

		/**
		 * The event of closing this dialog
		 */
		void onBackgroundColorDialogDismissed();
	}

	/**
	 * @return a new instance of this class
	 */
	public static DialogFragment newInstance() {
		return new CanvasBackgroundColorDialog();
	}

	/**
	 * Cached value of the color code
	 */
	int currentColor;

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps a picked but unapplied color across recreation; onCreateDialog reads it back under
		// the same key.
		outState.putInt("color_code", currentColor);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		final BackgroundColorDialogListener listener = (BackgroundColorDialogListener) getTargetFragment();

		LayoutInflater inflater = getActivity().getLayoutInflater();
		@SuppressLint("InflateParams") View dialogView = inflater
				.inflate(R.layout.dialog_canvas_background_color, null);

		if (savedInstanceState == null) {
			int[] colorCode = PaintActivity.nGetDefaultBGColor();
			// Alpha is forced to 0xff, and colorCode supplies red, green and blue at indexes 0, 1
			// and 2.
			currentColor = Color.argb(0xff, colorCode[0], colorCode[1],
					colorCode[2]);
		} else {
			// A missing key falls back to 0, which is transparent black.
			currentColor = savedInstanceState.getInt("color_code", 0);
		}

		colorView = dialogView.findViewById(R.id.view_text_color);

		colorView.setBackgroundColor(currentColor);

		colorImage = (ImageView) dialogView.findViewById(R.id.image_color);
		checkerBgView = dialogView.findViewById(R.id.image_checker_bg);

		backgroundColorGroup = (RadioGroup) dialogView.findViewById(R.id.radioGroup_background_color);

		// check() runs before the change listener is attached, so it doesn't fire the listener,
		// and the visibility has to be set here by hand.
		if (PaintActivity.nIsCheckerBG()) {
			backgroundColorGroup.check(R.id.radioButton_background_color_clear);

			colorImage.setVisibility(View.GONE);
			colorView.setVisibility(View.GONE);
			checkerBgView.setVisibility(View.VISIBLE);
		} else {
			backgroundColorGroup.check(R.id.radioButton_background_color_specification);

			colorImage.setVisibility(View.VISIBLE);
			colorView.setVisibility(View.VISIBLE);
			checkerBgView.setVisibility(View.GONE);
		}

		colorView.setOnClickListener(new OpenColorPickerListener(this));

		backgroundColorGroup.setOnCheckedChangeListener(new BackgroundCheckedChangeListener(this));

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
				.setView(dialogView)
				.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int whichButton) {
								// The clear option still stores white as the default color
								// together with the checker flag. The color option passes only the
								// RGB channels of currentColor, so its alpha is dropped.
								switch (backgroundColorGroup.getCheckedRadioButtonId()) {
									case R.id.radioButton_background_color_clear:

										PaintActivity.nSetCheckerBG(true);
										PaintActivity.nSetDefaultBGColor(255, 255, 255, true);

										break;
									case R.id.radioButton_background_color_specification:
										PaintActivity.nSetCheckerBG(false);
										PaintActivity.nSetDefaultBGColor(Color.red(currentColor),
												Color.green(currentColor),
												Color.blue(currentColor),
												false);
										break;
									default:
										break;
								}

								// Notify that it has been applied
								listener.onApplied();
							}
						}
				)
				.setNegativeButton(R.string.cancel, null);
		Dialog dialog = builder.create();

		//Disable the title
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		BackgroundColorDialogListener listener = (BackgroundColorDialogListener) getTargetFragment();
		// This runs whenever the dialog closes, whether by OK, Cancel or an outside tap; after OK
		// it comes after onApplied.
		listener.onBackgroundColorDialogDismissed();

		super.onDismiss(dialog);
	}

	@Override
	public void onColorSelected(int color) {
		colorView.setBackgroundColor(color);
		currentColor = color;
	}

	@Override
	public void onDetach() {
		// Clearing the listeners stops the views from calling back into helpers that hold this
		// detached fragment.
		super.onDetach();
		colorView.setOnClickListener(null);
		backgroundColorGroup.setOnCheckedChangeListener(null);
	}

	/**
	 * The remaining ColorPickerListener callbacks do nothing in this dialog.
	 */
	@Override
	public void onDismissed() {

	}

	@Override
	public void onMaterialWidthSelected(int colorCode, int materialWidth) {

	}

	@Override
	public void onLayerNameSelected(int colorCode, String layerName) { }
}

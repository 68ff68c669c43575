/*
 * Collects settings for a new canvas (width and height with unit spinners, dpi, paper size and
 * background) and keeps the last inputs in preferences. onCreateDialog fills each field from its
 * preference, or from saved state for the colour, before it attaches the listeners; onDetach
 * removes them again. The static saveSettings reads the fields back and stores them. It then
 * applies the background through PaintActivity's native setters, reports the size to listener2 or
 * the target fragment, and sends two analytics events. colorCode and checkerBg are also changed
 * while the dialog is open, by RadioCheckedListener in mode 2 and by onItemRemoved.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;

public class CreateCanvasDialog extends DialogFragment implements ItemActionListener {

	public Spinner widthUnitSpinner;
	public EditText widthEdit;
	public Spinner heightUnitSpinner;
	public EditText heightEdit;
	public EditText dpiEdit;
	public Spinner paperSizeSpinner;
	public View colorView;
	public ImageView colorImage;
	public View checkerBgView;

	public RadioGroup backgroundColorGroup;
	public int colorCode;
	public boolean checkerBg;
	/**
	 * Set in onAttach only when the activity implements CreateCanvasDialogListener. When it is
	 * null, saveSettings reports to the target fragment instead.
	 */
	public CreateCanvasDialogListener listener2;
	public boolean widthEnabled = true;
	public boolean heightEnabled = true;

	/**
	 * No method of this class assigns these, and saveSettings passes on their current values. They
	 * must therefore be set before saveSettings runs.
	 */
	public int canvasWidth;
	public int canvasHeight;
	public int canvasDpi;

	/**
	 * In the first six entries the leading int is 1 and both strings have one decimal place. In
	 * the remaining entries the int is 0 and the strings are whole numbers.
	 */
	public final UrlOrigin[] paperSizes = new UrlOrigin[]{
			new UrlOrigin(1, "21.0", "29.7"),
			new UrlOrigin(1, "14.8", "21.0"),
			new UrlOrigin(1, "10.5", "14.8"),
			new UrlOrigin(1, "18.2", "25.7"),
			new UrlOrigin(1, "12.8", "18.2"),
			new UrlOrigin(1, "10.0", "14.8"),
			new UrlOrigin(0, "2100", "2800"),
			new UrlOrigin(0, "1024", "280"),
			new UrlOrigin(0, "370", "320"),
			new UrlOrigin(0, "740", "640"),
			new UrlOrigin(0, "1480", "1280"),
			new UrlOrigin(0, "600", "800"),
			new UrlOrigin(0, "1500", "500"),
			new UrlOrigin(0, "400", "400"),
			new UrlOrigin(0, "690", "20000"),
			new UrlOrigin(0, "1380", "20000"),
			new UrlOrigin(0, "800", "10000"),
			new UrlOrigin(0, "1600", "20000"),
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		if (activity instanceof CreateCanvasDialogListener) {
			listener2 = (CreateCanvasDialogListener) activity;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = getActivity().getLayoutInflater();

		View view = inflater.inflate(R.layout.dialog_create_canvas, null);

		// These are the sizes used when no width or height preference is stored. A device whose
		// Build.MODEL equals "F-02K" gets larger defaults.
		String defaultWidth = "1000";
		String defaultHeight = "1414";
		if ("F-02K".equals(Build.MODEL)) {
			defaultWidth = "2893";
			defaultHeight = "4092";
		}


		widthUnitSpinner = (Spinner) view.findViewById(R.id.spinner_canvas_size_width_unit);
		// Unit positions default to 0 when no preference is stored. The text fields default to the
		// values above, and dpi defaults to "350".
		widthUnitSpinner.setSelection(
				AppUtils.getIntPref(getActivity(), 0, "pref_create_canvas_width_unit"));
		widthEdit = (EditText) view.findViewById(R.id.edittext_canvas_size_width);
		widthEdit.setText(AppUtils.getStringPref(getActivity(),
				"pref_create_canvas_width", defaultWidth));

		heightUnitSpinner = (Spinner) view.findViewById(R.id.spinner_canvas_size_height_unit);
		heightUnitSpinner.setSelection(
				AppUtils.getIntPref(getActivity(), 0, "pref_create_canvas_height_unit"));
		heightEdit = (EditText) view.findViewById(R.id.edittext_canvas_size_height);
		heightEdit.setText(AppUtils.getStringPref(getActivity(),
				"pref_create_canvas_height", defaultHeight));

		dpiEdit = (EditText) view.findViewById(R.id.edittext_dpi);
		dpiEdit.setText(AppUtils
				.getStringPref(getActivity(), "pref_create_canvas_dpi", "350"));

		paperSizeSpinner = (Spinner) view.findViewById(R.id.spinner_paper_size);

		// After recreation the colour saved in onSaveInstanceState wins over the stored
		// preference, so an unsaved pick survives rotation.
		if (savedInstanceState == null) {
			colorCode = AppUtils.getIntPref(getActivity().getApplicationContext(), Color.WHITE,
					"pref_create_canvas_bg_color");
		} else {
			colorCode = savedInstanceState.getInt("color_code", Color.WHITE);
		}

		colorView = view.findViewById(R.id.view_text_color);
		colorView.setBackgroundColor(colorCode);
		colorImage = (ImageView) view.findViewById(R.id.image_color);
		checkerBgView = view.findViewById(R.id.image_checker_bg);


		backgroundColorGroup = (RadioGroup) view.findViewById(R.id.radioGroup_background_color);
			// Sets the view state directly, because the RadioGroup listener is attached only further
			// down. Calling check() with the listener already set would run it as well.
			if (AppUtils
					.getBooleanPref(getActivity(), "pref_checker_bg", false)) {
				backgroundColorGroup.check(R.id.radioButton_background_color_clear);
				colorImage.setVisibility(View.GONE);
				colorView.setVisibility(View.GONE);
				checkerBgView.setVisibility(View.VISIBLE);
				checkerBg = true;
			} else {
				backgroundColorGroup.check(R.id.radioButton_background_color_specification);
				colorImage.setVisibility(View.VISIBLE);
				colorView.setVisibility(View.VISIBLE);
				checkerBgView.setVisibility(View.GONE);
				checkerBg = false;
			}



		widthUnitSpinner.setOnItemSelectedListener(new ResolutionSpinnerListener(this, 0));
		heightUnitSpinner.setOnItemSelectedListener(new ResolutionSpinnerListener(this, 1));
		paperSizeSpinner.setOnItemSelectedListener(new ResolutionSpinnerListener(this, 2));
		// Mode 2 sends checks to the default branch of RadioCheckedListener. That branch toggles
		// the same three views and checkerBg as the block above.
		backgroundColorGroup.setOnCheckedChangeListener(new RadioCheckedListener(this, 2));
		colorView.setOnClickListener(new DialogButtonClickListener(this, 7));

		Dialog dialog = new AlertDialog.Builder(getActivity())
				.setView(view)
				.setPositiveButton(R.string.ok,
						new com.brivoro.android.paint.tablet.ui.activity.DialogButtonClickListener(3))
				.setNegativeButton(R.string.cancel, null).create();

		// requestWindowFeature has to be called before the dialog is shown, so it comes right
		// after create().
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setOnShowListener(
				new DialogShowListener(CreateCanvasDialog.this, 5));
		return dialog;
	}

	@Override
	public void onCancel() {
		// Do nothing
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// Removing the listeners on detach stops the views from calling back into a fragment that
		// has left its activity. Clearing listener2 drops the reference to that activity.
		widthUnitSpinner.setOnItemSelectedListener(null);
		heightUnitSpinner.setOnItemSelectedListener(null);
		paperSizeSpinner.setOnItemSelectedListener(null);
		backgroundColorGroup.setOnCheckedChangeListener(null);
		colorView.setOnClickListener(null);

		listener2 = null;
	}

	@Override
	public void onItemMoved(int fromPosition, int toPosition) {
		// Do nothing
	}

	/**
	 * The argument is taken as a colour value and becomes the new background colour.
	 */
	@Override
	public void onItemRemoved(int color) {
		colorView.setBackgroundColor(color);
		colorCode = color;
	}

	@Override
	public void onItemRenamed(int position, String newLabel) {
		// Do nothing
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key must match the one read in onCreateDialog.
		outState.putInt("color_code", colorCode);

	}

	/**
	 * Must run while the dialog is attached, because every preference write goes through
	 * getActivity(). Sizes are stored as the raw field text, with no check that they are numbers.
	 */
	public static void saveSettings(CreateCanvasDialog dialog) {
		String width = dialog.widthEdit.getText().toString();
		String height = dialog.heightEdit.getText().toString();
		String dpi = dialog.dpiEdit.getText().toString();
		int widthUnitPosition = dialog.widthUnitSpinner.getSelectedItemPosition();
		int heightUnitPosition = dialog.heightUnitSpinner.getSelectedItemPosition();

		// last input value
		AppUtils.setStringPref(dialog.getActivity().getApplicationContext(), "pref_create_canvas_width", width);
		AppUtils.setIntPref(dialog.getActivity().getApplicationContext(), widthUnitPosition, "pref_create_canvas_width_unit");
		AppUtils.setStringPref(dialog.getActivity().getApplicationContext(), "pref_create_canvas_height", height);
		AppUtils.setIntPref(dialog.getActivity().getApplicationContext(), heightUnitPosition, "pref_create_canvas_height_unit");
		AppUtils.setStringPref(dialog.getActivity().getApplicationContext(), "pref_create_canvas_dpi", dpi);
		AppUtils.setIntPref(dialog.getActivity().getApplicationContext(), dialog.colorCode, "pref_create_canvas_bg_color");
		AppUtils.setBooleanPref(dialog.getActivity().getApplicationContext(), "pref_checker_bg", dialog.checkerBg);

		// apply background setting
		switch (dialog.backgroundColorGroup.getCheckedRadioButtonId()) {
			// A clear background turns the checker pattern on and still sets white as the default
			// colour, with the last flag true.
			case R.id.radioButton_background_color_clear:
				PaintActivity.nSetCheckerBG(true);
				PaintActivity.nSetDefaultBGColor(255, 255,255, true);
				break;
			case R.id.radioButton_background_color_specification:
				PaintActivity.nSetCheckerBG(false);
				PaintActivity.nSetDefaultBGColor(Color.red(dialog.colorCode), Color.green(dialog.colorCode),Color.blue(dialog.colorCode),false);
				break;
			default:
				break;
		}

		// Without listener2, the target fragment must implement CreateCanvasDialogListener or the
		// cast throws. It receives only the three size values. listener2 also receives the raw
		// field texts, the width unit, the checker flag and the colour.
		if (dialog.listener2 == null) {
			((CreateCanvasDialogListener) dialog.getTargetFragment()).showCanvasSize(dialog.canvasWidth, dialog.canvasHeight, dialog.canvasDpi);
		} else {
			dialog.listener2.showCanvasSettings(dialog.canvasWidth, dialog.canvasHeight, dialog.canvasDpi,
					dialog.widthEdit.getText().toString(), dialog.heightEdit.getText().toString(), dialog.dpiEdit.getText().toString(),
					dialog.widthUnitSpinner.getSelectedItemPosition(), dialog.checkerBg, dialog.colorCode);
		}

		// キャンバスサイズを記録します。
		int canvasWidth = dialog.canvasWidth;
		int canvasHeight = dialog.canvasHeight;
		// Each event is sent in its own try block with errors ignored, so a failure in the size
		// event does not stop the dpi event.
		try {
			Tracker tracker = BrivoroPaintApp.tracker;
			HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder().setCategory("MainActivity")
					.setAction("Canvas size");
			// Packs both sides into one label as width times 10000 plus height; for example, 1000
			// by 1414 gives 10001414. The label reads as the width followed by a four-digit height
			// only while the height stays below 10000.
			int canvasSize = canvasWidth * 10000 + canvasHeight;
			tracker.send(builder.setLabel(String.valueOf(canvasSize)).build());
			AnalyticsTracker.trackEvent("MainActivity", "Canvas size", String.valueOf(canvasSize));
		} catch (Exception e) {}

		// 解像度を記録します。
		int canvasDpi = dialog.canvasDpi;
		try {
			BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder().setCategory("MainActivity").setAction("Canvas dpi")
					.setLabel(String.valueOf(canvasDpi)).build());
			AnalyticsTracker.trackEvent("MainActivity", "Canvas dpi", String.valueOf(canvasDpi));
		} catch (Exception e) {}
	}

}

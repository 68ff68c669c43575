/*
 * Resizes the canvas through PaintActivity.nCanvasResize. The user enters width and height in
 * pixels or centimetres and picks one of nine anchor positions. Switching the unit radio converts
 * the text fields in place with PaintUtils.convertUnit, and an optional button fills them from the
 * comic guide's outside size. The OK handler converts the values to pixels, validates them,
 * resizes the canvas and then notifies the target fragment through onCanvasResized. The unit group
 * and both edit fields are fields so that the anonymous listeners can share them.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.adapter.CanvasPositionAdapter;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.PaintUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * The dialog for resizing canvases
 */
public final class CanvasSizeDialog extends DialogFragment {


	private EditText widthEdit;
	private EditText heightEdit;

	/**
	 * The event of resizing canvases
	 */
	public interface CanvasSizeDialogListener {
		/**
		 * It is invoked when the canvas has been resized
		 */
		void onCanvasResized();
	}

	/**
	 * @return a new instance of this class
	 */
	public static DialogFragment newInstance() {
		return new CanvasSizeDialog();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// The target fragment must implement CanvasSizeDialogListener, or the cast throws.
		final CanvasSizeDialogListener listener = (CanvasSizeDialogListener) getTargetFragment();

		LayoutInflater inflater = getActivity().getLayoutInflater();
		@SuppressLint("InflateParams") View view = inflater
				.inflate(R.layout.dialog_canvas_size, null);

		final GridView positionGrid = (GridView) view
				.findViewById(R.id.gridview_canvas_position);
		// Nine entries back the anchor grid. Index 4, the middle one, is checked by default, and
		// the checked index becomes the third argument of nCanvasResize.
		List<Integer> positionList = new ArrayList<>();
		for (int i = 0; i < 9; i++) {
			positionList.add(i);
		}
		CanvasPositionAdapter adapter = new CanvasPositionAdapter(view.getContext(), positionList);
		positionGrid.setAdapter(adapter);
		positionGrid.setItemChecked(4, true);
		positionGrid
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView,
											View view, int i, long l) {
						// A click only moves the check; the value is read when OK is pressed.
						positionGrid.setItemChecked(i, true);
					}
				});

		widthEdit = (EditText) view
				.findViewById(R.id.edittext_canvas_size_width);
		// The fields start in pixels, which matches the px radio checked below.
		widthEdit.setText(String.valueOf(PaintActivity.nWidth()));

		heightEdit = (EditText) view
				.findViewById(R.id.edittext_canvas_size_height);
		heightEdit.setText(String.valueOf(PaintActivity.nHeight()));


		unitGroup = (RadioGroup) view
				.findViewById(R.id.radioGroup_size_unit);
		// The radio is checked before the listener is attached, so no conversion runs for this
		// initial state.
		unitGroup.check(R.id.radioButton_unit_px);
		unitGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group,
												 int checkedId) {
						// Switching to cm calls convertUnit with units (0, 1), and switching back
						// to px calls it with (1, 0). The text is taken to be in the previously
						// selected unit.
						int dpi = PaintActivity.nGetDpi();
						switch (checkedId) {
							case R.id.radioButton_unit_cm:
								// An empty width field returns at once, so the height field is not
								// converted either.
								if (StringUtils.isEmpty(widthEdit.getText().toString())) {
									return;
								}

								try {
									double width = PaintUtils
											.convertUnit(
													new BigDecimal(widthEdit.getText()
															.toString())
															.doubleValue(),
													dpi,
													0,
													1
											);
									// Centimetre values keep their fractional part.
									widthEdit.setText(String.valueOf(width));
								} catch (Exception ignored) {
									widthEdit.setText("0");
								}
								if (StringUtils.isEmpty(heightEdit.getText().toString())) {
									return;
								}
								try {
									double height = PaintUtils
											.convertUnit(
													new BigDecimal(heightEdit
															.getText().toString())
															.doubleValue(),
													dpi,
													0,
													1
											);
									heightEdit.setText(String.valueOf(height));
								} catch (Exception ignored) {
									heightEdit.setText("0");
								}
								break;
							case R.id.radioButton_unit_px:
								if (StringUtils.isEmpty(widthEdit.getText().toString())) {
									return;
								}
								try {
									double width = PaintUtils
											.convertUnit(
													new BigDecimal(widthEdit.getText()
															.toString())
															.doubleValue(),
													dpi,
													1,
													0
											);
									// The int cast truncates pixel values toward zero, so 10.7
									// becomes 10.
									widthEdit.setText(String.valueOf((int) width));
								} catch (Exception ignored) {
									widthEdit.setText("0");
								}
								if (StringUtils.isEmpty(heightEdit.getText().toString())) {
									return;
								}
								try {
									double height = PaintUtils
											.convertUnit(
													new BigDecimal(heightEdit
															.getText().toString())
															.doubleValue(),
													dpi,
													1,
													0
											);
									heightEdit.setText(String.valueOf((int) height));
								} catch (Exception ignored) {
									heightEdit.setText("0");
								}
								break;
							default:
								break;
						}
					}
				});

		Button fitComicButton = (Button) view.findViewById(R.id.buttonFitComicGuide);
		// The fit button gets a listener only while the comic guide is visible. Otherwise it keeps
		// the visibility set in the layout.
		if (PaintActivity.nGetComicGuideVisible()) {
			fitComicButton.setVisibility(View.VISIBLE);
			fitComicButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Indexes 0 and 1 of the guide's outside size are turned into pixels with
					// nCalcPixelSize.
					double[] outside = PaintActivity.nGetComicGuideOutside();
					int dpi = PaintActivity.nGetDpi();
					int wPx = PaintActivity.nCalcPixelSize(outside[0], dpi, 1);
					int hPx = PaintActivity.nCalcPixelSize(outside[1], dpi, 1);
					int nurikiwamePx = PaintActivity.nCalcPixelSize(2.0 * PaintActivity.nGetComicGuideNuritashi(), dpi, 1);
					// For a spread the width becomes two pages plus the spine. For example, 1000
					// px pages and a 50 px spine give 2050 before the margin is added.
					if (PaintActivity.nGetComicGuideIsSpread()) {
						// 見開き
						// 背表紙を加算
						int spinePx = PaintActivity.nCalcPixelSize(PaintActivity.nGetComicGuideSpineWidth(), dpi, 1);

						wPx = wPx * 2 + spinePx;
					}

					// 塗りしろを加算
					wPx += nurikiwamePx;
					hPx += nurikiwamePx;

					// Checking px first keeps the unit consistent with the pixel values written
					// next. If cm was selected, the listener converts the old text, which is then
					// overwritten.
					unitGroup.check(R.id.radioButton_unit_px);
					widthEdit.setText(String.valueOf(wPx));
					heightEdit.setText(String.valueOf(hPx));
				}
			});
		}


		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
				.setView(view)
				.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int whichButton) {
								// Empty fields only show a message. The button still closes the
								// dialog, so nothing is resized.
								String widthStr = widthEdit.getText().toString();
								String heightStr = heightEdit.getText().toString();
								if (StringUtils.isEmpty(widthStr) ||
										StringUtils.isEmpty(heightStr)) {
									String message = getResources().getString(R.string.message_input_width_height);
									Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();

									return;
								}
								try {
									// BigDecimal throws NumberFormatException for text that isn't
									// a number, and the catch below reports it with the same
									// message as empty input.
									BigDecimal canvasWidth = new BigDecimal(widthStr);
									BigDecimal canvasHeight = new BigDecimal(heightStr);

									int dpi_px = PaintActivity.nGetDpi();

									double width_px = 0;
									double height_px = 0;
									// In cm mode the values are converted to pixels with units (1,
									// 0). In px mode and any other state, intValue truncates the
									// entered number, so 800.9 becomes 800.
									switch (unitGroup.getCheckedRadioButtonId()) {
										case R.id.radioButton_unit_cm:
											width_px = PaintUtils.convertUnit(canvasWidth.doubleValue(),
													dpi_px,
													1,
													0);
											height_px = PaintUtils.convertUnit(canvasHeight.doubleValue(),
													dpi_px,
													1,
													0);
											break;
										case R.id.radioButton_unit_px:
											width_px = canvasWidth.intValue();
											height_px = canvasHeight.intValue();

											break;
										default:
											width_px = canvasWidth.intValue();
											height_px = canvasHeight.intValue();

											break;
									}
									// 単位を考慮せずに文字列として数字の範囲チェック
									if (!AppUtils.isIntegerString(widthStr)
											|| !AppUtils.isIntegerString(heightStr)) {
										String message = getResources()
												.getString(R.string.message_over_width_height_cloud);
										Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
										return;
									}

									// Either side above 20000 px is refused, while exactly 20000
									// passes. The limit is applied after conversion, so it also
									// bounds centimetre input.
									if (width_px > 20000 || height_px > 20000) {
										String message = getResources().getString(R.string.message_over_width_height_cloud);
										Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
										return;
									}

									// The cast truncates the pixel values, and the checked grid
									// position selects the anchor.
									PaintActivity.nCanvasResize((int) width_px,
											(int) height_px,
											positionGrid.getCheckedItemPosition());
									// Notify that it has been applied
									listener.onCanvasResized();
								} catch (Exception e) {
									String message = getResources().getString(R.string.message_input_width_height);
									Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
								}
							}
						}
				)
				.setNegativeButton(R.string.cancel, null);
		AlertDialog dialog = builder.create();
		// ADJUST_RESIZE keeps the text fields visible above the soft keyboard.
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		//Disable the title
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		return dialog;
	}

	/**
	 * Assigned in onCreateDialog before any listener can read it.
	 */
	private RadioGroup unitGroup;
}

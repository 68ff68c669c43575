/*
 * Shows a form for a new canvas's size, dpi and background, with the fields filled in from saved
 * preferences. It checks the input with validation(), converting cm to pixels with the dpi.
 * accept() then saves the typed values, sets the native background in PaintActivity and reports
 * the result to a listener. The listener is the host activity if it implements the interface,
 * otherwise the target fragment. validation() must succeed before accept(), because accept()
 * reports mWidth, mHeight and mDpi, which only validation() fills. A paper-size spinner can fill
 * both sizes, both units and the dpi in one step through applyTemplateSetting().
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.CircleColorOkListener;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.DeviceUtils;
import com.brivoro.android.paint.tablet.util.GAUtils;
import com.brivoro.android.paint.tablet.util.PaintUtils;
import com.brivoro.android.paint.tablet.util.PrefUtils;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * キャンバス作成ダイアログ
 */
@SuppressWarnings("unused")
public class CreateCanvasDialogFragment extends DialogFragment
        implements ColorPickerDialog.ColorPickerDialogListener {

    /**
     * Bundle key under which onSaveInstanceState keeps the chosen background colour; when the
     * dialog is recreated, onCreateDialog reads it instead of the saved preference.
     */
    private static final String KEY_COLOR_CODE = "color_code";
    /**
     * Unit codes match positions in the width and height unit spinners: they are compared with
     * getSelectedItemPosition() and passed to setSelection(), and PaperTemplate entries use the
     * same codes.
     */
    private final int UNIT_PIXEL = 0;
    private final int UNIT_CM = 1;
    EditText mEditTextWidth;
    EditText mEditTextHeight;
    EditText mEditTextDpi;
    Spinner mSpinnerHeightUnit;
    Spinner mSpinnerWidthUnit;
    ImageView mImageColor;
    View mViewBgColor;
    View mViewBgChecker;
    /**
     * Background colour as a packed ARGB int; accept() sends only its red, green and blue parts to
     * the native side, so alpha is dropped.
     */
    int mColor;
    boolean mCheckerBG;
    /**
     * Pixel size and dpi are set only by a validation() call that passes, and accept() reads them.
     */
    int mWidth;
    int mHeight;
    /**
     * Set by applyTemplateSetting(); true when applying a template switched that unit spinner to a
     * different unit.
     */
    boolean isTemplateWidth = true;
    boolean isTemplateHeight = true;
    private int mDpi;
    private CreateCanvasDialogFragmentListener mListener;
    private RadioGroup mRadioGroupBGColor;
    private Spinner mSpinnerTemplate;
    /**
     * Entry i belongs to template spinner position i + 1, and position 0 has no entry (see
     * applyTemplateSetting()); validation() converts the cm entries to pixels using the dpi.
     */
    private final PaperTemplate[] mTemplateValues = {
            new PaperTemplate(UNIT_CM, "21.0", "29.7"), // A4
            new PaperTemplate(UNIT_CM, "14.8", "21.0"), // A5
            new PaperTemplate(UNIT_CM, "10.5", "14.8"), // A6
            new PaperTemplate(UNIT_CM, "18.2", "25.7"), // B5
            new PaperTemplate(UNIT_CM, "12.8", "18.2"), // B6
            new PaperTemplate(UNIT_CM, "10.0", "14.8"), // はがきサイズ
            new PaperTemplate(UNIT_PIXEL, "2100", "2800"),
            new PaperTemplate(UNIT_PIXEL, "1024", "280"),
            new PaperTemplate(UNIT_PIXEL, "370", "320"),
            new PaperTemplate(UNIT_PIXEL, "740", "640"),
            new PaperTemplate(UNIT_PIXEL, "1480", "1280"),
            new PaperTemplate(UNIT_PIXEL, "600", "800"),
            new PaperTemplate(UNIT_PIXEL, "1500", "500"),
            new PaperTemplate(UNIT_PIXEL, "400", "400"),
            new PaperTemplate(UNIT_PIXEL, "690", "20000"),
            new PaperTemplate(UNIT_PIXEL, "1380", "20000"),
            new PaperTemplate(UNIT_PIXEL, "800", "10000"),
            new PaperTemplate(UNIT_PIXEL, "1600", "20000")
    };

    @SuppressWarnings("unused")
    public CreateCanvasDialogFragment() {
    }

    /**
     * インスタンスを取得
     *
     * @return インスタンス
     */
    public static DialogFragment newInstance() {
        return new CreateCanvasDialogFragment();
    }

    /**
     * Builds the dialog with no title bar; requestWindowFeature runs before the dialog is shown,
     * as the platform requires. Cancel has no listener, so it only dismisses.
     */
    private AlertDialog createDialog(View view) {
        AlertDialog ret = new AlertDialog.Builder(getActivity())
                        .setView(view)
                        .setPositiveButton(R.string.ok, new CircleColorOkListener(3))
                        .setNegativeButton(R.string.cancel, null)
                        .create();
        ret.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return ret;
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // These defaults apply only when no preference is stored; otherwise the fields show what
        // addHistory() saved at the last accepted creation.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_create_canvas, null);

        String width = "1000";
        String height = "1414";
        // F-02K の場合の既定サイズ
        if (DeviceUtils.isF02K()) {
            width = "2893";
            height = "4092";
        }

        mSpinnerWidthUnit = view.findViewById(R.id.spinner_canvas_size_width_unit);
        mSpinnerWidthUnit.setSelection(PrefUtils.getInt(getActivity(), "pref_create_canvas_width_unit", UNIT_PIXEL));

        mEditTextWidth = view.findViewById(R.id.edittext_canvas_size_width);
        mEditTextWidth.setText(PrefUtils.getString(getActivity(), "pref_create_canvas_width", width));

        mSpinnerHeightUnit = view.findViewById(R.id.spinner_canvas_size_height_unit);
        mSpinnerHeightUnit.setSelection(PrefUtils.getInt(getActivity(), "pref_create_canvas_height_unit", UNIT_PIXEL));

        mEditTextHeight = view.findViewById(R.id.edittext_canvas_size_height);
        mEditTextHeight.setText(PrefUtils.getString(getActivity(), "pref_create_canvas_height", height));

        mEditTextDpi = view.findViewById(R.id.edittext_dpi);
        mEditTextDpi.setText(PrefUtils.getString(getActivity(), "pref_create_canvas_dpi", "350"));

        mSpinnerTemplate = view.findViewById(R.id.spinner_paper_size);

        // A fresh dialog takes the last accepted colour from preferences; a recreated one keeps
        // the colour picked before recreation, even if it was never accepted.
        if (savedInstanceState == null) {
            mColor = PrefUtils.getInt(getActivity().getApplicationContext(), "pref_create_canvas_bg_color", Color.WHITE);
        } else {
            mColor = savedInstanceState.getInt(KEY_COLOR_CODE, Color.WHITE);
        }

        mViewBgColor = view.findViewById(R.id.view_text_color);
        mViewBgColor.setBackgroundColor(mColor);
        mImageColor = view.findViewById(R.id.image_color);
        mViewBgChecker = view.findViewById(R.id.image_checker_bg);

        mRadioGroupBGColor = view.findViewById(R.id.radioGroup_background_color);
        // Checker mode hides the colour swatch and its tap target and shows the checker preview;
        // solid mode does the reverse, so exactly one preview is visible.
        mCheckerBG = PrefUtils.getBoolean(getActivity(),"pref_checker_bg", false);
        if(mCheckerBG){
            mRadioGroupBGColor.check(R.id.radioButton_background_color_clear);
            mImageColor.setVisibility(View.GONE);
            mViewBgColor.setVisibility(View.GONE);
            mViewBgChecker.setVisibility(View.VISIBLE);
        }else{
            mRadioGroupBGColor.check(R.id.radioButton_background_color_specification);
            mImageColor.setVisibility(View.VISIBLE);
            mViewBgColor.setVisibility(View.VISIBLE);
            mViewBgChecker.setVisibility(View.GONE);
        }

        setupChildListeners(view);

        AlertDialog dialog = createDialog(view);
        dialog.setOnShowListener(new DialogShowListener(this, 5));
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Only an activity that implements the listener interface is kept; otherwise mListener
        // stays null and accept() falls back to the target fragment.
        if (activity instanceof CreateCanvasDialogFragmentListener) {
            mListener = (CreateCanvasDialogFragmentListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Removes every listener set in setupChildListeners() so the views no longer point at this
        // fragment; this assumes onCreateDialog has already assigned these view fields.
        mSpinnerWidthUnit.setOnItemSelectedListener(null);
        mSpinnerHeightUnit.setOnItemSelectedListener(null);
        mSpinnerTemplate.setOnItemSelectedListener(null);
        mRadioGroupBGColor.setOnCheckedChangeListener(null);
        mViewBgColor.setOnClickListener(null);

        mListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the colour is saved here; onCreateDialog reads the text fields and spinners back
        // from preferences.
        outState.putInt(KEY_COLOR_CODE, mColor);
    }

    final void applyTemplateSetting(int position) {
        // Template spinner position 0 gives index -1 and is ignored, as is any position past the
        // table. E.g. position 1 gives index 0, the 21.0 x 29.7 cm entry, which sets both unit
        // spinners to UNIT_CM.
        int index = position - 1;
        if (index < 0 || index >= mTemplateValues.length) {
            return;
        }
        PaperTemplate template = mTemplateValues[index];
        int unit = template.unit;
        // Both flags are worked out before the setSelection calls below, so they compare the
        // template unit with the unit still shown; e.g. pixel currently selected with a cm
        // template gives true.
        isTemplateWidth = unit != mSpinnerWidthUnit.getSelectedItemPosition();
        isTemplateHeight = unit != mSpinnerHeightUnit.getSelectedItemPosition();
        mSpinnerWidthUnit.setSelection(unit);
        mSpinnerHeightUnit.setSelection(unit);

        mEditTextWidth.setText(template.width);
        mEditTextHeight.setText(template.height);
        // Every template resets dpi to 350, the same value as the initial default.
        mEditTextDpi.setText("350");
    }

    private void setupChildListeners(View vs) {
        mSpinnerWidthUnit.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 0));
        mSpinnerHeightUnit.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 1));
        mSpinnerTemplate.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 2));
        mRadioGroupBGColor.setOnCheckedChangeListener(new BgColorCheckedListener(this, 2));
        mViewBgColor.setOnClickListener(new BgColorViewClickListener(this, 3));
    }

    /**
     * Must follow a successful validation(), since only that sets mWidth, mHeight and mDpi. Steps
     * run in order: inputs go to preferences, then the native background is set, then the size is
     * reported, then the analytics calls run.
     */
    final void accept() {
        addHistory();

        switch (mRadioGroupBGColor.getCheckedRadioButtonId()){
            // For a transparent background, checker display is turned on and the clear colour
            // carries white RGB values with the flag set. A radio id matching neither case leaves
            // the native background state unchanged.
            case R.id.radioButton_background_color_clear:
                //透明色
                PaintActivity.nSetCheckerBG(true);
                //白色と同等値のクリア色を設定
                PaintActivity.nSetDefaultBGColor(255, 255, 255, true);
                break;
            case R.id.radioButton_background_color_specification:
                PaintActivity.nSetCheckerBG(false);
                PaintActivity.nSetDefaultBGColor(Color.red(mColor), Color.green(mColor), Color.blue(mColor), false);
                break;
            default:
                break;
        }

        // Without an activity listener the target fragment must implement the interface, and it
        // receives only the pixel size and dpi. The activity also gets the raw texts, the width
        // unit, the checker flag and the colour; the height unit is not passed.
        if (mListener == null) {
            ((CreateCanvasDialogFragmentListener) getTargetFragment()).onCreateCanvasDialogPositiveClick(mWidth, mHeight, mDpi);
        } else {
            mListener.onCreateCanvasDialogPositiveClick(mWidth, mHeight, mDpi,
                    mEditTextWidth.getText().toString(), mEditTextHeight.getText().toString(), mEditTextDpi.getText().toString(),
                    mSpinnerWidthUnit.getSelectedItemPosition(), mCheckerBG, mColor);
        }

        GAUtils.sendCanvasSize(mWidth, mHeight);
        GAUtils.sendCanvasDpi(mDpi);
    }

    /**
     * Stores the raw texts rather than the converted pixels, so the next dialog shows what was
     * typed in the chosen units.
     */
    private void addHistory() {
        String widthStr = mEditTextWidth.getText().toString();
        String heightStr = mEditTextHeight.getText().toString();
        String dpiStr = mEditTextDpi.getText().toString();
        int widthUnit = mSpinnerWidthUnit.getSelectedItemPosition();
        int heightUnit = mSpinnerHeightUnit.getSelectedItemPosition();

        PrefUtils.setString(getActivity().getApplicationContext(), "pref_create_canvas_width", widthStr);
        PrefUtils.setInt(getActivity().getApplicationContext(), "pref_create_canvas_width_unit", widthUnit);
        PrefUtils.setString(getActivity().getApplicationContext(), "pref_create_canvas_height", heightStr);
        PrefUtils.setInt(getActivity().getApplicationContext(), "pref_create_canvas_height_unit", heightUnit);
        PrefUtils.setString(getActivity().getApplicationContext(), "pref_create_canvas_dpi", dpiStr);
        PrefUtils.setInt(getActivity().getApplicationContext(), "pref_create_canvas_bg_color", mColor);
        PrefUtils.setBoolean(getActivity().getApplicationContext(), "pref_checker_bg", mCheckerBG);
    }

    /**
     * Checks run in order, and the first failure shows a long toast and returns false without
     * touching mWidth, mHeight or mDpi. The order is: empty fields, non-numeric text, the
     * PaintUtils.validateHighValue limit on the typed width and height, then the same check on
     * dpi.
     */
    final boolean validation() {
        String widthStr = mEditTextWidth.getText().toString();
        String heightStr = mEditTextHeight.getText().toString();
        String dpiStr = mEditTextDpi.getText().toString();

        if (StringUtils.isEmpty(widthStr) || StringUtils.isEmpty(heightStr) || StringUtils.isEmpty(dpiStr)) {
            String toastText = getResources().getString(R.string.message_input_width_height_dpi);
            Toast.makeText(getActivity().getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
            return false;

        } else if (!NumberUtils.isNumber(widthStr) || !NumberUtils.isNumber(heightStr) || !NumberUtils.isNumber(dpiStr)) {
            String toastText = getResources().getString(R.string.message_confirm_input);
            Toast.makeText(getActivity().getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
            return false;

        } else if (!PaintUtils.validateHighValue(getActivity().getApplicationContext(), widthStr)
                || !PaintUtils.validateHighValue(getActivity().getApplicationContext(), heightStr)) {

            String toastText = String.format(getResources().getString(R.string.message_over_width_height), 20000);
            Toast.makeText(getActivity().getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
            return false;

        } else if (!PaintUtils.validateHighValue(getActivity().getApplicationContext(), dpiStr)) {
            String toastText = String.format(getResources().getString(R.string.message_over_dpi), 1200);
            Toast.makeText(getActivity().getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
            return false;

        } else {

            // Width and height are parsed as doubles so that cm values such as 21.0 are accepted.
            double width = Double.parseDouble(widthStr);
            double height = Double.parseDouble(heightStr);
            int dpi = Integer.parseInt(dpiStr);
            int units = mSpinnerWidthUnit.getSelectedItemPosition();
            int unitsHeight = mSpinnerHeightUnit.getSelectedItemPosition();

            // cm単位→ピクセル単位に変換
            if (units == UNIT_CM) {
                width = PaintUtils.calcCmToPixel(width, dpi).intValue();
            }

            if (unitsHeight == UNIT_CM) {
                height = PaintUtils.calcCmToPixel(height, dpi).intValue();
            }

            // The limits are checked again on the converted values, so a cm size whose text passed
            // the earlier check can still fail here once converted to pixels. Dpi over 1200 is
            // reported before an oversized canvas.
            if (dpi > 1200) {
                String toastText = String.format(getResources().getString(R.string.message_over_dpi), 1200);
                Toast.makeText(getActivity().getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
                return false;

                // 20000を超える場合
            } else if (width > 20000 || height > 20000) {
                String toastText = String.format(getResources().getString(R.string.message_over_width_height), 20000);
                Toast.makeText(getActivity().getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
                return false;
            }

            // Pixel entries keep any fraction until here, where the cast truncates it; e.g. 1000.9
            // becomes 1000.
            mWidth = (int) width;
            mHeight = (int) height;
            mDpi = dpi;
        }

        return true;
    }

    @Override
    public void onColorChanged(int color) {
        mViewBgColor.setBackgroundColor(color);
        mColor = color;
    }

    /**
     * The remaining picker callbacks do nothing in this dialog.
     */
    @Override
    public void onColorPickerDialogDismissed() {
    }

    @Override
    public void onColorAndLayerNameChanged(int color, String name) {
    }

    @Override
    public void onColorAndMaterialWidthChanged(int color, int width) {
    }

    /**
     * Two overloads: accept() calls the three-argument one on a target fragment and the
     * nine-argument one on a host activity.
     */
    public interface CreateCanvasDialogFragmentListener {
        void onCreateCanvasDialogPositiveClick(int width, int height, int dpi);

        void onCreateCanvasDialogPositiveClick(int originalWidth, int originalHeight, int originalDpi,
                                               String originalWidth2, String originalHeight2, String originalDpi2,
                                               int widthUnits, boolean checkerBG, int color);
    }
}

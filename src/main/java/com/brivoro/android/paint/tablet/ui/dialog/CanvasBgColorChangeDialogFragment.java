/*
 * Shows a dialog for choosing the canvas background, either a checkerboard or a solid color, and
 * keeps the chosen color in mColor. onCreateDialog takes mColor from the activity's default RGB on
 * first creation, or from the saved bundle after recreation. It then sets the swatch and radio
 * state and hands the swatch, radio group and OK button to helper listeners built around this
 * fragment. Color picker callbacks arrive in onColorChanged, which updates both the swatch and
 * mColor. onSaveInstanceState writes mColor back so it survives recreation, and the target
 * fragment is told of every dismissal.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

/**
 * DialogFragment to change background color
 */
public class CanvasBgColorChangeDialogFragment extends DialogFragment implements ColorPickerDialog.ColorPickerDialogListener {

    ImageView mImageColor;
    RadioGroup mRadioGroupBGColor;
    View mViewBgChecker;
    View mViewBgColor;
    /**
     * Current background color as an ARGB int, written by onCreateDialog and onColorChanged and
     * saved under KEY_COLOR_CODE.
     */
    int mColor;

    private static final String KEY_COLOR_CODE = "color_code";

    /**
     * The target fragment must implement this, because onCreateDialog and onDismiss both cast
     * getTargetFragment() to it; any other target makes the cast throw ClassCastException.
     */
    public interface CanvasBgColorChangeDialogFragmentListener {
        void onCanvasBgColorChangeDialogPositiveClick();
        void onCanvasBgColorChangeDialogDismissed();
    }

    public static DialogFragment newInstance() {
        CanvasBgColorChangeDialogFragment dialog = new CanvasBgColorChangeDialogFragment();

        return dialog;
    }

    private void setupChildListeners(View root) {
        // Both helpers get this fragment and 0 as their second argument, while
        // CanvasSizeChangeDialogFragment builds BgColorCheckedListener with 1.
        mViewBgColor.setOnClickListener(new BgColorViewClickListener(this, 0));
        mRadioGroupBGColor.setOnCheckedChangeListener(new BgColorCheckedListener(this, 0));
    }

    @Override
    public void onColorChanged(int color) {
        // Keeps the swatch and mColor in step, so the value saved on recreation matches what the
        // swatch shows.
        mViewBgColor.setBackgroundColor(color);
        mColor = color;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final CanvasBgColorChangeDialogFragmentListener listener = (CanvasBgColorChangeDialogFragmentListener) getTargetFragment();

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated without a parent because the AlertDialog attaches the view through setView; the
        // lint warning is suppressed for that reason.
        @SuppressLint("InflateParams") View root = inflater.inflate(R.layout.dialog_canvas_background_color, null);

        if (savedInstanceState == null) {
            final int[] colorArray = PaintActivity.nGetDefaultBGColor();
            // Indices 0 to 2 of the array are read as red, green and blue, and alpha is forced to
            // 255, so the default is always opaque; for example {255, 255, 255} gives 0xFFFFFFFF.
            int colorDefault = Color.argb(255, colorArray[0], colorArray[1], colorArray[2]);
            mColor = colorDefault;
        } else {
            // Falls back to 0 (fully transparent) only when the key is absent, but
            // onSaveInstanceState always writes it.
            mColor = savedInstanceState.getInt(KEY_COLOR_CODE, 0);
        }
        mViewBgColor = root.findViewById(R.id.view_text_color);
        mViewBgColor.setBackgroundColor(mColor);
        mImageColor = (ImageView)root.findViewById(R.id.image_color);
        mViewBgChecker = root.findViewById(R.id.image_checker_bg);
        mRadioGroupBGColor = (RadioGroup) root.findViewById(R.id.radioGroup_background_color);
        boolean isCheckedBG = PaintActivity.nIsCheckerBG();
        // The checker flag decides which radio button starts checked: the color icon and swatch
        // are hidden while the checkerboard preview shows, and the reverse otherwise.
        if (isCheckedBG) {
            mRadioGroupBGColor.check(R.id.radioButton_background_color_clear);
            mImageColor.setVisibility(View.GONE);
            mViewBgColor.setVisibility(View.GONE);
            mViewBgChecker.setVisibility(View.VISIBLE);
        } else {
            mRadioGroupBGColor.check(R.id.radioButton_background_color_specification);
            mImageColor.setVisibility(View.VISIBLE);
            mViewBgColor.setVisibility(View.VISIBLE);
            mViewBgChecker.setVisibility(View.GONE);
        }
        setupChildListeners(root);

        Dialog dialog =  new AlertDialog.Builder(getActivity())
                .setView(root)
                .setPositiveButton(R.string.ok, new CanvasBgColorOkListener(this, listener))
                .setNegativeButton(R.string.cancel, null)
                .create();
        // Requested on the created but not yet shown dialog, because window features must be
        // requested before its content is installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener objects, which were built holding this fragment, once the fragment
        // leaves its activity.
        mViewBgColor.setOnClickListener(null);
        mRadioGroupBGColor.setOnCheckedChangeListener(null);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        CanvasBgColorChangeDialogFragmentListener listener = (CanvasBgColorChangeDialogFragmentListener) getTargetFragment();
        // Runs on every dismissal, whether by OK, Cancel or back, and before the superclass
        // handles it.
        listener.onCanvasBgColorChangeDialogDismissed();
        super.onDismiss(dialog);
    }

    @Override
    public void onColorAndLayerNameChanged(int color, String layerName) {

    }

    @Override
    public void onColorAndMaterialWidthChanged(int color, int materialWidth) {

    }

    @Override
    public void onColorPickerDialogDismissed() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_COLOR_CODE, mColor);
    }
}

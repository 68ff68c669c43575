/*
 * Shows a dialog for choosing the canvas background, either a checkerboard or a specified color
 * whose preview swatch opens a color choice through DialogButtonClickListener mode 1. The chosen
 * color comes back through onItemRemoved and is kept in the color field, which survives recreation
 * through the saved state. The OK button hands this dialog and its target PaintFragment to
 * ButtonClickListener mode 4. Any dismissal tells that PaintFragment through
 * onBackgroundColorDialogDismissed.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;

public class CanvasBackgroundColorDialogFragment extends DialogFragment implements ItemActionListener {
    /**
     * Current background color as an ARGB int; written by onCreateDialog and onItemRemoved, and
     * saved under "color_code".
     */
    public int color;
    public View colorPreview;
    public ImageView colorImage;
    public View checkerBackground;
    public RadioGroup backgroundGroup;

    /**
     * Acts as the color-result callback here: it repaints the preview swatch and keeps the value
     * so the OK handler and the saved state see it.
     */
    @Override
    public final void onItemRemoved(int color) {
        colorPreview.setBackgroundColor(color);
        this.color = color;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        PaintFragment fragment = (PaintFragment) getTargetFragment();

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_canvas_background_color, null);

        // A fresh dialog starts from the native default background color made fully opaque, so
        // {255, 255, 255} becomes 0xFFFFFFFF. A recreated dialog restores the saved value, or 0 if
        // the key is absent.
        if (savedInstanceState == null) {
            int[] rgb = PaintActivity.nGetDefaultBGColor();
            color = Color.argb(0xFF, rgb[0], rgb[1], rgb[2]);
        } else {
            color = savedInstanceState.getInt("color_code", 0);
        }
        colorPreview = view.findViewById(R.id.view_text_color);
        colorPreview.setBackgroundColor(color);

        colorImage = (ImageView) view.findViewById(R.id.image_color);
        checkerBackground = view.findViewById(R.id.image_checker_bg);
        backgroundGroup = (RadioGroup) view.findViewById(R.id.radioGroup_background_color);

        // The radio choice and whether the color or the checker views are visible follow the
        // current native checker setting.
        if (PaintActivity.nIsCheckerBG()) {
            backgroundGroup.check(R.id.radioButton_background_color_clear);
            colorImage.setVisibility(View.GONE);
            colorPreview.setVisibility(View.GONE);
            checkerBackground.setVisibility(View.VISIBLE);
        } else {
            backgroundGroup.check(R.id.radioButton_background_color_specification);
            colorImage.setVisibility(View.VISIBLE);
            colorPreview.setVisibility(View.VISIBLE);
            checkerBackground.setVisibility(View.GONE);
        }

        /*
         * 背景選択ボタン:色決定
         */
        colorPreview.setOnClickListener(new DialogButtonClickListener(this, 1));

        /*
         * 背景選択ボタン:切り替え
         */
        backgroundGroup.setOnCheckedChangeListener(new RadioCheckedListener(this, 0));

        // Cancel has no listener and only closes the dialog.
        Dialog dlg = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.ok, new ButtonClickListener(4, this, fragment))
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The title-less window feature is requested on the created dialog before it is returned
        // and shown.
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dlg;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Drops the listeners, which hold references to this fragment, when it detaches.
        colorPreview.setOnClickListener(null);

        backgroundGroup.setOnCheckedChangeListener(null);
    }

    /**
     * The target fragment is cast to PaintFragment and notified before the normal dismissal runs.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        ((PaintFragment) getTargetFragment()).onBackgroundColorDialogDismissed();
        super.onDismiss(dialog);
    }

    @Override
    public final void onItemMoved(int fromCode, int toCode) {
        // なにもしない。
    }

    @Override
    public final void onItemRenamed(int position, String newName) {
        // なにもしない
    }

    @Override
    public final void onCancel() {
        // なにもしない。
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // 色
        outState.putInt("color_code", color);

    }

}

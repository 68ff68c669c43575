/*
 * Builds the comic guide settings dialog. It binds the layout's size, bleed and spine fields and
 * fills them before showing them. If a guide is already visible, the values come from
 * PaintActivity's native getters. Otherwise they are defaults derived from the canvas size and
 * dpi. The view is then wrapped in an AlertDialog whose buttons hand off to separate listener
 * classes. The bindings made in onCreateDialog live until onDestroyView releases them.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;

/**
 * コミックガイド設定のためのダイアログ
 */
public class ComicGuideSettingDialogFragment extends DialogFragment {

    @BindView(R.id.buttonTemplate)
    Button mButtonTemplate;

    @BindView(R.id.checkboxEnableComicGuide)
    CheckBox mCheckboxEnableComicGuide;

    @BindView(R.id.edittext_bleed)
    EditText mEdittextBleed;

    @BindView(R.id.edittext_inside_size_height)
    EditText mEdittextInsideSizeHeight;

    @BindView(R.id.edittext_inside_size_width)
    EditText mEdittextInsideSizeWidth;

    @BindView(R.id.edittext_outside_size_height)
    EditText mEdittextOutsideSizeHeight;

    @BindView(R.id.edittext_outside_size_width)
    EditText mEdittextOutsideSizeWidth;

    @BindView(R.id.edittext_spine_width)
    EditText mEdittextSpineWidth;

    @BindView(R.id.checkboxSpredCover)
    CheckBox mCheckboxSpredCover;

    /**
     * Set by onCreateDialog; onDestroyView calls unbind on it.
     */
    public Unbinder unbinder;

    public static ComicGuideSettingDialogFragment newInstance() {
        return new ComicGuideSettingDialogFragment();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        // The target fragment must implement BrushDialogCallback or this cast throws
        // ClassCastException; with no target the listener is null, and it is only handed to the OK
        // button's listener.
        BrushDialogCallback listener = (BrushDialogCallback) getTargetFragment();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_comic_guide_setting, null);
        unbinder = ButterKnife.bind(this, view);

        if (PaintActivity.nGetComicGuideVisible()) {
            mCheckboxEnableComicGuide.setChecked(true);
            double[] inside = PaintActivity.nGetComicGuideInside();
            double[] outside = PaintActivity.nGetComicGuideOutside();
            // Bleed and spine width are multiplied by 10 for display, so a stored 0.3 appears as
            // 3.0, while the outside and inside sizes are shown unscaled.
            double nuritashi = PaintActivity.nGetComicGuideNuritashi() * 10;
            double spineWidth = PaintActivity.nGetComicGuideSpineWidth() * 10;
            boolean isSpread = PaintActivity.nGetComicGuideIsSpread();

            mEdittextOutsideSizeWidth.setText(String.valueOf(outside[0]));
            mEdittextOutsideSizeHeight.setText(String.valueOf(outside[1]));
            mEdittextInsideSizeWidth.setText(String.valueOf(inside[0]));
            mEdittextInsideSizeHeight.setText(String.valueOf(inside[1]));
            mEdittextBleed.setText(String.valueOf(nuritashi));
            mEdittextSpineWidth.setText(String.valueOf(spineWidth));
            mCheckboxSpredCover.setChecked(isSpread);
        } else {
            // The enable box is checked in this branch too, so the dialog always opens with it
            // checked.
            mCheckboxEnableComicGuide.setChecked(true);
            int width = PaintActivity.nWidth();
            int height = PaintActivity.nHeight();
            int dpi = PaintActivity.nGetDpi();
            double widthMm = PreferenceUtil.pixelsToPhysicalLength(width, dpi).doubleValue();
            double heightMm = PreferenceUtil.pixelsToPhysicalLength(height, dpi).doubleValue();
            double nuritashi = 3.0;
            // Worked example: a physical width of 182.0 gives an outside width of 181.4 and, after
            // the 2.0 trim is subtracted below, an inside width of 179.4; height goes through the
            // same steps.
            double widthOuterMm = widthMm - 0.6;
            double heightOuterMm = heightMm - 0.6;
            double trim = 2.0;

            mEdittextOutsideSizeWidth.setText(String.valueOf(widthOuterMm));
            mEdittextOutsideSizeHeight.setText(String.valueOf(heightOuterMm));
            mEdittextInsideSizeWidth.setText(String.valueOf(widthOuterMm - trim));
            mEdittextInsideSizeHeight.setText(String.valueOf(heightOuterMm - trim));
            mEdittextBleed.setText(String.valueOf(nuritashi));
            mEdittextSpineWidth.setText(String.valueOf(0.0));
            mCheckboxSpredCover.setChecked(false);
        }

        mButtonTemplate.setOnClickListener(new DialogButtonClickListener(this, 4));

        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.ok, new ButtonClickListener(1, this, listener))
                .setNegativeButton(R.string.cancel, new DialogButtonListener(this, 4))
                .setCancelable(false)
                .create();
        // SOFT_INPUT_ADJUST_RESIZE makes the window shrink when the keyboard opens, so the numeric
        // fields stay reachable while typing.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

/*
 * Abstract base for the brush settings dialogs. onCreateDialog reads the brush from the arguments,
 * inflates the layout named by getLayoutId and calls setupProperties. Subclasses extend
 * setupProperties after calling super, to fill controls from a working copy of the brush and
 * attach listeners. updatePreview then pushes that copy and redraws the preview. Every dismissal
 * is reported to the target fragment through BrushDialogListener.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.widget.BrushPreview;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;
import com.brivoro.android.paint.tablet.util.FileUtils;

public abstract class BrushDialogFragment extends DialogFragment {

    protected static final String KEY_INDEX = "index";
    protected static final String KEY_BRUSH = "brush";
    protected static final String KEY_URI = "uri";
    /**
     * Working brush that the controls edit; mBrush keeps the brush that came in through the
     * arguments.
     */
    protected Brush mTempBrush;
    Brush mBrush;
    protected BrushPreview mPreview;
    protected EditText mName;

    protected BrivoroSeekBar mR;
    protected BrivoroSeekBar mOpaque;
    protected BrivoroSeekBar mMinR;

    protected CheckBox mPressWidth;
    protected CheckBox mPressTrans;

    /**
     * Attaches the index, brush and URI to an instance the caller has already constructed and
     * returns that same instance, so callers choose the dialog type by what they pass in.
     */
    public static DialogFragment newInstance(int index, Brush brush, String uri, DialogFragment fragment) {
        Bundle args = new Bundle();
        args.putInt(KEY_INDEX, index);
        args.putParcelable(KEY_BRUSH, brush);
        args.putString(KEY_URI, uri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();

        mBrush = getArguments().getParcelable(KEY_BRUSH);

        @SuppressLint("InflateParams") View view = View.inflate(getActivity(), getLayoutId(), null);
        // With no brush in the arguments, no control is filled or given a listener.
        if (mBrush != null) {
            setupProperties(view);
            updatePreview();
        }
        // The buttons start with no click listener; replacing the positive button's own listener
        // after the dialog is shown keeps a click from closing the dialog automatically.
        Dialog dialog = new AlertDialog.Builder(activity)
                .setView(view)
                .setPositiveButton(R.string.fix, null)
                .setNegativeButton(R.string.cancel, null)
                .create();

        dialog.setOnShowListener(new DialogShowListener(this,1));
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs on every dismissal, including after the positive button, so the target
        // fragment must be set and must implement BrushDialogListener, or this cast or call fails.
        BrushDialogListener target = (BrushDialogListener) getTargetFragment();
        target.onBrushPropertiesNotUpdated();
    }

    public abstract int getLayoutId();

    public void setupPositiveButton() {
        // getButton only returns the button once the dialog is showing, so this must not be called
        // earlier.
        AlertDialog dialog = (AlertDialog) getDialog();
        Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new PositiveButtonListener(this));
    }

    public void setupProperties(View view) {
        mPreview = (BrushPreview) view.findViewById(R.id.brushPreview);
        mName = (EditText) view.findViewById(R.id.edittext_brush_title);

        mR = (BrivoroSeekBar) view.findViewById(R.id.seekBarWidth);
        mOpaque = (BrivoroSeekBar) view.findViewById(R.id.seekbar_opaque);
        mMinR = (BrivoroSeekBar) view.findViewById(R.id.seekbar_min_width);

        mPressWidth = (CheckBox) view.findViewById(R.id.checkbox_press_width);
        mPressTrans = (CheckBox) view.findViewById(R.id.checkbox_press_trans);

        mTempBrush = new Brush();
        mTempBrush.getProperty(mBrush);

        mName.setText(mTempBrush.mName);
        mR.setIntValue((int) mTempBrush.mR);
        // Opacity and minimum width appear as truncated percentages, so 0.25f shows as 25; the
        // width is truncated too, so 12.7 shows as 12.
        mOpaque.setIntValue((int) (mTempBrush.mOpaque * 100.0f));
        mMinR.setIntValue((int) (mTempBrush.mMinR * 100.0f));
        mPressWidth.setChecked(mTempBrush.mPressWidth);
        mPressTrans.setChecked(mTempBrush.mPressTrans);

        if (getArguments().getString(KEY_URI) != null) {
            Uri uri = Uri.parse(getArguments().getString(KEY_URI));
            Bitmap bitmap = FileUtils.loadImage(getActivity().getApplicationContext(), uri);
            // If the image cannot be loaded, mBrush is cleared and the method returns before any
            // listener is attached.
            if (bitmap == null) {
                mBrush = null;
                return;
            }

            int maxWidth = getResources().getInteger(R.integer.max_brush_size);
            // The image is passed through createScaledBitmap, with the max_brush_size resource as
            // its limit.
            bitmap = FileUtils.createScaledBitmap(bitmap, maxWidth);
            mTempBrush.mBitmap = bitmap;
        }

        mR.setOnSeekBarChangeListener(new BrushWidthListener(this));
        mOpaque.setOnSeekBarChangeListener(new BrushOpaqueListener(this));
        mMinR.setOnSeekBarChangeListener(new BrushMinWidthListener(this));
        mPressWidth.setOnCheckedChangeListener(new BrushPressCheckListener(this, 0));
        mPressTrans.setOnCheckedChangeListener(new BrushPressCheckListener(this, 1));
    }

    public void updatePreview() {
        // setNative runs before invalidate, so the redraw requested afterwards follows the push of
        // the working brush.
        mTempBrush.setNative(getActivity().getApplicationContext());
        mPreview.invalidate();
    }

    public interface BrushDialogListener {
        void onBrushPropertiesUpdated(int index, Brush brush);
        void onBrushPropertiesNotUpdated();
    }

}

/*
 * Shared lifecycle for brush-property dialogs, where each subclass names its layout and extends
 * initViews. The caller packs an index, a brush and an optional image URI with putArguments.
 * onCreateDialog inflates the subclass layout, and initViews copies the brush into editedBrush,
 * which every control edits and refreshPreview redraws. The argument brush stays untouched until
 * the OK button passes validation; then the edited values, and any saved image name, are copied
 * back and sent to the target fragment through BrushDialogListener. The target fragment must
 * implement that interface, since both saving and onDismiss cast it and call it.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import androidx.fragment.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.ui.widget.BrushPreview;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar.BrivoroSeekBarListener;
import com.brivoro.android.paint.tablet.util.FileUtil;

/**
 * A super class of brush property dialog
 *
 */
public abstract class BrushDialogBase extends DialogFragment {
    /**
     * Working copy built in initViews; all controls write here, so cancelling leaves argumentBrush
     * as it was.
     */
    protected Brush editedBrush;
    protected BrushPreview brushPreview;
    protected EditText titleEditText;
    /**
     * Width is shown in whole progress units, while opacity and minimum width are shown in
     * hundredths; see initViews.
     */
    protected BrivoroSeekBar widthSeekBar;
    protected BrivoroSeekBar opaqueSeekBar;
    protected BrivoroSeekBar minWidthSeekBar;
    protected CheckBox pressWidthCheckBox;
    protected CheckBox pressTransCheckBox;
    /**
     * Brush read from the arguments; initViews sets it to null when the image URI cannot be
     * decoded, which makes onShow close the dialog at once.
     */
    Brush argumentBrush;

    /**
     * Put arguments into dialog
     */
    public static DialogFragment putArguments(int brushNumber, Brush brush, String uriString, DialogFragment fragment) {

        // The keys "index", "brush" and "uri" are read back in onCreateDialog, initViews and the
        // OK handler; a null uriString means there is no image to load. The same fragment is
        // returned so the call can be chained.
        Bundle bundle = new Bundle();
        bundle.putInt("index", brushNumber);
        bundle.putParcelable("brush", brush);
        bundle.putString("uri", uriString);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        argumentBrush = getArguments().getParcelable("brush");
        View view = View.inflate(getActivity(), getLayoutId(), null);
        // With no brush argument the views are never initialized, and onShow then dismisses. If
        // initViews nulls argumentBrush itself, refreshPreview still runs, because editedBrush and
        // brushPreview are assigned before that point.
        if (argumentBrush != null) {
            initViews(view);
            refreshPreview();
        }
        // Kept so the inner click listener can dismiss the fragment; inside that listener, this
        // refers to the listener.
        final BrushDialogBase brushDialog = this;
        // Both buttons get null listeners here. The positive one is replaced in onShow. The
        // negative one just closes the dialog, which reaches onDismiss.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.fix, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                // Override OK button click event not to close this dialog when title field is empty.
                if (argumentBrush != null && getDialog() != null) {
                    ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // An empty title shows a warning and returns, leaving the dialog open
                            // with nothing copied back.
                            if (titleEditText.getText().toString().isEmpty()) {
                                Toast.makeText(getActivity().getApplicationContext(), R.string.message_warning_empty_name,
                                        Toast.LENGTH_LONG).show();
                                return;
                            }

                            editedBrush.mName = titleEditText.getText().toString();
                            // An image is saved only when a URI was passed and initViews produced
                            // a bitmap; the file name is "b" followed by the current time in
                            // milliseconds.
                            if (getArguments().getString("uri") != null && editedBrush.mBitmap != null) {
                                String name = "b" + System.currentTimeMillis();
                                // If writing the PNG fails, the save is abandoned with a warning
                                // and the dialog stays open; on success the generated name goes
                                // into mBitmapName.
                                if (!FileUtil.saveBitmapAsPng(getActivity(), name, editedBrush.mBitmap)) {
                                    Toast.makeText(getActivity().getApplicationContext(),
                                            R.string.message_warning_cannot_save_in_device,
                                            Toast.LENGTH_LONG).show();
                                    return;
                                } else {
                                    editedBrush.mBitmapName = name;
                                }
                            }

                            // Copies the edited values into the argument brush, the reverse
                            // direction of the copy made in initViews.
                            argumentBrush.getProperty(editedBrush);
                            // The index from the arguments is passed back unchanged, so the
                            // listener knows which brush the result belongs to.
                            int index = getArguments().getInt("index");
                            ((BrushDialogListener) getTargetFragment()).onBrushSaved(index, argumentBrush);
                            brushDialog.dismiss();
                        }
                    });
                } else {
                    // Reached when no brush was given, when the image failed to decode, or when
                    // the fragment has no dialog; closing here still triggers onDismiss.
                    dismiss();
                }
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs after a save, a cancel or the early dismiss alike, so onDialogDismissed follows any
        // onBrushSaved call.
        super.onDismiss(dialog);
        ((BrushDialogListener) this.getTargetFragment()).onDialogDismissed();
    }

    /**
     * get Layout resource Id
     */
    public abstract int getLayoutId();

    /**
     * initialize views
     */
    public void initViews(View view) {

        // Looks up the shared controls, so each subclass layout must contain all these ids.
        // Subclasses call this first, because their own setup reads editedBrush.
        brushPreview = (BrushPreview) view.findViewById(R.id.brushPreview);
        titleEditText = (EditText) view.findViewById(R.id.edittext_brush_title);
        widthSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekBarWidth);
        opaqueSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_opaque);
        minWidthSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_min_width);
        pressWidthCheckBox = (CheckBox) view.findViewById(R.id.checkbox_press_width);
        pressTransCheckBox = (CheckBox) view.findViewById(R.id.checkbox_press_trans);

        // copy properties
        editedBrush = new Brush();
        // getProperty copies from its argument into the receiver, so editedBrush starts equal to
        // the argument brush.
        editedBrush.getProperty(argumentBrush);

        // initialize values
        titleEditText.setText(editedBrush.mName);
        // mR is truncated to a whole number, e.g. 12.7 shows as 12. Opacity and minimum width are
        // fractions shown as hundredths, so 0.75 shows as 75 and 0.333 as 33.
        widthSeekBar.setProgress((int) editedBrush.mR);
        opaqueSeekBar.setProgress((int) (editedBrush.mOpaque * 100F));
        minWidthSeekBar.setProgress((int) (editedBrush.mMinR * 100F));
        pressWidthCheckBox.setChecked(editedBrush.mPressWidth);
        pressTransCheckBox.setChecked(editedBrush.mPressTrans);

        // Image brushes load their bitmap here from the URI passed in the arguments.
        if (getArguments().getString("uri") != null) {

            Uri uri = Uri.parse(getArguments().getString("uri"));
            Bitmap bitmap = FileUtil.decodeBitmapFromUri(getActivity().getApplicationContext(), uri);
            // A failed decode nulls argumentBrush and returns before any listener is attached, so
            // the dialog closes as soon as it is shown.
            if (bitmap == null) {
                argumentBrush = null;
                return;
            }

            int maxBrushSize = getResources().getInteger(R.integer.max_brush_size);

            // create scaled bitmap
            int size = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Only images whose longer side exceeds max_brush_size are shrunk, keeping the aspect
            // ratio. With a limit of 256, a 1024 by 512 image scales by 0.25 to 256 by 128; a 1024
            // by 2 image would get a height of 0, which Math.max raises to 1.
            if (size > maxBrushSize) {
                float scale = (float) maxBrushSize / (float) size;
                Bitmap bitmapSmall = Bitmap.createScaledBitmap(bitmap,
                        Math.max(1, (int) (bitmap.getWidth() * scale)),
                        Math.max(1, (int) (bitmap.getHeight() * scale)),
                        true);
                bitmap = bitmapSmall;
            }

            // The bitmap is held only on the working copy and is written to storage when OK is
            // pressed.
            editedBrush.mBitmap = bitmap;
        }

        // set listeners
        widthSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBarListener() {

            // Each slider updates the brush only when tracking stops, so one drag causes one
            // preview refresh.
            @Override
            public void onTrackingStopped(BrivoroSeekBar seekBar) {
                editedBrush.mR = widthSeekBar.getProgress();
                refreshPreview();
            }

            @Override
            public void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
            }
        });

        opaqueSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBarListener() {

            @Override
            public void onTrackingStopped(BrivoroSeekBar seekBar) {
                // Dividing by 100F turns the slider value back into a fraction, e.g. 75 becomes
                // 0.75.
                editedBrush.mOpaque = opaqueSeekBar.getProgress() / 100F;
                refreshPreview();
            }

            @Override
            public void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
            }
        });

        minWidthSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBarListener() {

            @Override
            public void onTrackingStopped(BrivoroSeekBar seekBar) {
                editedBrush.mMinR = minWidthSeekBar.getProgress() / 100F;
                refreshPreview();
            }

            @Override
            public void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
            }
        });

        pressWidthCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checkboxes apply at once on every change, unlike the sliders.
                editedBrush.mPressWidth = pressWidthCheckBox.isChecked();
                refreshPreview();
            }
        });

        pressTransCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editedBrush.mPressTrans = pressTransCheckBox.isChecked();
                refreshPreview();
            }
        });
    }

    /**
     * update preview image with current brush
     */
    protected final void refreshPreview() {

        // setNative is given the application context and is called before invalidate, so the
        // preview redraws after the brush has been updated.
        editedBrush.setNative(getActivity().getApplicationContext());
        brushPreview.invalidate();
    }

    /**
     * Implemented by the target fragment. onBrushSaved receives the index from the arguments and
     * the argument brush after the edited values have been copied into it.
     */
    public interface BrushDialogListener {
        void onBrushSaved(int brushIndex, Brush brush);

        void onDialogDismissed();
    }

}

/*
 * Watercolor scatter brush settings dialog: after the base class binds its views, an image named
 * by the "uri" argument, if present, is decoded into the edited brush. Eight controls are then
 * loaded from the brush's scatter options and wired to listeners. Each of the seven seek bars gets
 * a ScatterSeekBarListener whose index picks the brush field it writes back when dragging stops,
 * and the bar fields are public so those listeners can read them. A missing image file closes the
 * dialog before any control is bound.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * brush setting dialog for watercolor scatter brush
 */
public class BrushScatterWcDialogFragment extends BaseBrushDialog {
    public BrivoroSeekBar strongSeekBar;
    public BrivoroSeekBar sizeSeekBar2;
    public BrivoroSeekBar randomSeekBar;
    public BrivoroSeekBar rotateSeekBar;

    public BrivoroSeekBar angleSeekBar;
    public CheckBox alongCheckBox;
    public BrivoroSeekBar mixSeekBar;
    public BrivoroSeekBar loadSeekBar;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_brush_scatter_wc;
    }

    @Override
    public final void bindViews(View view) {
        super.bindViews(view);
        try {
            // getArguments() must be non-null here; with no "uri" string the brush keeps whatever
            // bitmap it already has.
            if (getArguments().getString("uri") != null) {
                Uri uri = Uri.parse(getArguments().getString("uri"));
                InputStream in = getActivity().getContentResolver().openInputStream(uri);
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    // Closing in finally releases the stream even if decoding throws, and
                    // closeQuietly also accepts a null stream.
                    closeQuietly(in);
                }
                editedBrush.mBitmap = bitmap;
            }
        } catch (FileNotFoundException e) {
            // Returning here skips every lookup and listener below, so all control fields stay
            // null.
            this.dismiss();
            return;
        }

        // find seekbars
        strongSeekBar   = view.findViewById(R.id.seekbar_scatter_wc_strong);
        sizeSeekBar2    = view.findViewById(R.id.seekbar_scatter_wc_size);
        randomSeekBar = view.findViewById(R.id.seekbar_scatter_wc_random);
        rotateSeekBar = view.findViewById(R.id.seekbar_bitmap_random_rotate);
        angleSeekBar  = view.findViewById(R.id.seekbar_scatter_wc_angle);
        alongCheckBox = view.findViewById(R.id.checkbox_scatter_wc_along);
        mixSeekBar    = view.findViewById(R.id.seekbar_scatter_wc_mix);
        loadSeekBar   = view.findViewById(R.id.seekbar_scatter_wc_load);

        // initialize with brush values
        strongSeekBar.setIntValue(editedBrush.mOptionScatWc0_Strong);
        sizeSeekBar2.setIntValue(editedBrush.mOptionScatWc1_Size);
        randomSeekBar.setIntValue(editedBrush.mOptionScatWc2_Random);
        rotateSeekBar.setIntValue(editedBrush.mOptionScatWc3_Rotate);
        angleSeekBar.setIntValue(editedBrush.mOptionScatWc3_Angle);
        alongCheckBox.setChecked(editedBrush.mOptionScatWc3_Along == 1);
        mixSeekBar.setIntValue(editedBrush.mOptionScatWc4_Mix);
        loadSeekBar.setIntValue(editedBrush.mOptionScatWc5_Load);

        // setup listeners
        strongSeekBar.setOnSeekBarChangeListener(new ScatterSeekBarListener(this, 0));
        sizeSeekBar2.setOnSeekBarChangeListener(new ScatterSeekBarListener(this, 1));
        randomSeekBar.setOnSeekBarChangeListener(new ScatterSeekBarListener(this, 2));
        angleSeekBar.setOnSeekBarChangeListener(new ScatterSeekBarListener(this, 3));
        alongCheckBox.setOnCheckedChangeListener(new CheckChangeDispatcher(this, 1));
        // The rotate bar takes index 4 and the angle bar index 3, matching the fields
        // ScatterSeekBarListener.onTrackingStopped writes for those indices.
        rotateSeekBar.setOnSeekBarChangeListener(new ScatterSeekBarListener(this, 4));
        mixSeekBar.setOnSeekBarChangeListener(new ScatterSeekBarListener(this, 5));
        loadSeekBar.setOnSeekBarChangeListener(new ScatterSeekBarListener(this, 6));
    }

    private static void closeQuietly(InputStream in) {
        if (in == null) {
            return;
        }
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
}

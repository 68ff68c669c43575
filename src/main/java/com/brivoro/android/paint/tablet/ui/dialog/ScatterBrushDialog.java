/*
 * Dialog for the scatter-brush options. When a "uri" argument is present, bindViews decodes an
 * image from that content URI into the edited brush's bitmap. It then binds seven seek bars and
 * two checkboxes, fills them from the editedBrush fields and attaches listeners.
 * ScatterBrushSeekListener gets modes 0 to 6, and BrushCheckListener gets modes 0 and 1. A missing
 * file dismisses the dialog before any views are bound.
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
 * スキャッターブラシオプションダイアログ
 * 
 */
public class ScatterBrushDialog extends BaseBrushDialog
{

    /**
     * These views are assigned in bindViews and stay null until it runs, or for good if the image
     * file is not found.
     */
    public BrivoroSeekBar scatterStrengthSeekBar;

    public BrivoroSeekBar scatterSizeSeekBar;

    public BrivoroSeekBar scatterRandomSeekBar;

    public BrivoroSeekBar bitmapRotateSeekBar;

    public BrivoroSeekBar scatterAngleSeekBar;

    public CheckBox alongCheckBox;

    public CheckBox applyCheckBox;

    public BrivoroSeekBar scatterCjSeekBar;

    public BrivoroSeekBar scatterHjSeekBar;

    @Override
    public final int getLayoutId()
    {
        // The layout must contain every view ID looked up in bindViews, because each result is
        // cast and used with no null check.
        return R.layout.dialog_brush_scatter;
    }

    @Override
    public final void bindViews(View v)
    {
        super.bindViews(v);
        try
        {
            // getArguments() must be non-null here. Without a "uri" entry, the brush keeps
            // whatever bitmap it already had.
            if (getArguments().getString("uri") != null)
            {
                Uri uri = Uri.parse(getArguments().getString(
                        "uri"));
                // ContentResolver.openInputStream can return null, which is why the finally block
                // checks for null before closing.
                InputStream in = getActivity()
                        .getContentResolver().openInputStream(uri);
                Bitmap scatterBitmap;
                try
                {
                    // BitmapFactory.decodeStream returns null when the data cannot be decoded, and
                    // that null is then stored as the brush bitmap.
                    scatterBitmap = BitmapFactory.decodeStream(in);
                }
                finally
                {
                    if (in != null)
                    {
                        try
                        {
                            // A failure while closing is ignored, since decoding has already
                            // finished by then.
                            in.close();
                        }
                        catch (IOException e)
                        {
                            // nothing more to release
                        }
                    }
                }
                editedBrush.mBitmap = scatterBitmap;
            }
        }
        catch (FileNotFoundException e)
        {
            // Returning here skips all view binding, so none of the fields below are set.
            dismiss();
            return;
        }
        this.scatterStrengthSeekBar = (BrivoroSeekBar) v.findViewById(R.id.seekbar_scatter_strong);
        this.scatterSizeSeekBar = (BrivoroSeekBar) v.findViewById(R.id.seekbar_scatter_size);
        this.scatterRandomSeekBar = (BrivoroSeekBar) v.findViewById(R.id.seekbar_scatter_random);
        this.bitmapRotateSeekBar = (BrivoroSeekBar) v.findViewById(R.id.seekbar_bitmap_random_rotate);
        this.scatterAngleSeekBar = (BrivoroSeekBar) v.findViewById(R.id.seekbar_scatter_angle);
        this.alongCheckBox = (CheckBox) v.findViewById(R.id.checkbox_scatter_along);
        this.applyCheckBox = (CheckBox) v.findViewById(R.id.checkbox_scatter_apply);
        this.scatterCjSeekBar = (BrivoroSeekBar) v.findViewById(R.id.seekbar_scatter_cj);
        this.scatterHjSeekBar = (BrivoroSeekBar) v.findViewById(R.id.seekbar_scatter_hj);

        this.scatterStrengthSeekBar.setIntValue(editedBrush.mOptionScat0_Strong);
        this.scatterSizeSeekBar.setIntValue(editedBrush.mOptionScat1_Size);
        this.scatterRandomSeekBar.setIntValue(editedBrush.mOptionScat2_Random);
        this.bitmapRotateSeekBar.setIntValue(editedBrush.mOptionScat3_Rotate);
        this.scatterAngleSeekBar.setIntValue(editedBrush.mOptionScat3_Angle);
        // Only the value 1 shows as checked; any other stored value shows as unchecked.
        this.alongCheckBox.setChecked(editedBrush.mOptionScat3_Along == 1 ? true : false);
        this.applyCheckBox.setChecked(editedBrush.mOptionScat4_Apply == 1 ? true : false);
        this.scatterCjSeekBar.setIntValue(editedBrush.mOptionScat5_CJ);
        this.scatterHjSeekBar.setIntValue(editedBrush.mOptionScat6_HJ);

        // Listeners are attached only after the initial values are set, so the setChecked calls
        // above reach no BrushCheckListener.
        this.scatterStrengthSeekBar.setOnSeekBarChangeListener(new ScatterBrushSeekListener(this, 0));
        this.scatterSizeSeekBar.setOnSeekBarChangeListener(new ScatterBrushSeekListener(this, 1));
        this.scatterRandomSeekBar.setOnSeekBarChangeListener(new ScatterBrushSeekListener(this, 2));
        this.bitmapRotateSeekBar.setOnSeekBarChangeListener(new ScatterBrushSeekListener(this, 3));
        this.scatterAngleSeekBar.setOnSeekBarChangeListener(new ScatterBrushSeekListener(this, 4));
        // The along checkbox maps to mode 0, which writes mOptionScat3_Along, and the apply
        // checkbox maps to mode 1, which writes mOptionScat4_Apply.
        this.alongCheckBox.setOnCheckedChangeListener(new BrushCheckListener(this, 0));
        this.applyCheckBox.setOnCheckedChangeListener(new BrushCheckListener(this, 1));
        this.scatterCjSeekBar.setOnSeekBarChangeListener(new ScatterBrushSeekListener(this, 5));
        this.scatterHjSeekBar.setOnSeekBarChangeListener(new ScatterBrushSeekListener(this, 6));
    }

}

/*
 * Binds a brush dialog to the ScatWc option fields of editedBrush, after first loading an optional
 * bitmap named by the "uri" argument into editedBrush.mBitmap. initViews runs the base setup and
 * decodes that bitmap. It then looks up eight controls under root, shows each field's current
 * value and attaches a listener to each control. Each listener writes its one field back on a
 * release or a toggle and calls refreshPreview, so the preview follows every edit. If the file is
 * missing, setup stops by dismissing the dialog before any control is bound.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class ScatterWcDialog extends BrushDialogBase {
    private BrivoroSeekBar strongSeekBar;
    private BrivoroSeekBar sizeSeekBar;
    private BrivoroSeekBar randomSeekBar;
    private BrivoroSeekBar rotateSeekBar;
    private BrivoroSeekBar angleSeekBar;
    private CheckBox alongCheckBox;
    private BrivoroSeekBar mixSeekBar;
    private BrivoroSeekBar loadSeekBar;

    @Override
    public void initViews(View root) {
        // Base setup runs first; the code below uses editedBrush, dismiss and refreshPreview from
        // the base class.
        super.initViews(root);

        try {
            // With no uri argument, mBitmap is left as it was.
            if (getArguments().getString("uri") != null) {
                Uri uri = Uri.parse(getArguments().getString("uri"));
                // openInputStream throws FileNotFoundException when the uri cannot be opened, and
                // that exception is handled by the catch below.
                InputStream in = getActivity().getContentResolver().openInputStream(uri);
                Bitmap bitmap;
                // The finally closes the stream whether or not decoding throws. A failure while
                // closing is ignored, so it cannot replace the decode result.
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                // decodeStream returns null for data it cannot decode, and that null is stored as
                // is.
                editedBrush.mBitmap = bitmap;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Dismisses and returns before any field below is assigned, so none of the controls
            // get values or listeners.
            dismiss();
            return;
        }

        strongSeekBar = (BrivoroSeekBar) root.findViewById(R.id.seekbar_scatter_wc_strong);
        sizeSeekBar = (BrivoroSeekBar) root.findViewById(R.id.seekbar_scatter_wc_size);
        randomSeekBar = (BrivoroSeekBar) root.findViewById(R.id.seekbar_scatter_wc_random);
        rotateSeekBar = (BrivoroSeekBar) root.findViewById(R.id.seekbar_bitmap_random_rotate);
        angleSeekBar = (BrivoroSeekBar) root.findViewById(R.id.seekbar_scatter_wc_angle);
        alongCheckBox = (CheckBox) root.findViewById(R.id.checkbox_scatter_wc_along);
        mixSeekBar = (BrivoroSeekBar) root.findViewById(R.id.seekbar_scatter_wc_mix);
        loadSeekBar = (BrivoroSeekBar) root.findViewById(R.id.seekbar_scatter_wc_load);

        strongSeekBar.setIntValue(editedBrush.mOptionScatWc0_Strong);
        sizeSeekBar.setIntValue(editedBrush.mOptionScatWc1_Size);
        randomSeekBar.setIntValue(editedBrush.mOptionScatWc2_Random);
        rotateSeekBar.setIntValue(editedBrush.mOptionScatWc3_Rotate);
        angleSeekBar.setIntValue(editedBrush.mOptionScatWc3_Angle);
        // Only the value 1 shows as checked. The listener below writes back only 1 or 0, so a
        // stored 2 shows as unchecked and becomes 1 or 0 after the first toggle.
        alongCheckBox.setChecked(editedBrush.mOptionScatWc3_Along == 1);
        mixSeekBar.setIntValue(editedBrush.mOptionScatWc4_Mix);
        loadSeekBar.setIntValue(editedBrush.mOptionScatWc5_Load);

        // Each bar commits only on release, because the start and drag callbacks are empty. One
        // gesture therefore gives one field write and one preview refresh.
        strongSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
            }
            @Override
            public void onStartTrackingTouch(BrivoroSeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(BrivoroSeekBar seekBar) {
                // Reads the field rather than the callback's seekBar argument; here both refer to
                // the same bar.
                editedBrush.mOptionScatWc0_Strong = strongSeekBar.getIntValue();
                refreshPreview();
            }
        });

        sizeSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
            }
            @Override
            public void onStartTrackingTouch(BrivoroSeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(BrivoroSeekBar seekBar) {
                editedBrush.mOptionScatWc1_Size = sizeSeekBar.getIntValue();
                refreshPreview();
            }
        });

        randomSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
            }
            @Override
            public void onStartTrackingTouch(BrivoroSeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(BrivoroSeekBar seekBar) {
                editedBrush.mOptionScatWc2_Random = randomSeekBar.getIntValue();
                refreshPreview();
            }
        });

        angleSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
            }
            @Override
            public void onStartTrackingTouch(BrivoroSeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(BrivoroSeekBar seekBar) {
                editedBrush.mOptionScatWc3_Angle = angleSeekBar.getIntValue();
                refreshPreview();
            }
        });

        alongCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Any toggle, whether from the user or from code, writes the field and refreshes
                // the preview at once.
                editedBrush.mOptionScatWc3_Along = checked ? 1 : 0;
                refreshPreview();
            }
        });

        // Rotate is bound after angle and along, but each listener touches only its own field, so
        // the order of registration has no effect.
        rotateSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
            }
            @Override
            public void onStartTrackingTouch(BrivoroSeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(BrivoroSeekBar seekBar) {
                editedBrush.mOptionScatWc3_Rotate = rotateSeekBar.getIntValue();
                refreshPreview();
            }
        });

        mixSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
            }
            @Override
            public void onStartTrackingTouch(BrivoroSeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(BrivoroSeekBar seekBar) {
                editedBrush.mOptionScatWc4_Mix = mixSeekBar.getIntValue();
                refreshPreview();
            }
        });

        loadSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
            }
            @Override
            public void onStartTrackingTouch(BrivoroSeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(BrivoroSeekBar seekBar) {
                editedBrush.mOptionScatWc5_Load = loadSeekBar.getIntValue();
                refreshPreview();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id looked up in initViews, because each lookup result is
        // used without a null check.
        return R.layout.dialog_brush_scatter_wc;
    }
}

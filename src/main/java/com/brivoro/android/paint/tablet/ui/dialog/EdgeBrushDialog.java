/*
 * Adds an edge-width slider to the shared brush dialog. It runs after the base initViews so that
 * editedBrush is available, and it stores mEdgeWidth when the user releases the slider.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar.BrivoroSeekBarListener;

/**
 * Brush properties dialog for Edge Brush
 *
 */
public final class EdgeBrushDialog extends BrushDialogBase {

    protected BrivoroSeekBar edgeWidthSeekBar;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_brush_edge;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        edgeWidthSeekBar = (BrivoroSeekBar) view.findViewById(R.id.seekbar_edge_width);
        // initialize values
        edgeWidthSeekBar.setProgress(editedBrush.mEdgeWidth);

        // set listeners; the edge width never goes below 5
        edgeWidthSeekBar.setOnSeekBarChangeListener(new BrivoroSeekBarListener() {

            @Override
            public void onTrackingStopped(BrivoroSeekBar seekBar) {
                // Checked again on release so the stored value keeps the floor: releasing at 3
                // resets the slider to 5, and mEdgeWidth receives 5.
                if (seekBar.getProgress() < 5) {
                    seekBar.setProgress(5);
                }
                editedBrush.mEdgeWidth = edgeWidthSeekBar.getProgress();
                refreshPreview();
            }

            @Override
            public void onProgressChanged(BrivoroSeekBar seekBar, int progress, boolean fromUser) {
                // During a drag, only user moves below 5 snap back; the starting value loaded from
                // the brush is displayed without this check.
                if (fromUser && progress < 5) {
                    seekBar.setProgress(5);
                }
            }
        });
    }

}

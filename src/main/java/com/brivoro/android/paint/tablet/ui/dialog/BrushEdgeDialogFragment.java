/*
 * Brush settings dialog for the edge brush. It adds an edge-width slider to the shared controls
 * and seeds it from the working brush before attaching its listener.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BrivoroSeekBar;

public class BrushEdgeDialogFragment extends BrushDialogFragment {

    protected BrivoroSeekBar mEdgeWidth;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_brush_edge;
    }

    @Override
    public void setupProperties(View view) {
        super.setupProperties(view);

        mEdgeWidth = (BrivoroSeekBar) view.findViewById(R.id.seekbar_edge_width);
        mEdgeWidth.setIntValue(mTempBrush.mEdgeWidth);

        mEdgeWidth.setOnSeekBarChangeListener(new EdgeWidthListener(this));
    }

}

package com.brivoro.android.paint.tablet.ui.adapter;

import android.view.View;

/**
 * Tap on a brush row's check mark: the row's brush goes to the adapter's listener for editing.
 */
final class BrushCheckClickListener implements View.OnClickListener {
    private final BrushListAdapter adapter;
    private final int position;

    BrushCheckClickListener(BrushListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.mListener != null) {
            adapter.mListener.onBrushEditClicked(position, adapter.getItem(position));
        }
    }
}

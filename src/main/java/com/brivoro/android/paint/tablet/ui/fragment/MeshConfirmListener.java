/*
 * When the mesh dialog is confirmed, parses the width and height typed into two text views, passes
 * each plus one to PaintActivity.nSetMeshTransParam, then calls fragment.setCurrentView(2).
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

final class MeshConfirmListener implements DialogInterface.OnClickListener {
    final PaintFragment fragment;
    final TextView widthView;
    final TextView heightView;

    MeshConfirmListener(PaintFragment fragment, TextView widthView, TextView heightView) {
        this.fragment = fragment;
        this.widthView = widthView;
        this.heightView = heightView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final CharSequence width = widthView.getText();
        final CharSequence height = heightView.getText();
        // Each entry is raised by one before the call, so entries of 3 and 4 arrive as 4 and 5;
        // text that is not an integer throws NumberFormatException before the native call runs.
        PaintActivity.nSetMeshTransParam(
                new Integer(width.toString()) + 1,
                new Integer(height.toString()) + 1);
        fragment.setCurrentView(2);
    }
}

/*
 * Records the clicked item index in the shared list, replacing any earlier choice so it holds just
 * that one entry, which PaintFragment$5$2 reads at index 0.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;

import java.util.List;

final class PaintFragment$5$3 implements DialogInterface.OnClickListener {
    final PaintFragment$5 this$1;
    final List val$whichList;

    PaintFragment$5$3(PaintFragment$5 paintFragment$5, List list) {
        this$1 = paintFragment$5;
        val$whichList = list;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        val$whichList.clear();
        val$whichList.add(which);
    }
}

/*
 * Closes the side panel when clicked: hides its layout and sets the command menu's side panel
 * state to -1.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;

final class PaintFragment$35 implements View.OnClickListener {
    final PaintFragment fragment;

    PaintFragment$35(PaintFragment paintFragment) {
        fragment = paintFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.sidePanelLayout.setVisibility(View.GONE);
        fragment.mCommandMenu.setSidePanelState(-1);
    }
}

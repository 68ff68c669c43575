package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.Intent;

import com.brivoro.android.paint.tablet.ui.activity.OperationGuideActivity;
import com.brivoro.android.paint.tablet.ui.widget.FloatingMenu;

/**
 * Relays floating menu picks to the tool menu, the command menu and the layer palette, and its
 * transparent colour, operation guide and timelapse stop buttons to the paint screen.
 */
public final class PaintFloatingMenuListener implements FloatingMenu.FloatingMenuListener {
    final PaintFragment fragment;

    public PaintFloatingMenuListener(PaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onToolMenuShortcutClicked(int id) {
        // Checking the tool runs the tool menu's full switch, which also leaves dropper mode.
        fragment.mToolMenu.checkToolForFloatingButton(id);
    }

    @Override
    public final void onCommandMenuShortcutClicked(int id) {
        fragment.mCommandMenu.dispatchFloatingCommand(id);
    }

    @Override
    public final void onLayerPaletteShortcutClicked(int id) {
        new PaintFragmentCallbacks(fragment, 4).onLayerMenuItem(id);
    }

    @Override
    public final void onTransparentColorSelectChanged(boolean value) {
        // The transparent colour is the canvas cleanness state 1; 0 paints with the colour again.
        fragment.mCanvasView.setCleannessState(value ? 1 : 0);
    }

    @Override
    public final void onOperationGuideClicked() {
        if (fragment.getActivity() != null) {
            fragment.startActivity(new Intent(fragment.getActivity().getApplicationContext(), OperationGuideActivity.class));
        }
    }

    @Override
    public final void onTimelapseRecordingStop() {
        fragment.setTimelapse(false);
    }
}

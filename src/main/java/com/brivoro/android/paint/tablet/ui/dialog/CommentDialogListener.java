package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * Told when a commented layer page is closed.
 */
public interface CommentDialogListener {
    void onLayerClosed(String layerPagePath, Long layerId);
}

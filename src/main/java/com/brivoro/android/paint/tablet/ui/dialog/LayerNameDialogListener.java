package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * Receives a layer's new name from the layer name dialog.
 */
public interface LayerNameDialogListener {
    void onLayerUpdated(int layerId, String layerName);
}

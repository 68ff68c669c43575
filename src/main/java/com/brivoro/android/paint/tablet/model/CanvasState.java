package com.brivoro.android.paint.tablet.model;

/**
 * The canvas-side copy of the layer selection (one instance). ArtworkListActivity clears it when
 * it is torn down for good.
 */
public final class CanvasState {

    public static final CanvasState instance = new CanvasState();

    public Object selectedLayer;
    public Object selectedSublayerRef;

    private CanvasState() {
    }
}

package com.brivoro.android.paint.tablet.model;

/**
 * The layer selection shared by the gallery screens (one instance). ArtworkListActivity clears it
 * when it is torn down for good.
 */
public final class ArtworkSelection {

    public static final ArtworkSelection instance = new ArtworkSelection();

    public Object selectedLayer;
    public Object selectedSublayerRef;
    public boolean allLayerSelected;

    private ArtworkSelection() {
    }
}

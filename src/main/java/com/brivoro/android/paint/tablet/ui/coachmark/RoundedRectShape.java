package com.brivoro.android.paint.tablet.ui.coachmark;

/**
 * Highlight shape of a coach mark: a rounded rectangle of the given height, width and corner
 * radius, centred on the mark's position.
 */
public final class RoundedRectShape {
    public final float height;
    public final float width;
    public final float radius;

    public RoundedRectShape(float height, float width, float radius) {
        this.height = height;
        this.width = width;
        this.radius = radius;
    }
}

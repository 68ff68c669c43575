package com.brivoro.android.paint.tablet.ui.activity;

import android.graphics.Matrix;

import com.brivoro.android.paint.tablet.ui.widget.CanvasView;

/**
 * Tracks a two-finger view transform of the canvas: the view matrix when the gesture began and
 * its inverse (captured once, while initialized is false), the finger points recorded at the
 * start, and the scale and rotation the current view matrix applies on top of the base.
 */
public final class PurchaseReceiptCallback {
    public final Object canvasView;
    public final Object baseMatrix = new Matrix();
    public final Object inverseBaseMatrix = new Matrix();
    public boolean initialized;
    /** Finger points at the gesture start, {{x1, y1}, {x2, y2}}. */
    public Object points = new float[2][2];

    public PurchaseReceiptCallback(CanvasView canvasView) {
        this.canvasView = canvasView;
    }

    public final void recordPoints(float x1, float y1, float x2, float y2) {
        points = new float[][] {{x1, y1}, {x2, y2}};
    }

    /**
     * Scale and rotation (radians) of the current view matrix relative to the base matrix.
     */
    public final float[] transformParams() {
        Matrix matrix = new Matrix(((CanvasView) canvasView).viewMatrix);
        matrix.preConcat((Matrix) inverseBaseMatrix);
        float[] values = new float[9];
        matrix.getValues(values);
        float scale = (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
        float rotation = (float) Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]);
        return new float[] {scale, rotation};
    }
}

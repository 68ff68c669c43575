package com.brivoro.android.paint.tablet.ui.widget

import android.graphics.Matrix
import com.brivoro.android.paint.tablet.util.AppUtils

/**
 * Canvas gesture transform: keeps the two touch points of a gesture in canvas space and the view
 * matrix at its start, and gives scale, rotation and translation relative to that start.
 */
class CanvasTransformTracker(
    @JvmField val canvasView: CanvasView,
) {
    /** Holds the two touch points in canvas space. */
    @JvmField var points: Array<FloatArray> = Array(2) { FloatArray(2) }
    /** The view matrix when the gesture started. */
    @JvmField val baseMatrix: Matrix = Matrix()
    /** The inverse of baseMatrix. */
    @JvmField val inverseBaseMatrix: Matrix = Matrix()
    /** Set once the start matrices are captured. */
    @JvmField var initialized: Boolean = false

    /** Returns scale, rotation and translation of the gesture relative to its start. */
    fun transformParams(): FloatArray {
        // Before recordPoints has run, the result is the identity: scale 1, rotation 0,
        // translation 0, 0.
        if (!initialized) {
            return floatArrayOf(1.0f, 0.0f, 0.0f, 0.0f)
        }
        // Works on a copy so the view matrix itself is never changed.
        val matrix = Matrix(canvasView.viewMatrix)
        matrix.preConcat(inverseBaseMatrix)
        val values = FloatArray(9)
        matrix.getValues(values)
        val scaleX = values[0]
        val skewY = values[3]
        // Scale is the length of the first column and rotation its angle. For example, values[0] 0
        // and values[3] 2 give scale 2 and rotation π/2. The last two entries are the translation.
        return floatArrayOf(
            Math.sqrt((skewY * skewY + scaleX * scaleX).toDouble()).toFloat(),
            Math.atan2(values[3].toDouble(), values[0].toDouble()).toFloat(),
            values[2],
            values[5]
        )
    }

    /** Stores both touch points in canvas space and remembers the matrices at the first call. */
    fun recordPoints(x1: Float, y1: Float, x2: Float, y2: Float) {
        val inverse = Matrix()
        // Touch points come in view coordinates and are mapped into canvas space through the
        // inverse.
        canvasView.viewMatrix.invert(inverse)
        val first = AppUtils.mapPoint(inverse, x1, y1)
        points[0] = first
        points[1] = AppUtils.mapPoint(inverse, x2, y2)
        // Only the first call captures the matrices; later calls just replace the points.
        if (!initialized) {
            baseMatrix.set(canvasView.viewMatrix)
            inverseBaseMatrix.set(inverse)
            initialized = true
        }
    }
}

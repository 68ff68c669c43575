package app.paint.model;

import android.graphics.Matrix;

import java.util.ArrayList;

/**
 * A transform node with an optional matrix; {@link #merge} combines it with another node.
 */
public final class TransformLayer {

    public String id;
    public String label;
    public float scaleX;
    public float skewX;
    public float scaleY;
    public float skewY;
    public float posX;
    public float posY;
    public float alpha;
    public ArrayList children = new ArrayList();
    public ArrayList masks = new ArrayList();
    public Matrix matrix = null;

    /**
     * The result takes id and the scale, skew, position and alpha values from the argument, and
     * its label is this layer's id.
     */
    public final TransformLayer merge(TransformLayer transformLayer) {
        TransformLayer transformLayer2 = new TransformLayer();
        transformLayer2.id = transformLayer.id;
        transformLayer2.label = this.id;
        transformLayer2.scaleX = transformLayer.scaleX;
        transformLayer2.scaleY = transformLayer.scaleY;
        transformLayer2.skewX = transformLayer.skewX;
        transformLayer2.skewY = transformLayer.skewY;
        transformLayer2.posX = transformLayer.posX;
        transformLayer2.posY = transformLayer.posY;
        transformLayer2.alpha = transformLayer.alpha;
        // The lists are shared with this layer, not copied.
        transformLayer2.children = this.children;
        transformLayer2.masks = this.masks;
        transformLayer2.matrix = this.matrix;
        Matrix matrix = transformLayer.matrix;
        // When only one side has a matrix, that same object is reused.
        if (matrix != null) {
            if (this.matrix == null) {
                transformLayer2.matrix = matrix;
            } else {
                // Copying keeps this.matrix unchanged; preConcat applies the argument's matrix to
                // points first.
                Matrix matrix2 = new Matrix(this.matrix);
                matrix2.preConcat(transformLayer.matrix);
                transformLayer2.matrix = matrix2;
            }
        }
        return transformLayer2;
    }
}

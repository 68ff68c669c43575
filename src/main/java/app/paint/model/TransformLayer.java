/*
 * Holds a node's transform values, child and mask lists and optional matrix. merge builds a new
 * node from the argument's id and values, labeled with the receiver's id, and shares the
 * receiver's lists rather than copying them.
 */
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

    public final TransformLayer merge(TransformLayer transformLayer) {
        TransformLayer merged = new TransformLayer();
        merged.id = transformLayer.id;
        merged.label = this.id;
        merged.scaleX = transformLayer.scaleX;
        merged.scaleY = transformLayer.scaleY;
        merged.skewX = transformLayer.skewX;
        merged.skewY = transformLayer.skewY;
        merged.posX = transformLayer.posX;
        merged.posY = transformLayer.posY;
        merged.alpha = transformLayer.alpha;
        merged.children = this.children;
        merged.masks = this.masks;
        merged.matrix = this.matrix;
        // When both nodes have matrices, a copy of this.matrix is pre-concatenated with the
        // argument's, so the argument's transform applies to points first. For example, this
        // translating by (10,0) and the argument scaling by 2 sends (1,0) to (12,0). Otherwise one
        // existing Matrix object is reused, not copied.
        Matrix matrix = transformLayer.matrix;
        if (matrix != null) {
            if (this.matrix == null) {
                merged.matrix = matrix;
            } else {
                Matrix combined = new Matrix(this.matrix);
                combined.preConcat(transformLayer.matrix);
                merged.matrix = combined;
            }
        }
        return merged;
    }
}

/*
 * Holds one swipe-revealed button: its bitmap, id and listener, plus the index and bounds that the
 * tap handler reads.
 */
package com.brivoro.android.paint.tablet.util;

import android.graphics.Bitmap;
import android.graphics.RectF;

public final class ItemHolder {
    public int index;
    public final SelectionListener callback;
    /**
     * A null value makes ListGestureListener skip this holder.
     */
    public RectF bounds;
    public final Bitmap bitmap;
    public final int id;

    public ItemHolder(Bitmap bitmap, int id, SelectionListener selectionListener) {
        this.bitmap = bitmap;
        this.id = id;
        this.callback = selectionListener;
    }
}

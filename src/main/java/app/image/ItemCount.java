/*
 * Subclass of q holding one size value, fixed at construction.
 */
package app.image;

import app.cloud.q;

public final class ItemCount extends q {
    public final int size;

    public ItemCount(int size) {
        this.size = size;
    }
}

/*
 * Wraps a ContentTagListener built with the given size, exposed as the final holder field.
 */
package app.net;

import base.BaseElement;

public final class HolderWrapper extends BaseElement {
    public final ContentTagListener holder;

    public HolderWrapper(int size) {
        final int capacity = size;
        this.holder = new ContentTagListener(capacity);
    }
}

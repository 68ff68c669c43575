/*
 * Receives the index of a chosen item, as ListGestureListener passes ItemHolder.index.
 */
package com.brivoro.android.paint.tablet.util;

public interface SelectionListener {
    void onItemSelected(int i);
}

/*
 * LinkedList whose add(Object) skips an Integer already present and returns false; other insertion
 * methods are not overridden.
 */
package com.brivoro.android.paint.tablet.util;

import java.util.LinkedList;

public final class UniqueIntegerList extends LinkedList {
    @Override
    public final boolean add(Object obj) {
        // A non-Integer argument throws ClassCastException, and contains scans the whole list.
        Integer num = (Integer) obj;
        if (contains(num)) {
            return false;
        }
        return super.add(num);
    }
}

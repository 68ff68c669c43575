/*
 * Plain holder of a name, an untyped item list and a selection flag that starts false.
 */
package com.brivoro.android.paint.tablet.model.group;

import java.util.List;

public final class SelectableGroup {

    public String name;
    public List items;
    public boolean selected = false;
}

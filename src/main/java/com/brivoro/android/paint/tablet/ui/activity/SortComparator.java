package com.brivoro.android.paint.tablet.ui.activity;

import java.util.Comparator;

/**
 * Sort orders of the timelapse screens, chosen by mode: 0 and 2 put frame file names in ascending
 * order (they start with a yyyyMMdd-HHmmss timestamp, so this is recording order); 3 puts
 * timelapse items newest first by their last frame date.
 */
public final class SortComparator implements Comparator<Object> {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (mode) {
            case 3:
                return ((TimelapseItem) b).lastDate.compareTo(((TimelapseItem) a).lastDate);
            default:
                return a.toString().compareTo(b.toString());
        }
    }
}

/*
 * Maps stored int codes to paint session states through a lookup map that is filled once in a
 * static block from values().
 */
package com.brivoro.android.paint.tablet.enums;

import java.util.HashMap;
import java.util.Map;

public enum PaintState {
    STATE_LOCAL_NEW(0),
    STATE_LOCAL_LOAD(1),
    STATE_CLOUD_LOAD(2),
    STATE_ROTATE(3),
    STATE_MEMORY_KILL(4),
    STATE_RESTART(5),
    STATE_LOADING(6);

    private int value;

    private static final Map<Integer, PaintState> intToStateMap = new HashMap<>();

    static {
        for (PaintState type : PaintState.values()) {
            intToStateMap.put(type.value, type);
        }
    }

    PaintState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static PaintState fromInt(int value) {
        PaintState state = intToStateMap.get(value);
        // Any unmapped code, such as 7 or -1, yields STATE_LOCAL_NEW instead of null.
        return state == null ? STATE_LOCAL_NEW : state;
    }
}

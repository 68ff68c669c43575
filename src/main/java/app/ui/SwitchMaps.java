/*
 * Lookup table from a MaterialType ordinal to a small int: TILE maps to 1, TONE to 2, ITEM to 3
 * and any other constant to 0. Each assignment catches NoSuchFieldError, so a constant missing
 * from the runtime enum leaves its slot at 0.
 */
package app.ui;

import com.brivoro.drive.api.json.resources.enums.MaterialType;

public abstract class SwitchMaps {

    public static final int[] materialTypeMap;

    static {
        materialTypeMap = new int[MaterialType.values().length];
        try {
            materialTypeMap[MaterialType.TILE.ordinal()] = 1;
        } catch (java.lang.NoSuchFieldError ignored) {
        }

        try {
            materialTypeMap[MaterialType.TONE.ordinal()] = 2;
        } catch (java.lang.NoSuchFieldError ignored) {
        }

        try {
            materialTypeMap[MaterialType.ITEM.ordinal()] = 3;
        } catch (java.lang.NoSuchFieldError ignored) {
        }
    }
}

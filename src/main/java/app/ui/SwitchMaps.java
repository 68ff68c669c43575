package app.ui;

import com.brivoro.drive.api.json.resources.enums.MaterialType;

import actions.ActionType;
import app.image.ContentTypeList;
import premium.Mode;

/**
 * These are lookup tables from an enum ordinal to a 1-based case number. A slot left at 0 means
 * that constant has no case.
 */
public abstract class SwitchMaps {

    public static final int[] modeMap = new int[Mode.values().length];

    public static final int[] materialTypeMap;

    public static final int[] pageSizeMap;

    static {
        // Each write has its own try, so one missing entry does not skip the ones after it.
        try {
            modeMap[0] = 1;
        } catch (java.lang.NoSuchFieldError ignored) {
        }

        try {
            modeMap[1] = 2;
        } catch (java.lang.NoSuchFieldError ignored) {
        }

        try {
            modeMap[2] = 3;
        } catch (java.lang.NoSuchFieldError ignored) {
        }

        int[] actionTypeMap = new int[ActionType.values().length];
        try {
            actionTypeMap[19] = 1;
        } catch (java.lang.NoSuchFieldError ignored) {
        }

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

        // Indexes 7 through 13 map to 1 through 7 in order. For example, pageSizeMap[10] is 4.
        pageSizeMap = new int[ContentTypeList.values(15).length];
        try {
            pageSizeMap[7] = 1;
        } catch (java.lang.NoSuchFieldError ignored) {
        }

        try {
            pageSizeMap[8] = 2;
        } catch (java.lang.NoSuchFieldError ignored) {
        }

        try {
            pageSizeMap[9] = 3;
        } catch (java.lang.NoSuchFieldError ignored) {
        }

        try {
            pageSizeMap[10] = 4;
        } catch (java.lang.NoSuchFieldError ignored) {
        }

        try {
            pageSizeMap[11] = 5;
        } catch (java.lang.NoSuchFieldError ignored) {
        }

        try {
            pageSizeMap[12] = 6;
        } catch (java.lang.NoSuchFieldError ignored) {
        }

        try {
            pageSizeMap[13] = 7;
        } catch (java.lang.NoSuchFieldError ignored) {
        }
    }
}

/*
 * Maps each MaterialType ordinal to a small case number: TILE to 1, TONE to 2, ITEM to 3, and
 * every other slot stays 0. Each store sits in its own try, so a constant missing at run time
 * leaves only its own slot at 0.
 */
package com.brivoro.android.paint.tablet.api;

import com.brivoro.drive.api.json.resources.enums.MaterialType;

/**
 * MaterialType の switch 用の対応表。
 */
public abstract class MaterialTypeSwitchMap {

    public static final int[] $SwitchMap$com$brivoro$drive$api$json$resources$enums$MaterialType =
            new int[MaterialType.values().length];

    static {
        try {
            $SwitchMap$com$brivoro$drive$api$json$resources$enums$MaterialType[MaterialType.TILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$brivoro$drive$api$json$resources$enums$MaterialType[MaterialType.TONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$brivoro$drive$api$json$resources$enums$MaterialType[MaterialType.ITEM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}

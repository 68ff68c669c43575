/*
 * Static table that maps each MaterialType ordinal to a case number: TILE is 1, TONE is 2, ITEM is
 * 3 and every other constant stays 0. A switch can then branch on these integers. Each entry is
 * set in its own try, so a constant missing from the enum at runtime leaves only its own slot at
 * 0.
 */
package app.ui;

import com.brivoro.drive.api.json.resources.enums.MaterialType;

public abstract class MaterialTypeLookup {
    public static final int[] $SwitchMap$com$brivoro$drive$api$json$resources$enums$MaterialType = new int[MaterialType.values().length];

    static {
        try {
            $SwitchMap$com$brivoro$drive$api$json$resources$enums$MaterialType[MaterialType.TILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brivoro$drive$api$json$resources$enums$MaterialType[MaterialType.TONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brivoro$drive$api$json$resources$enums$MaterialType[MaterialType.ITEM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * Maps MaterialType ordinals to case numbers for switching: TILE 1, TONE 2, ITEM 3, and 0 for any
 * other constant. A NoSuchFieldError for one constant is caught on its own, so the remaining
 * entries are still filled in.
 */
package app.ui;

import com.brivoro.drive.api.json.resources.enums.MaterialType;

public abstract class MaterialTypeMapping {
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

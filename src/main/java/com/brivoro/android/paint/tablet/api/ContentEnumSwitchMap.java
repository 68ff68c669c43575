/*
 * Holds two lookup tables that turn a ContentFilterMode or ContentSortOrder constant into a small
 * case number that a switch can branch on. Each table is indexed by the constant's ordinal, and
 * entries that are never set stay 0.
 */
package com.brivoro.android.paint.tablet.api;

import com.brivoro.android.paint.tablet.enums.ContentFilterMode;
import com.brivoro.android.paint.tablet.enums.ContentSortOrder;

public abstract class ContentEnumSwitchMap {

    /**
     * Case tables for switches over content filter modes and sort orders.
     */
    public static final int[] $SwitchMap$com$brivoro$android$paint$tablet$enums$ContentFilterMode = new int[ContentFilterMode.values().length];
    /**
     * Filled in the static block after the filter table, sized to the number of sort constants.
     */
    public static final int[] $SwitchMap$com$brivoro$android$paint$tablet$enums$ContentSortOrder;

    static {
        // Each entry is set in its own try, so a constant missing from the enum at run time throws
        // NoSuchFieldError, is skipped and leaves its entry 0, while the other entries still get
        // their numbers. For example, NONE maps to 1 and FOLLOW to 5, and POPULAR maps to 1 and
        // NEW to 2.
        try {
            $SwitchMap$com$brivoro$android$paint$tablet$enums$ContentFilterMode[ContentFilterMode.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brivoro$android$paint$tablet$enums$ContentFilterMode[ContentFilterMode.KEYWORD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brivoro$android$paint$tablet$enums$ContentFilterMode[ContentFilterMode.TAG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brivoro$android$paint$tablet$enums$ContentFilterMode[ContentFilterMode.FAVORITE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brivoro$android$paint$tablet$enums$ContentFilterMode[ContentFilterMode.FOLLOW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brivoro$android$paint$tablet$enums$ContentSortOrder = new int[ContentSortOrder.values().length];
        try {
            $SwitchMap$com$brivoro$android$paint$tablet$enums$ContentSortOrder[ContentSortOrder.POPULAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$brivoro$android$paint$tablet$enums$ContentSortOrder[ContentSortOrder.NEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}

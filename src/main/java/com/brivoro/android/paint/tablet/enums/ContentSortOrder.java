package com.brivoro.android.paint.tablet.enums;

/**
 * Content sort order
 */
public enum ContentSortOrder {
    /**
     * Declaration order differs from the numbers: POPULAR has ordinal 0 but value 1. Store and
     * compare getValue, never the ordinal.
     */
    POPULAR(1),
    NEW(0);

    private final int mValue;
    ContentSortOrder(int value) {
        mValue = value;
    }

    /**
     * Lets you get a instance of {@link ContentSortOrder} from value
     * @param value value
     * @return instance of enum
     */
    public static ContentSortOrder fromInt(int value) {
        for(ContentSortOrder order : ContentSortOrder.values()) {
            if(order.getValue() == value) {
                return order;
            }
        }
        // Any value other than 0 or 1 falls back to POPULAR.
        return ContentSortOrder.POPULAR;
    }

    /**
     * Returns the number of this order.
     * @return The value.
     */
    public int getValue() {
        return mValue;
    }
}

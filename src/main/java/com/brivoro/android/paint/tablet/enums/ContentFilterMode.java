package com.brivoro.android.paint.tablet.enums;

/**
 * Content filter mode
 */
public enum ContentFilterMode {
    NONE(0),
    KEYWORD(1),
    TAG(2),
    FAVORITE(3),
    FOLLOW(4);

    private final int mValue;
    ContentFilterMode(int value) {
        mValue = value;
    }

    /**
     * Lets you get a instance of {@link ContentFilterMode} from value
     * @param value value
     * @return instance of enum
     */
    public static ContentFilterMode fromInt(int value) {
        // Linear scan over all constants. Any value with no match, including negatives, gives
        // NONE, so each numeric value must stay unique.
        for(ContentFilterMode mode : ContentFilterMode.values()) {
            if(mode.getValue() == value) {
                return mode;
            }
        }
        return ContentFilterMode.NONE;
    }

    /**
     * Returns the number of this mode.
     * @return The value.
     */
    public int getValue() {
        return mValue;
    }
}

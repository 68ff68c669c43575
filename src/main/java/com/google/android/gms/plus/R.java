package com.google.android.gms.plus;

/**
 * Defines Plus resource identifiers.
 *
 */
public final class R {
    private R() {}

    /**
     * Drawable type resources.
     */
    public static final class drawable {
        private drawable() {}

        public static final int ic_plusone_medium_off_client = 2131231465;
        public static final int ic_plusone_small_off_client = 2131231466;
        public static final int ic_plusone_standard_off_client = 2131231467;
        public static final int ic_plusone_tall_off_client = 2131231468;
    }
}

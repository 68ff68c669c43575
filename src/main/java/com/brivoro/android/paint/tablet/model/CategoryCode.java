/*
 * Pairs each content category with a fixed two-digit string code returned by getValue.
 */
package com.brivoro.android.paint.tablet.model;

public enum CategoryCode {

    MANGA("07"),

    ILLUSTRATION("20");

    private String mValue;

    CategoryCode(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}

/*
 * Names four command groups as bare constants with no attached data.
 */
package com.brivoro.android.paint.tablet.enums;

public enum CommandType {
    FILE,
    EDIT,
    SELECT,
    DISPLAY
}

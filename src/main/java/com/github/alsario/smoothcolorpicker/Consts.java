/*
 * Holds a single public int constant that other code reads as Consts.BORDER_COLOR.
 */
package com.github.alsario.smoothcolorpicker;

public class Consts {
    public static final int BORDER_COLOR = 0x33424242;
}

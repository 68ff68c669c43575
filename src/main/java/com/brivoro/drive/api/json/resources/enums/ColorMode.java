/*
 * Maps the three color-mode constants to their JSON strings. It writes through toString under
 * @JsonValue and reads through fromValue under @JsonCreator, which looks the string up in a map
 * built from values() at class load.
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * カラーモード
 * <p>
 * Enum型
 * 
 */
public enum ColorMode {

    RGBA_32("rgba32"),
    GRAYSCALE_8("grayscale8"),
    MONOCHROME_1("monochrome1");

    private final String value;
    private static Map<String, ColorMode> constants = new HashMap<String, ColorMode>();

    static {
        for (ColorMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private ColorMode(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public final String toString() {
        return this.value;
    }

    @JsonCreator
    public static ColorMode fromValue(String value) {
        // Exact match only: "grayscale8" gives GRAYSCALE_8, while "Grayscale8" or null throws
        // IllegalArgumentException.
        ColorMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}

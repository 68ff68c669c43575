/*
 * Maps three default color-mode constants to the same strings ColorMode uses, with toString as the
 * @JsonValue and fromValue as the @JsonCreator over a map built when the class loads.
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * デフォルトのカラーモード y
 * <p>
 */
public enum DefaultColorMode {

    RGBA_32("rgba32"),
    GRAYSCALE_8("grayscale8"),
    MONOCHROME_1("monochrome1");
    private final String value;
    private static Map<String, DefaultColorMode> constants = new HashMap<String, DefaultColorMode>();

    static {
        for (DefaultColorMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private DefaultColorMode(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public final String toString() {
        return this.value;
    }

    @JsonCreator
    public static DefaultColorMode fromValue(String value) {
        // The two enums are distinct types, so converting one to the other means passing
        // toString's result to the other's fromValue, for example "rgba32" to RGBA_32.
        DefaultColorMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}

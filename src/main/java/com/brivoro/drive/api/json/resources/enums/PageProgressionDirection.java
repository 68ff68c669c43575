/*
 * Maps the three reading directions to the JSON strings ltr, rtl and ttb. It writes with toString
 * under @JsonValue and reads with fromValue under @JsonCreator, via a lookup map built once at
 * class load.
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * ページの読み進め方
 * <p>
 */
public enum PageProgressionDirection {

    LTR("ltr"),
    RTL("rtl"),
    TTB("ttb");
    private final String value;
    private static Map<String, PageProgressionDirection> constants = new HashMap<String, PageProgressionDirection>();

    static {
        for (PageProgressionDirection c: values()) {
            constants.put(c.value, c);
        }
    }

    private PageProgressionDirection(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public final String toString() {
        return this.value;
    }

    @JsonCreator
    public static PageProgressionDirection fromValue(String value) {
        // Matching is case-sensitive: "rtl" returns RTL, but "RTL", which is the constant's name,
        // throws IllegalArgumentException.
        PageProgressionDirection constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}

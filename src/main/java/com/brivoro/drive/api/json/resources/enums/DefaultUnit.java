/*
 * Gives each unit constant a lowercase JSON string and recovers the constant from that string
 * through fromValue, which reads a map that the static block builds once.
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * デフォルトの単位
 * <p>
 */
public enum DefaultUnit {

    UM("um"),
    MM("mm"),
    MIN("min"),
    PX("px"),
    /**
     * Mapped from the empty string, so "" parses to __EMPTY__; only "mm" gives MM, and "MM" or
     * null throws.
     */
    __EMPTY__("");
    private final String value;
    private static Map<String, DefaultUnit> constants = new HashMap<String, DefaultUnit>();

    static {
        for (DefaultUnit c: values()) {
            constants.put(c.value, c);
        }
    }

    private DefaultUnit(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public final String toString() {
        return this.value;
    }

    @JsonCreator
    public static DefaultUnit fromValue(String value) {
        DefaultUnit constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}

/*
 * Converts between the JSON strings "in" and "out" and enum constants. fromValue reads them
 * through a static lookup table, and toString, used as the JSON value, writes the same string
 * back.
 */
package com.brivoro.coin.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum InOutType {

    IN("in"), 
    OUT("out");
    private final String value;
    private static Map<String, InOutType> constants = new HashMap<String, InOutType>();

    static {
        // The map field is declared above this block, so it already exists here; enum constants
        // are created before any static code runs, so values() is complete.
        for (InOutType c : values()) {
            constants.put(c.value, c);
        }
    }

    private InOutType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static InOutType fromValue(String value) {
        InOutType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    @JsonValue
    public String toString() {
        return this.value;
    }

}

/*
 * Converts between three JSON strings and enum constants: "buy", "borrow" and an empty string.
 * fromValue reads them through a lookup table filled at class load, and toString writes the
 * matching string back as the JSON value.
 */
package com.brivoro.coin.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum OutType {

    BUY("buy"), 
    BORROW("borrow"),
    /**
     * Lets an empty string in input resolve to a constant instead of failing in fromValue; it is
     * written back as an empty string.
     */
    __EMPTY__("");
    private final String value;
    private static Map<String, OutType> constants = new HashMap<String, OutType>();

    static {
        for (OutType c : values()) {
            constants.put(c.value, c);
        }
    }

    private OutType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static OutType fromValue(String value) {
        OutType constant = constants.get(value);
        // Any other string, including one differing only in case, throws with the offending value
        // as the message.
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

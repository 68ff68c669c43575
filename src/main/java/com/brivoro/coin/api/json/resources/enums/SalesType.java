/*
 * Converts between the JSON strings "buy" and "rent" and enum constants. fromValue reads them
 * through a lookup table built once at class load, and toString writes the string back as the JSON
 * value.
 */
package com.brivoro.coin.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum SalesType {

    BUY("buy"), 
    RENT("rent");
    private final String value;
    private static Map<String, SalesType> constants = new HashMap<String, SalesType>();

    static {
        for (SalesType c : values()) {
            constants.put(c.value, c);
        }
    }

    private SalesType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static SalesType fromValue(String value) {
        SalesType constant = constants.get(value);
        if (constant == null) {
            // Any string other than "buy" or "rent", such as "Buy", ends up here, and Jackson
            // reports it as a failure to read the value.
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

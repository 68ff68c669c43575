/*
 * Converts between the JSON strings "pay" and "free" and enum constants. fromValue looks them up
 * in a table built once when the class loads, and toString writes the string back, so JSON carries
 * the lowercase string rather than the constant name.
 */
package com.brivoro.coin.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum CoinType {

    PAY("pay"),
    FREE("free");
    private final String value;
    private static Map<String, CoinType> constants = new HashMap<String, CoinType>();

    static {
        for (CoinType c : values()) {
            constants.put(c.value, c);
        }
    }

    private CoinType(String value) {
        this.value = value;
    }

    @JsonCreator
    public static CoinType fromValue(String value) {
        CoinType constant = constants.get(value);
        // Lookup is exact and case-sensitive, so "PAY", "Pay" or null all throw here.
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

/*
 * Represents cover layouts as constants serialized to short strings. toString produces the JSON
 * value, and fromValue maps a JSON value back through a static lookup map built once from
 * values().
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * 表紙の種類
 * <p>
 */
public enum CoverSourceType {

    SINGLE_1("single1"),
    SINGLE_2("single2"),
    SINGLE_4("single4"),
    /**
     * The string has no separator before spine, so only "single4spine" parses to SINGLE_4_SPINE;
     * "single4Spine" throws.
     */
    SINGLE_4_SPINE("single4spine"),
    SPREAD_1("spread1"),
    SPREAD_2("spread2"),
    /**
     * Reached by an empty JSON string rather than by an exception.
     */
    __EMPTY__("");
    private final String value;
    private static Map<String, CoverSourceType> constants = new HashMap<String, CoverSourceType>();

    static {
        for (CoverSourceType c: values()) {
            constants.put(c.value, c);
        }
    }

    private CoverSourceType(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public final String toString() {
        return this.value;
    }

    @JsonCreator
    public static CoverSourceType fromValue(String value) {
        CoverSourceType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}

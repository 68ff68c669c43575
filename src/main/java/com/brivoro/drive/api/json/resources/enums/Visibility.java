/*
 * Public/private setting carried in JSON as a lowercase string, with an exact-match reverse
 * lookup.
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Visibility of a material
 */
public enum Visibility {

    PUBLIC("public"),
    PRIVATE("private");

    private final String value;
    /**
     * Wire string to constant, filled by the static block once the constants exist.
     */
    private static Map<String, Visibility> constants = new HashMap<String, Visibility>();

    static {
        for (Visibility c: values()) {
            constants.put(c.value, c);
        }
    }

    private Visibility(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public final String toString() {
        return this.value;
    }

    @JsonCreator
    public static Visibility fromValue(String value) {
        Visibility constant = constants.get(value);
        if (constant == null) {
            // For example, fromValue("Public") throws because only "public" is a key.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}

/*
 * Two-value flag for whether a material may be used, carried in JSON as lowercase strings and
 * parsed back by exact match.
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether the requester may use a material
 */
public enum Usability {

    AUTHORIZED("authorized"),
    UNAUTHORIZED("unauthorized");

    private final String value;
    /**
     * Built by the static block from values(), keyed by wire string, so lookup by string needs no
     * loop.
     */
    private static Map<String, Usability> constants = new HashMap<String, Usability>();

    static {
        for (Usability c: values()) {
            constants.put(c.value, c);
        }
    }

    private Usability(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public final String toString() {
        return this.value;
    }

    @JsonCreator
    public static Usability fromValue(String value) {
        Usability constant = constants.get(value);
        if (constant == null) {
            // Keys are lowercase, so fromValue("AUTHORIZED") ends here even though it matches a
            // constant's name().
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}

/*
 * Defines a reference kind whose wire string is shared by the Gson annotation, Jackson's JsonValue
 * and JsonCreator, and toString, so each path reads and writes the same text.
 */
package com.brivoro.android.paint.tablet.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum RefType {
    @SerializedName("illustration_image")
    ILLUSTRATION("illustration_image");

    private String value;

    /**
     * Filled from values() in the static block and keyed by the wire string.
     */
    private static Map<String, RefType> constants = new HashMap<>();

    static {
        for (RefType c : values()) {
            constants.put(c.value, c);
        }
    }

    RefType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    @JsonValue
    public String toString() {
        return this.value;
    }

    @JsonCreator
    public static RefType fromValue(String value) {
        RefType constant = constants.get(value);
        // Any string that is not an exact wire value throws IllegalArgumentException. A null value
        // finds no entry in the HashMap and throws as well.
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }
}

/*
 * Three artwork kinds, each written to JSON as its lowercase string and read back through an exact
 * lookup.
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Kind of artwork
 */
public enum Type {

    ILLUSTRATION("illustration"),
    COMIC("comic"),
    COMICITEM("comicitem");

    private final String value;
    private static Map<String, Type> constants = new HashMap<String, Type>();

    static {
        for (Type c: values()) {
            constants.put(c.value, c);
        }
    }

    private Type(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public final String toString() {
        // Differs from name(): COMICITEM.toString() returns "comicitem", while name() returns
        // "COMICITEM".
        return this.value;
    }

    @JsonCreator
    public static Type fromValue(String value) {
        Type constant = constants.get(value);
        if (constant == null) {
            // Thrown for unknown input and for null, because HashMap.get(null) finds no entry
            // here.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}

/*
 * Two artwork kinds a list filter can take, mapped to and from their lowercase wire strings.
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Kind of artwork a list request asks for
 */
public enum TypeFilter {

    ILLUSTRATION("illustration"),
    /**
     * Lacks the comicitem value that Type has, so fromValue("comicitem") throws here although
     * Type.fromValue accepts it.
     */
    COMIC("comic");

    private final String value;
    private static Map<String, TypeFilter> constants = new HashMap<String, TypeFilter>();

    static {
        for (TypeFilter c: values()) {
            constants.put(c.value, c);
        }
    }

    private TypeFilter(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public final String toString() {
        return this.value;
    }

    @JsonCreator
    public static TypeFilter fromValue(String value) {
        TypeFilter constant = constants.get(value);
        if (constant == null) {
            // Unmatched input, null included, throws IllegalArgumentException carrying that input
            // as its message.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}

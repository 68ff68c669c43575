/*
 * Converts the binding-style constants to and from their JSON strings. toString, marked
 * @JsonValue, writes the string, and fromValue, marked @JsonCreator, reads it back through a
 * lookup map filled once when the class loads.
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * 印刷時の綴じ方
 * <p>
 */
public enum BookbindingType {

    SADDLE_STITCHING("saddleStitching"),
    PERFECT_BIND("perfectBind"),
    /**
     * Its value is the empty string, so fromValue("") returns __EMPTY__ instead of throwing.
     */
    __EMPTY__("");
    private final String value;
    private static Map<String, BookbindingType> constants = new HashMap<String, BookbindingType>();

    static {
        for (BookbindingType c: values()) {
            constants.put(c.value, c);
        }
    }

    private BookbindingType(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public final String toString() {
        return this.value;
    }

    @JsonCreator
    public static BookbindingType fromValue(String value) {
        BookbindingType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}

/*
 * Serializes each item-kind constant as its string value and parses it back by lookup in a static
 * map built from values() when the class loads. Unknown strings are rejected rather than mapped to
 * a default.
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * コマ種別
 * <p>
 */
public enum ComicItemType {

    COVER("cover"),
    PAGE("page"),
    NONPAGE("nonpage"),
    COVER_1("cover1"),
    COVER_2("cover2"),
    COVER_3("cover3"),
    COVER_4("cover4"),
    COVER_14("cover14"),
    COVER_23("cover23"),
    SPINE("spine");
    private final String value;
    private static Map<String, ComicItemType> constants = new HashMap<String, ComicItemType>();

    static {
        for (ComicItemType c: values()) {
            // Each value must be distinct: a repeated string would overwrite the earlier entry,
            // leaving that constant unreachable through fromValue.
            constants.put(c.value, c);
        }
    }

    private ComicItemType(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public final String toString() {
        return this.value;
    }

    @JsonCreator
    public static ComicItemType fromValue(String value) {
        ComicItemType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}

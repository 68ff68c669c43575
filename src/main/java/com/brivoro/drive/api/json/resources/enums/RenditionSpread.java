/*
 * Maps the spread settings auto, both, landscape, none and portrait to their JSON strings. It
 * writes via toString under @JsonValue and reads via fromValue under @JsonCreator, through a map
 * filled at class load.
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * epubレンダリング 見開き設定
 * <p>
 * Enum型
 * 
 */
public enum RenditionSpread {

    AUTO("auto"),
    BOTH("both"),
    LANDSCAPE("landscape"),
    /**
     * NONE is an ordinary constant for the string "none"; fromValue(null) does not yield it but
     * throws IllegalArgumentException.
     */
    NONE("none"),
    PORTRAIT("portrait");

    private final String value;
    private static Map<String, RenditionSpread> constants = new HashMap<String, RenditionSpread>();

    static {
        for (RenditionSpread c: values()) {
            constants.put(c.value, c);
        }
    }

    private RenditionSpread(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public final String toString() {
        return this.value;
    }

    @JsonCreator
    public static RenditionSpread fromValue(String value) {
        RenditionSpread constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}

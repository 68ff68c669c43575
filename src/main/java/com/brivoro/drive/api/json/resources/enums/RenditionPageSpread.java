/*
 * Translates the page-spread settings auto, center, left, right and an empty value between enum
 * constants and JSON strings, using toString for output and a map-backed fromValue for input.
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * epubレンダリング 見開き設定
 * <p>
 */
public enum RenditionPageSpread {

    AUTO("auto"),
    CENTER("center"),
    LEFT("left"),
    RIGHT("right"),
    /**
     * Holding the empty string lets "" parse instead of failing, which
     * DefaultRenditionFirstPageSpread, otherwise the same values, does not allow.
     */
    __EMPTY__("");
    private final String value;
    private static Map<String, RenditionPageSpread> constants = new HashMap<String, RenditionPageSpread>();

    static {
        for (RenditionPageSpread c: values()) {
            constants.put(c.value, c);
        }
    }

    private RenditionPageSpread(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public final String toString() {
        return this.value;
    }

    @JsonCreator
    public static RenditionPageSpread fromValue(String value) {
        RenditionPageSpread constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}

/*
 * Wraps the single JSON value "pre-paginated" as an enum. It writes the value via toString and
 * reads it via fromValue, which looks it up in a map built from values() when the class loads.
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * epubレンダリング 画面モード固定設定
 * <p>
 * Enum型
 * 
 */
public enum RenditionLayout {

    /**
     * The string uses a hyphen while name() returns PRE_PAGINATED, so only "pre-paginated" parses;
     * any other string throws.
     */
    PRE_PAGINATED("pre-paginated");
    private final String value;
    private static Map<String, RenditionLayout> constants = new HashMap<String, RenditionLayout>();

    static {
        for (RenditionLayout c: values()) {
            constants.put(c.value, c);
        }
    }

    private RenditionLayout(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public final String toString() {
        return this.value;
    }

    @JsonCreator
    public static RenditionLayout fromValue(String value) {
        RenditionLayout constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
